/*
 * Fills the sticky unit chooser's recycler view and zone icon fields from a source view, and wires
 * the icon's click to the activity's no-argument onViewClicked through a debouncing listener. The
 * icon view is kept so unbind can remove its listener. unbind then nulls both fields and the
 * target, and a second unbind throws.
 */
package net.lorrilio.ewaycloudims.work.device.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.work.device.view.StickyRecyclerView;

public class ImsChoseUnitStickyActivity_ViewBinding<T extends ImsChoseUnitStickyActivity> implements Unbinder {
  protected T target;

  private View ivZoneView;

  @UiThread
  public ImsChoseUnitStickyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyview = Utils.findRequiredViewAsType(source, R.id.recyview, "field 'recyview'", StickyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivZone, "field 'ivZone' and method 'onViewClicked'");
    target.ivZone = Utils.castView(view, R.id.ivZone, "field 'ivZone'", ImageView.class);
    ivZoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the unit chooser, the handler takes no view, because only one view is wired.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyview = null;
    target.ivZone = null;

    // The listener is detached before the reference is dropped, so the icon no longer points back
    // at the activity.
    ivZoneView.setOnClickListener(null);
    ivZoneView = null;

    this.target = null;
  }
}
