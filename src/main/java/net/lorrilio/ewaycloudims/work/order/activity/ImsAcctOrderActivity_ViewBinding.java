/*
 * Attaches an ImsAcctOrderActivity's view fields to the views found under a root view, and sends
 * clicks on the two bottom text views to the activity's onViewClicked(View). The constructor looks
 * up each required view and assigns it to the target. unbind() reverses this: it nulls those
 * fields, removes the two click listeners and drops the target. The two clickable views are also
 * kept in fields of their own, so their listeners can still be removed after the target's fields
 * are cleared. A binding can be unbound only once.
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

public class ImsAcctOrderActivity_ViewBinding<T extends ImsAcctOrderActivity> implements Unbinder {
  /**
   * The activity whose fields this binding fills. It becomes null after unbind(), and unbind()
   * checks for that state to refuse a second call.
   */
  protected T target;

  /**
   * Holds the tvBottomLeft view so unbind() can remove its click listener without going through
   * the target.
   */
  private View view2131822663;

  private View view2131822664;

  @UiThread
  public ImsAcctOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.edNote = Utils.findRequiredViewAsType(source, R.id.edNote, "field 'edNote'", EditText.class);
    target.rbState = Utils.findRequiredViewAsType(source, R.id.rbState, "field 'rbState'", MyRatingBar.class);
    // The view is fetched as a plain View first so that the same instance can be cast onto the
    // field and also given a listener. The description string names both uses so that a lookup
    // failure points at the right member.
    view = Utils.findRequiredView(source, R.id.tvBottomLeft, "field 'tvBottomLeft' and method 'onViewClicked'");
    target.tvBottomLeft = Utils.castView(view, R.id.tvBottomLeft, "field 'tvBottomLeft'", TextView.class);
    view2131822663 = view;
    // DebouncingOnClickListener debounces repeated clicks, so a fast double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both bottom buttons call the same method and pass the clicked view, so the activity has
        // to tell them apart from that view.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBottomRight, "field 'tvBottomRight' and method 'onViewClicked'");
    target.tvBottomRight = Utils.castView(view, R.id.tvBottomRight, "field 'tvBottomRight'", TextView.class);
    // Kept for unbind(), like the left button's view above.
    view2131822664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tvComany, "field 'tvCompany'", TextView.class);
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

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind(): by then target is null and every field has already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edNote = null;
    target.rbState = null;
    target.tvBottomLeft = null;
    target.tvBottomRight = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvCompany = null;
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

    // Listeners are detached through the saved view references, because target.tvBottomLeft and
    // target.tvBottomRight were nulled just above.
    view2131822663.setOnClickListener(null);
    view2131822663 = null;
    view2131822664.setOnClickListener(null);
    view2131822664 = null;

    // Clearing target last marks this binding as used up for the guard at the top of unbind().
    this.target = null;
  }
}
