/*
 * Connects ImsExamQuestionListFragment's view fields to the views of a given root by id, and
 * routes clicks on llTime, tvSubmit and llToolBarRight to the fragment's onViewClicked. The
 * constructor fills the fields, and unbind() undoes this by nulling those fields and detaching the
 * three click listeners. A binding can be cleared only once, and the target reference is what
 * marks it as live.
 */
package net.lorrilio.ewaycloudims.work.exam.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lorrilio.ewaycloudims.R;

public class ImsExamQuestionListFragment_ViewBinding<T extends ImsExamQuestionListFragment> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind(); null means the bindings are gone.
   */
  protected T target;

  /**
   * The three clickable views are kept so unbind() can remove their listeners.
   */
  private View llTimeView;

  private View tvSubmitView;

  private View llToolBarRightView;

  @UiThread
  public ImsExamQuestionListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and the method in that error.
    view = Utils.findRequiredView(source, R.id.llTime, "field 'llTime' and method 'onViewClicked'");
    target.llTime = Utils.castView(view, R.id.llTime, "field 'llTime'", LinearLayout.class);
    llTimeView = view;
    // DebouncingOnClickListener drops clicks that follow too closely on one already handled, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType also checks the view's class and throws if it is not the requested
    // one.
    target.tvLastTime = Utils.findRequiredViewAsType(source, R.id.tvLastTime, "field 'tvLastTime'", TextView.class);
    target.tvRadioInfoNum = Utils.findRequiredViewAsType(source, R.id.tvRadioInfoNum, "field 'tvRadioInfoNum'", TextView.class);
    target.llRadioInfoContent = Utils.findRequiredViewAsType(source, R.id.llRadioInfoContent, "field 'llRadioInfoContent'", LinearLayout.class);
    target.llRadioInfo = Utils.findRequiredViewAsType(source, R.id.llRadioInfo, "field 'llRadioInfo'", LinearLayout.class);
    target.tvCheckInfoNum = Utils.findRequiredViewAsType(source, R.id.tvCheckInfoNum, "field 'tvCheckInfoNum'", TextView.class);
    target.llCheckInfoContent = Utils.findRequiredViewAsType(source, R.id.llCheckInfoContent, "field 'llCheckInfoContent'", LinearLayout.class);
    target.llCheckInfo = Utils.findRequiredViewAsType(source, R.id.llCheckInfo, "field 'llCheckInfo'", LinearLayout.class);
    target.tvBoolInfoNum = Utils.findRequiredViewAsType(source, R.id.tvBoolInfoNum, "field 'tvBoolInfoNum'", TextView.class);
    target.llBoolInfoContent = Utils.findRequiredViewAsType(source, R.id.llBoolInfoContent, "field 'llBoolInfoContent'", LinearLayout.class);
    target.llBoolInfo = Utils.findRequiredViewAsType(source, R.id.llBoolInfo, "field 'llBoolInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvToolBarRightType = Utils.findRequiredViewAsType(source, R.id.tvToolBarRightType, "field 'tvToolBarRightType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llToolBarRight, "field 'llToolBarRight' and method 'onViewClicked'");
    target.llToolBarRight = Utils.castView(view, R.id.llToolBarRight, "field 'llToolBarRight'", LinearLayout.class);
    llToolBarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRootScrollView = Utils.findRequiredViewAsType(source, R.id.mRootScrollView, "field 'mRootScrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llTime = null;
    target.tvLastTime = null;
    target.tvRadioInfoNum = null;
    target.llRadioInfoContent = null;
    target.llRadioInfo = null;
    target.tvCheckInfoNum = null;
    target.llCheckInfoContent = null;
    target.llCheckInfo = null;
    target.tvBoolInfoNum = null;
    target.llBoolInfoContent = null;
    target.llBoolInfo = null;
    target.tvSubmit = null;
    target.tvToolBarRightType = null;
    target.llToolBarRight = null;
    target.mRootScrollView = null;

    // The listeners are detached too, since they capture target and would keep it reachable from
    // the views.
    llTimeView.setOnClickListener(null);
    llTimeView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    llToolBarRightView.setOnClickListener(null);
    llToolBarRightView = null;

    // Cleared last, so the null check above guards any later call.
    this.target = null;
  }
}
