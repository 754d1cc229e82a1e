/*
 * Looks up the fragment's nine bound views by id in the given source view and stores them in its
 * fields, then clears those fields on unbind. Utils.findRequiredViewAsType fails when an id is
 * missing or has the wrong type. unbind may run only once.
 */
package net.lorrilio.ewaycloudims.work.exam.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lorrilio.ewaycloudims.R;

public class ImsExamAnalysisFragment_ViewBinding<T extends ImsExamAnalysisFragment> implements Unbinder {
    /**
     * Non-null between construction and the first unbind, and it also acts as the already-unbound
     * flag.
     */
    protected T target;

    @UiThread
    public ImsExamAnalysisFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.tvRadioInfoNum = Utils.findRequiredViewAsType(source, R.id.tvRadioInfoNum, "field 'tvRadioInfoNum'", TextView.class);
        target.llRadioInfoContent = Utils.findRequiredViewAsType(source, R.id.llRadioInfoContent, "field 'llRadioInfoContent'", LinearLayout.class);
        target.llRadioInfo = Utils.findRequiredViewAsType(source, R.id.llRadioInfo, "field 'llRadioInfo'", LinearLayout.class);
        target.tvCheckInfoNum = Utils.findRequiredViewAsType(source, R.id.tvCheckInfoNum, "field 'tvCheckInfoNum'", TextView.class);
        target.llCheckInfoContent = Utils.findRequiredViewAsType(source, R.id.llCheckInfoContent, "field 'llCheckInfoContent'", LinearLayout.class);
        target.llCheckInfo = Utils.findRequiredViewAsType(source, R.id.llCheckInfo, "field 'llCheckInfo'", LinearLayout.class);
        target.tvBoolInfoNum = Utils.findRequiredViewAsType(source, R.id.tvBoolInfoNum, "field 'tvBoolInfoNum'", TextView.class);
        target.llBoolInfoContent = Utils.findRequiredViewAsType(source, R.id.llBoolInfoContent, "field 'llBoolInfoContent'", LinearLayout.class);
        target.llBoolInfo = Utils.findRequiredViewAsType(source, R.id.llBoolInfo, "field 'llBoolInfo'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws because the target was cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvRadioInfoNum = null;
        target.llRadioInfoContent = null;
        target.llRadioInfo = null;
        target.tvCheckInfoNum = null;
        target.llCheckInfoContent = null;
        target.llCheckInfo = null;
        target.tvBoolInfoNum = null;
        target.llBoolInfoContent = null;
        target.llBoolInfo = null;

        // Dropping the target lets the fragment be collected and makes any later unbind fail.
        this.target = null;
    }
}
