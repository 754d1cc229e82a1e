/*
 * Binds the views of a count fragment's layout onto its target's fields and clears them again. The
 * constructor looks each view up by id inside the given root and assigns it, so the target's
 * fields are usable only after construction. unbind nulls every one of those fields and drops the
 * target, and a second unbind throws. Both are annotated to run on the UI thread.
 */
package net.lorrilio.ewaycloudims.work.check.fragment;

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

public class ImsCheckCountFragment_ViewBinding<T extends ImsCheckCountFragment> implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings are already gone.
     */
    protected T target;

    @UiThread
    public ImsCheckCountFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup searches the source tree by id and casts to the given class; the string
        // names the field in the error raised when the view is missing or of another type.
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
        // These two stay plain View, so no type cast is checked for them.
        target.viewlineUntiRank = Utils.findRequiredView(source, R.id.viewlineUntiRank, "field 'viewlineUntiRank'");
        target.viewlineEmployee = Utils.findRequiredView(source, R.id.viewlineEmployee, "field 'viewlineEmployee'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call fails loudly instead of doing
        // nothing.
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

        // Dropping the reference lets the fragment be collected and marks the binding as cleared
        // for the check above.
        this.target = null;
    }
}
