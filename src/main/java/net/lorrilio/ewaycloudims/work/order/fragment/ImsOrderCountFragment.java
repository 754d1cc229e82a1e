/*
 * Shows repair-order statistics for one period kind over a movable date window. The period kind
 * comes from the "type" argument. The screen has three count figures, a chart page in a WebView, a
 * company-or-employee rank list and an area rank list. Clicks and two event bus events change
 * shared state: the period offsets num0 to num3, the begin and end date strings, the selected
 * company ids and the sort orders. Each change then starts requests that read that state as it
 * stands at call time. Each request runs on the io scheduler, delivers on the main thread and is
 * held in mSubscriptions. Because of this, createDateTime must run after an offset changes and
 * before the requests start.
 */
package net.lorrilio.ewaycloudims.work.order.fragment;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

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
import net.lorrilio.ewaycloudims.work.check.bean.ImsChangeRankEvent;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckRefreshCompanyid;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCountDataBean;
import net.lorrilio.ewaycloudims.work.device.activity.ImsChoseUnitActivity;
import net.lorrilio.ewaycloudims.work.energy.bean.AndroidJavaScript;
import net.lorrilio.ewaycloudims.work.order.adapter.ImsOrderRankListRecyAdapter;
import net.lorrilio.ewaycloudims.work.order.bean.ImsOrderCountBean;
import net.lorrilio.ewaycloudims.work.order.net.OrderNetService;
import net.lorrilio.ewaycloudims.work.view.ImsAreadRankItemView;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ImsOrderCountFragment extends ImsBaseFragment implements View.OnClickListener {
    Unbinder unbinder;
    private View view;
    private LinearLayout llChoseUnit;
    private RelativeLayout left;
    private RelativeLayout right;
    private TextView leftinfo;
    private TextView rightinfo;
    private TextView tvdevide;
    private TextView tvUnitNum;
    /**
     * Comma-joined unit ids from the last matching ImsCheckRefreshCompanyid event; it starts empty
     * and is sent as-is with every request.
     */
    private String companyids = "";
    /**
     * Offsets in periods from the current one, one counter per type label; a left or right click
     * changes only the counter for the active type, and createDateTime turns it into beginDate and
     * endDate.
     */
    private int num0 = 0;
    private int num1 = 0;
    private int num2 = 0;
    private int num3 = 0;
    /**
     * Set once from the arguments to one of four labels. It chooses the date helpers, is handed to
     * the adapter and filters incoming events. If the argument matches none of the four, it stays
     * null and the dates stay empty strings.
     */
    private String type;
    private String beginDate = "";
    private String endDate = "";
    /**
     * Sort order for the company and employee list, flipped by ImsChangeRankEvent; mRreaRankType
     * is separate and only the area list and the icon click use it.
     */
    private String rankType = "desc";
    private String mRreaRankType="desc";
    /**
     * Chooses which rank endpoint feeds mList: "单位排名" selects the company request and any other
     * value the employee request.
     */
    private String rankHeaderType = "单位排名";
    /**
     * Shared with the adapter by reference. Each good rank reply clears it, puts one header bean
     * at index 0 and then appends the server rows, so data row n sits at position n+1.
     */
    private List<ImsOrderCountBean.DataBean> mList = new ArrayList<>();
    @BindView(R.id.ivChageAreaRankType)
    ImageView ivChageAreaRankType;
    @BindView(R.id.webView1)
    WebView webView1;
    @BindView(R.id.tvOneNum)
    TextView tvOneNum;
    @BindView(R.id.tvOneMsg)
    TextView tvOneMsg;
    @BindView(R.id.tvTwoNum)
    TextView tvTwoNum;
    @BindView(R.id.tvTwoMsg)
    TextView tvTwoMsg;
    @BindView(R.id.tvThreeNum)
    TextView tvThreeNum;
    @BindView(R.id.tvThreeMsg)
    TextView tvThreeMsg;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.llAreaRankContent)
    LinearLayout llAreaRankContent;
    @BindView(R.id.llCompanyRank)
    LinearLayout llCompanyRank;
    @BindView(R.id.llEmployeeRank)
    LinearLayout llEmployeeRank;
    @BindView(R.id.viewlineUntiRank)
    View viewlineUntiRank;
    @BindView(R.id.viewlineEmployee)
    View viewlineEmployee;
    private String token;
    /**
     * Exposed to the page under the name JAVADATA; observerInitNum stores the counts as JSON here
     * before it calls the page's loadData().
     */
    private AndroidJavaScript mAndroidJavaScript;
    // The count and rank requests run side by side; onDestroyView cancels those still running.
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.ims_order_count_fragment, null);
        SupportMultipleScreensUtil.init(getActivity().getApplication());
        SupportMultipleScreensUtil.scale(view);
        unbinder = ButterKnife.bind(this, view);
        initDataAndView();
        ManagedEventBus.getInstance().register(this);
        return view;
    }

    /**
     * The order of steps matters. The token and type must be set, the WebView bridge and adapter
     * must exist, and createDateTime must fill the dates before the three requests start. The
     * requests send the dates, and their observers write into the adapter and the bridge.
     */
    public void initDataAndView() {
        token = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();
        llChoseUnit = (LinearLayout) view.findViewById(R.id.llChoseUnit);
        leftinfo = (TextView) view.findViewById(R.id.leftinfo);
        rightinfo = (TextView) view.findViewById(R.id.rightinfo);
        tvdevide = (TextView) view.findViewById(R.id.tvdevide);
        left = (RelativeLayout) view.findViewById(R.id.left);
        right = (RelativeLayout) view.findViewById(R.id.right);
        tvUnitNum = (TextView) view.findViewById(R.id.tvUnitNum);
        // The starting unit count comes from the arguments; a later unit selection replaces it
        // with the number of chosen ids.
        tvUnitNum.setText(getArguments().getString("totalNum"));
        if ("日".equals(getArguments().getString("type"))) {
            type = "日";
            leftinfo.setText(ImsDateTimeUtil.getDayNum(0));
        } else if ("周".equals(getArguments().getString("type"))) {
            // Only the week label uses the second text and divider, because a week is shown as a
            // start label and an end label.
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
        initWebView();
        mImsRankListAdapter = new ImsOrderRankListRecyAdapter(getActivity(), mList, rankHeaderType, type);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerview.setAdapter(mImsRankListAdapter);
        createDateTime();
        requestindicateNum();
        requestRankCompany();
        requesetGetAreaRank();
        left.setOnClickListener(this);
        right.setOnClickListener(this);
        llChoseUnit.setOnClickListener(this);
        llCompanyRank.setOnClickListener(this);
        llEmployeeRank.setOnClickListener(this);
        ivChageAreaRankType.setOnClickListener(this);

    }

    /**
     * Loads the local asset page with JavaScript on and registers the bridge object that the count
     * observer fills.
     */
    void initWebView() {
        webView1.getSettings().setAllowFileAccess(true);
        webView1.getSettings().setDefaultTextEncodingName("utf-8");
        webView1.getSettings().setSupportZoom(false);
        webView1.getSettings().setBuiltInZoomControls(false);
        webView1.clearCache(false);
        webView1.getSettings().setJavaScriptEnabled(true);
        webView1.setHorizontalScrollBarEnabled(false);
        webView1.setVerticalScrollBarEnabled(false);
        webView1.loadUrl("file:///android_asset/ims_checkandoder_statuscount.html");
        webView1.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads the link in this same view and returns true, so navigation stays inside
                // webView1.
                view.loadUrl(url);
                return true;
            }
        });
        webView1.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });

        mAndroidJavaScript = new AndroidJavaScript();

        webView1.addJavascriptInterface(mAndroidJavaScript, "JAVADATA");
    }

    void reFreshWebViewData() {
        // Runs the page's loadData() function through a javascript: URL in webView1.
        webView1.loadUrl("javascript:loadData()");

    }

    /**
     * Builds the full-day range for the active offset. For example, with type day and num0 = -1,
     * both ends use the date one day back, running from 00:00:00 to 23:59:59. Week and month pass
     * the same second arguments for begin and end that the labels use (2 and 1 for week).
     */
    public void createDateTime() {
        if ("日".equals(type)) {
            beginDate = ImsDateTimeUtil.getDayNumV2(num0) + " 00:00:00";
            endDate = ImsDateTimeUtil.getDayNumV2(num0) + " 23:59:59";
        } else if ("周".equals(type)) {
            beginDate = ImsDateTimeUtil.getWeekNumV2(num1, 2) + " 00:00:00";
            endDate = ImsDateTimeUtil.getWeekNumV2(num1, 1) + " 23:59:59";
        } else if ("月".equals(type)) {
            beginDate = ImsDateTimeUtil.getMonthNumV2(num2, 0) + " 00:00:00";
            endDate = ImsDateTimeUtil.getMonthNumV2(num2, 1) + " 23:59:59";
        } else if ("年".equals(type)) {
            String yearstr = ImsDateTimeUtil.getYearNumV2(num3);
            // parseInt throws NumberFormatException if the helper returns anything but digits.
            int year = Integer.parseInt(yearstr);
            beginDate = ImsDateTimeUtil.getYearFirst(year).toString() + " 00:00:00";
            endDate = ImsDateTimeUtil.getYearLast(year).toString() + " 23:59:59";
        }
        LogCatUtil.ewayLog("b:" + beginDate + "--e:" + endDate);
    }


    @Override
    public void onDestroy() {
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * Only events whose dataType equals this fragment's type are handled, so fragments for other
     * period kinds ignore the selection. The ids are joined with commas, so ["a","b","c"] gives
     * "a,b,c" and an empty list gives "" with a count of 0. The counts are then re-requested, and
     * the "company" flag also reloads the area list.
     */
    public void onEventMainThread(ImsCheckRefreshCompanyid event) {
        if (event != null && event.getDataType() != null && event.getDataType().equals(type)) {
            List<String> liststr = event.getListstr();
            if (liststr.size() >= 0) {
                tvUnitNum.setText("" + liststr.size());
                StringBuilder tempb = new StringBuilder();
                for (int i = 0; i < liststr.size(); i++) {
                    if (i != liststr.size() - 1) {
                        tempb = tempb.append(liststr.get(i) + ",");
                    } else {
                        tempb = tempb.append(liststr.get(i));
                    }
                }
                companyids = tempb.toString();
                requestindicateNum();
                postRankDateData("company");
            }
        }
    }

    /**
     * Flips only rankType, so desc becomes asc and anything else becomes desc. It then re-requests
     * whichever list is active; the area order is untouched.
     */
    public void onEventMainThread(ImsChangeRankEvent event) {
        if (event != null && type.equals(event.getType())) {
            if ("asc".equals(rankType)) {
                rankType = "desc";
            } else {
                rankType = "asc";
            }
            if ("单位排名".equals(rankHeaderType)) {
                requestRankCompany();
            } else {
                requestRankPepple();
            }
        }

    }

    /**
     * 按部门返回
     */
    public void requestRankCompany() {
        // Sends the shared dates, the ids and rankType; the reply goes to observerCompanyRank.
        mSubscriptions.add(OrderNetService.getImsGetRepairEmployeeCompanyRankAPI().getData(token, companyids, beginDate, endDate, rankType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observerCompanyRank));
    }

    /**
     * A null reply or null data shows a toast. onError does nothing, so a failed request leaves
     * the list as it was.
     */
    Observer<ImsOrderCountBean> observerCompanyRank = new Observer<ImsOrderCountBean>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(ImsOrderCountBean info) {
            if (info != null && info.getData() != null) {
                mList.clear();
                ImsOrderCountBean.DataBean temp = new ImsOrderCountBean.DataBean();
                // The header row carries the column labels and the rankType in force when the
                // reply arrived.
                temp.setName("单位排名");
                temp.setValue("维修量");
                temp.setRankType(rankType);
                mList.add(temp);
                mList.addAll(info.getData());
                mImsRankListAdapter.notifyDataSetChanged();
            } else {
                showToast("返回错误");
            }
        }
    };

    /**
     * 区域排名
     */
    public void requesetGetAreaRank() {
        mSubscriptions.add(OrderNetService.getImsGetRepairAreaRankAPI().getData(token, companyids, beginDate, endDate, mRreaRankType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImsAreaRankBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ImsAreaRankBean imsAreaRankBean) {
                        // Only status 0 counts as success; any other status leaves the old rows in
                        // place.
                        if (imsAreaRankBean != null && imsAreaRankBean.getStatus() == 0) {
                            // The old rows are removed first, then one item view per server row,
                            // tagged "REPAIR", is appended in server order at the current end.
                            llAreaRankContent.removeAllViews();
                            for (int i = 0; i < imsAreaRankBean.getData().getRows().length; i++) {
                                ImsAreadRankItemView view = new ImsAreadRankItemView(getActivity(), imsAreaRankBean.getData().getRows()[i],"REPAIR");
                                llAreaRankContent.addView(view, llAreaRankContent.getChildCount());
                            }

                        }
                    }
                }));
    }

    public void requestRankPepple() {
        mSubscriptions.add(OrderNetService.getImsGetRepairEmployeeRankAPI().getData(token, companyids, beginDate, endDate, rankType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observerEmployRank));
    }

    Observer<ImsOrderCountBean> observerEmployRank = new Observer<ImsOrderCountBean>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(ImsOrderCountBean info) {
            if (info != null && info.getData() != null) {
                mList.clear();
                ImsOrderCountBean.DataBean temp = new ImsOrderCountBean.DataBean();
                // The employee header has three columns (name, repair count and hours) instead of
                // the company header's two.
                temp.setName("姓名");
                temp.setRepairCount("维修量");
                temp.setRepairTime("工时");
                temp.setRankType(rankType);
                mList.add(temp);
                mList.addAll(info.getData());
                mImsRankListAdapter.notifyDataSetChanged();
            } else {
                showToast("返回错误");
            }
        }
    };

    public void requestindicateNum() {
        // The count request takes no sort order, only the ids and the date range.
        mSubscriptions.add(OrderNetService.getImsGetOrderCountStateNumAPI().getData(token, companyids, beginDate, endDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observerInitNum));
    }

    Observer<ImsCountDataBean> observerInitNum = new Observer<ImsCountDataBean>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(ImsCountDataBean info) {
            if (info != null && info.getData() != null) {
                tvOneNum.setText(info.getData().getAll());
                tvTwoNum.setText(info.getData().getFinished());
                // The rate is finished divided by all. For example, all "8" and finished "6" give
                // 0.75, shown as "75.00%". An all of 0 gives 0.00%, and a value that is not a
                // number falls to the catch, which also shows 0.00%.
                try {
                    float all = Float.parseFloat(info.getData().getAll());
                    float rate = all == 0 ? 0 : Float.parseFloat(info.getData().getFinished()) / all;
                    DecimalFormat df = new DecimalFormat("0.00%");
                    tvThreeNum.setText(df.format(rate) + "");
                } catch (Exception e) {
                    tvThreeNum.setText("0.00%");
                }
                //刷新界面
                String jsondata = JSON.toJSONString(info.getData());
                // The bridge is filled before loadData() is run, so the page call comes after the
                // new JSON is in place.
                mAndroidJavaScript.setData(jsondata);
                reFreshWebViewData();
            } else {
                showToast("计划情况数字返回错误");
            }
        }
    };

    /**
     * Always reloads the active rank list. The area list is reloaded only for "company" or "date",
     * because the tab switch passes "" and changes nothing the area request sends.
     */
    public void postRankDateData(String flag) {
        if ("单位排名".equals(rankHeaderType)) {
            requestRankCompany();
        } else {
            requestRankPepple();
        }
        if ("company".equals(flag)||"date".equals(flag)){
            requesetGetAreaRank();
        }

    }


    /**
     * 排名适配器
     */
    private ImsOrderRankListRecyAdapter mImsRankListAdapter;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                if ("日".equals(type)) {
                    // Each branch steps its own counter and resets the label visibility. Week
                    // shows the start and end labels; the other types hide the second label and
                    // the divider.
                    num0--;
                    rightinfo.setVisibility(View.GONE);
                    tvdevide.setVisibility(View.GONE);
                    leftinfo.setText(ImsDateTimeUtil.getDayNum(num0));
                } else if ("周".equals(type)) {
                    num1--;
                    rightinfo.setVisibility(View.VISIBLE);
                    tvdevide.setVisibility(View.VISIBLE);
                    leftinfo.setText(ImsDateTimeUtil.getWeekNum(num1, 2));
                    rightinfo.setText(ImsDateTimeUtil.getWeekNum(num1, 1));
                } else if ("月".equals(type)) {
                    num2--;
                    rightinfo.setVisibility(View.GONE);
                    tvdevide.setVisibility(View.GONE);
                    leftinfo.setText(ImsDateTimeUtil.getMonthNum(num2));
                } else if ("年".equals(type)) {
                    num3--;
                    rightinfo.setVisibility(View.GONE);
                    tvdevide.setVisibility(View.GONE);
                    leftinfo.setText(ImsDateTimeUtil.getYearNum(num3));
                }
                // Dates are recomputed before the requests, which read beginDate and endDate at
                // call time.
                createDateTime();
                requestindicateNum();
                postRankDateData("date");

                break;
            case R.id.right:
                if ("日".equals(type)) {
                    num0++;
                    rightinfo.setVisibility(View.GONE);
                    tvdevide.setVisibility(View.GONE);
                    leftinfo.setText(ImsDateTimeUtil.getDayNum(num0));
                } else if ("周".equals(type)) {
                    num1++;
                    rightinfo.setVisibility(View.VISIBLE);
                    tvdevide.setVisibility(View.VISIBLE);
                    leftinfo.setText(ImsDateTimeUtil.getWeekNum(num1, 2));
                    rightinfo.setText(ImsDateTimeUtil.getWeekNum(num1, 1));
                } else if ("月".equals(type)) {
                    num2++;
                    rightinfo.setVisibility(View.GONE);
                    tvdevide.setVisibility(View.GONE);
                    leftinfo.setText(ImsDateTimeUtil.getMonthNum(num2));
                } else if ("年".equals(type)) {
                    num3++;
                    rightinfo.setVisibility(View.GONE);
                    tvdevide.setVisibility(View.GONE);
                    leftinfo.setText(ImsDateTimeUtil.getYearNum(num3));
                }
                createDateTime();
                requestindicateNum();
                postRankDateData("date");
                break;
            case R.id.llChoseUnit:
                Intent intent = new Intent(getActivity(), ImsChoseUnitActivity.class);
                // Multi-select mode; the dataType extra carries the same value that
                // onEventMainThread compares.
                intent.putExtra("type", "多选");
                intent.putExtra("dataType", type);
                getActivity().startActivity(intent);
                break;
            case R.id.ivChageAreaRankType:
                changeAreaRankType();
                break;
            case R.id.llCompanyRank:
                // Switching tabs sets the header type on the adapter, moves the underline and
                // reloads only the rank list.
                rankHeaderType = "单位排名";
                mImsRankListAdapter.setRankHeaderType(rankHeaderType);
                viewlineUntiRank.setVisibility(View.VISIBLE);
                viewlineEmployee.setVisibility(View.INVISIBLE);
                postRankDateData("");
                break;
            case R.id.llEmployeeRank:
                rankHeaderType = "员工排名";
                mImsRankListAdapter.setRankHeaderType(rankHeaderType);
                viewlineUntiRank.setVisibility(View.INVISIBLE);
                viewlineEmployee.setVisibility(View.VISIBLE);
                postRankDateData("");
                break;
        }

    }



    /**
     * Toggles only the area order and reloads only the area list.
     */
    public void changeAreaRankType(){
        if ("asc".equals(mRreaRankType)) {
            mRreaRankType = "desc";
        } else {
            mRreaRankType = "asc";
        }
        requesetGetAreaRank();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A reply still on its way would write into the views unbound below, so it is dropped
        // first. clear() keeps the set usable for a view made again.
        mSubscriptions.clear();
        // After this, the bound view fields are null.
        unbinder.unbind();
    }
}
