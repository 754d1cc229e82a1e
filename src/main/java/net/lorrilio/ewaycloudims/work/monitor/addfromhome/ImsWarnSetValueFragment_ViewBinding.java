/*
 * Binds the views of an ImsWarnSetValueFragment layout to the fragment's fields and wires four
 * clickable views to its onViewClicked. The constructor runs once on the UI thread after the
 * layout exists: it looks up each view by id in source, casts it, and stores it on target. The
 * four clickable views are also kept here so unbind can later detach their listeners. unbind
 * reverses all of this and may run only once per binding.
 */
package net.lorrilio.ewaycloudims.work.monitor.addfromhome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lorrilio.ewaycloudims.R;

public class ImsWarnSetValueFragment_ViewBinding<T extends ImsWarnSetValueFragment> implements Unbinder {
  /**
   * Stays set until unbind; when it is null the bindings are already cleared.
   */
  protected T target;
  /**
   * These four views are kept only so unbind can remove their click listeners.
   */
  private View viewTvChoseBaojingzhi;
  private View viewLlTianjiaTiaojian;
  private View viewBtnCancel;
  private View viewBtnSubmit;

  @UiThread
  public ImsWarnSetValueFragment_ViewBinding(final T target, View source) {
    this.target = target;
    
    // findRequiredView throws IllegalStateException if the id is missing from source, and the
    // message includes the description string.
    View view = Utils.findRequiredView(source, R.id.tvChoseBaojingzhi, "field 'tvChoseBaojingzhi' and method 'onViewClicked'");
    // castView throws if the found view is not an EditText.
    target.tvChoseBaojingzhi = Utils.castView(view, R.id.tvChoseBaojingzhi, "field 'tvChoseBaojingzhi'", EditText.class);
    viewTvChoseBaojingzhi = view;
    // All four listeners call the same onViewClicked, so the fragment must tell them apart by the
    // view it receives. Butter Knife's debouncing is shared across all such listeners, so a second
    // tap before the main thread runs again is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType combines lookup and cast. These views get no listener, so nothing of
    // them is kept here.
    target.edYanshibaojing = Utils.findRequiredViewAsType(source, R.id.edYanshibaojing, "field 'edYanshibaojing'", EditText.class);
    target.edZhengchangbaocishijian = Utils.findRequiredViewAsType(source, R.id.edZhengchangbaocishijian, "field 'edZhengchangbaocishijian'", EditText.class);
    target.edBaojingcishu = Utils.findRequiredViewAsType(source, R.id.edBaojingcishu, "field 'edBaojingcishu'", EditText.class);
    target.edJiangeshijian = Utils.findRequiredViewAsType(source, R.id.edJiangeshijian, "field 'edJiangeshijian'", EditText.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.mRadioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.rbYiji = Utils.findRequiredViewAsType(source, R.id.rbYiji, "field 'rbYiji'", RadioButton.class);
    target.rbErji = Utils.findRequiredViewAsType(source, R.id.rbErji, "field 'rbErji'", RadioButton.class);
    target.rbSanji = Utils.findRequiredViewAsType(source, R.id.rbSanji, "field 'rbSanji'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.llTianjiaTiaojian, "field 'llTianjiaTiaojian' and method 'onViewClicked'");
    target.llTianjiaTiaojian = Utils.castView(view, R.id.llTianjiaTiaojian, "field 'llTianjiaTiaojian'", LinearLayout.class);
    viewLlTianjiaTiaojian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTianjiaTiaojianResult = Utils.findRequiredViewAsType(source, R.id.llTianjiaTiaojianResult, "field 'llTianjiaTiaojianResult'", LinearLayout.class);
    target.llDongTaiTianjia = Utils.findRequiredViewAsType(source, R.id.llDongTaiTianjia, "field 'llDongTaiTianjia'", LinearLayout.class);
    target.mRadioGroupChoseOneorAll = Utils.findRequiredViewAsType(source, R.id.mRadioGroupChoseOneorAll, "field 'mRadioGroupChoseOneorAll'", RadioGroup.class);
    target.rb_ManzuOne = Utils.findRequiredViewAsType(source, R.id.rb_ManzuOne, "field 'rb_ManzuOne'", RadioButton.class);
    target.rb_ManzuAll = Utils.findRequiredViewAsType(source, R.id.rb_ManzuAll, "field 'rb_ManzuAll'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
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
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the fragment from holding the old view hierarchy after its views
    // are gone.
    target.tvChoseBaojingzhi = null;
    target.edYanshibaojing = null;
    target.edZhengchangbaocishijian = null;
    target.edBaojingcishu = null;
    target.edJiangeshijian = null;
    target.mRadioGroup = null;
    target.rbYiji = null;
    target.rbErji = null;
    target.rbSanji = null;
    target.llTianjiaTiaojian = null;
    target.llTianjiaTiaojianResult = null;
    target.llDongTaiTianjia = null;
    target.mRadioGroupChoseOneorAll = null;
    target.rb_ManzuOne = null;
    target.rb_ManzuAll = null;
    target.btnCancel = null;
    target.btnSubmit = null;

    // The anonymous listeners capture target, so clearing them drops the views' references back to
    // the fragment.
    viewTvChoseBaojingzhi.setOnClickListener(null);
    viewTvChoseBaojingzhi = null;
    viewLlTianjiaTiaojian.setOnClickListener(null);
    viewLlTianjiaTiaojian = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;

    this.target = null;
  }
}
