/*
 * Shows a statistics screen made of two WebViews, each loading its own HTML page from the app's
 * assets. onCreate inflates the layout and binds the views with ButterKnife, scales the whole
 * content view for the screen, then sets up the header and the pages. The toolbar's right-hand
 * text opens ImsChoseUnitActivity in multi-select mode, and nothing in this class reads a result
 * back from it.
 */
package net.lorrilio.ewaycloudims.work.device.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.activity.ImsBaseActivity;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;

/**
 * 设备（选择单位展示）
 */
public class ImsDeviceCountActivity extends ImsBaseActivity {


    /**
     * Filled by ButterKnife.bind in onCreate from the layout's ids, so both WebViews are null
     * before that call.
     */
    @BindView(R.id.webView1)
    WebView webView1;
    @BindView(R.id.webView2)
    WebView webView2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ims_devicecount_activity);
        ButterKnife.bind(this);
        View rootView = findViewById(android.R.id.content);
        // The util is given the application before scale runs; scaling the content root resizes
        // every view under it.
        SupportMultipleScreensUtil.init(getApplication());
        SupportMultipleScreensUtil.scale(rootView);
        // initData must come after ButterKnife.bind because it configures the bound WebViews
        // directly.
        initHeader();

        initData();
    }


    @Override
    public void initHeader() {
        super.initHeader();

        TextView tvToolBarRight = (TextView) findViewById(R.id.tvToolBarRight);
        // Shown here with a unit-selection label; ImsDeviceCountActivityNew hides the same view
        // and uses its own layout instead.
        tvToolBarRight.setVisibility(View.VISIBLE);
        tvToolBarRight.setText("单位选择");
        tvToolBarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //单位选择列表（多选）
                Intent itnt = new Intent(ImsDeviceCountActivity.this, ImsChoseUnitActivity.class);
                // The "type" extra asks for multiple selection. No "dataType" extra is added, and
                // ImsDeviceCountActivityNew uses that extra to match the selection event back to
                // itself.
                itnt.putExtra("type", "多选");
                startActivity(itnt);
            }
        });

    }

    @Override
    public String getHeaderTitle() {
        return "统计";
    }


    /**
     * Both WebViews get the same settings and clients and differ only in the asset they load;
     * JavaScript is switched on for the pages' scripts.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void initData() {

        webView1.getSettings().setAllowFileAccess(true);
        webView1.getSettings().setDefaultTextEncodingName("utf-8");
        webView1.getSettings().setSupportZoom(true);
        webView1.getSettings().setBuiltInZoomControls(true);
        // With false, only the in-memory cache is cleared and cached files on disk are kept.
        webView1.clearCache(false);
        webView1.getSettings().setJavaScriptEnabled(true);
        webView1.setHorizontalScrollBarEnabled(false);
        webView1.setVerticalScrollBarEnabled(false);
        webView1.loadUrl("file:///android_asset/ims_device_count.html");
        webView1.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL in the same view and returning true keeps every link inside this
                // WebView instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
        webView1.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Defers to the default handling, so page alerts show the WebView's standard
                // dialog.
                return super.onJsAlert(view, url, message, result);
            }
        });


        // Same setup as webView1, but this view loads ims_device_count_two.html.
        webView2.getSettings().setAllowFileAccess(true);
        webView2.getSettings().setDefaultTextEncodingName("utf-8");
        webView2.getSettings().setSupportZoom(true);
        webView2.getSettings().setBuiltInZoomControls(true);
        webView2.clearCache(false);
        webView2.getSettings().setJavaScriptEnabled(true);
        webView2.setHorizontalScrollBarEnabled(false);
        webView2.setVerticalScrollBarEnabled(false);
        webView2.loadUrl("file:///android_asset/ims_device_count_two.html");
        webView2.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView2.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
    }

}
