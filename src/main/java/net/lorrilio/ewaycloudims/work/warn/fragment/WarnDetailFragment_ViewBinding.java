/*
 * Binds the views of WarnDetailFragment: the constructor looks up each required view by id in
 * source, stores it in the target's field, and gives llHistory and tvToReceive debouncing click
 * listeners that both call target.onViewClicked. unbind reverses this by clearing every field and
 * both listeners, and may run only once, since it throws IllegalStateException when the target is
 * already cleared.
 */
package net.lorrilio.ewaycloudims.work.warn.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lorrilio.ewaycloudims.R;

public class WarnDetailFragment_ViewBinding<T extends WarnDetailFragment> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View view2131823210;

  private View view2131823215;

  @UiThread
  public WarnDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // ButterKnife's required-view helpers fail with an exception naming the field from the
    // description string when the id is absent or the view has another type.
    target.tvPointName = Utils.findRequiredViewAsType(source, R.id.tvPointName, "field 'tvPointName'", TextView.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tvDeviceName, "field 'tvDeviceName'", TextView.class);
    target.tvWarnValue = Utils.findRequiredViewAsType(source, R.id.tvWarnValue, "field 'tvWarnValue'", TextView.class);
    target.tvSetValue = Utils.findRequiredViewAsType(source, R.id.tvSetValue, "field 'tvSetValue'", TextView.class);
    target.tvWarnLevel = Utils.findRequiredViewAsType(source, R.id.tvWarnLevel, "field 'tvWarnLevel'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.llHistory, "field 'llHistory' and method 'onViewClicked'");
    target.llHistory = Utils.castView(view, R.id.llHistory, "field 'llHistory'", LinearLayout.class);
    view2131823210 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, then forwards the view; both views reach the same onViewClicked, so the view
    // passed in is what tells them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvReceivePepple = Utils.findRequiredViewAsType(source, R.id.tvReceivePepple, "field 'tvReceivePepple'", TextView.class);
    target.tvReceiveTime = Utils.findRequiredViewAsType(source, R.id.tvReceiveTime, "field 'tvReceiveTime'", TextView.class);
    target.tvNowState = Utils.findRequiredViewAsType(source, R.id.tvNowState, "field 'tvNowState'", TextView.class);
    target.tvHandleMethod = Utils.findRequiredViewAsType(source, R.id.tvHandleMethod, "field 'tvHandleMethod'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvToReceive, "field 'tvToReceive' and method 'onViewClicked'");
    target.tvToReceive = Utils.castView(view, R.id.tvToReceive, "field 'tvToReceive'", TextView.class);
    view2131823215 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPointName = null;
    target.tvDeviceName = null;
    target.tvWarnValue = null;
    target.tvSetValue = null;
    target.tvWarnLevel = null;
    target.llHistory = null;
    target.tvReceivePepple = null;
    target.tvReceiveTime = null;
    target.tvNowState = null;
    target.tvHandleMethod = null;
    target.tvToReceive = null;

    // Listeners are removed so the released views no longer call into the fragment.
    view2131823210.setOnClickListener(null);
    view2131823210 = null;
    view2131823215.setOnClickListener(null);
    view2131823215 = null;

    this.target = null;
  }
}
