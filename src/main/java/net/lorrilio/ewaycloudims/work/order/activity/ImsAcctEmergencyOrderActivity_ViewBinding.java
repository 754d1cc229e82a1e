/*
 * Connects the views of an inflated layout to the fields of an emergency-order activity, and
 * routes clicks on its two bottom buttons to that activity's onViewClicked. The constructor looks
 * up each view by id in the source view, casts it to the field's type and stores it on the target.
 * It also keeps the two clickable views so their listeners can be removed later. unbind reverses
 * this: it nulls every field the constructor set, detaches both listeners and drops the target, so
 * it may run only once per binding.
 */
package net.lorrilio.ewaycloudims.work.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lorrilio.ewaycloudims.R;
import buiness.system.widget.rating.MyRatingBar;

public class ImsAcctEmergencyOrderActivity_ViewBinding<T extends ImsAcctEmergencyOrderActivity> implements Unbinder {
  /**
   * Held so unbind can reach the activity; it is null after unbind, which is how a second call is
   * detected.
   */
  protected T target;

  /**
   * Kept apart from target.tvBottomLeft so the listener can still be removed after the target's
   * field has been nulled.
   */
  private View tvBottomLeftView;

  private View tvBottomRightView;

  /**
   * Must run on the UI thread once the layout holding all the listed ids is in place; a missing id
   * or a wrong view type makes the lookup throw, so the layout and these fields must change
   * together.
   */
  @UiThread
  public ImsAcctEmergencyOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvChoseEmergence = Utils.findRequiredViewAsType(source, R.id.tvChoseEmergence, "field 'tvChoseEmergence'", TextView.class);
    target.llEmergenceEvent = Utils.findRequiredViewAsType(source, R.id.llEmergenceEvent, "field 'llEmergenceEvent'", LinearLayout.class);
    target.tvComany = Utils.findRequiredViewAsType(source, R.id.tvComany, "field 'tvComany'", TextView.class);
    target.edNote = Utils.findRequiredViewAsType(source, R.id.edNote, "field 'edNote'", EditText.class);
    target.rbState = Utils.findRequiredViewAsType(source, R.id.rbState, "field 'rbState'", MyRatingBar.class);
    // Uses findRequiredView plus castView instead of the one-step lookup because the raw view is
    // also needed for the click listener; the description names both the field and the method for
    // the error message.
    view = Utils.findRequiredView(source, R.id.tvBottomLeft, "field 'tvBottomLeft' and method 'onViewClicked'");
    target.tvBottomLeft = Utils.castView(view, R.id.tvBottomLeft, "field 'tvBottomLeft'", TextView.class);
    tvBottomLeftView = view;
    // The debouncing listener drops clicks that arrive before the earlier click's handling is
    // released on the main loop, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both bottom buttons call the same handler, so the activity must tell them apart by the
        // view passed in, for example by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBottomRight, "field 'tvBottomRight' and method 'onViewClicked'");
    target.tvBottomRight = Utils.castView(view, R.id.tvBottomRight, "field 'tvBottomRight'", TextView.class);
    tvBottomRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvPart = Utils.findRequiredViewAsType(source, R.id.tvPart, "field 'tvPart'", TextView.class);
    target.tvPheno = Utils.findRequiredViewAsType(source, R.id.tvPheno, "field 'tvPheno'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.imgDisplay1 = Utils.findRequiredViewAsType(source, R.id.imgDisplay1, "field 'imgDisplay1'", ImageView.class);
    target.imgDisplay2 = Utils.findRequiredViewAsType(source, R.id.imgDisplay2, "field 'imgDisplay2'", ImageView.class);
    target.imgDisplay3 = Utils.findRequiredViewAsType(source, R.id.imgDisplay3, "field 'imgDisplay3'", ImageView.class);
    target.accepterName = Utils.findRequiredViewAsType(source, R.id.accepterName, "field 'accepterName'", TextView.class);
    target.reLative1 = Utils.findRequiredViewAsType(source, R.id.reLative1, "field 'reLative1'", RelativeLayout.class);
    target.reLative2 = Utils.findRequiredViewAsType(source, R.id.reLative2, "field 'reLative2'", RelativeLayout.class);
    target.reLative3 = Utils.findRequiredViewAsType(source, R.id.reLative3, "field 'reLative3'", RelativeLayout.class);
    target.llAddDeviceListInfo = Utils.findRequiredViewAsType(source, R.id.llAddDeviceListInfo, "field 'llAddDeviceListInfo'", LinearLayout.class);
  }

  /**
   * Subclasses that override this must call super so these fields and listeners are also cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast here instead of calling methods on the already-nulled listener
    // views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvChoseEmergence = null;
    target.llEmergenceEvent = null;
    target.tvComany = null;
    target.edNote = null;
    target.rbState = null;
    target.tvBottomLeft = null;
    target.tvBottomRight = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvPart = null;
    target.tvPheno = null;
    target.tvContent = null;
    target.tvState = null;
    target.tvTime = null;
    target.imgDisplay1 = null;
    target.imgDisplay2 = null;
    target.imgDisplay3 = null;
    target.accepterName = null;
    target.reLative1 = null;
    target.reLative2 = null;
    target.reLative3 = null;
    target.llAddDeviceListInfo = null;

    // Removing the listeners drops the anonymous classes' references to the target, so the views
    // no longer hold the activity.
    tvBottomLeftView.setOnClickListener(null);
    tvBottomLeftView = null;
    tvBottomRightView.setOnClickListener(null);
    tvBottomRightView = null;

    // Cleared last so that the null check above catches repeated calls.
    this.target = null;
  }
}
