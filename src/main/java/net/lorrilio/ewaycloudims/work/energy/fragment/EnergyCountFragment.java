/*
 * Shows an energy statistics screen: a header names the current period, and a WebView below it
 * renders a local HTML page from the app assets. onCreateView inflates and scales the layout, then
 * initDataAndView reads the "type" argument (日, 周, 月 or 年), fills the header for offset 0 and sets
 * up the WebView. After that, the left and right buttons move the shared offset num down or up by
 * one, and onClick redraws the header from ImsDateTimeUtil for the new offset. The buttons never
 * reload or change the WebView content.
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

/**
 * The fragment is the click listener for both arrow buttons, so onClick has to tell them apart by
 * view id.
 */
public class EnergyCountFragment extends ImsBaseFragment implements View.OnClickListener {

    /**
     * Kept as a field so that initDataAndView can look up child views after onCreateView has
     * inflated it.
     */
    private View view;//内容布局
    private RelativeLayout left;
    private RelativeLayout right;
    private TextView leftinfo;
    private TextView rightinfo, tvdevide;
    /**
     * Set only when the argument matches one of the four values. If it stays null, clicks still
     * change num, but no branch updates the header.
     */
    private String type;//类型：日 周 月 年
    /**
     * Period offset passed to ImsDateTimeUtil. It starts at 0, a left click subtracts one and a
     * right click adds one, with no bound; for example, left, left, right leaves it at -1.
     */
    private int num = 0;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Because the parent passed is null, the root's layout_* attributes from the XML are not
        // resolved against a container.
        view = inflater.inflate(R.layout.ims_energy_count_fragment, null);
        // The helper is initialised with the application before scale resizes the freshly inflated
        // view tree.
        SupportMultipleScreensUtil.init(getActivity().getApplication());
        SupportMultipleScreensUtil.scale(view);
        // The view field must be assigned first, because initDataAndView finds every child through
        // it.
        initDataAndView();
        return view;
    }

    /**
     * 方法描述：初始化view数据并设置好监听
     */
    public void initDataAndView() {
        leftinfo = (TextView) view.findViewById(R.id.leftinfo);
        rightinfo = (TextView) view.findViewById(R.id.rightinfo);
        tvdevide = (TextView) view.findViewById(R.id.tvdevide);
        left = (RelativeLayout) view.findViewById(R.id.left);
        right = (RelativeLayout) view.findViewById(R.id.right);
        left.setOnClickListener(this);
        right.setOnClickListener(this);
        //给上部显示时间的文本赋值
        if ("日".equals(getArguments().getString("type"))) {
            type = "日";
            leftinfo.setText(ImsDateTimeUtil.getDayNum(0));
        } else if ("周".equals(getArguments().getString("type"))) {
            type = "周";
            // A week header shows two values: getWeekNum(offset, 2) on the left and
            // getWeekNum(offset, 1) on the right. The divider between them becomes visible only in
            // this branch.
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


        WebView webView = (WebView) view.findViewById(R.id.webView1);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // Passing false clears only the in-memory cache and keeps the cache files on disk.
        webView.clearCache(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);
        // 设置竖直滚动条是否显示
        webView.setVerticalScrollBarEnabled(false);
        webView.loadUrl("file:///android_asset/ims_device_count.html");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;//返回true,代表事件已处理,事件流到此终止
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });

    }

    @Override
    public void onClick(View v) {

        // Both cases recompute the header from the updated num. Each also sets the visibility of
        // the right label and divider again: shown only for 周, hidden for the other three types.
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
