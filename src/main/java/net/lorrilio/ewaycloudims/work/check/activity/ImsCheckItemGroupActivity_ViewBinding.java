/*
 * Wires the list and progress wheel of ImsCheckItemGroupActivity by looking each id up in the
 * given root view, and unbind nulls both fields again.
 */
package net.lorrilio.ewaycloudims.work.check.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.widget.ProgressWheel;

public class ImsCheckItemGroupActivity_ViewBinding<T extends ImsCheckItemGroupActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ImsCheckItemGroupActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has
    // another type.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", ListView.class);
    target.progerssWheel = Utils.findRequiredViewAsType(source, R.id.progerssWheel, "field 'progerssWheel'", ProgressWheel.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already cleared and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.progerssWheel = null;
  }
}
