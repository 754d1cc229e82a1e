/*
 * Shows monitoring counts for one day, week, month or year, picked by the "type" argument, for one
 * company or a set chosen on another screen. initViewAndData reads the arguments, computes
 * beginDate and endDate with createDateTime, sets the period label and builds a WebView on a
 * bundled HTML page. Once the page loads, requestGetData sends the range and companyIds, fills
 * four summary views and passes per-type data to the page as JSON. Arrow taps shift an offset and
 * re-request; a matching ImsCheckRefreshCompanyid event replaces companyIds and re-requests.
 */
package net.lorrilio.ewaycloudims.work.monitor.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.LogCatUtil;
import core.forconvert.SysSpUtil;

import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.fragment.ImsBaseFragment;
import net.lorrilio.ewaycloudims.sys.util.ImsDateTimeUtil;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckRefreshCompanyid;
import net.lorrilio.ewaycloudims.work.device.activity.ImsChoseUnitActivity;
import net.lorrilio.ewaycloudims.work.device.net.DeviceNetService;
import net.lorrilio.ewaycloudims.work.monitor.bean.ImsMonitorCountAndroidJSBean;
import net.lorrilio.ewaycloudims.work.monitor.bean.ImsMonitorCountRequestBean;
import net.lorrilio.ewaycloudims.work.monitor.bean.ImsMonitorCountResutBean;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ImsMonitorCountDetailFragment extends ImsBaseFragment implements View.OnClickListener {

    Unbinder unbinder;
    @BindView(R.id.left)
    RelativeLayout left;
    @BindView(R.id.leftinfo)
    TextView leftinfo;
    @BindView(R.id.tvdevide)
    TextView tvdevide;
    @BindView(R.id.rightinfo)
    TextView rightinfo;
    @BindView(R.id.right)
    RelativeLayout right;
    @BindView(R.id.llChoseUnit)
    LinearLayout llChoseUnit;
    @BindView(R.id.tvUnitNum)
    TextView tvUnitNum;
    @BindView(R.id.tvSheBeiShu)
    TextView tvSheBeiShu;
    @BindView(R.id.tvSheBeiShuValue)
    TextView tvSheBeiShuValue;
    @BindView(R.id.tvWanHaoLv)
    TextView tvWanHaoLv;
    @BindView(R.id.tvWanHaoLvValue)
    TextView tvWanHaoLvValue;
    @BindView(R.id.tvGuZhangShijian)
    TextView tvGuZhangShijian;
    @BindView(R.id.tvGuZhangShijianValue)
    TextView tvGuZhangShijianValue;
    @BindView(R.id.tvChiXuYunXing)
    TextView tvChiXuYunXing;
    @BindView(R.id.tvChiXuYunXingValue)
    TextView tvChiXuYunXingValue;
    @BindView(R.id.llWebView)
    LinearLayout llWebView;
    /**
     * type is compared against 日, 周, 月 and 年; any other value matches no branch, so beginDate and
     * endDate stay at their initial empty strings and the period label is not set.
     */
    private String token, type;
    private WebView webView1;
    private Typeface iconfont;
    /**
     * Sent as the company filter on every request; it is empty when the fragment was opened
     * without a company, until a selection event fills it.
     */
    private List<String> companyIds = new ArrayList<>();
    /**
     * Offsets from the current week, month and year; a left tap subtracts one and a right tap adds
     * one, only for the offset matching type, and createDateTime reads them.
     */
    private int num1 = 0, num2 = 0, num3 = 0;
    private String beginDate = "", endDate = "", companyid = "", companyName = "", totalNum;//totalNum单位数
    private ImsMonitorCountAndroidJSBean mImsMonitorCountAndroidJSBean;
    private Handler mHandler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ims_monitor_count_detail_fragment, null);
        SupportMultipleScreensUtil.init(getActivity().getApplication());
        SupportMultipleScreensUtil.scale(view);
        unbinder = ButterKnife.bind(this, view);
        initViewAndData();
        return view;
    }

    public void initViewAndData() {
        llChoseUnit.setVisibility(View.GONE);
        ManagedEventBus.getInstance().register(this);
        token = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();
        iconfont = Typeface.createFromAsset(getActivity().getAssets(), "iconfont/iconfont0912.ttf");
        tvSheBeiShu.setTypeface(iconfont);
        tvWanHaoLv.setTypeface(iconfont);
        tvGuZhangShijian.setTypeface(iconfont);
        tvChiXuYunXing.setTypeface(iconfont);
        llChoseUnit.setOnClickListener(this);
        right.setOnClickListener(this);
        left.setOnClickListener(this);
        // totalNum is shown when neither companyid nor companyName was passed in; otherwise the
        // company name is shown and its id becomes the only entry in companyIds.
        totalNum = getArguments().getString("totalNum");
        companyid = getArguments().getString("companyid");
        companyName = getArguments().getString("companyName");
        type = getArguments().getString("type");
        if (TextUtils.isEmpty(companyid) && TextUtils.isEmpty(companyName)) {
            tvUnitNum.setText(totalNum);
        } else {
            tvUnitNum.setText(companyName);
            companyIds.add(companyid);
        }
        // type was already read from the arguments, so createDateTime can build the range before
        // initDateTime sets the label, and both are ready before initWebView starts the page whose
        // load triggers the first request.
        createDateTime();
        initDateTime();
        initWebView();
    }

    void initDateTime() {
        // Labels the current period at offset 0; only 周 shows the divider and a second label,
        // using 2 for the left text and 1 for the right, the same pair createDateTime uses for
        // begin and end.
        if ("日".equals(getArguments().getString("type"))) {
            type = "日";
            leftinfo.setText(ImsDateTimeUtil.getDayNum(0));
        } else if ("周".equals(getArguments().getString("type"))) {
            type = "周";
            leftinfo.setText(ImsDateTimeUtil.getWeekNum(0, 2));
            tvdevide.setVisibility(View.VISIBLE);
            rightinfo.setVisibility(View.VISIBLE);
            rightinfo.setText(ImsDateTimeUtil.getWeekNum(0, 1));
        } else if ("月".equals(getArguments().getString("type"))) {
            type = "月";
            leftinfo.setText(ImsDateTimeUtil.getMonthNum(0));
        } else if ("年".equals(getArguments().getString("type"))) {
            type = "年";
            leftinfo.setText(ImsDateTimeUtil.getYearNum(0));
        }
    }

    /**
     * Builds the request range from the current offset. Begin gets " 00:00:00" and end gets "
     * 23:59:59", so the last day is included in full. "日" has no offset and is always the day
     * shown, today.
     */
    public void createDateTime() {
        if ("日".equals(type)) {
            beginDate = ImsDateTimeUtil.getDayNumV2(0) + " 00:00:00";
            endDate = ImsDateTimeUtil.getDayNumV2(0) + " 23:59:59";
        } else if ("周".equals(type)) {
            beginDate = ImsDateTimeUtil.getWeekNumV2(num1, 2) + " 00:00:00";
            endDate = ImsDateTimeUtil.getWeekNumV2(num1, 1) + " 23:59:59";
        } else if ("月".equals(type)) {
            beginDate = ImsDateTimeUtil.getMonthNumV2(num2, 0) + " 00:00:00";
            endDate = ImsDateTimeUtil.getMonthNumV2(num2, 1) + " 23:59:59";
        } else if ("年".equals(type)) {
            // The year comes back as text and is parsed so getYearFirst and getYearLast can take
            // it as a number; their results are turned to text before the time is appended.
            String yearstr = ImsDateTimeUtil.getYearNumV2(num3);
            int year = Integer.parseInt(yearstr);
            beginDate = ImsDateTimeUtil.getYearFirst(year).toString() + " 00:00:00";
            endDate = ImsDateTimeUtil.getYearLast(year).toString() + " 23:59:59";
        }
        LogCatUtil.ewayLog("b:" + beginDate + "--e:" + endDate);
    }

    void initWebView() {
        // Built with the application context and added in code to fill llWebView, so the view
        // holds no reference to the activity.
        webView1 = new WebView(getActivity().getApplicationContext());
        llWebView.addView(webView1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView1.getSettings().setAllowFileAccess(true);
        webView1.getSettings().setDefaultTextEncodingName("utf-8");
        webView1.getSettings().setSupportZoom(false);
        webView1.getSettings().setBuiltInZoomControls(false);
        webView1.clearCache(false);
        // JavaScript has to be on both for the page's own script and for the javascript:loadData()
        // call made after each response.
        webView1.getSettings().setJavaScriptEnabled(true);
        webView1.setHorizontalScrollBarEnabled(false);
        webView1.setVerticalScrollBarEnabled(false);
        webView1.loadUrl("file:///android_asset/ims_device_count_new.html");
        webView1.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Follows links inside this same WebView and returns true so the system does not
                // open them elsewhere.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The first data request waits until the page has loaded, so loadData() exists
                // when onNext calls it. The Handler posts to the main thread, where this callback
                // runs, and onDestroyView drops a post that has not run yet.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestGetData();
                    }
                }, 100);
                super.onPageFinished(view, url);

            }
        });
        webView1.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });

        mImsMonitorCountAndroidJSBean = new ImsMonitorCountAndroidJSBean();
        // The page reaches this bean under the name JAVADATA; requestGetData stores the JSON in it
        // before calling loadData(), so the page reads the newest result.
        webView1.addJavascriptInterface(mImsMonitorCountAndroidJSBean, "JAVADATA");
    }

    public void onEventMainThread(ImsCheckRefreshCompanyid event) {
        // Only events whose dataType equals the tag sent from the llChoseUnit click, such as
        // ImsMonitorCountDetailFragment周, are handled, so fragments for other periods ignore the
        // selection. The current date range is kept, and the label switches to the number of
        // companies picked.
        if (event != null && ("ImsMonitorCountDetailFragment" + type).equals(event.getDataType())) {
            companyIds.clear();
            companyIds.addAll(event.getListstr());
            tvUnitNum.setText("" + event.getListstr().size());
            requestGetData();
        }
    }

    public void requestGetData() {
        ImsMonitorCountRequestBean tempbean = new ImsMonitorCountRequestBean();
        tempbean.setBeginDate(beginDate);
        tempbean.setEndDate(endDate);
        tempbean.setCompanyIds(companyIds);
        // A newer range replaces the request still running, and onDestroyView cancels the held one.
        unsubscribe();
        // Runs on an IO thread, with the result handled on the main thread, where the text views
        // and the WebView may be updated.
        subscription = DeviceNetService.getImsAppMonitorCountAPI().getData(token, tempbean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImsMonitorCountResutBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("请求失败，请稍后重试");
                    }

                    @Override
                    public void onNext(ImsMonitorCountResutBean imsMonitorCountResutBean) {

                        // Status 0 fills the figures, and both rates get a % sign, so a rate of 95
                        // shows as 95%. Any other status shows the server's message and leaves the
                        // previous figures and chart as they were.
                        if (imsMonitorCountResutBean.getStatus() == 0) {
                            tvSheBeiShuValue.setText(imsMonitorCountResutBean.getData().getBaseData().getDeviceCount());
                            tvWanHaoLvValue.setText(imsMonitorCountResutBean.getData().getBaseData().getDeviceFinishRate() + "%");
                            tvGuZhangShijianValue.setText(imsMonitorCountResutBean.getData().getBaseData().getFaultTime());
                            tvChiXuYunXingValue.setText(imsMonitorCountResutBean.getData().getBaseData().getRuntimeRate() + "%");
                            // Only typeData goes to the page, serialized with fastjson; the
                            // summary figures stay in the native text views.
                            String jsondata = JSON.toJSONString(imsMonitorCountResutBean.getData().getTypeData());
                            LogCatUtil.ewayLog("传入html的数据----" + jsondata);
                            mImsMonitorCountAndroidJSBean.setData(jsondata);
                            webView1.loadUrl("javascript:loadData()");
                        } else {
                            showToast(imsMonitorCountResutBean.getMsg());
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Event delivery stops first, so a selection arriving during teardown cannot reach views
        // that are about to be unbound.
        ManagedEventBus.getInstance().unregister(this);
        mHandler.removeCallbacksAndMessages(null);
        if (webView1 != null) {
            webView1.removeAllViews();
            // Releases the WebView built in initWebView; removeAllViews runs first to detach any
            // child views.
            webView1.destroy();
        }
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Example for 月: two left taps leave num2 at -2, so the label uses getMonthNum(-2) and
            // the range runs from getMonthNumV2(-2, 0) to getMonthNumV2(-2, 1).
            case R.id.left:
                if ("周".equals(type)) {
                    num1 = num1 - 1;
                    rightinfo.setVisibility(View.VISIBLE);
                    tvdevide.setVisibility(View.VISIBLE);
                    leftinfo.setText(ImsDateTimeUtil.getWeekNum(num1, 2));
                    rightinfo.setText(ImsDateTimeUtil.getWeekNum(num1, 1));
                } else if ("月".equals(type)) {
                    num2 = num2 - 1;
                    rightinfo.setVisibility(View.GONE);
                    tvdevide.setVisibility(View.GONE);
                    leftinfo.setText(ImsDateTimeUtil.getMonthNum(num2));
                } else if ("年".equals(type)) {
                    num3 = num3 - 1;
                    rightinfo.setVisibility(View.GONE);
                    tvdevide.setVisibility(View.GONE);
                    leftinfo.setText(ImsDateTimeUtil.getYearNum(num3));
                }
                // 日 has no branch here, so a tap while showing a day rebuilds the same day's range
                // and requests it again.
                createDateTime();
                requestGetData();
                break;
            // Mirror of left: the offset for this type goes up by one, the label is redrawn, then
            // the range is rebuilt and requested.
            case R.id.right:
                if ("周".equals(type)) {
                    num1 = num1 + 1;
                    rightinfo.setVisibility(View.VISIBLE);
                    tvdevide.setVisibility(View.VISIBLE);
                    leftinfo.setText(ImsDateTimeUtil.getWeekNum(num1, 2));
                    rightinfo.setText(ImsDateTimeUtil.getWeekNum(num1, 1));
                } else if ("月".equals(type)) {
                    num2 = num2 + 1;
                    rightinfo.setVisibility(View.GONE);
                    tvdevide.setVisibility(View.GONE);
                    leftinfo.setText(ImsDateTimeUtil.getMonthNum(num2));
                } else if ("年".equals(type)) {
                    num3 = num3 + 1;
                    rightinfo.setVisibility(View.GONE);
                    tvdevide.setVisibility(View.GONE);
                    leftinfo.setText(ImsDateTimeUtil.getYearNum(num3));
                }
                createDateTime();
                requestGetData();
                break;
            case R.id.llChoseUnit:
                // Switching companies is allowed only when the fragment came in without a company;
                // the multi-select screen gets this fragment's tag as dataType, so its result
                // returns through onEventMainThread.
                if (TextUtils.isEmpty(companyid) && TextUtils.isEmpty(companyName)) {
                    //传入详情的type，用于判断
                    Intent intent = new Intent(getActivity(), ImsChoseUnitActivity.class);
                    intent.putExtra("type", "多选");
                    intent.putExtra("dataType", "ImsMonitorCountDetailFragment" + type);
                    getActivity().startActivity(intent);
                } else {
                    showToast("选定单位进入时无法切换");
                }
                break;
        }
    }
}
