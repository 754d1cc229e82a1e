/*
 * Shows the unit-selection screen as a web page loaded into a WebView. The current login id,
 * company id and token are passed to the page as query parameters. An AndroidJavaScriptCompany
 * object is exposed to the page under the name JAVADATA, so the page's script can call into Java.
 * The constructor used depends on whether a "type" argument was given. When the user leaves
 * through the toolbar back button, the page's closeRan() is called first, then the fragment pops
 * or the activity finishes.
 */
package buiness.readdata.fragment;

import android.text.TextUtils;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import buiness.readdata.bean.AndroidJavaScriptCompany;
import buiness.system.fragment.EWayBaseFragment;

import com.ec.R;
import net.lorrilio.ewaycloudims.sys.util.ResUtils;
import com.ec.asynchttp.EWayHttp;
import com.ec.util.AllLibCacheUtil;
import core.forconvert.LogCatUtil;

import core.manager.UserManager;

public class InstrumentChoseCompanyFragment extends EWayBaseFragment
{
    private WebView webView;
    private String type;
    private AndroidJavaScriptCompany mAndroidJavaScriptCompany;

    @Override
    protected int getContainerView() {

        return com.ewaycloudapp.R.layout.instrument_chosed_company_layout;
    }

    @Override
    protected void initViews(View rootView) {

        // "type" is optional; when it is absent or empty, the no-argument AndroidJavaScriptCompany
        // constructor is used.
        if (getArguments() != null) {

            type=getArguments().getString("type");

        }

        webView = (WebView) rootView.findViewById(R.id.webView);
        webView.getSettings().setAllowFileAccess(true); //设置可以访问文件
        webView.getSettings().setDefaultTextEncodingName("utf-8");   //设置编码格式
        webView.getSettings().setSupportZoom(true); // 支持缩放
        webView.getSettings().setBuiltInZoomControls(true); // 设置出现缩放工具
        // false clears only the in-memory cache and keeps the disk cache files.
        webView.clearCache(false);
        // JavaScript must be on for the page's script and for the JAVADATA bridge to work.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);//水平不显示滚动条
        webView.setVerticalScrollBarEnabled(false); //垂直不显示滚动条
        // Builds a query such as "?loginid=u1&companyid=c1&token=t1" from the current user and
        // cached company; the values are concatenated as they are.
        String param= "?"+"loginid="+UserManager.getInstance(getActivity()).getLoginid()+"&"+"companyid="+AllLibCacheUtil.getLocCompanyidInfo(getActivity())+"&"+"token="+UserManager.getInstance(getActivity()).getUserToken();

        LogCatUtil.ewayLogger("http://203.0.113.10:8083/page/energy/company.html");
        // The page address goes through EWayHttp.toServer and the query string is appended to the
        // result.
        webView.loadUrl(EWayHttp.toServer("http://203.0.113.10:8083/page/energy/company.html")+param);

        webView.setWebViewClient(new WebViewClient() {
            //重写shouldOverrideUrlLoading方法，使点击链接后不使用其他的浏览器打开。
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {


                // Every link is loaded inside this same WebView; returning true tells the WebView
                // the navigation has been handled.
                view.loadUrl(url);
                //如果不需要其他对点击链接事件的处理返回true，否则返回false
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

                // This overload is called for failed main-page and subresource requests alike;
                // either kind replaces the page with the bundled error asset.
                view.loadUrl("file:///android_asset/ewayerror.html");
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Keeps the default alert behaviour.
                return super.onJsAlert(view, url, message, result);
            }
        });

        if(TextUtils.isEmpty(type))
        {
            mAndroidJavaScriptCompany = new AndroidJavaScriptCompany();
        }
        else
        {
            mAndroidJavaScriptCompany = new AndroidJavaScriptCompany(type);
        }
        // The page's script reaches the bridge object through the name JAVADATA.
        webView.addJavascriptInterface(mAndroidJavaScriptCompany, "JAVADATA");

    }

    @Override
    public String getHeaderTitle() {
        return "单位选择";
    }

    @Override
    public void initHeader(View container) {

        // IDs are looked up by name at runtime; the null checks let layouts without these views
        // skip the setup.
        TextView mTvTitle = (TextView) container.findViewById(ResUtils.getIdResIDByName(getApplicationContext(),
                "tvToolBarTitle"));
        TextView mTvBlack = (TextView) container.findViewById(ResUtils.getIdResIDByName(getApplicationContext(),
                "tvToolBarLeft"));
        if (mTvTitle != null) {
            mTvTitle.setText(getHeaderTitle());
        }
        if (mTvBlack != null) {
            mTvBlack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Lets the page run its closeRan() before the fragment leaves.
                    webView.loadUrl("javascript:closeRan()");

                    // Pops if this fragment is on the back stack, otherwise finishes the hosting
                    // activity.
                    if (getFragmentManager().getBackStackEntryCount() > 0) {
                        getFragmentManager().popBackStackImmediate();
                    } else {
                        getActivity().finish();
                    }


                }
            });
        }

    }
}
