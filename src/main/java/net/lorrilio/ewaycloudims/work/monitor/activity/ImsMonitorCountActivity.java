/*
 * Shows a statistics screen made of two WebViews that each load the same bundled HTML page from
 * the app's assets. onCreate inflates the layout, binds both views through ButterKnife, scales the
 * content root for the screen, then builds the header and loads the pages, in that order. The
 * header's right-hand button opens the unit chooser in multi-select mode.
 */
package net.lorrilio.ewaycloudims.work.monitor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.activity.ImsBaseActivity;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.work.device.activity.ImsChoseUnitActivity;

public class ImsMonitorCountActivity extends ImsBaseActivity{
    @BindView(R.id.webView1)
    WebView webView1;
    @BindView(R.id.webView2)
    WebView webView2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ims_monitorcount_activity);
        // Binding must come after setContentView because the WebView fields are looked up in the
        // inflated layout; before it, the required views are absent and binding throws.
        ButterKnife.bind(this);
        //下面两行修改屏幕适配问题
        View rootView = (View)findViewById(android.R.id.content);
        SupportMultipleScreensUtil.init(this.getApplication());
        SupportMultipleScreensUtil.scale(rootView);
        initHeader();
        initData();
    }
    @Override
    public void initHeader(){
        super.initHeader();
        // Relies on the layout providing tvToolBarRight; without it the lookup returns null and
        // setVisibility throws.
        TextView tvToolBarRight=(TextView) findViewById(R.id.tvToolBarRight);
        tvToolBarRight.setVisibility(View.VISIBLE);
        tvToolBarRight.setText("单位选择");
        tvToolBarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ImsMonitorCountActivity.this, ImsChoseUnitActivity.class);
                // The "type" extra set to "多选" asks the chooser for multiple selection; nothing is
                // read back, since startActivity is used rather than a call that returns a result.
                intent.putExtra("type","多选");
                startActivity(intent);
            }
        });
    }
    @Override
    public String getHeaderTitle() {
        return "统计";
    }
    /**
     * Configures and loads both WebViews with identical settings: file access and JavaScript on,
     * UTF-8 default text, zoom with built-in controls and no scroll bars. clearCache is given
     * false, so only the in-memory cache is cleared and disk files are kept.
     */
    public void initData() {

        // 读取本地的xxx.html页面
        WebSettings settings1 = webView1.getSettings();
        settings1.setAllowFileAccess(true); // 设置允许访问文件数据
        settings1.setDefaultTextEncodingName("utf-8");
        settings1.setSupportZoom(true);
        settings1.setBuiltInZoomControls(true); // 设置显示缩放按钮
        webView1.clearCache(false);
        settings1.setJavaScriptEnabled(true);
        webView1.setHorizontalScrollBarEnabled(false);
        webView1.setVerticalScrollBarEnabled(false);
        webView1.loadUrl("file:///android_asset/ims_device_count.html"); // 加载页面

        webView1.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        webView1.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     JsResult result) {
                // Deferring to the default implementation leaves page alerts handled as
                // WebChromeClient normally does.
                return super.onJsAlert(view, url, message, result);
            }
        });

        // 读取本地的xxx.html页面
        WebSettings settings2 = webView2.getSettings();
        settings2.setAllowFileAccess(true); // 设置允许访问文件数据
        settings2.setDefaultTextEncodingName("utf-8");
        settings2.setSupportZoom(true);
        settings2.setBuiltInZoomControls(true); // 设置显示缩放按钮
        webView2.clearCache(false);
        settings2.setJavaScriptEnabled(true);
        webView2.setHorizontalScrollBarEnabled(false);
        webView2.setVerticalScrollBarEnabled(false);
        // Loads the same asset URL as webView1.
        webView2.loadUrl("file:///android_asset/ims_device_count.html"); // 加载页面

        webView2.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Same in-view navigation as webView1's client.
                view.loadUrl(url);
                return true;
            }
        });

        webView2.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });

    }
}
