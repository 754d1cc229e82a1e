/*
 * Shows the total device count and the number of selected units, and draws per-type counts in a
 * WebView that is created in code. onCreate asks the server for the unit total, which
 * observerInitNum writes to tvUnitNum, then builds the WebView and registers for events. About 300
 * ms after the page finishes loading, requestGetWebViewData fetches counts for companyIds, hands
 * the type data as JSON to the bridge object and calls the page's loadData(). When an
 * ImsCheckRefreshCompanyid event tagged "MyDeviceCount" arrives from unit selection, companyIds is
 * replaced and the data is requested again.
 */
package net.lorrilio.ewaycloudims.work.device.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.LogCatUtil;
import core.forconvert.SysSpUtil;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.activity.ImsBaseActivity;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckRefreshCompanyid;
import net.lorrilio.ewaycloudims.work.device.bean.ImsCountInfoBean;
import net.lorrilio.ewaycloudims.work.device.bean.ImsDeviceAndroidJSBean;
import net.lorrilio.ewaycloudims.work.device.bean.ImsUnitInfoBean;
import net.lorrilio.ewaycloudims.work.device.net.DeviceNetService;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 设备统计
 */
public class ImsDeviceCountActivityNew extends ImsBaseActivity {


    @BindView(R.id.llWebView)
    LinearLayout llWebView;

    /**
     * Not bound by ButterKnife: initData creates it with the application context and adds it to
     * llWebView, and onDestroy destroys it.
     */
    WebView webView1;
    @BindView(R.id.tvTotalDevice)
    TextView tvTotalDevice;
    @BindView(R.id.tvUnitNum)
    TextView tvUnitNum;

    /**
     * Holds the JSON that requestGetWebViewData passes to the page, which reads it through the
     * "JAVADATA" interface.
     */
    private ImsDeviceAndroidJSBean mImsDeviceAndroidJSBean;
    @BindView(R.id.llChoseUnit)
    LinearLayout llChoseUnit;

    /**
     * token is read once in initData and reused by every request. companyIds stays empty until a
     * selection event sets it to comma-separated ids.
     */
    private String token = "";
    private String companyIds = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ims_devicecount_activity_new);
        ButterKnife.bind(this);
        View rootView = findViewById(android.R.id.content);
        SupportMultipleScreensUtil.init(getApplication());
        SupportMultipleScreensUtil.scale(rootView);
        initHeader();

        initData();
        // Registration comes after initData, so the WebView and bridge object exist before any
        // event can call requestGetWebViewData.
        ManagedEventBus.getInstance().register(this);
    }


    @Override
    public void initHeader() {
        super.initHeader();

        TextView tvToolBarRight = (TextView) findViewById(R.id.tvToolBarRight);
        // Hidden, with an empty listener; unit selection goes through llChoseUnit instead.
        tvToolBarRight.setVisibility(View.GONE);
        tvToolBarRight.setText("单位选择");
        tvToolBarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        llChoseUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //单位选择列表（多选）
                Intent itnt = new Intent(ImsDeviceCountActivityNew.this, ImsChoseUnitActivity.class);
                itnt.putExtra("type", "多选");
                // onEventMainThread checks this tag to take only selection events meant for this
                // screen.
                itnt.putExtra("dataType", "MyDeviceCount");
                startActivity(itnt);
            }
        });

    }

    /**
     * 触发更新Company_id
     *
     * @param event
     */
    public void onEventMainThread(ImsCheckRefreshCompanyid event) {


        // A null event, or one whose dataType is not "MyDeviceCount", changes nothing.
        if (event != null) {
            if ("MyDeviceCount".equals(event.getDataType())) {
                StringBuilder sb = new StringBuilder();
                // Joins the ids with commas and no trailing comma: ["a","b","c"] gives "a,b,c". An
                // empty list gives "" and shows a unit count of 0.
                for (int i = 0; i < event.getListstr().size(); i++) {
                    if (i == event.getListstr().size() - 1)//判断是否最后一个
                    {
                        sb.append(event.getListstr().get(i));
                    } else {
                        sb.append(event.getListstr().get(i) + ",");
                    }
                }
                tvUnitNum.setText(event.getListstr().size() + "");
                // Stored before the request, because requestGetWebViewData reads companyIds from
                // this field.
                companyIds = sb.toString();


                /**
                 * 要刷新网页
                 */
                requestGetWebViewData();

            }


        }

    }


    //解绑
    @Override
    protected void onDestroy() {
        // Unregistering first stops a late event from starting a request that would touch the
        // destroyed WebView.
        ManagedEventBus.getInstance().unregister(this);

        if (webView1 != null) {
            // The WebView is still attached to llWebView here; its child views are removed before
            // destroy.
            webView1.removeAllViews();
            webView1.destroy();
        }
        super.onDestroy();
    }

    @Override
    public String getHeaderTitle() {
        return "统计";
    }


    @SuppressLint("SetJavaScriptEnabled")
    public void initData() {
        token = SysSpUtil.getImsLoginInfoBean(this).getData().getToken();
        // Asks for the unit total with the arguments shown. The count from observerInitNum stays
        // in tvUnitNum until a selection event overwrites it with the number of units chosen.
        DeviceNetService.getmImsDeviceUnit().getDataInfo(token, "", "", "0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observerInitNum);


        // WebView以Application上下文动态创建
        webView1 = new WebView(getApplicationContext());
        llWebView.addView(webView1, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);


        webView1.getSettings().setAllowFileAccess(true);
        webView1.getSettings().setDefaultTextEncodingName("utf-8");
        webView1.getSettings().setSupportZoom(true);
        webView1.getSettings().setBuiltInZoomControls(true);
        webView1.clearCache(false);
        webView1.getSettings().setJavaScriptEnabled(true);
        webView1.setHorizontalScrollBarEnabled(false);
        webView1.setVerticalScrollBarEnabled(false);
        webView1.loadUrl("file:///android_asset/ims_device_count_new.html");
        webView1.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            // Runs on the UI thread, so the Handler posts to the main looper. The first request
            // fires 300 ms later with companyIds still empty unless a selection has come in.
            @Override
            public void onPageFinished(WebView view, String url) {
                //主线程中执行
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestGetWebViewData();
                    }
                }, 300);

                super.onPageFinished(view, url);
            }
        });
        webView1.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });


        mImsDeviceAndroidJSBean = new ImsDeviceAndroidJSBean();
        // Must be in place before requestGetWebViewData calls setData, because the page reads the
        // data through this object.
        webView1.addJavascriptInterface(mImsDeviceAndroidJSBean, "JAVADATA");

    }


    /**
     * 请求统计数据并刷新网页
     */
    public void requestGetWebViewData() {

        // stopLoading is called in both onNext and onError; onCompleted does not touch the loading
        // state.
        showLoading();
        DeviceNetService.getImsDeviceCountAPI().getData(token, companyIds, "", "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImsCountInfoBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();

                    }

                    @Override
                    public void onNext(ImsCountInfoBean imsCountInfoBean) {
                        stopLoading();
                        // Only status 0 updates the views; any other status keeps the previous
                        // total and chart.
                        if (imsCountInfoBean.getStatus() == 0) {

                            tvTotalDevice.setText(imsCountInfoBean.getData().getTotal() + "");
                            // fastjson turns the type data into a JSON string, which is stored in
                            // the bridge object.
                            String jsondata = JSON.toJSONString(imsCountInfoBean.getData().getTypeData());
                            LogCatUtil.ewayLog("传入html的数据----" + jsondata);
                            mImsDeviceAndroidJSBean.setData(jsondata);
                            // Runs the page's global loadData(), which then reads the stored JSON
                            // through JAVADATA.
                            webView1.loadUrl("javascript:loadData()");
                        }
                    }
                });


    }


    /**
     * Created along with the activity, before initData subscribes it to the unit-total request.
     */
    Observer<ImsUnitInfoBean> observerInitNum = new Observer<ImsUnitInfoBean>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(ImsUnitInfoBean imsUnitInfoBean) {
            // Turning the number into a String matters, because TextView.setText(int) would treat
            // an int as a resource id.
            String totalNum = imsUnitInfoBean.getData().getTotalRows()+"";
            tvUnitNum.setText(totalNum);

        }
    };


}
