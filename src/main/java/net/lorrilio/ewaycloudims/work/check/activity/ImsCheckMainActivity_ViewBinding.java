/*
 * Connects the views of ImsCheckMainActivity to its fields and routes clicks on eleven of them to
 * the single target.onViewClicked method. Each clickable view is first fetched untyped, cast into
 * its typed field, remembered in a private field and given a debouncing click listener. unbind
 * then nulls every target field and uses the private copies to detach those listeners. The binding
 * can be released only once.
 */
package net.lorrilio.ewaycloudims.work.check.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.widget.ProgressLayout;

public class ImsCheckMainActivity_ViewBinding<T extends ImsCheckMainActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks a binding already released.
   */
  protected T target;

  /**
   * Private copies of the clickable views; unbind nulls the target fields first, so these are the
   * only references left for removing the listeners.
   */
  private View viewLlcount;

  private View viewLlchoseunit;

  private View viewTv0;

  private View viewTv1;

  private View viewTv2;

  private View viewTv3;

  private View viewLeft;

  private View viewRight;

  private View viewFrCheck;

  private View viewTvCheckCancle;

  private View viewTvCheckConfirm;

  @UiThread
  public ImsCheckMainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // Reused for every clickable view, so one reference serves the typed field, the private copy
    // and the listener.
    View view;
    // The description names both the field and the method, and appears in the error thrown if the
    // id is not found in source.
    view = Utils.findRequiredView(source, R.id.llcount, "field 'llcount' and method 'onViewClicked'");
    target.llcount = Utils.castView(view, R.id.llcount, "field 'llcount'", LinearLayout.class);
    viewLlcount = view;
    // DebouncingOnClickListener drops clicks arriving in quick succession; every listener forwards
    // to the same onViewClicked, which has to tell views apart by the id of p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llchoseunit, "field 'llchoseunit' and method 'onViewClicked'");
    target.llchoseunit = Utils.castView(view, R.id.llchoseunit, "field 'llchoseunit'", LinearLayout.class);
    viewLlchoseunit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // viewbg and the viewline fields are plain Views with no listener, so they need no cast and no
    // private copy.
    target.viewbg = Utils.findRequiredView(source, R.id.viewbg, "field 'viewbg'");
    view = Utils.findRequiredView(source, R.id.tv0, "field 'tv0' and method 'onViewClicked'");
    target.tv0 = Utils.castView(view, R.id.tv0, "field 'tv0'", TextView.class);
    viewTv0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewline0 = Utils.findRequiredView(source, R.id.viewline0, "field 'viewline0'");
    view = Utils.findRequiredView(source, R.id.tv1, "field 'tv1' and method 'onViewClicked'");
    target.tv1 = Utils.castView(view, R.id.tv1, "field 'tv1'", TextView.class);
    viewTv1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewline1 = Utils.findRequiredView(source, R.id.viewline1, "field 'viewline1'");
    view = Utils.findRequiredView(source, R.id.tv2, "field 'tv2' and method 'onViewClicked'");
    target.tv2 = Utils.castView(view, R.id.tv2, "field 'tv2'", TextView.class);
    viewTv2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewline2 = Utils.findRequiredView(source, R.id.viewline2, "field 'viewline2'");
    view = Utils.findRequiredView(source, R.id.tv3, "field 'tv3' and method 'onViewClicked'");
    target.tv3 = Utils.castView(view, R.id.tv3, "field 'tv3'", TextView.class);
    viewTv3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewline3 = Utils.findRequiredView(source, R.id.viewline3, "field 'viewline3'");
    view = Utils.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
    target.left = Utils.castView(view, R.id.left, "field 'left'", RelativeLayout.class);
    viewLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click method are looked up and typed in a single call.
    target.leftinfo = Utils.findRequiredViewAsType(source, R.id.leftinfo, "field 'leftinfo'", TextView.class);
    target.tvdevide = Utils.findRequiredViewAsType(source, R.id.tvdevide, "field 'tvdevide'", TextView.class);
    target.rightinfo = Utils.findRequiredViewAsType(source, R.id.rightinfo, "field 'rightinfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right, "field 'right' and method 'onViewClicked'");
    target.right = Utils.castView(view, R.id.right, "field 'right'", RelativeLayout.class);
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivToolBarChange is bound as a LinearLayout, so the layout must give that id a LinearLayout
    // or a subclass, or binding fails.
    target.ivToolBarChange = Utils.findRequiredViewAsType(source, R.id.ivToolBarChange, "field 'ivToolBarChange'", LinearLayout.class);
    target.llMutilListUi = Utils.findRequiredViewAsType(source, R.id.llMutilListUi, "field 'llMutilListUi'", LinearLayout.class);
    target.llSiteListUi = Utils.findRequiredViewAsType(source, R.id.llSiteListUi, "field 'llSiteListUi'", LinearLayout.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", ProgressLayout.class);
    target.mNestedGridView = Utils.findRequiredViewAsType(source, R.id.mNestedGridView, "field 'mNestedGridView'", GridView.class);
    target.ivChangeImage = Utils.findRequiredViewAsType(source, R.id.ivChangeImage, "field 'ivChangeImage'", ImageView.class);
    // frCheck, tvCheckCancle and tvCheckConfirm follow the same clickable pattern as the tabs
    // above.
    view = Utils.findRequiredView(source, R.id.frCheck, "field 'frCheck' and method 'onViewClicked'");
    target.frCheck = Utils.castView(view, R.id.frCheck, "field 'frCheck'", FrameLayout.class);
    viewFrCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llCheckConfirm = Utils.findRequiredViewAsType(source, R.id.llCheckConfirm, "field 'llCheckConfirm'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvCheckCancle, "field 'tvCheckCancle' and method 'onViewClicked'");
    target.tvCheckCancle = Utils.castView(view, R.id.tvCheckCancle, "field 'tvCheckCancle'", TextView.class);
    viewTvCheckCancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCheckConfirm, "field 'tvCheckConfirm' and method 'onViewClicked'");
    target.tvCheckConfirm = Utils.castView(view, R.id.tvCheckConfirm, "field 'tvCheckConfirm'", TextView.class);
    viewTvCheckConfirm = view;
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
    // Calling unbind twice throws here instead of failing later on the nulled listener copies.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields in the activity sees null.
    target.mViewPager = null;
    target.llcount = null;
    target.llchoseunit = null;
    target.viewbg = null;
    target.tv0 = null;
    target.viewline0 = null;
    target.tv1 = null;
    target.viewline1 = null;
    target.tv2 = null;
    target.viewline2 = null;
    target.tv3 = null;
    target.viewline3 = null;
    target.left = null;
    target.leftinfo = null;
    target.tvdevide = null;
    target.rightinfo = null;
    target.right = null;
    target.ivToolBarChange = null;
    target.llMutilListUi = null;
    target.llSiteListUi = null;
    target.progressLayout = null;
    target.mNestedGridView = null;
    target.ivChangeImage = null;
    target.frCheck = null;
    target.llCheckConfirm = null;
    target.tvCheckCancle = null;
    target.tvCheckConfirm = null;

    // Detaching each listener means the views no longer hold listeners that reference target.
    viewLlcount.setOnClickListener(null);
    viewLlcount = null;
    viewLlchoseunit.setOnClickListener(null);
    viewLlchoseunit = null;
    viewTv0.setOnClickListener(null);
    viewTv0 = null;
    viewTv1.setOnClickListener(null);
    viewTv1 = null;
    viewTv2.setOnClickListener(null);
    viewTv2 = null;
    viewTv3.setOnClickListener(null);
    viewTv3 = null;
    viewLeft.setOnClickListener(null);
    viewLeft = null;
    viewRight.setOnClickListener(null);
    viewRight = null;
    viewFrCheck.setOnClickListener(null);
    viewFrCheck = null;
    viewTvCheckCancle.setOnClickListener(null);
    viewTvCheckCancle = null;
    viewTvCheckConfirm.setOnClickListener(null);
    viewTvCheckConfirm = null;
  }
}
