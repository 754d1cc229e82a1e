/*
 * Binds the approval-detail fragment's views from a root view: each required id is looked up, cast
 * to its expected widget type and stored in a field of the target. Five of the views also get
 * debounced click listeners that all forward to target.onViewClicked. Those five views are kept in
 * private fields so that unbind can detach their listeners. unbind nulls every bound field on the
 * target, removes the listeners and drops the target, so a second call throws.
 */
package net.lorrilio.ewaycloudims.flow.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.widget.ListViewForScrollView;
import net.lorrilio.ewaycloudims.work.order.widget.NestedGridView;

public class ImsFlowItemDetailFragment_ViewBinding<T extends ImsFlowItemDetailFragment> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; unbind treats null as already unbound.
   */
  protected T target;

  /**
   * This field and the four like it keep the clickable views, because unbind nulls the target's
   * fields before it removes the listeners.
   */
  private View viewBtnAgree;

  private View viewBtnReback;

  private View viewLlMoneyAllOrderNum;

  private View viewLlAttatch;

  private View viewLlUpOrderDetail;

  @UiThread
  public ImsFlowItemDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception when the id is absent from source; the description
    // string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btnAgree, "field 'btnAgree' and method 'onViewClicked'");
    // castView checks that the found view is a Button and fails with the given description
    // otherwise.
    target.btnAgree = Utils.castView(view, R.id.btnAgree, "field 'btnAgree'", Button.class);
    viewBtnAgree = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a double tap on agree triggers
    // one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views call the same handler, so the target must tell them apart by
        // the view it receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnReback, "field 'btnReback' and method 'onViewClicked'");
    target.btnReback = Utils.castView(view, R.id.btnReback, "field 'btnReback'", Button.class);
    viewBtnReback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling use findRequiredViewAsType, which does the lookup and the type
    // check in one step.
    target.tvOrderCode = Utils.findRequiredViewAsType(source, R.id.tvOrderCode, "field 'tvOrderCode'", TextView.class);
    target.tvPartName = Utils.findRequiredViewAsType(source, R.id.tvPartName, "field 'tvPartName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvStartUnitName = Utils.findRequiredViewAsType(source, R.id.tvStartUnitName, "field 'tvStartUnitName'", TextView.class);
    target.llMoneyAll = Utils.findRequiredViewAsType(source, R.id.llMoneyAll, "field 'llMoneyAll'", LinearLayout.class);
    target.tvMoneyAll = Utils.findRequiredViewAsType(source, R.id.tvMoneyAll, "field 'tvMoneyAll'", TextView.class);
    target.llMoneyAll1 = Utils.findRequiredViewAsType(source, R.id.llMoneyAll1, "field 'llMoneyAll1'", LinearLayout.class);
    target.tvMoneyAll1 = Utils.findRequiredViewAsType(source, R.id.tvMoneyAll1, "field 'tvMoneyAll1'", TextView.class);
    target.tvActualPriceName = Utils.findRequiredViewAsType(source, R.id.tvActualPriceName, "field 'tvActualPriceName'", TextView.class);
    target.llMoneyAll2 = Utils.findRequiredViewAsType(source, R.id.llMoneyAll2, "field 'llMoneyAll2'", LinearLayout.class);
    target.tvMoneyAll2 = Utils.findRequiredViewAsType(source, R.id.tvMoneyAll2, "field 'tvMoneyAll2'", TextView.class);
    // The order-number row is clickable, unlike the other money rows bound above it.
    view = Utils.findRequiredView(source, R.id.llMoneyAllOrderNum, "field 'llMoneyAllOrderNum' and method 'onViewClicked'");
    target.llMoneyAllOrderNum = Utils.castView(view, R.id.llMoneyAllOrderNum, "field 'llMoneyAllOrderNum'", LinearLayout.class);
    viewLlMoneyAllOrderNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMoneyAllOrderNum = Utils.findRequiredViewAsType(source, R.id.tvMoneyAllOrderNum, "field 'tvMoneyAllOrderNum'", TextView.class);
    target.llListMoney = Utils.findRequiredViewAsType(source, R.id.llListMoney, "field 'llListMoney'", LinearLayout.class);
    target.lvlistMoney = Utils.findRequiredViewAsType(source, R.id.lvlistMoney, "field 'lvlistMoney'", ListViewForScrollView.class);
    target.tvAtatchname = Utils.findRequiredViewAsType(source, R.id.tvAtatchname, "field 'tvAtatchname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llAttatch, "field 'llAttatch' and method 'onViewClicked'");
    target.llAttatch = Utils.castView(view, R.id.llAttatch, "field 'llAttatch'", LinearLayout.class);
    viewLlAttatch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llUpOrderDetail, "field 'llUpOrderDetail' and method 'onViewClicked'");
    target.llUpOrderDetail = Utils.castView(view, R.id.llUpOrderDetail, "field 'llUpOrderDetail'", LinearLayout.class);
    viewLlUpOrderDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'tvOrderNo'", TextView.class);
    // The grid and the two lists use this app's own widget types, so the layout must declare those
    // exact classes for the cast to pass.
    target.gridViewProcessCopy = Utils.findRequiredViewAsType(source, R.id.gridViewProcessCopy, "field 'gridViewProcessCopy'", NestedGridView.class);
    target.lvlist = Utils.findRequiredViewAsType(source, R.id.lvlist, "field 'lvlist'", ListViewForScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the guard and the field clearing work on one reference.
    T target = this.target;
    // A second unbind, or an unbind after a failed bind, throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Releases the target's references to every bound view, including the five clickable ones.
    target.btnAgree = null;
    target.btnReback = null;
    target.tvOrderCode = null;
    target.tvPartName = null;
    target.tvContent = null;
    target.tvStartUnitName = null;
    target.llMoneyAll = null;
    target.tvMoneyAll = null;
    target.llMoneyAll1 = null;
    target.tvMoneyAll1 = null;
    target.tvActualPriceName = null;
    target.llMoneyAll2 = null;
    target.tvMoneyAll2 = null;
    target.llMoneyAllOrderNum = null;
    target.tvMoneyAllOrderNum = null;
    target.llListMoney = null;
    target.lvlistMoney = null;
    target.tvAtatchname = null;
    target.llAttatch = null;
    target.llUpOrderDetail = null;
    target.tvOrderNo = null;
    target.gridViewProcessCopy = null;
    target.lvlist = null;

    // Listeners are removed through the saved views, since the target's fields were nulled above.
    viewBtnAgree.setOnClickListener(null);
    viewBtnAgree = null;
    viewBtnReback.setOnClickListener(null);
    viewBtnReback = null;
    viewLlMoneyAllOrderNum.setOnClickListener(null);
    viewLlMoneyAllOrderNum = null;
    viewLlAttatch.setOnClickListener(null);
    viewLlAttatch = null;
    viewLlUpOrderDetail.setOnClickListener(null);
    viewLlUpOrderDetail = null;

    // Marks the binding as cleared for the guard at the top.
    this.target = null;
  }
}
