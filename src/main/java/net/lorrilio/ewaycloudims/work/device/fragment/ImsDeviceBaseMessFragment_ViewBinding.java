/*
 * Connects the views of an inflated ImsDeviceBaseMessFragment layout to that fragment's fields and
 * routes taps on two of them to its onViewClicked. The constructor looks up each required id in
 * the source view, checks it against the declared widget type and assigns it to the target. It
 * keeps the two clickable views in their own fields so that unbind can detach their listeners.
 * unbind nulls every field the constructor set, removes both listeners and drops the target, so a
 * second call throws IllegalStateException.
 */
package net.lorrilio.ewaycloudims.work.device.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.widget.ListViewForScrollView;

public class ImsDeviceBaseMessFragment_ViewBinding<T extends ImsDeviceBaseMessFragment> implements Unbinder {
  /**
   * Set to null by unbind; the null check at the start of unbind relies on this to detect a
   * repeated call.
   */
  protected T target;

  /**
   * Same view object as ivImgaeDevice, held here only so unbind can remove its click listener
   * after the target's field is cleared.
   */
  private View view2131822236;

  /**
   * Same view object as frlayoutAdd, kept for the same listener removal in unbind.
   */
  private View view2131822692;

  @UiThread
  public ImsDeviceBaseMessFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, putting this description in the
    // message; castView uses its own description if the widget is not an ImageView.
    view = Utils.findRequiredView(source, R.id.ivImgaeDevice, "field 'ivImgaeDevice' and method 'onViewClicked'");
    target.ivImgaeDevice = Utils.castView(view, R.id.ivImgaeDevice, "field 'ivImgaeDevice'", ImageView.class);
    view2131822236 = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click has been
    // re-enabled on the main thread, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call the same handler with the tapped view, so one method serves the
        // image and the add frame.
        target.onViewClicked(p0);
      }
    });
    // Lookup and type check happen in one step, so a missing id or a wrong widget type fails here
    // during binding rather than later inside the fragment.
    target.eddevicecode = Utils.findRequiredViewAsType(source, R.id.eddevicecode, "field 'eddevicecode'", EditText.class);
    target.eddevicename = Utils.findRequiredViewAsType(source, R.id.eddevicename, "field 'eddevicename'", EditText.class);
    target.eddevicemodule = Utils.findRequiredViewAsType(source, R.id.eddevicemodule, "field 'eddevicemodule'", EditText.class);
    target.eddevicetype = Utils.findRequiredViewAsType(source, R.id.eddevicetype, "field 'eddevicetype'", EditText.class);
    target.tvdevicebrand = Utils.findRequiredViewAsType(source, R.id.tvdevicebrand, "field 'tvdevicebrand'", TextView.class);
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lvList, "field 'lvList'", ListViewForScrollView.class);
    target.lvListFile = Utils.findRequiredViewAsType(source, R.id.lvListFile, "field 'lvListFile'", ListViewForScrollView.class);
    view = Utils.findRequiredView(source, R.id.frlayoutAdd, "field 'frlayoutAdd' and method 'onViewClicked'");
    target.frlayoutAdd = Utils.castView(view, R.id.frlayoutAdd, "field 'frlayoutAdd'", FrameLayout.class);
    view2131822692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvChuChangbianhao = Utils.findRequiredViewAsType(source, R.id.tvChuChangbianhao, "field 'tvChuChangbianhao'", TextView.class);
    target.tvHintRisk1 = Utils.findRequiredViewAsType(source, R.id.tvHintRisk1, "field 'tvHintRisk1'", TextView.class);
    target.tvChuChangriqi = Utils.findRequiredViewAsType(source, R.id.tvChuChangriqi, "field 'tvChuChangriqi'", TextView.class);
    target.tvShiyongriqi = Utils.findRequiredViewAsType(source, R.id.tvShiyongriqi, "field 'tvShiyongriqi'", TextView.class);
    target.tvShebeibiaoqian = Utils.findRequiredViewAsType(source, R.id.tvShebeibiaoqian, "field 'tvShebeibiaoqian'", TextView.class);
    target.tvAnzhuangweizhi = Utils.findRequiredViewAsType(source, R.id.tvAnzhuangweizhi, "field 'tvAnzhuangweizhi'", TextView.class);
    target.tvShebeizhuangtai = Utils.findRequiredViewAsType(source, R.id.tvShebeizhuangtai, "field 'tvShebeizhuangtai'", TextView.class);
    target.tvTezhongshebei = Utils.findRequiredViewAsType(source, R.id.tvTezhongshebei, "field 'tvTezhongshebei'", TextView.class);
    target.tvZhucema = Utils.findRequiredViewAsType(source, R.id.tvZhucema, "field 'tvZhucema'", TextView.class);
    target.tvNianshenriqi = Utils.findRequiredViewAsType(source, R.id.tvNianshenriqi, "field 'tvNianshenriqi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field is checked once; the field itself is cleared only at the end.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivImgaeDevice = null;
    target.eddevicecode = null;
    target.eddevicename = null;
    target.eddevicemodule = null;
    target.eddevicetype = null;
    target.tvdevicebrand = null;
    target.lvList = null;
    target.lvListFile = null;
    target.frlayoutAdd = null;
    target.tvChuChangbianhao = null;
    target.tvHintRisk1 = null;
    target.tvChuChangriqi = null;
    target.tvShiyongriqi = null;
    target.tvShebeibiaoqian = null;
    target.tvAnzhuangweizhi = null;
    target.tvShebeizhuangtai = null;
    target.tvTezhongshebei = null;
    target.tvZhucema = null;
    target.tvNianshenriqi = null;

    // Removing the listeners ensures the views no longer hold the anonymous listeners, which
    // capture target.
    view2131822236.setOnClickListener(null);
    view2131822236 = null;
    view2131822692.setOnClickListener(null);
    view2131822692 = null;

    // Cleared last, so any later unbind call hits the null check and throws instead of touching
    // fields again.
    this.target = null;
  }
}
