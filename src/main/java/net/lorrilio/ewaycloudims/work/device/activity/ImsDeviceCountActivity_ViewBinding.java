/*
 * Assigns ImsDeviceCountActivity's two WebView fields from views under a source view, and clears
 * them on unbind. A second unbind throws IllegalStateException, because the target has already
 * been set to null.
 */
package net.lorrilio.ewaycloudims.work.device.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lorrilio.ewaycloudims.R;

public class ImsDeviceCountActivity_ViewBinding<T extends ImsDeviceCountActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ImsDeviceCountActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Fails with a message naming the field if the layout has no view with this id or the view
        // is not a WebView.
        target.webView1 = Utils.findRequiredViewAsType(source, R.id.webView1, "field 'webView1'", WebView.class);
        target.webView2 = Utils.findRequiredViewAsType(source, R.id.webView2, "field 'webView2'", WebView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.webView1 = null;
        target.webView2 = null;

        this.target = null;
    }
}
