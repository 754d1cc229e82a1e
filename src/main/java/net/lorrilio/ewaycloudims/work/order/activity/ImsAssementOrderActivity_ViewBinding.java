/*
 * Attaches ImsAssementOrderActivity's eight view fields from a root view and sends clicks on
 * tvSubmit to the activity's onViewClicked(). unbind() clears those fields, removes the submit
 * listener through a separately held reference and drops the target, so a second call throws
 * IllegalStateException.
 */
package net.lorrilio.ewaycloudims.work.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.widget.MyRateingBarYellow;
import net.lorrilio.ewaycloudims.sys.widget.SlidingSwitch;
import net.lorrilio.ewaycloudims.work.order.widget.NestedGridView;

public class ImsAssementOrderActivity_ViewBinding<T extends ImsAssementOrderActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the tvSubmit view so its listener can be removed after target.tvSubmit is nulled.
   */
  private View view2131822477;

  @UiThread
  public ImsAssementOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.gridPhoto = Utils.findRequiredViewAsType(source, R.id.gridPhoto, "field 'gridPhoto'", NestedGridView.class);
    // Fetched as a plain View so the same instance serves both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    view2131822477 = view;
    // A fast double tap is debounced, so a single submit request is started from it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rbTime = Utils.findRequiredViewAsType(source, R.id.rbTime, "field 'rbTime'", MyRateingBarYellow.class);
    target.rbAttitude = Utils.findRequiredViewAsType(source, R.id.rbAttitude, "field 'rbAttitude'", MyRateingBarYellow.class);
    target.rbLevel = Utils.findRequiredViewAsType(source, R.id.rbLevel, "field 'rbLevel'", MyRateingBarYellow.class);
    target.etSuggest = Utils.findRequiredViewAsType(source, R.id.etSuggest, "field 'etSuggest'", EditText.class);
    target.btnSwitch = Utils.findRequiredViewAsType(source, R.id.btnSwitch, "field 'btnSwitch'", SlidingSwitch.class);
    target.tvHintNum = Utils.findRequiredViewAsType(source, R.id.tvHintNum, "field 'tvHintNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // By this point target is null only if unbind() has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gridPhoto = null;
    target.tvSubmit = null;
    target.rbTime = null;
    target.rbAttitude = null;
    target.rbLevel = null;
    target.etSuggest = null;
    target.btnSwitch = null;
    target.tvHintNum = null;

    view2131822477.setOnClickListener(null);
    view2131822477 = null;

    // Clearing target last marks this binding as used up for the guard above.
    this.target = null;
  }
}
