/*
 * Fills the unit chooser activity's annotated fields from views found under a source view. Clicks
 * on the zone icon, the confirm button and the toolbar right text all go to onViewClicked through
 * debouncing listeners. The three clickable views are kept so unbind can detach their listeners.
 * unbind clears every field, and a second call throws because the target is already null.
 */
package net.lorrilio.ewaycloudims.work.device.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.widget.ProgressLayout;
import net.lorrilio.ewaycloudims.sys.widget.listview.LGListView;

public class ImsChoseUnitActivity_ViewBinding<T extends ImsChoseUnitActivity> implements Unbinder {
  protected T target;

  private View ivZoneView;

  private View tvConfirmView;

  private View tvToolBarRightView;

  @UiThread
  public ImsChoseUnitActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup fails on a missing view or wrong type, reporting the field name given
    // here.
    target.lgListView = Utils.findRequiredViewAsType(source, R.id.lgListView, "field 'lgListView'", LGListView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", ProgressLayout.class);
    view = Utils.findRequiredView(source, R.id.ivZone, "field 'ivZone' and method 'onViewClicked'");
    target.ivZone = Utils.castView(view, R.id.ivZone, "field 'ivZone'", ImageView.class);
    ivZoneView = view;
    // The debouncing listener passes the clicked view on, so the activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edSearchBox = Utils.findRequiredViewAsType(source, R.id.edSearchBox, "field 'edSearchBox'", EditText.class);
    target.ivSerch = Utils.findRequiredViewAsType(source, R.id.ivSerch, "field 'ivSerch'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvToolBarRight, "field 'tvToolBarRight' and method 'onViewClicked'");
    target.tvToolBarRight = Utils.castView(view, R.id.tvToolBarRight, "field 'tvToolBarRight'", TextView.class);
    tvToolBarRightView = view;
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
    // The target is nulled at the end, so this check makes a second unbind fail instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lgListView = null;
    target.progressLayout = null;
    target.ivZone = null;
    target.tvConfirm = null;
    target.edSearchBox = null;
    target.ivSerch = null;
    target.tvToolBarRight = null;

    // Removing the listeners drops their references to the target before the view fields are
    // released.
    ivZoneView.setOnClickListener(null);
    ivZoneView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    tvToolBarRightView.setOnClickListener(null);
    tvToolBarRightView = null;

    this.target = null;
  }
}
