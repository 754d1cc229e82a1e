/*
 * Connects ImsWeixinShareGongxiangActivity to its layout. It fills the fields rlToolBarLeft and
 * lvlistDevice from the source view and routes clicks on the toolbar-left view to onViewClicked.
 * unbind reverses each of these steps.
 */
package net.lorrilio.ewaycloudims.work.monitor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.widget.ListViewForScrollView;

public class ImsWeixinShareGongxiangActivity_ViewBinding<T extends ImsWeixinShareGongxiangActivity> implements Unbinder {
  protected T target;

  private View rlToolBarLeftView;

  @UiThread
  public ImsWeixinShareGongxiangActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once with the given description if the id is missing from the
    // layout, so a renamed id shows up when the screen opens rather than later.
    view = Utils.findRequiredView(source, R.id.rlToolBarLeft, "field 'rlToolBarLeft' and method 'onViewClicked'");
    target.rlToolBarLeft = Utils.castView(view, R.id.rlToolBarLeft, "field 'rlToolBarLeft'", RelativeLayout.class);
    rlToolBarLeftView = view;
    // ButterKnife's DebouncingOnClickListener collapses rapid repeated taps into a single doClick
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lvlistDevice = Utils.findRequiredViewAsType(source, R.id.lvlistDevice, "field 'lvlistDevice'", ListViewForScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of this method, so a second unbind throws here instead of
    // silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlToolBarLeft = null;
    target.lvlistDevice = null;

    // The listener is removed so the view no longer holds the anonymous listener, which refers
    // back to target.
    rlToolBarLeftView.setOnClickListener(null);
    rlToolBarLeftView = null;

    this.target = null;
  }
}
