/*
 * Fills each bound view field of the fragment from the inflated layout by id, and clears those
 * same fields again on unbind. Each lookup checks that the view exists and has the expected class,
 * and gives the field name in its error message. Two of the fields are plain Views, so they are
 * looked up without a class check. unbind sets every field it filled back to null, then drops the
 * target, so a second call fails.
 */
package net.lorrilio.ewaycloudims.work.order.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lorrilio.ewaycloudims.R;

public class ImsOrderCountFragment_ViewBinding<T extends ImsOrderCountFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ImsOrderCountFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.ivChageAreaRankType = Utils.findRequiredViewAsType(source, R.id.ivChageAreaRankType, "field 'ivChageAreaRankType'", ImageView.class);
    target.llAreaRankContent = Utils.findRequiredViewAsType(source, R.id.llAreaRankContent, "field 'llAreaRankContent'", LinearLayout.class);
    target.webView1 = Utils.findRequiredViewAsType(source, R.id.webView1, "field 'webView1'", WebView.class);
    target.tvOneNum = Utils.findRequiredViewAsType(source, R.id.tvOneNum, "field 'tvOneNum'", TextView.class);
    target.tvOneMsg = Utils.findRequiredViewAsType(source, R.id.tvOneMsg, "field 'tvOneMsg'", TextView.class);
    target.tvTwoNum = Utils.findRequiredViewAsType(source, R.id.tvTwoNum, "field 'tvTwoNum'", TextView.class);
    target.tvTwoMsg = Utils.findRequiredViewAsType(source, R.id.tvTwoMsg, "field 'tvTwoMsg'", TextView.class);
    target.tvThreeNum = Utils.findRequiredViewAsType(source, R.id.tvThreeNum, "field 'tvThreeNum'", TextView.class);
    target.tvThreeMsg = Utils.findRequiredViewAsType(source, R.id.tvThreeMsg, "field 'tvThreeMsg'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.llCompanyRank = Utils.findRequiredViewAsType(source, R.id.llCompanyRank, "field 'llCompanyRank'", LinearLayout.class);
    target.llEmployeeRank = Utils.findRequiredViewAsType(source, R.id.llEmployeeRank, "field 'llEmployeeRank'", LinearLayout.class);
    target.viewlineUntiRank = Utils.findRequiredView(source, R.id.viewlineUntiRank, "field 'viewlineUntiRank'");
    target.viewlineEmployee = Utils.findRequiredView(source, R.id.viewlineEmployee, "field 'viewlineEmployee'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Target is null only after an earlier unbind, so unbinding twice throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivChageAreaRankType = null;
    target.llAreaRankContent = null;
    target.webView1 = null;
    target.tvOneNum = null;
    target.tvOneMsg = null;
    target.tvTwoNum = null;
    target.tvTwoMsg = null;
    target.tvThreeNum = null;
    target.tvThreeMsg = null;
    target.recyclerview = null;
    target.llCompanyRank = null;
    target.llEmployeeRank = null;
    target.viewlineUntiRank = null;
    target.viewlineEmployee = null;

    // Dropping the target marks the binding as used, which is what the check above relies on.
    this.target = null;
  }
}
