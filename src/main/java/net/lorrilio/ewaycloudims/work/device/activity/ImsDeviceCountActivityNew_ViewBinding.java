/*
 * Assigns ImsDeviceCountActivityNew's @BindView fields from views found under a source view, and
 * clears them on unbind. The constructor fills all four fields at once. unbind sets them and the
 * target to null, so a second call throws IllegalStateException.
 */
package net.lorrilio.ewaycloudims.work.device.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lorrilio.ewaycloudims.R;

public class ImsDeviceCountActivityNew_ViewBinding<T extends ImsDeviceCountActivityNew> implements Unbinder {
    /**
     * Set in the constructor and reset to null by unbind; a null value means the bindings are
     * already cleared.
     */
    protected T target;

    @UiThread
    public ImsDeviceCountActivityNew_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with a message naming the field if the id is missing or the
        // view has another type. webView1 is not bound here because the activity creates it.
        target.llWebView = Utils.findRequiredViewAsType(source, R.id.llWebView, "field 'llWebView'", LinearLayout.class);
        target.tvTotalDevice = Utils.findRequiredViewAsType(source, R.id.tvTotalDevice, "field 'tvTotalDevice'", TextView.class);
        target.tvUnitNum = Utils.findRequiredViewAsType(source, R.id.tvUnitNum, "field 'tvUnitNum'", TextView.class);
        target.llChoseUnit = Utils.findRequiredViewAsType(source, R.id.llChoseUnit, "field 'llChoseUnit'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.llWebView = null;
        target.tvTotalDevice = null;
        target.tvUnitNum = null;
        target.llChoseUnit = null;

        this.target = null;
    }
}
