/*
 * Binds the views of ImsMonitorAllMainActivity; ButterKnife.bind in the activity's onCreate builds
 * this class. The constructor looks up each view by id, assigns it to the activity's fields, and
 * attaches debounced click listeners to five views that all forward to onViewClicked. unbind
 * clears the fields and listeners again.
 */
package net.lorrilio.ewaycloudims.work.monitor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;

import net.lorrilio.ewaycloudims.R;

/**
 * Holds the activity until unbind, and unbind uses a null target to detect a repeated call.
 */
public class ImsMonitorAllMainActivity_ViewBinding<T extends ImsMonitorAllMainActivity> implements Unbinder {
  protected T target;

  /**
   * These click views are kept only so unbind can remove their listeners.
   */
  private View tvToolBarTitleView;

  private View imagePullDownView;

  private View rlToolBarLeftView;

  private View rlToolBarRightView;

  private View llTittleView;

  @UiThread
  public ImsMonitorAllMainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // A required view that is missing or of the wrong type throws IllegalStateException, with the
    // quoted description in the message.
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rlHeader, "field 'rlHeader'", RelativeLayout.class);
    target.layFrame = Utils.findRequiredViewAsType(source, R.id.layFrame, "field 'layFrame'", FrameLayout.class);
    target.bottom_navigation_bar = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_bar, "field 'bottom_navigation_bar'", BottomNavigationBar.class);
    View view;
    // The view is looked up and cast in two steps, because the same View also gets a listener and
    // is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tvToolBarTitle, "field 'tvToolBarTitle' and method 'onViewClicked'");
    target.tvToolBarTitle = Utils.castView(view, R.id.tvToolBarTitle, "field 'tvToolBarTitle'", TextView.class);
    tvToolBarTitleView = view;
    // DebouncingOnClickListener ignores further clicks until the main loop re-enables clicks after
    // the current one, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imagePullDown, "field 'imagePullDown' and method 'onViewClicked'");
    target.imagePullDown = Utils.castView(view, R.id.imagePullDown, "field 'imagePullDown'", ImageView.class);
    imagePullDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlToolBarLeft, "field 'rlToolBarLeft' and method 'onViewClicked'");
    target.rlToolBarLeft = Utils.castView(view, R.id.rlToolBarLeft, "field 'rlToolBarLeft'", RelativeLayout.class);
    rlToolBarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlToolBarRight, "field 'rlToolBarRight' and method 'onViewClicked'");
    target.rlToolBarRight = Utils.castView(view, R.id.rlToolBarRight, "field 'rlToolBarRight'", RelativeLayout.class);
    rlToolBarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvToolBarRight = Utils.findRequiredViewAsType(source, R.id.tvToolBarRight, "field 'tvToolBarRight'", TextView.class);
    // llTittle has no field in the activity; it is bound only for its click, and its view is kept
    // solely for unbind.
    view = Utils.findRequiredView(source, R.id.llTittle, "method 'onViewClicked'");
    llTittleView = view;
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
    // A second unbind call throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlHeader = null;
    target.layFrame = null;
    target.bottom_navigation_bar = null;
    target.tvToolBarTitle = null;
    target.imagePullDown = null;
    target.rlToolBarLeft = null;
    target.rlToolBarRight = null;
    target.tvToolBarRight = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // listener classes.
    tvToolBarTitleView.setOnClickListener(null);
    tvToolBarTitleView = null;
    imagePullDownView.setOnClickListener(null);
    imagePullDownView = null;
    rlToolBarLeftView.setOnClickListener(null);
    rlToolBarLeftView = null;
    rlToolBarRightView.setOnClickListener(null);
    rlToolBarRightView = null;
    llTittleView.setOnClickListener(null);
    llTittleView = null;

    this.target = null;
  }
}
