/*
 * Connects a fragment's view fields to the views in a layout root, and sends clicks on four of
 * those views to the fragment's single onViewClicked handler. The constructor looks up each
 * required view by id and writes it into the matching field on the target. The four clickable
 * views are also kept in private fields so their listeners can be removed later. unbind reverses
 * all of this and may run only once per binding; a second call throws.
 */
package net.lorrilio.ewaycloudims.work.monitor.addfromhome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lorrilio.ewaycloudims.R;

/**
 * T is bounded by ImsWarnSetMonilingFragment, so this binding can fill the fields of that fragment
 * or of any subtype, writing into them directly.
 */
public class ImsWarnSetMonilingFragment_ViewBinding<T extends ImsWarnSetMonilingFragment> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value here means the binding has already
   * been released.
   */
  protected T target;

  /**
   * This field and the three below each hold one view that got a click listener in the
   * constructor, so unbind can detach exactly those listeners.
   */
  private View view2131822883;

  private View view2131822908;

  private View view2131821280;

  private View view2131821306;

  /**
   * Every lookup is required: if an id is missing from source or its view has the wrong type, the
   * lookup fails, and the quoted string describes the field in the error.
   */
  @UiThread
  public ImsWarnSetMonilingFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for the four views that need both a field assignment and a click listener.
    View view;
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.mRadioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.rbBendianwei = Utils.findRequiredViewAsType(source, R.id.rbBendianwei, "field 'rbBendianwei'", RadioButton.class);
    target.rbGuanlianqita = Utils.findRequiredViewAsType(source, R.id.rbGuanlianqita, "field 'rbGuanlianqita'", RadioButton.class);
    // An untyped lookup comes first so the same View object can be cast into the field, stored for
    // unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.tvChoseDianwei, "field 'tvChoseDianwei' and method 'onViewClicked'");
    target.tvChoseDianwei = Utils.castView(view, R.id.tvChoseDianwei, "field 'tvChoseDianwei'", TextView.class);
    view2131822883 = view;
    // The debouncing listener ignores a click that arrives while an earlier debounced click is
    // still pending, so a quick double tap reaches the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same method with the clicked view, so the fragment has to
        // tell them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    target.edYijixiaxian = Utils.findRequiredViewAsType(source, R.id.edYijixiaxian, "field 'edYijixiaxian'", EditText.class);
    target.origin_picture_cb1_left = Utils.findRequiredViewAsType(source, R.id.origin_picture_cb1_left, "field 'origin_picture_cb1_left'", CheckBox.class);
    target.edYijishangxian = Utils.findRequiredViewAsType(source, R.id.edYijishangxian, "field 'edYijishangxian'", EditText.class);
    target.origin_picture_cb1_right = Utils.findRequiredViewAsType(source, R.id.origin_picture_cb1_right, "field 'origin_picture_cb1_right'", CheckBox.class);
    target.edErjixiaxian = Utils.findRequiredViewAsType(source, R.id.edErjixiaxian, "field 'edErjixiaxian'", EditText.class);
    target.origin_picture_cb2_left = Utils.findRequiredViewAsType(source, R.id.origin_picture_cb2_left, "field 'origin_picture_cb2_left'", CheckBox.class);
    target.edErjishangxian = Utils.findRequiredViewAsType(source, R.id.edErjishangxian, "field 'edErjishangxian'", EditText.class);
    target.origin_picture_cb2_right = Utils.findRequiredViewAsType(source, R.id.origin_picture_cb2_right, "field 'origin_picture_cb2_right'", CheckBox.class);
    target.edSanjixiaxian = Utils.findRequiredViewAsType(source, R.id.edSanjixiaxian, "field 'edSanjixiaxian'", EditText.class);
    target.origin_picture_cb3_left = Utils.findRequiredViewAsType(source, R.id.origin_picture_cb3_left, "field 'origin_picture_cb3_left'", CheckBox.class);
    target.edSanjishangxian = Utils.findRequiredViewAsType(source, R.id.edSanjishangxian, "field 'edSanjishangxian'", EditText.class);
    target.origin_picture_cb3_right = Utils.findRequiredViewAsType(source, R.id.origin_picture_cb3_right, "field 'origin_picture_cb3_right'", CheckBox.class);
    target.edYanshibaojing = Utils.findRequiredViewAsType(source, R.id.edYanshibaojing, "field 'edYanshibaojing'", EditText.class);
    target.edZhengchangbaocishijian = Utils.findRequiredViewAsType(source, R.id.edZhengchangbaocishijian, "field 'edZhengchangbaocishijian'", EditText.class);
    target.edBaojingcishu = Utils.findRequiredViewAsType(source, R.id.edBaojingcishu, "field 'edBaojingcishu'", EditText.class);
    target.edJiangeshijian = Utils.findRequiredViewAsType(source, R.id.edJiangeshijian, "field 'edJiangeshijian'", EditText.class);
    view = Utils.findRequiredView(source, R.id.llTianjiaTiaojian, "field 'llTianjiaTiaojian' and method 'onViewClicked'");
    target.llTianjiaTiaojian = Utils.castView(view, R.id.llTianjiaTiaojian, "field 'llTianjiaTiaojian'", LinearLayout.class);
    view2131822908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, views are bound as fields only, except for the two buttons further down, which
    // get listeners.
    target.llTianjiaTiaojianResult = Utils.findRequiredViewAsType(source, R.id.llTianjiaTiaojianResult, "field 'llTianjiaTiaojianResult'", LinearLayout.class);
    target.llDongTaiTianjia = Utils.findRequiredViewAsType(source, R.id.llDongTaiTianjia, "field 'llDongTaiTianjia'", LinearLayout.class);
    target.mRadioGroupChoseOneorAll = Utils.findRequiredViewAsType(source, R.id.mRadioGroupChoseOneorAll, "field 'mRadioGroupChoseOneorAll'", RadioGroup.class);
    target.rb_ManzuOne = Utils.findRequiredViewAsType(source, R.id.rb_ManzuOne, "field 'rb_ManzuOne'", RadioButton.class);
    target.rb_ManzuAll = Utils.findRequiredViewAsType(source, R.id.rb_ManzuAll, "field 'rb_ManzuAll'", RadioButton.class);
    // The cancel and submit buttons follow the same pattern as the two clickable views above, each
    // stored for later listener removal.
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    view2131821280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    view2131821306 = view;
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
    // The field is copied to a local so the null check and every assignment below use one
    // reference.
    T target = this.target;
    // Calling unbind twice throws instead of doing nothing, which exposes a double release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling every bound field drops the fragment's references to views that are no longer in
    // use, while the fragment object itself may live on.
    target.mRadioGroup = null;
    target.rbBendianwei = null;
    target.rbGuanlianqita = null;
    target.tvChoseDianwei = null;
    target.edYijixiaxian = null;
    target.origin_picture_cb1_left = null;
    target.edYijishangxian = null;
    target.origin_picture_cb1_right = null;
    target.edErjixiaxian = null;
    target.origin_picture_cb2_left = null;
    target.edErjishangxian = null;
    target.origin_picture_cb2_right = null;
    target.edSanjixiaxian = null;
    target.origin_picture_cb3_left = null;
    target.edSanjishangxian = null;
    target.origin_picture_cb3_right = null;
    target.edYanshibaojing = null;
    target.edZhengchangbaocishijian = null;
    target.edBaojingcishu = null;
    target.edJiangeshijian = null;
    target.llTianjiaTiaojian = null;
    target.llTianjiaTiaojianResult = null;
    target.llDongTaiTianjia = null;
    target.mRadioGroupChoseOneorAll = null;
    target.rb_ManzuOne = null;
    target.rb_ManzuAll = null;
    target.btnCancel = null;
    target.btnSubmit = null;

    // Each anonymous listener holds the target, so it is removed before the view reference is
    // dropped; otherwise the view would keep the fragment reachable.
    view2131822883.setOnClickListener(null);
    view2131822883 = null;
    view2131822908.setOnClickListener(null);
    view2131822908 = null;
    view2131821280.setOnClickListener(null);
    view2131821280 = null;
    view2131821306.setOnClickListener(null);
    view2131821306 = null;

    // Cleared last, so any later unbind call fails the check at the top.
    this.target = null;
  }
}
