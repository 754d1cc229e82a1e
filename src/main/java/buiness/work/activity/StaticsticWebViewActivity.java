/*
 * Shows a statistics page in a WebView. initViews picks a page segment from the intent's "flag"
 * title and the user's type, then loads that page from the PARSM_COUNT_WEIWAI base with the user
 * token appended, and gives the page an AndroidJavaScript object. The toolbar back label and the
 * hardware back key follow the same timing rule: the first press, or one more than a second after
 * the last, asks the page to run closeRan(), and a second press within a second finishes the
 * activity. The activity registers on ManagedEventBus in initViews and unregisters in onDestroy,
 * so a posted OnEventJsBack also closes it.
 */
package buiness.work.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import buiness.system.activity.EWayBaseActivity;
import buiness.work.bean.OnEventJsBack;

import com.ec.R;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;
import core.forconvert.LogCatUtil;

import net.lorrilio.ewaycloudims.work.energy.bean.AndroidJavaScript;

import core.forconvert.ImsCommonHttpSetting;
import core.manager.UserManager;

public class StaticsticWebViewActivity extends EWayBaseActivity implements View.OnClickListener
{
    /**
     * Time in ms of the last toolbar back press; -1 means none yet, which onClick treats as a
     * first press.
     */
    private long lastToolBarClickTime = -1; // 上一次页面返回事件

    /**
     * Kept apart from lastToolBarClickTime, so a toolbar press and a key press never pair up to
     * close the page.
     */
    private long lastBackClickTime = -1; // 上一次按键回退事件

    private int userType;

    private WebView webView;

    private AndroidJavaScript mAndroidJavaScript;

    /**
     * Title taken from the "mBundle" extra, shown in the toolbar and used to choose the page
     * segment.
     */
    private String flag;

    @Override
    protected void initViews()
    {
        userType = UserManager.getInstance(this).getUserInfo().getUsertype();
        // The launching intent must carry the "mBundle" bundle; if it is absent, bundle is null
        // and the next line throws.
        Bundle bundle = getIntent().getBundleExtra("mBundle");
        flag = bundle.getString("flag");
        TextView tvToolBarLeft = (TextView) findViewById(R.id.tvToolBarLeft);
        TextView tvToolBarTitle = (TextView) findViewById(R.id.tvToolBarTitle);
        ManagedEventBus.getInstance().register(this);
        tvToolBarTitle.setText(flag);
        // Defaults to "repair", so a title that matches no branch still loads the repair page. The
        // first two titles apply to every user type; the others only count for types 1401 or 1402.
        // For example, a user of any other type with the 风险统计 title keeps "repair".
        String url = "repair";
        if ("维修统计".equals(flag))
        {
            url = "repair";
        }
        else if ("保养统计".equals(flag))
        {
            url = "check";
        }
        if (1401 == userType)
        {
            if ("风险统计".equals(flag))
            {
                url = "fx";
            }
            else if ("人员统计".equals(flag))
            {
                url = "employee";
            }
            else if ("片区统计".equals(flag))
            {
                url = "area";
            }
        }
        else if (1402 == userType)
        {
            if ("设备统计".equals(flag))
            {
                url = "device";
            }
            else if ("风险统计".equals(flag))
            {
                url = "fx";
            }
        }
        tvToolBarLeft.setOnClickListener(this);
        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true); // 设置支持缩放
        webView.clearCache(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);// 水平不显示
        webView.setVerticalScrollBarEnabled(false); // 垂直不显示
        // The token goes only into the loaded URL; the logged URL on the next line leaves it out.
        String token = "?token=" + UserManager.getInstance(this).getUserToken();
        webView.loadUrl(ImsCommonHttpSetting.PARSM_COUNT_WEIWAI + url + "/index.html" + token);
        LogCatUtil.ewayLog(ImsCommonHttpSetting.PARSM_COUNT_WEIWAI + url + "/index.html");
        webView.setWebViewClient(new WebViewClient()
        {
            // 所有链接都在当前WebView中打开
            public boolean shouldOverrideUrlLoading(WebView view, String webUrl)
            {
                view.loadUrl(webUrl);
                return true;
            }

            // 加载出错时显示本地错误页
            @SuppressLint("NewApi")
            public void onReceivedError(WebView view,
                                        WebResourceRequest request,
                                        WebResourceError error)
            {
                // Any reported load error replaces the whole view with the bundled error page.
                view.loadUrl("file:///android_asset/ewayerror.html");
            }
        });
        webView.setWebChromeClient(new WebChromeClient()
        {
            public boolean onJsAlert(WebView view,
                                     String url,
                                     String message,
                                     JsResult result)
            {
                return super.onJsAlert(view, url, message, result);
            }
        });
        mAndroidJavaScript = new AndroidJavaScript();
        // Scripts in the page reach mAndroidJavaScript through the global name JAVADATA.
        webView.addJavascriptInterface(mAndroidJavaScript, "JAVADATA");
    }

    @Override
    protected int getContainerView()
    {
        return com.ewaycloudapp.R.layout.eway_staticstic_webview_fragment;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        ManagedEventBus.getInstance().unregister(this);
    }

    /**
     * The event bus calls this on the main thread when an OnEventJsBack is posted, and any
     * non-null event ends the activity.
     */
    public void onEventMainThread(OnEventJsBack bean)
    {
        if (bean != null)
        {
            finish();
        }
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.tvToolBarLeft)
        {
            if (lastToolBarClickTime != -1)
            {
                // Because the two thresholds match, the inner check differs only at exactly 1000
                // ms, when the press neither finishes nor resets the time. Presses at 0 and 600 ms
                // finish; presses at 0 and 1500 ms reset the time to 1500 and call closeRan()
                // again.
                if (System.currentTimeMillis() - lastToolBarClickTime <= 1000)
                {// 两次页面返回之间时间间隔未超过1秒
                    if (System.currentTimeMillis() - lastToolBarClickTime < 1000)
                    {// 两次页面返回之间时间间隔小于1秒，结束页面
                        finish();
                    }
                }
                else
                {// 两次回退时间间隔超过1秒，重新记录本次回退时间
                    lastToolBarClickTime = System.currentTimeMillis();
                    // closeRan is a function the loaded page has to define; its result is not
                    // read.
                    webView.loadUrl("javascript:closeRan()");
                }
            }
            else
            {// 第一次回退，存储第一次回退时间
                lastToolBarClickTime = System.currentTimeMillis();
                webView.loadUrl("javascript:closeRan()");
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if ((keyCode == KeyEvent.KEYCODE_BACK))
        {
            if (lastBackClickTime != -1)
            {
                if (System.currentTimeMillis() - lastBackClickTime <= 1000)
                {// 两次按键返回之间时间间隔未超过1秒
                    if (System.currentTimeMillis() - lastBackClickTime < 1000)
                    {// 两次按键返回之间时间间隔小于1秒，结束页面
                        finish();
                    }
                }
                else
                {// 两次回退时间间隔超过1秒，重新记录本次回退时间
                    lastBackClickTime = System.currentTimeMillis();
                    webView.loadUrl("javascript:closeRan()");
                }
            }
            else
            {// 第一次回退，存储第一次回退时间
                lastBackClickTime = System.currentTimeMillis();
                webView.loadUrl("javascript:closeRan()");
            }
        }
        // Returning true consumes every key, back or not, so no key reaches the default handling.
        return true;
    }
}
