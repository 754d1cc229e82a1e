/*
 * Connects ImsMonitorMainActivity's annotated fields to views found under a source view, and
 * routes taps on reNoData, llUnit and llCount to onViewClicked. Each lookup names the field, so a
 * missing or wrongly typed view fails with a message that points to it. The three clickable views
 * are also kept here, so unbind can detach their listeners. unbind nulls every field, and calling
 * it a second time throws.
 */
package net.lorrilio.ewaycloudims.work.monitor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lorrilio.ewaycloudims.R;

public class ImsMonitorMainActivity_ViewBinding<T extends ImsMonitorMainActivity> implements Unbinder {
  protected T target;

  private View reNoDataView;

  private View llUnitView;

  private View llCountView;

  @UiThread
  public ImsMonitorMainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
    target.tvNodataPic = Utils.findRequiredViewAsType(source, R.id.tvNodataPic, "field 'tvNodataPic'", TextView.class);
    target.tvNodaHint = Utils.findRequiredViewAsType(source, R.id.tvNodaHint, "field 'tvNodaHint'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.reNoData, "field 'reNoData' and method 'onViewClicked'");
    target.reNoData = Utils.castView(view, R.id.reNoData, "field 'reNoData'", RelativeLayout.class);
    reNoDataView = view;
    // The debouncing listener suppresses taps arriving in quick succession, so one tap produces
    // one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llUnit, "field 'llUnit' and method 'onViewClicked'");
    target.llUnit = Utils.castView(view, R.id.llUnit, "field 'llUnit'", LinearLayout.class);
    llUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No click handler or cast is needed for viewBootomDevide, so it is fetched as a plain View.
    target.viewBootomDevide = Utils.findRequiredView(source, R.id.viewBootomDevide, "field 'viewBootomDevide'");
    view = Utils.findRequiredView(source, R.id.llCount, "field 'llCount' and method 'onViewClicked'");
    target.llCount = Utils.castView(view, R.id.llCount, "field 'llCount'", LinearLayout.class);
    llCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so this check makes a second unbind fail loudly
    // instead of hitting null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recy = null;
    target.tvNodataPic = null;
    target.tvNodaHint = null;
    target.reNoData = null;
    target.llUnit = null;
    target.viewBootomDevide = null;
    target.llCount = null;

    // Each listener is removed before the view reference is dropped, so the views stop holding the
    // activity through the anonymous listener.
    reNoDataView.setOnClickListener(null);
    reNoDataView = null;
    llUnitView.setOnClickListener(null);
    llUnitView = null;
    llCountView.setOnClickListener(null);
    llCountView = null;

    this.target = null;
  }
}
