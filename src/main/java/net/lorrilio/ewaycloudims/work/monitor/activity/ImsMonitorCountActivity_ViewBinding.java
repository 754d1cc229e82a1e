/*
 * Assigns and later clears the two WebView fields of ImsMonitorCountActivity, the binding that
 * ButterKnife.bind in that activity relies on.
 */
package net.lorrilio.ewaycloudims.work.monitor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lorrilio.ewaycloudims.R;

public class ImsMonitorCountActivity_ViewBinding<T extends ImsMonitorCountActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ImsMonitorCountActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not a WebView,
    // so a layout change shows up at bind time.
    target.webView1 = Utils.findRequiredViewAsType(source, R.id.webView1, "field 'webView1'", WebView.class);
    target.webView2 = Utils.findRequiredViewAsType(source, R.id.webView2, "field 'webView2'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView1 = null;
    target.webView2 = null;

    this.target = null;
  }
}
