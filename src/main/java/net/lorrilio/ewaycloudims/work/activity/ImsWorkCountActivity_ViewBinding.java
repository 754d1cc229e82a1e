/*
 * Attaches ImsWorkCountActivity's view fields to their layout views and routes clicks on left and
 * right to onViewClicked. The constructor fills every field and keeps the two clickable views.
 * unbind later clears the fields and removes those listeners. A second unbind throws, because the
 * target reference is cleared on the first.
 */
package net.lorrilio.ewaycloudims.work.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lorrilio.ewaycloudims.R;

public class ImsWorkCountActivity_ViewBinding<T extends ImsWorkCountActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach the click listener from the left view; the next field does
   * the same for right.
   */
  private View view2131820606;

  private View view2131820607;

  @UiThread
  public ImsWorkCountActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
    target.left = Utils.castView(view, R.id.left, "field 'left'", RelativeLayout.class);
    view2131820606 = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks before passing the view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right, "field 'right' and method 'onViewClicked'");
    target.right = Utils.castView(view, R.id.right, "field 'right'", RelativeLayout.class);
    view2131820607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.leftinfo = Utils.findRequiredViewAsType(source, R.id.leftinfo, "field 'leftinfo'", TextView.class);
    target.tvdevide = Utils.findRequiredViewAsType(source, R.id.tvdevide, "field 'tvdevide'", TextView.class);
    target.rightinfo = Utils.findRequiredViewAsType(source, R.id.rightinfo, "field 'rightinfo'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is null after a first unbind, so calling unbind again is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.left = null;
    target.right = null;
    target.leftinfo = null;
    target.tvdevide = null;
    target.rightinfo = null;
    target.mListView = null;

    // Listeners are removed before the references are dropped, so the views stop calling back into
    // the activity.
    view2131820606.setOnClickListener(null);
    view2131820606 = null;
    view2131820607.setOnClickListener(null);
    view2131820607 = null;

    this.target = null;
  }
}
