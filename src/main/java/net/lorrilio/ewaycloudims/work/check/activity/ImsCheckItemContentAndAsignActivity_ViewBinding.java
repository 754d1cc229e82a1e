/*
 * Binds the views of ImsCheckItemContentAndAsignActivity through ButterKnife: the constructor
 * looks up each view id in source, casts it and stores it in the matching field of target. Four of
 * them (tvResult, tvSubmit, tvDownLoad, imageMore) also get a debouncing click listener that
 * forwards to target.onViewClicked, and those four views are kept in fields so unbind can detach
 * their listeners. unbind clears every bound field and the target, so it can run only once per
 * binding.
 */
package net.lorrilio.ewaycloudims.work.check.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.widget.ProgressLayout;
import net.lorrilio.ewaycloudims.sys.widget.listview.LGListView;

public class ImsCheckItemContentAndAsignActivity_ViewBinding<T extends ImsCheckItemContentAndAsignActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener from this view.
   */
  private View viewTvResult;

  private View viewTvSubmit;

  private View viewTvDownLoad;

  private View viewImageMore;

  @UiThread
  public ImsCheckItemContentAndAsignActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.lgListView = Utils.findRequiredViewAsType(source, R.id.lgListView, "field 'lgListView'", LGListView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", ProgressLayout.class);
    view = Utils.findRequiredView(source, R.id.tvResult, "field 'tvResult' and method 'onViewClicked'");
    target.tvResult = Utils.castView(view, R.id.tvResult, "field 'tvResult'", TextView.class);
    viewTvResult = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewbg = Utils.findRequiredView(source, R.id.viewbg, "field 'viewbg'");
    target.viewDevider = Utils.findRequiredView(source, R.id.viewDevider, "field 'viewDevider'");
    view = Utils.findRequiredView(source, R.id.tvDownLoad, "field 'tvDownLoad' and method 'onViewClicked'");
    target.tvDownLoad = Utils.castView(view, R.id.tvDownLoad, "field 'tvDownLoad'", TextView.class);
    viewTvDownLoad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageMore, "field 'imageMore' and method 'onViewClicked'");
    target.imageMore = Utils.castView(view, R.id.imageMore, "field 'imageMore'", ImageView.class);
    viewImageMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llbootom = Utils.findRequiredViewAsType(source, R.id.llbootom, "field 'llbootom'", LinearLayout.class);
    target.mRlHeader = Utils.findRequiredViewAsType(source, R.id.rlHeader, "field 'mRlHeader'", RelativeLayout.class);
    target.rlToolBarLeft = Utils.findRequiredViewAsType(source, R.id.rlToolBarLeft, "field 'rlToolBarLeft'", RelativeLayout.class);
    target.tvToolBarRight = Utils.findRequiredViewAsType(source, R.id.tvToolBarRight, "field 'tvToolBarRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lgListView = null;
    target.progressLayout = null;
    target.tvResult = null;
    target.tvSubmit = null;
    target.viewbg = null;
    target.viewDevider = null;
    target.tvDownLoad = null;
    target.imageMore = null;
    target.llbootom = null;
    target.mRlHeader = null;
    target.rlToolBarLeft = null;
    target.tvToolBarRight = null;

    // Removing the listeners drops the references from these views back to the activity.
    viewTvResult.setOnClickListener(null);
    viewTvResult = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
    viewTvDownLoad.setOnClickListener(null);
    viewTvDownLoad = null;
    viewImageMore.setOnClickListener(null);
    viewImageMore = null;

    this.target = null;
  }
}
