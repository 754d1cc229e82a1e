/*
 * Shows exception statistics for one period type (day, week, month or year) and a set of units.
 * The data appears as two charts drawn by local HTML pages, a region ranking built from item
 * views, and a company ranking in a RecyclerView. initDataAndView reads the period type from the
 * arguments, computes beginDate and endDate, and sets up both WebViews. It then sends four
 * separate network requests, all of which read the shared fields token, companyids, beginDate,
 * endDate and the two sort orders. The arrow buttons shift a per-type offset and a unit-selection
 * event rewrites companyids, and both paths refetch all four data sets through postChageData. Each
 * response is applied on the main thread only when its status is 0.
 */
package net.lorrilio.ewaycloudims.work.exception.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.LogCatUtil;
import core.forconvert.SysSpUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.fragment.ImsBaseFragment;
import net.lorrilio.ewaycloudims.sys.util.ImsDateTimeUtil;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.work.bean.ImsAreaRankBean;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckRefreshCompanyid;
import net.lorrilio.ewaycloudims.work.check.bean.ImsExceptionDistributeBean;
import net.lorrilio.ewaycloudims.work.check.bean.ImsExecptionCompanyRankBean;
import net.lorrilio.ewaycloudims.work.check.bean.ImsExecptionDoStatusBean;
import net.lorrilio.ewaycloudims.work.check.bean.ImsExecptionRegionRankBean;
import net.lorrilio.ewaycloudims.work.check.net.CheckNetService;
import net.lorrilio.ewaycloudims.work.device.activity.ImsChoseUnitActivity;
import net.lorrilio.ewaycloudims.work.energy.bean.AndroidJavaScript;
import net.lorrilio.ewaycloudims.work.exception.adapter.ImsExecptionCompanyRankListRecyAdapter;
import net.lorrilio.ewaycloudims.work.view.ImsAreadRankItemView;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Registered with ManagedEventBus from onCreateView until onDestroy so that onEventMainThread
 * receives unit-selection events while the fragment lives.
 */
public class ImsExecptionCountFragment extends ImsBaseFragment implements View.OnClickListener{

    /**
     * Login token read once in initDataAndView and sent unchanged with every request made by this
     * fragment.
     */
    private String token;
    private ImageView ivIndicator;
    private RecyclerView recyclerview;
    private ImsExecptionCompanyRankListRecyAdapter mImsExecptionCompanyRankListRecyAdapter;
    /**
     * Backing list shared by reference with the company rank adapter; it is cleared and refilled
     * in place, not replaced, so the adapter keeps seeing the current rows.
     */
    private List<ImsExecptionCompanyRankBean.DataBean.RowsBean> mList = new ArrayList<>();

    private TextView tvUnitNum;
    private LinearLayout llChoseUnit;
    private TextView leftinfo;
    private TextView rightinfo;
    private TextView tvdevide;
    private RelativeLayout left;
    private RelativeLayout right;
    /**
     * Comma-joined unit ids sent as the filter with every request; it starts empty and is
     * rewritten by onEventMainThread, for example ids a, b, c become "a,b,c".
     */
    private String companyids = "";

    /**
     * Offsets in periods from the current one, one counter per type (num0 day, num1 week, num2
     * month, num3 year). The arrows move only the counter for the current type, so 0 means the
     * current period and -2 means two periods back.
     */
    private int num0 = 0;
    private int num1 = 0;
    private int num2 = 0;
    private int num3 = 0;

    /**
     * Query range strings filled by createDateTime; they must be set before any request is sent,
     * since all four requests pass them as they are.
     */
    private String beginDate = "";
    private String endDate = "";
    /**
     * Period type copied from the "type" argument, one of 日, 周, 月, 年 (day, week, month, year); if
     * the argument matches none of them it stays null and no date branch runs.
     */
    private String type;
    private LinearLayout llAreaRankContent;
    private ImageView ivChageAreaRankType;
    LinearLayout llWebView;
    LinearLayout llWebView1;
    private WebView webView;
    /**
     * Objects exposed to the pages under the name JAVADATA; each response stores its JSON here
     * before the matching page's loadData() is called.
     */
    private AndroidJavaScript mAndroidJavaScript;
    private WebView webView1;
    private AndroidJavaScript mAndroidJavaScript1;

    /**
     * Sort orders sent with the company and region rank requests, toggled between "desc" and "asc"
     * by clicks on the rank headers.
     */
    private String  mCompanyRankType = "desc";
    private String  mRreaRankType = "desc";
    private RelativeLayout llCompanyRank;
    private TextView  tvOneNum;
    private TextView  tvTwoNum;
    private TextView  tvThreeNum;
    private TextView  tvOneNum1;
    private TextView  tvTwoNum1;
    private TextView  tvThreeNum1;
    private TextView  tvFourNum1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ims_execption_count_fragment, null);
        SupportMultipleScreensUtil.init(getActivity().getApplication());
        SupportMultipleScreensUtil.scale(view);
        initDataAndView(view);
        // This registration is paired with the unregister in onDestroy; onEventMainThread is the
        // method that receives the events.
        ManagedEventBus.getInstance().register(this);
        return view;
    }

    /**
     * 初始化界面
     * @param view
     */
    public void initDataAndView(View view) {
        // Assumes a stored login is present, because getData() is dereferenced without a check.
        token = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();

        ivIndicator = (ImageView) view.findViewById(R.id.ivIndicator);
        recyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);
        llChoseUnit = (LinearLayout) view.findViewById(R.id.llChoseUnit);

        leftinfo = (TextView) view.findViewById(R.id.leftinfo);
        rightinfo = (TextView) view.findViewById(R.id.rightinfo);
        tvdevide = (TextView) view.findViewById(R.id.tvdevide);

        left = (RelativeLayout) view.findViewById(R.id.left);
        right = (RelativeLayout) view.findViewById(R.id.right);
        tvUnitNum = (TextView) view.findViewById(R.id.tvUnitNum);
        // The initial unit count comes from the arguments; a unit-selection event later replaces
        // it with the size of the selection.
        tvUnitNum.setText(getArguments().getString("totalNum"));
        ivChageAreaRankType =(ImageView) view.findViewById(R.id.ivChageAreaRankType);
        llAreaRankContent =(LinearLayout) view.findViewById(R.id.llAreaRankContent);
        llWebView =(LinearLayout) view.findViewById(R.id.llWebView);
        llWebView1 =(LinearLayout) view.findViewById(R.id.llWebView1);
        llCompanyRank =(RelativeLayout) view.findViewById(R.id.llCompanyRank);
        tvOneNum =(TextView) view.findViewById(R.id.tvOneNum);
        tvTwoNum =(TextView) view.findViewById(R.id.tvTwoNum);
        tvThreeNum =(TextView) view.findViewById(R.id.tvThreeNum);

        tvOneNum1 =(TextView) view.findViewById(R.id.tvOneNum1);
        tvTwoNum1 =(TextView) view.findViewById(R.id.tvTwoNum1);
        tvThreeNum1 =(TextView) view.findViewById(R.id.tvThreeNum1);
        tvFourNum1 =(TextView) view.findViewById(R.id.tvFourNum1);

        // Sets the header label for the current period (offset 0). Only the week type shows the
        // divider and the right label, putting the week's end next to its start; as used
        // throughout, the second argument 2 gives the start and 1 gives the end.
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

        // The adapter is bound to mList before any request goes out, so the notifyDataSetChanged
        // call in requestCompanyRank always has a target.
        mImsExecptionCompanyRankListRecyAdapter = new ImsExecptionCompanyRankListRecyAdapter(getActivity(), mList);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerview.setAdapter(mImsExecptionCompanyRankListRecyAdapter);


        // Order matters here: the dates must exist before the requests are sent. The WebViews and
        // their JAVADATA objects must also exist before any response arrives, because the
        // callbacks write into them.
        createDateTime();
        initWebView();

        requestDistribute();
        requestDoStatus();
        requesetGetAreaRank();
        requestCompanyRank();

        // Listeners are attached after the first requests are sent; every click is routed to
        // onClick.
        left.setOnClickListener(this);
        right.setOnClickListener(this);
        llChoseUnit.setOnClickListener(this);
        ivChageAreaRankType.setOnClickListener(this);
        llCompanyRank.setOnClickListener(this);

    }


    /**
     * 初始化VebView
     */
    void initWebView(){
        // Each chart page lives in its own WebView, created on the application context and filling
        // its container (-1 is MATCH_PARENT for both width and height).
        webView = new WebView(getActivity().getApplicationContext());
        llWebView.addView(webView, -1, -1);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(false);
        // clearCache(true) also removes cached disk files, so the asset page and its resources are
        // loaded fresh.
        webView.clearCache(true);
        // JavaScript must be enabled for the javascript:loadData() calls made after each response.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.loadUrl("file:///android_asset/ims_execption_count_webview.html");
        // Keeps every navigation inside this WebView: the URL is loaded here, and returning true
        // reports it as handled, so no outside browser is opened.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        // Alerts fall through to the default WebChromeClient handling.
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     final JsResult result) {

                return super.onJsAlert(view, url, message, result);
            }

        });
        // Bound under the name JAVADATA; the second page reuses the same name, each on its own
        // WebView.
        mAndroidJavaScript = new AndroidJavaScript();
        webView.addJavascriptInterface(mAndroidJavaScript, "JAVADATA");


        // Second chart, set up the same way but loading the page for processing status data and
        // bound to mAndroidJavaScript1.
        webView1 = new WebView(getActivity().getApplicationContext());
        llWebView1.addView(webView1, -1, -1);
        webView1.getSettings().setAllowFileAccess(true);
        webView1.getSettings().setDefaultTextEncodingName("utf-8");
        webView1.getSettings().setSupportZoom(true);
        webView1.getSettings().setBuiltInZoomControls(false);
        webView1.clearCache(true);
        webView1.getSettings().setJavaScriptEnabled(true);
        webView1.setHorizontalScrollBarEnabled(false);
        webView1.setVerticalScrollBarEnabled(false);
        webView1.loadUrl("file:///android_asset/ims_execption_count_webview1.html");
        webView1.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        webView1.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     final JsResult result) {

                return super.onJsAlert(view, url, message, result);
            }

        });
        mAndroidJavaScript1 = new AndroidJavaScript();
        webView1.addJavascriptInterface(mAndroidJavaScript1, "JAVADATA");
    }


    /**
     * Runs the first page's loadData() function; it is called only after setData, so the page runs
     * once the new JSON is stored.
     */
    void reFreshWebViewData(){
        webView.loadUrl("javascript:loadData()");
    }

    /**
     * Same call for the second page, made after mAndroidJavaScript1 receives its data.
     */
    void reFreshWebView1Data(){
        webView1.loadUrl("javascript:loadData()");
    }



    /**
     * Fetches the risk distribution for the current units and range on an IO thread and handles
     * the result on the main thread. On status 0 the three counts go to the summary labels, and
     * the whole data object is serialised with fastjson, stored in mAndroidJavaScript and handed
     * to the first page. Errors and completion are ignored, so a failure leaves the earlier values
     * on screen.
     */
    void requestDistribute(){
        CheckNetService.getImsGetExecptionDistributeAPI().getData(token,companyids,beginDate,endDate).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<ImsExceptionDistributeBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ImsExceptionDistributeBean imsExceptionDistributeBean) {
                        if(imsExceptionDistributeBean != null){
                            if (imsExceptionDistributeBean.getStatus() == 0) {
                                tvOneNum.setText(imsExceptionDistributeBean.getData().get低风险());
                                tvTwoNum.setText(imsExceptionDistributeBean.getData().get中风险());
                                tvThreeNum.setText(imsExceptionDistributeBean.getData().get高风险());
                                String jsondata=JSON.toJSONString(imsExceptionDistributeBean.getData());
                                mAndroidJavaScript.setData(jsondata);
                                reFreshWebViewData();
                            }
                        }
                    }
                });
    }




    /**
     * Fetches processing status counts, shows the pending, in-progress and handled values, and
     * derives a handled rate. With 3, 1 and 4 the total is 8, and 4/8 formats as "50.00%"; a total
     * of zero shows "-" instead of dividing by zero. The same data is then serialised and handed
     * to the second page.
     */
    void requestDoStatus(){
        CheckNetService.getImsGetExecptionDoStatusAPI().getData(token,companyids,beginDate,endDate).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<ImsExecptionDoStatusBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ImsExecptionDoStatusBean imsExecptionDoStatusBean) {
                        if(imsExecptionDoStatusBean != null){
                            if(imsExecptionDoStatusBean.getStatus() == 0){
                                tvOneNum1.setText(imsExecptionDoStatusBean.getData().get待处理());
                                tvTwoNum1.setText(imsExecptionDoStatusBean.getData().get处理中());
                                tvThreeNum1.setText(imsExecptionDoStatusBean.getData().get已处理());
                                int a = 0;
                                int b = 0;
                                int c = 0;
                                // The counts arrive as strings, so they are parsed only for the
                                // rate; the labels above show the strings as received.
                                try {
                                    a = Integer.parseInt(imsExecptionDoStatusBean.getData().get待处理());
                                    b = Integer.parseInt(imsExecptionDoStatusBean.getData().get处理中());
                                    c = Integer.parseInt(imsExecptionDoStatusBean.getData().get已处理());
                                }catch (Exception e){
                                    a = 0;
                                    b = 0;
                                }
                                int total=a+b+c;
                                if(total != 0){
                                    double rate = (double)c/total;
                                    // The percent pattern multiplies by 100 and keeps two
                                    // decimals, so 0.3333 becomes "33.33%".
                                    DecimalFormat df=new DecimalFormat("0.00%");
                                    String ratestr=df.format(rate);
                                    tvFourNum1.setText(ratestr);
                                }else {
                                    tvFourNum1.setText("-");
                                }
                                String jsondata=JSON.toJSONString(imsExecptionDoStatusBean.getData());
                                mAndroidJavaScript1.setData(jsondata);
                                reFreshWebView1Data();
                            }
                        }

                    }
                });
    }


    /**
     * Fetches the region ranking in mRreaRankType order and rebuilds the whole container each time
     * a response arrives.
     */
    void requesetGetAreaRank(){
        CheckNetService.getImsGetExecptionRegionRankAPI().getData(token,companyids,beginDate,endDate,mRreaRankType).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<ImsExecptionRegionRankBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ImsExecptionRegionRankBean imsAreaRankBean) {
                        if (imsAreaRankBean != null) {
                            if (imsAreaRankBean.getStatus() == 0) {
                                // The container is cleared first so that repeated refreshes
                                // replace the rows instead of stacking them.
                                llAreaRankContent.removeAllViews();
                                for(int i = 0 ; i < imsAreaRankBean.getData().getRows().size() ; i++){
                                    // Each region row is copied into the name/value bean that the
                                    // shared item view takes, with the value turned into a string.
                                    // Adding at getChildCount appends the view, so the server's
                                    // order is kept.
                                    ImsAreaRankBean.DataBean.NameAndValue dataBean = new ImsAreaRankBean.DataBean.NameAndValue();
                                    dataBean.setName(imsAreaRankBean.getData().getRows().get(i).getName());
                                    dataBean.setValue("" + imsAreaRankBean.getData().getRows().get(i).getValue());
                                    ImsAreadRankItemView view = new ImsAreadRankItemView(getActivity(),dataBean,"EXECPTION");
                                    llAreaRankContent.addView(view,llAreaRankContent.getChildCount());
                                }
                            }
                        }

                    }
                });

    }


    /**
     * Fetches the company ranking in mCompanyRankType order and shows it in the RecyclerView.
     */
    void requestCompanyRank(){
        CheckNetService.getImsGetExecptionCompanyRankAPI().getData(token,companyids,beginDate,endDate,mCompanyRankType).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<ImsExecptionCompanyRankBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ImsExecptionCompanyRankBean imsExecptionCompanyRankBean) {
                        if(imsExecptionCompanyRankBean != null){
                            if(imsExecptionCompanyRankBean.getStatus() == 0){
                                // Refilling the same list instance keeps the adapter's reference
                                // valid, and notifyDataSetChanged then redraws every row.
                                mList.clear();
                                mList.addAll(imsExecptionCompanyRankBean.getData().getRows());
                                mImsExecptionCompanyRankListRecyAdapter.notifyDataSetChanged();
                            }

                        }
                    }
                });
    }




    /**
     * Turns the offset for the current type into whole-day bounds, starting at 00:00:00 and ending
     * at 23:59:59. For a day, both bounds come from the same day string, so num0 = -1 uses the day
     * at offset -1 for both. A week uses argument 2 for its first day and 1 for its last, and a
     * month uses 0 and 1. An unmatched type leaves the previous values unchanged.
     */
    public void createDateTime(){
        if("日".equals(type)){
            beginDate=ImsDateTimeUtil.getDayNumV2(num0) + " 00:00:00";
            endDate=ImsDateTimeUtil.getDayNumV2(num0) + " 23:59:59";
        }else  if("周".equals(type)){
            beginDate=ImsDateTimeUtil.getWeekNumV2(num1,2) + " 00:00:00";
            endDate=ImsDateTimeUtil.getWeekNumV2(num1,1) + " 23:59:59";
        }else  if("月".equals(type)){
            beginDate=ImsDateTimeUtil.getMonthNumV2(num2,0) + " 00:00:00";
            endDate=ImsDateTimeUtil.getMonthNumV2(num2,1)+ " 23:59:59";
        }else  if("年".equals(type)){
            // The year string is parsed to an int, so it must contain only digits or parseInt
            // throws; the first and last days of that year then bound the range.
            String yearstr=ImsDateTimeUtil.getYearNumV2(num3);
            int year=Integer.parseInt(yearstr);
            beginDate=ImsDateTimeUtil.getYearFirst(year).toString() + " 00:00:00";
            endDate=ImsDateTimeUtil.getYearLast(year).toString() + " 23:59:59";

        }
        LogCatUtil.ewayLog("b:"+beginDate+"--e:"+endDate);

    }

    /**
     * Both WebViews are torn down here, and the bus registration made in onCreateView is dropped
     * before the superclass call.
     */
    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
        }
        if (webView1 != null) {
            webView1.removeAllViews();
            webView1.destroy();
        }
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * Receives unit selections on the main thread. Only events whose data type equals this
     * fragment's type are applied, which is the same value sent as dataType when
     * ImsChoseUnitActivity is opened, so fragments for other periods ignore them. The count label
     * shows the list size, the ids are joined with commas, and all four data sets are then
     * refetched.
     */
    public void onEventMainThread(final ImsCheckRefreshCompanyid event) {
        if (null != event && event.getDataType() != null && event.getDataType().equals(type)) {
            List<String> liststr=event.getListstr();
            if(liststr.size() >= 0){
                tvUnitNum.setText(""+liststr.size());
                StringBuilder tempb=new StringBuilder();
                for(int i=0;i<liststr.size();i++){
                    // A separator follows every id except the last, so three ids produce two
                    // commas and no trailing comma.
                    if(i != liststr.size()-1){
                        tempb=tempb.append(liststr.get(i)+",");
                    }else {
                        tempb=tempb.append(liststr.get(i));
                    }
                }
                companyids=tempb.toString();
                postChageData("company");
            }
        }
    }



    /**
     * Flips the company sort between asc and desc, treating any value other than "asc" as desc. It
     * then updates the arrow icon and refetches only the company ranking.
     */
    public void changeComanyRankType(){
        if("asc".equals(mCompanyRankType)){
            mCompanyRankType = "desc";
            ivIndicator.setImageResource(R.drawable.ims_checkcount_arrow_down);
        }else {
            mCompanyRankType = "asc";
            ivIndicator.setImageResource(R.drawable.ims_checkcount_arrow_up);
        }

        requestCompanyRank();
    }


    /**
     * Same toggle for the region ranking; only that list is refetched.
     */
    public void changeAreaRankType(){
        if("asc".equals(mRreaRankType)){
            mRreaRankType = "desc";
        }else {
            mRreaRankType = "asc";
        }
        requesetGetAreaRank();
    }






    /**
     * The arrow clicks move one period back (left) or forward (right) for the current type, update
     * the header labels, recompute the dates and refetch everything. Only the week type shows the
     * right label and divider; the other types hide them again.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.left:
                if("日".equals(type)){
                    num0--;
                    rightinfo.setVisibility(View.GONE);
                    tvdevide.setVisibility(View.GONE);
                    leftinfo.setText(ImsDateTimeUtil.getDayNum(num0));
                }else  if("周".equals(type)){
                    num1--;
                    rightinfo.setVisibility(View.VISIBLE);
                    tvdevide.setVisibility(View.VISIBLE);
                    leftinfo.setText(ImsDateTimeUtil.getWeekNum(num1,2));
                    rightinfo.setText(ImsDateTimeUtil.getWeekNum(num1,1));
                }else  if("月".equals(type)){
                    num2--;
                    rightinfo.setVisibility(View.GONE);
                    tvdevide.setVisibility(View.GONE);
                    leftinfo.setText(ImsDateTimeUtil.getMonthNum(num2));
                }else  if("年".equals(type)){
                    num3--;
                    rightinfo.setVisibility(View.GONE);
                    tvdevide.setVisibility(View.GONE);
                    leftinfo.setText(ImsDateTimeUtil.getYearNum(num3));
                }
                createDateTime();
                postChageData("date");
                break;
            case R.id.right:
                if("日".equals(type)){
                    num0++;
                    rightinfo.setVisibility(View.GONE);
                    tvdevide.setVisibility(View.GONE);
                    leftinfo.setText(ImsDateTimeUtil.getDayNum(num0));
                }else  if("周".equals(type)){
                    num1++;
                    rightinfo.setVisibility(View.VISIBLE);
                    tvdevide.setVisibility(View.VISIBLE);
                    leftinfo.setText(ImsDateTimeUtil.getWeekNum(num1,2));
                    rightinfo.setText(ImsDateTimeUtil.getWeekNum(num1,1));
                }else  if("月".equals(type)){
                    num2++;
                    rightinfo.setVisibility(View.GONE);
                    tvdevide.setVisibility(View.GONE);
                    leftinfo.setText(ImsDateTimeUtil.getMonthNum(num2));
                }else  if("年".equals(type)){
                    num3++;
                    rightinfo.setVisibility(View.GONE);
                    tvdevide.setVisibility(View.GONE);
                    leftinfo.setText(ImsDateTimeUtil.getYearNum(num3));
                }
                createDateTime();
                postChageData("date");
                break;
            // Opens unit selection in multi-select mode, tagged with this fragment's type;
            // onEventMainThread accepts only events that carry the same type.
            case R.id.llChoseUnit:
                Intent intent = new Intent(getActivity(),ImsChoseUnitActivity.class);
                intent.putExtra("type","多选");
                intent.putExtra("dataType",type);
                getActivity().startActivity(intent);
                break;
            case R.id.ivChageAreaRankType:
                changeAreaRankType();
                break;
            case R.id.llCompanyRank:
                changeComanyRankType();
                break;
        }
    }



    /**
     * Refetches all four data sets using the current shared fields; the requests run
     * independently, so their responses may arrive and be applied in any order.
     */
    public void postChageData(String flag){

        requestDistribute();
        requestDoStatus();
        requesetGetAreaRank();
        requestCompanyRank();
    }
}
