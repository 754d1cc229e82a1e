/*
 * Shows the energy history screen: a header names a period, and a WebView renders a local HTML
 * page from the app assets. onCreateView inflates and scales the layout, then initViewAndData
 * reads the "type" argument (日, 周, 月 or 年), fills the header for offset 0 and configures the
 * WebView. It also registers an AndroidJavaScript object so the page can call into it as JAVADATA.
 * After that, the left and right buttons shift the shared offset num by one, and onClick redraws
 * the header text; the page itself is not reloaded.
 */
package net.lorrilio.ewaycloudims.work.energy.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.fragment.ImsBaseFragment;
import net.lorrilio.ewaycloudims.sys.util.ImsDateTimeUtil;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.work.energy.bean.AndroidJavaScript;

/**
 * @类描述:用能历史
 */
public class EnergyHistroryFragment extends ImsBaseFragment implements View.OnClickListener {

    /**
     * Assigned in initViewAndData, where all WebView setup, including the JavaScript bridge, takes
     * place.
     */
    private WebView webView;
    private RelativeLayout left;
    private RelativeLayout right;
    private TextView leftinfo;
    private TextView rightinfo, tvdevide;
    /**
     * Holds one of 日, 周, 月 or 年, copied from the argument. If the argument matches none of them,
     * it stays null and clicks leave the header unchanged.
     */
    private String type;
    /**
     * Keeps a reference to the same instance that the page reaches through the JAVADATA bridge.
     */
    private AndroidJavaScript mAndroidJavaScript;
    private int year = 2016;
    /**
     * Offset handed to ImsDateTimeUtil. It begins at 0 and changes by one per click with no limit;
     * for example, right, right, left gives 1.
     */
    private int num = 0;

    /**
     * 方法描述：创建视图，初始化data,view，并返回view
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout_* attributes are not applied against a
        // container.
        View view = inflater.inflate(R.layout.ims_energy_history_fragment, null);
        SupportMultipleScreensUtil.init(getActivity().getApplication());
        SupportMultipleScreensUtil.scale(view);
        // Receives the inflated view directly, because this fragment keeps no view field to look
        // children up from.
        initViewAndData(view);
        return view;
    }

    /**
     * 方法描述：初始化view数据
     */
    public void initViewAndData(View view) {

        leftinfo = (TextView) view.findViewById(R.id.leftinfo);
        rightinfo = (TextView) view.findViewById(R.id.rightinfo);
        tvdevide = (TextView) view.findViewById(R.id.tvdevide);
        webView = (WebView) view.findViewById(R.id.webView);
        left = (RelativeLayout) view.findViewById(R.id.left);
        right = (RelativeLayout) view.findViewById(R.id.right);
        // getArguments() must be non-null, so the fragment has to be created with a Bundle that
        // holds "type".
        if ("日".equals(getArguments().getString("type"))) {
            type = "日";
            leftinfo.setText(ImsDateTimeUtil.getDayNum(0));
        } else if ("周".equals(getArguments().getString("type"))) {
            type = "周";
            // For a week, the left label gets getWeekNum(offset, 2) and the right label gets
            // getWeekNum(offset, 1). The divider and right label become visible only in this
            // branch.
            leftinfo.setText(ImsDateTimeUtil.getWeekNum(0, 2));
            tvdevide.setVisibility(View.VISIBLE);//日的时候不显示分隔符
            rightinfo.setVisibility(View.VISIBLE);//日的时候不显示分隔符
            rightinfo.setText(ImsDateTimeUtil.getWeekNum(0, 1));
        } else if ("月".equals(getArguments().getString("type"))) {
            type = "月";
            leftinfo.setText(ImsDateTimeUtil.getMonthNum(0));
        } else if ("年".equals(getArguments().getString("type"))) {
            type = "年";
            leftinfo.setText(ImsDateTimeUtil.getYearNum(0));
        }
        left.setOnClickListener(this);
        right.setOnClickListener(this);

        // File access and JavaScript are turned on so that the asset page can load and its
        // scripts, including calls to JAVADATA, can run.
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // Passing false clears only the in-memory cache and leaves the disk cache files in place.
        webView.clearCache(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);
        // 设置竖直滚动条是否显示
        webView.setVerticalScrollBarEnabled(false);
        webView.loadUrl("file:///android_asset/ims_device_history.html");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation stays inside this WebView, and returning true tells the system
                // it has been handled.
                view.loadUrl(url);
                return true;//返回true,代表事件已处理,事件流到此终止
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Defers to the default behaviour, so alerts from the page are handled as if no
                // client were set.
                return super.onJsAlert(view, url, message, result);
            }
        });

        mAndroidJavaScript = new AndroidJavaScript();
        // Exposes mAndroidJavaScript to the page's JavaScript as the global JAVADATA. On newer
        // Android versions, only the methods annotated @JavascriptInterface can be called.
        webView.addJavascriptInterface(mAndroidJavaScript, "JAVADATA");
    }


    /**
     * 方法描述：控件点击事件监听
     */
    @Override
    public void onClick(View v) {
        // In each branch, num changes first and then the header is rebuilt from it. The right
        // label and divider are shown only for 周.
        switch (v.getId()) {
            case R.id.left://减
                num--;
                if ("日".equals(type)) {
                    rightinfo.setVisibility(View.GONE);
                    tvdevide.setVisibility(View.GONE);
                    //上一天
                    leftinfo.setText(ImsDateTimeUtil.getDayNum(num));
                } else if ("周".equals(type)) {
                    rightinfo.setVisibility(View.VISIBLE);
                    tvdevide.setVisibility(View.VISIBLE);
                    //上一周
                    leftinfo.setText(ImsDateTimeUtil.getWeekNum(num, 2));
                    rightinfo.setText(ImsDateTimeUtil.getWeekNum(num, 1));
                } else if ("月".equals(type)) {
                    rightinfo.setVisibility(View.GONE);
                    tvdevide.setVisibility(View.GONE);
                    //上一月
                    leftinfo.setText(ImsDateTimeUtil.getMonthNum(num));
                } else if ("年".equals(type)) {
                    rightinfo.setVisibility(View.GONE);
                    tvdevide.setVisibility(View.GONE);
                    //上一年
                    leftinfo.setText(ImsDateTimeUtil.getYearNum(num));

                }
                break;
            case R.id.right://加

                num++;
                if ("日".equals(type)) {
                    rightinfo.setVisibility(View.GONE);
                    tvdevide.setVisibility(View.GONE);
                    //下一天
                    leftinfo.setText(ImsDateTimeUtil.getDayNum(num));
                } else if ("周".equals(type)) {
                    rightinfo.setVisibility(View.VISIBLE);
                    tvdevide.setVisibility(View.VISIBLE);
                    //下一周
                    leftinfo.setText(ImsDateTimeUtil.getWeekNum(num, 2));
                    rightinfo.setText(ImsDateTimeUtil.getWeekNum(num, 1));
                } else if ("月".equals(type)) {
                    rightinfo.setVisibility(View.GONE);
                    tvdevide.setVisibility(View.GONE);
                    //下一月
                    leftinfo.setText(ImsDateTimeUtil.getMonthNum(num));
                } else if ("年".equals(type)) {
                    rightinfo.setVisibility(View.GONE);
                    tvdevide.setVisibility(View.GONE);
                    //下一年
                    leftinfo.setText(ImsDateTimeUtil.getYearNum(num));

                }
                break;

            default:
                break;
        }
    }
}
