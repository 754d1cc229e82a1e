/*
 * Shows inspection work-order statistics for one period kind ("日", "周", "月" or "年", read from the
 * fragment arguments): a count panel with an HTML chart in a WebView, a ranking list that switches
 * between unit and employee ranking, and an area ranking. The offset counters num0 to num3 and the
 * chosen company ids feed createDateTime, which fills beginDate and endDate; every request reads
 * those fields together with token and a sort order. Requests pick their CheckNetService endpoint
 * by mCheckEntryType, run on the io scheduler and deliver on the main thread to shared observer
 * fields that rewrite views, mList or the WebView bridge. Event bus handlers react only to events
 * whose type string equals this fragment's type. createDateTime has to run after an offset changes
 * and before the requests, or the old range is sent.
 */
package net.lorrilio.ewaycloudims.work.check.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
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
import net.lorrilio.ewaycloudims.work.check.adapter.ImsRankListRecyAdapter;
import net.lorrilio.ewaycloudims.work.check.bean.ImsChangeRankEvent;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckCountBean;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckRefreshCompanyid;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCountDataBean;
import net.lorrilio.ewaycloudims.work.check.enums.CheckEntryType;
import net.lorrilio.ewaycloudims.work.check.net.CheckNetService;
import net.lorrilio.ewaycloudims.work.device.activity.ImsChoseUnitActivity;
import net.lorrilio.ewaycloudims.work.energy.bean.AndroidJavaScript;
import net.lorrilio.ewaycloudims.work.view.ImsAreadRankItemView;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 功能描述： 巡检工单统计页面
 */

public class ImsCheckCountFragment extends ImsBaseFragment implements View.OnClickListener
{
    /**
     * Root of the inflated layout; initDataAndView looks its views up through it, so it must be
     * set first.
     */
    private View view;
    Unbinder unbinder;
    /**
     * Read once from the saved login info and sent as the first argument of every request.
     */
    private String token;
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
    @BindView(R.id.llCompanyRank)
    LinearLayout llCompanyRank;// 单位排名
    @BindView(R.id.llEmployeeRank)
    LinearLayout llEmployeeRank;// 员工排名
    @BindView(R.id.viewlineUntiRank)
    View viewlineUntiRank;//单位排名对应的线
    @BindView(R.id.viewlineEmployee)
    View viewlineEmployee;//员工排名对应的线

    /**
     * Built over mList; the observers change mList in place and then notify, so the adapter must
     * keep holding this same list instance.
     */
    private ImsRankListRecyAdapter mImsRankListAdapter;//排名列表适配器
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.ivChageAreaRankType)
    ImageView ivChageAreaRankType;//区域排名 切换排序按钮

    /**
     * Exposed to the page as JAVADATA; observerCircle stores the count data in it as JSON right
     * before asking the page to reload.
     */
    private AndroidJavaScript mAndroidJavaScript;
    private TextView leftinfo;//左边切换时间的文字
    private TextView rightinfo;//右边切换时间的文字
    private TextView tvdevide;//切换时间之间的分隔符
    private RelativeLayout left;//点击切换前一天的按钮--图标
    private RelativeLayout right;//点击切换后一天的按钮--图标
    private LinearLayout llChoseUnit;//选择单位按钮
    /**
     * Stays null if the "type" argument matches none of the four strings; then no first load is
     * posted and createDateTime leaves the dates empty.
     */
    private String type;//区分页面  月，年，周，日  --那个页面
    private TextView tvUnitNum;//defualt 选择单位的数量  子布局显示的


    /**
     * Empty until a unit selection event arrives, and sent as is in that case.
     */
    private String companyids = "";//选择的单位id，逗号分隔
    /**
     * Period offsets handed to ImsDateTimeUtil: each starts at 0, the left button subtracts 1 and
     * the right button adds 1, with no bound; only the one matching type is used.
     */
    private int num0 = 0;//日默认选择天数
    private int num1 = 0;//周默认切换周
    private int num2 = 0;//月默认切换的月份
    private int num3 = 0;//年默认切换年份
    /**
     * Built by createDateTime as a date followed by "00:00:00"; endDate ends with "23:59:59".
     */
    private String beginDate = "";// 单独存储选择的时间参数
    private String endDate = "";
    /**
     * Sort order shared by the unit and employee rankings; it is also copied into the header row
     * of mList so the adapter can show it.
     */
    private String rankType="desc";//排名 降序
    /**
     * Sort order of the area ranking alone, flipped only by the area ranking button.
     */
    private String mRreaRankType="desc";//区域排名 降序
    /**
     * Decides which ranking request postRankDateData and the sort change event send.
     */
    private String rankHeaderType="单位排名";//当前排名类型：单位排名 / 员工排名
    /**
     * Row 0 is a header row built by the rank observers; the server rows follow it.
     */
    private List<ImsCheckCountBean.DataBean> mList=new ArrayList<>();
    @BindView(R.id.llAreaRankContent)
    LinearLayout llAreaRankContent;//区域排名的布局
    /**
     * Read from the "CheckEntryType" argument; every request method switches on it, and a switch
     * on a null enum throws, so it must be set before any request runs.
     */
    private CheckEntryType mCheckEntryType;// 页面类型
    // The delayed first load and the count and rank requests, which run side by side;
    // onDestroyView drops the first and cancels those still running.
    private Handler mHandler = new Handler();
    private CompositeSubscription mSubscriptions = new CompositeSubscription();
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState)
    {
        // Inflated with no parent, so the root's layout parameters from XML are not applied
        // against the container.
        view = inflater.inflate(R.layout.ims_check_count_fragment, null);
        SupportMultipleScreensUtil.init(getActivity().getApplication());
        SupportMultipleScreensUtil.scale(view);
        // Binding has to come before initDataAndView, which uses recyclerview, webView1 and the
        // rank layouts.
        unbinder = ButterKnife.bind(this, view);
        initDataAndView();
        // Unregistered in onDestroy rather than onDestroyView.
        ManagedEventBus.getInstance().register(this);//注册EventBus
        return view;
    }

    /**
     * 初始化UI及其他数据
     */
    public void initDataAndView()
    {
        // Assumes login info with data is already stored; the chain has no null checks.
        token = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();
        // 跳出指定页面的按钮
        llChoseUnit = (LinearLayout) view.findViewById(R.id.llChoseUnit);
        leftinfo = (TextView) view.findViewById(R.id.leftinfo);// 左边时间文字
        rightinfo = (TextView) view.findViewById(R.id.rightinfo);// 右边时间文字
        tvdevide = (TextView) view.findViewById(R.id.tvdevide);// 时间分隔符
        left = (RelativeLayout) view.findViewById(R.id.left);
        right = (RelativeLayout) view.findViewById(R.id.right);
        tvUnitNum = (TextView) view.findViewById(R.id.tvUnitNum);
        // Shows the "totalNum" argument until a unit selection event replaces it with the number
        // of chosen ids.
        tvUnitNum.setText(getArguments().getString("totalNum"));
        // 初始化标记
        if("日".equals(getArguments().getString("type")))
        {
            type = "日";
            // Offset 0 here matches the starting value of num0, so the label and the first request
            // describe the same day.
            leftinfo.setText(ImsDateTimeUtil.getDayNum(0));
        }else if("周".equals(getArguments().getString("type")))
        {
            type = "周";
            // Only the week type shows two labels with the separator between them; the flags 2 and
            // 1 are the same ones createDateTime passes for the week's begin and end.
            leftinfo.setText(ImsDateTimeUtil.getWeekNum(0,2));
            tvdevide.setVisibility(View.VISIBLE);
            rightinfo.setVisibility(View.VISIBLE);
            rightinfo.setText(ImsDateTimeUtil.getWeekNum(0,1));
        }else if("月".equals(getArguments().getString("type")))
        {
            type = "月";
            leftinfo.setText(ImsDateTimeUtil.getMonthNum(0));
        }else if("年".equals(getArguments().getString("type")))
        {
            type = "年";
            leftinfo.setText(ImsDateTimeUtil.getYearNum(0));
        }

        // Created after type is set, since the adapter receives it.
        mImsRankListAdapter=new ImsRankListRecyAdapter(getActivity(),mList,type);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerview.setAdapter(mImsRankListAdapter);
        mCheckEntryType= (CheckEntryType) getArguments().getSerializable("CheckEntryType");
        // The bridge object must exist before observerCircle can store data in it.
        initWebView();
        // Dates must be filled before the first requests read them.
        createDateTime();//创建起始时间 结束时间

        // "年" loads at once; the other types post the same three requests with a delay of 1800 ms
        // for "日", 1200 ms for "周" and 600 ms for "月". The three requests are independent and may
        // finish in any order.
        if("年".equals(type))
        {
            requestindicateNum();
            requestRankCompany();
            requesetGetAreaRank();
        }else if("日".equals(type))
        {
            // Posted on mHandler so onDestroyView can remove it if the view goes away before it
            // fires.
            mHandler.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    requestindicateNum();
                    requestRankCompany();
                    requesetGetAreaRank();
                }
            },1800);

        }else if("周".equals(type))
        {
            mHandler.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    requestindicateNum();
                    requestRankCompany();
                    requesetGetAreaRank();
                }
            },1200);
        }else if("月".equals(type))
        {
            mHandler.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    requestindicateNum();
                    requestRankCompany();
                    requesetGetAreaRank();
                }
            },600);
        }

        // Listeners are attached last; onClick sorts the clicks out by view id.
        left.setOnClickListener(this);
        right.setOnClickListener(this);
        llChoseUnit.setOnClickListener(this);
        llCompanyRank.setOnClickListener(this);
        llEmployeeRank.setOnClickListener(this);
        ivChageAreaRankType.setOnClickListener(this);
    }

    /**
     * 加载WebView
     */
    void initWebView()
    {
        WebSettings webSettings = webView1.getSettings();
        // The chart page is loaded from the app's assets through a file URL.
        webSettings.setAllowFileAccess(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webView1.getSettings().setSupportZoom(false);//禁用网页的缩放
        webView1.getSettings().setBuiltInZoomControls(false);
        // With false only the in-memory cache is cleared; disk cache files stay.
        webView1.clearCache(false);// 清理一下缓存
        // Needed both for the javascript:loadData() call and for the JAVADATA bridge.
        webSettings.setJavaScriptEnabled(true);
        webView1.setHorizontalScrollBarEnabled(false);//水平不显示小滚动条
        webView1.setVerticalScrollBarEnabled(false);
        String url = "file:///android_asset/ims_checkandoder_statuscount.html";
        webView1.loadUrl(url);
        // Returning true after loading the URL here keeps every link inside webView1 instead of
        // handing it to another app.
        webView1.setWebViewClient(new WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)//重载此方法才能使目标网页始终在WebView内打开
            {
                view.loadUrl(url);
                return true;
            }
        });
        // Alerts fall through to the default WebChromeClient handling.
        webView1.setWebChromeClient(new WebChromeClient()
        {
            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     JsResult result)
            {
                return super.onJsAlert(view, url,
                        message, result);
            }
        });
        //注册java实例对象,android的里面 ----原生和H5对象;
        mAndroidJavaScript = new AndroidJavaScript();
        // Page script reaches mAndroidJavaScript under the name JAVADATA.
        webView1.addJavascriptInterface(mAndroidJavaScript, "JAVADATA");
    }

    /**
     * 给H5传递数据，刷新H5
     */
    void reFreshWebViewData()
    {
        // Runs the page's loadData function; it relies on observerCircle having called setData on
        // the bridge just before.
        webView1.loadUrl("javascript:loadData()");
    }


    //根据传入的参数 创建起始时间戳
    public void createDateTime()
    {
        // Example: with type "日" and num0 = -1, both dates use getDayNumV2(-1), one with
        // "00:00:00" and one with "23:59:59", so the range covers that whole day.
        if("日".equals(type))
        {
            //设置开始时间
            beginDate = ImsDateTimeUtil.getDayNumV2(num0) + " " + "00:00:00";
            //设置结束时间
            endDate = ImsDateTimeUtil.getDayNumV2(num0) + " " + "23:59:59";
        }else if("周".equals(type))
        {
            // Week range: flag 2 gives the first day and flag 1 the last, the same flags used for
            // leftinfo and rightinfo.
            beginDate = ImsDateTimeUtil.getWeekNumV2(num1,2) + " " + "00:00:00";
            endDate = ImsDateTimeUtil.getWeekNumV2(num1,1) + " " + "23:59:59";
        }else if("月".equals(type))
        {
            // Month range: flag 0 gives the first day and flag 1 the last.
            beginDate = ImsDateTimeUtil.getMonthNumV2(num2,0) + " " + "00:00:00";
            endDate = ImsDateTimeUtil.getMonthNumV2(num2,1) + " " + "23:59:59";
        }else if("年".equals(type))
        {
            String yearstr = ImsDateTimeUtil.getYearNumV2(num3);
            // Integer.parseInt throws NumberFormatException if the year string is not a plain
            // number.
            int year = Integer.parseInt(yearstr);

            // The first and last day of that year come back as objects whose toString supplies the
            // date part; the times are appended after it.
            beginDate = ImsDateTimeUtil.getYearFirst(year).toString()+" " + "00:00:00";
            endDate = ImsDateTimeUtil.getYearLast(year).toString()+" " + "23:59:59";
        }
        // An unknown type leaves both dates as they were, and this log shows them.
        LogCatUtil.ewayLog("b:" + beginDate + "--e:" + endDate);
    }

    @Override
    public void onDestroy()
    {
        ManagedEventBus.getInstance().unregister(this);//解注册EventBus
        super.onDestroy();
    }

    /**
     * 刷新列表数据，里面有正序 倒序
     */
    public void onEventMainThread(ImsChangeRankEvent event)
    {
        // Events for another period type are ignored, so pages of other types keep their own
        // order.
        if(event != null )
        {
            if(type.equals(event.getType()))
            {
                // Anything other than "asc" becomes "asc", so the first flip from the default
                // "desc" gives ascending.
                if("asc".equals(rankType))
                {
                    rankType="desc";
                }else
                {
                    rankType="asc";
                }
                // Only the ranking now shown is fetched again; the area ranking and the counts
                // stay as they are.
                if("单位排名".equals(rankHeaderType))
                {
                    requestRankCompany();
                }else
                {
                    requestRankPepple();
                }
            }
        }
    }

    /**
     * 切换区域排名排序方式
     */
    public void changeAreaRankType()
    {
        // Flips the area sort order and fetches only the area ranking with it.
        if("asc".equals(mRreaRankType))
        {
            mRreaRankType="desc";
        }else
        {
            mRreaRankType="asc";
        }
        requesetGetAreaRank();

    }
    /**
     * 刷新列表数据
     */
    public void onEventMainThread(ImsCheckRefreshCompanyid event)
    {
        if(event != null)
        {
            // Events with no data type, or with another page's type, leave this page unchanged.
            if(event.getDataType() != null)
            {
                if(event.getDataType().equals(type))
                {
                    // Ids are joined with commas and no trailing comma: ["a","b","c"] gives
                    // "a,b,c", and an empty list gives "" with a count of "0".
                    List<String> liststr=event.getListstr();
                    if(liststr.size() >= 0)
                    {
                        tvUnitNum.setText(""+liststr.size());//返回的对象list 次数
                        StringBuilder tempb=new StringBuilder();
                        for(int i=0;i<liststr.size();i++)
                        {
                            if(i != liststr.size()-1)
                            {
                                tempb=tempb.append(liststr.get(i)+",");
                            }else
                            {
                                tempb=tempb.append(liststr.get(i));
                            }
                        }
                        companyids=tempb.toString();
                        // The dates do not change, so createDateTime is not needed; the counts,
                        // the shown ranking and (through the "company" flag) the area ranking are
                        // fetched again.
                        requestindicateNum();
                        postRankDateData("company");
                    }
                }
            }
        }
    }

    /**
     * 发送刷新列表数据的请求
     */
    public void postRankDateData(String flag)//company--》传递单位 ，date 代表传递时间
    {
        // The flag only decides whether the area ranking is fetched too: "company" and "date" add
        // it, the tab switch passes "" and so refreshes the ranking list alone. Counts are not
        // fetched here; callers call requestindicateNum themselves.
        if("单位排名".equals(rankHeaderType))
        {
            requestRankCompany();
        }else
        {
            requestRankPepple();
        }
        if("company".equals(flag) || "date".equals(flag))
        {
            requesetGetAreaRank();
        }
    }

    /**
     * 获取区域排名 请求
     */
    public void  requesetGetAreaRank()
    {
        // The three endpoints take the same arguments and all deliver to observerAreaRank; an
        // entry type outside these three cases sends nothing.
        switch (mCheckEntryType)
        {
            case CHECK:
                mSubscriptions.add(CheckNetService.getImsGetCheckAreaRankAPI().getData(token, companyids, beginDate, endDate,mRreaRankType)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observerAreaRank));
                break;
            case CHECK_REGION:
                mSubscriptions.add(CheckNetService.getImsGetCheckRegionAreaRankAPI().getData(token, companyids, beginDate, endDate,mRreaRankType)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observerAreaRank));
                break;
            case CHECK_WEIBAO:
                mSubscriptions.add(CheckNetService.getImsGetCheckWeiBaoAreaRankAPI().getData(token, companyids, beginDate, endDate,mRreaRankType)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observerAreaRank));
                break;
        }


    }

    /**
     * Shared by all area ranking requests, so when replies overlap the last one to arrive decides
     * what is shown.
     */
    Observer<ImsAreaRankBean> observerAreaRank = new Observer<ImsAreaRankBean>()
    {
        @Override
        public void onCompleted()
        {

        }

        @Override
        public void onError(Throwable e)
        {

        }

        @Override
        public void onNext(ImsAreaRankBean imsAreaRankBean)
        {
            if(imsAreaRankBean != null)
            {
                // Only status 0 changes the area ranking; any other status leaves the old rows on
                // screen.
                if(imsAreaRankBean.getStatus() == 0)
                {
                    // Old rows are removed first so repeated requests replace the list instead of
                    // adding to it.
                    llAreaRankContent.removeAllViews();
                    for(int i=0;i<imsAreaRankBean.getData().getRows().length;i++)
                    {
                        ImsAreadRankItemView view=new ImsAreadRankItemView(getActivity(),imsAreaRankBean.getData().getRows()[i],"CHECK");
                        // Each row is added at the current child count, which keeps the server's
                        // order.
                        llAreaRankContent.addView(view,llAreaRankContent.getChildCount());
                    }
                }
            }
        }
    };
  //获取完成率 按钮请求
    public void requestindicateNum()
    {
        // Chooses the count endpoint by entry type; all three deliver to observerCircle.
        switch (mCheckEntryType)
        {
            case CHECK:
                mSubscriptions.add(CheckNetService.getImsInspectStatusPlanNewAPI().getData(token, companyids, beginDate, endDate)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observerCircle));
                break;
            case CHECK_REGION:
                mSubscriptions.add(CheckNetService.getImsInspectStatusPlanRegionNewAPI().getData(token, companyids, beginDate, endDate)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observerCircle));
                break;
            case CHECK_WEIBAO:
                mSubscriptions.add(CheckNetService.getImsInspectStatusPlanWeiBaoAPI().getData(token, companyids, beginDate, endDate)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observerCircle));
                break;
        }


    }

    /**
     * 获取指标/JS数据 --总数、完成数、完成率
     */
    Observer<ImsCountDataBean> observerCircle=new Observer<ImsCountDataBean>()
    {
        @Override
        public void onCompleted()
        {

        }

        @Override
        public void onError(Throwable e)
        {

        }

        @Override
        public void onNext(ImsCountDataBean info)
        {
            // A null reply or null data shows a toast and leaves the panel and chart unchanged.
            if(info != null)
            {
                if(info.getData() != null)
                {
                    // Total and finished counts are shown exactly as the strings the server sends.
                    tvOneNum.setText(info.getData().getAll());
                    tvTwoNum.setText(info.getData().getFinished());

                    try
                    {
                        // Example: all "40" and finished "30" give 30 / 40 = 0.75, which the
                        // format prints as "75.00%".
                        float all=Float.parseFloat(info.getData().getAll());
                        float fimished=Float.parseFloat(info.getData().getFinished());

                        // 总数为0时完成率按0计算
                        float result=all == 0 ? 0 : (fimished / all);

                        DecimalFormat df = new DecimalFormat("0.00%");
                        tvThreeNum.setText(""+df.format(result));

                    } catch(Exception e)
                    {
                        // A count that does not parse as a number lands here and shows "0.00%",
                        // while the raw strings stay in the first two boxes.
                        tvThreeNum.setText("0.00%");
                    }
                    // Whole data object is serialized for the page, then the page is told to
                    // reload it.
                    String jsondata= JSON.toJSONString(info.getData());

                    mAndroidJavaScript.setData(jsondata);//设置完成率数据
                    reFreshWebViewData();

                }else
                {
                    showToast("数字返回错误");
                }
            }else
            {
                showToast("数字返回错误");
            }
        }
    };

    //获取单位排名列表请求
    public void requestRankCompany()
    {
        // Unit ranking for the current range, ids and rankType; for region and WeiBao the endpoint
        // getter is null-checked, and when it is null no request is sent and the list stays as it
        // was.
        switch (mCheckEntryType)
        {
            case CHECK:
                mSubscriptions.add(CheckNetService.getImsGetinspectOrderCompany().getData(token,companyids,beginDate,endDate,rankType)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observer1));
                break;
            case CHECK_REGION:
                if(CheckNetService.getImsGetinspectOrderCompanyRegion() != null)
                {
                    mSubscriptions.add(CheckNetService.getImsGetinspectOrderCompanyRegion().getData(token,companyids,beginDate,endDate,rankType)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(observer1));
                }
                break;
            case CHECK_WEIBAO:
                if(CheckNetService.getImsGetinspectOrderCompanyWeiBao() != null)
                {
                    mSubscriptions.add(CheckNetService.getImsGetinspectOrderCompanyWeiBao().getData(token,companyids,beginDate,endDate,rankType)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(observer1));
                }
                break;
        }

    }
    //获取员工排名 列表数据
    public void requestRankPepple()
    {
        // Employee ranking with the same arguments as requestRankCompany; every result goes to
        // observer2.
        switch (mCheckEntryType)
        {
            case CHECK:
                mSubscriptions.add(CheckNetService.getImsGetinspectOrderEmployeeAPI().getData(token,companyids,beginDate,endDate,rankType)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observer2));
                break;
            case CHECK_REGION:
                mSubscriptions.add(CheckNetService.getImsGetinspectOrderEmployeeRegionAPI().getData(token,companyids,beginDate,endDate,rankType)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observer2));
                break;
            case CHECK_WEIBAO:
                mSubscriptions.add(CheckNetService.getImsGetinspectOrderEmployeeWeiBaoAPI().getData(token,companyids,beginDate,endDate,rankType)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observer2));
                break;
        }

    }
    //单位排名
    Observer<ImsCheckCountBean> observer1=new Observer<ImsCheckCountBean>()
    {
        @Override
        public void onCompleted()
        {

        }

        @Override
        public void onError(Throwable e)
        {

        }

        @Override
        public void onNext(ImsCheckCountBean info)
        {
            if(info != null)
            {
                if(info.getData() != null)
                {
                    // List is rebuilt from scratch: the header row first, then the server rows in
                    // the order sent.
                    mList.clear();
                    ImsCheckCountBean.DataBean tempHider=new ImsCheckCountBean.DataBean();
                    tempHider.setName("单位排名");
                    tempHider.setValue("完成率");
                    // rankType is read when the reply arrives, so the header shows the order in
                    // effect at that moment.
                    tempHider.setRankType(rankType);
                    mList.add(tempHider);
                    mList.addAll(info.getData());
                    mImsRankListAdapter.notifyDataSetChanged();
                }else
                {
                    showToast("返回错误");
                }

            }else
            {
                showToast("返回错误");
            }
        }
    };
    //员工排名
    Observer<ImsCheckCountBean> observer2=new Observer<ImsCheckCountBean>()
    {
        @Override
        public void onCompleted()
        {

        }

        @Override
        public void onError(Throwable e)
        {


        }

        @Override
        public void onNext(ImsCheckCountBean info)
        {
            if(info != null)
            {
                if(info.getData() != null)
                {
                    mList.clear();
                    ImsCheckCountBean.DataBean tempHider=new ImsCheckCountBean.DataBean();
                    // Same rebuild as observer1, but with the header labels for the employee
                    // ranking.
                    tempHider.setName("姓名");
                    tempHider.setValue("工时");
                    tempHider.setRankType(rankType);
                    mList.add(tempHider);
                    mList.addAll(info.getData());
                    mImsRankListAdapter.notifyDataSetChanged();

                }else
                {
                    showToast("返回错误");
                }
            }else
            {
                showToast("返回错误");
            }
        }
    };


    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            // Steps the offset of the current type back by one, updates the labels, rebuilds the
            // dates and then fetches counts, the shown ranking and the area ranking.
            case R.id.left://前一天
                if("日".equals(type))
                {
                    num0 = num0 - 1;
                    rightinfo.setVisibility(View.GONE);
                    tvdevide.setVisibility(View.GONE);
                    leftinfo.setText(ImsDateTimeUtil.getDayNum(num0));
                }else if("周".equals(type))
                {
                    // Week labels need both ends, so the right label and the separator are made
                    // visible again here.
                    num1=num1-1;
                    rightinfo.setVisibility(View.VISIBLE);
                    tvdevide.setVisibility(View.VISIBLE);
                    leftinfo.setText(ImsDateTimeUtil.getWeekNum(num1,2));
                    rightinfo.setText(ImsDateTimeUtil.getWeekNum(num1,1));
                }else if("月".equals(type))
                {
                    num2=num2-1;
                    rightinfo.setVisibility(View.GONE);
                    tvdevide.setVisibility(View.GONE);
                    leftinfo.setText(ImsDateTimeUtil.getMonthNum(num2));
                }else if("年".equals(type)){
                    num3=num3-1;
                    rightinfo.setVisibility(View.GONE);
                    tvdevide.setVisibility(View.GONE);
                    leftinfo.setText(ImsDateTimeUtil.getYearNum(num3));
                }
                createDateTime();
                requestindicateNum();
                postRankDateData("date");
                break;
            // Mirror of the left button: steps the offset forward by one, then the same rebuild
            // and requests.
            case R.id.right://后一天
                if("日".equals(type))
                {
                    num0 = num0 +1;
                    rightinfo.setVisibility(View.GONE);
                    tvdevide.setVisibility(View.GONE);
                    leftinfo.setText(ImsDateTimeUtil.getDayNum(num0));
                }else if("周".equals(type))
                {
                    num1=num1+1;
                    rightinfo.setVisibility(View.VISIBLE);
                    tvdevide.setVisibility(View.VISIBLE);
                    leftinfo.setText(ImsDateTimeUtil.getWeekNum(num1,2));
                    rightinfo.setText(ImsDateTimeUtil.getWeekNum(num1,1));
                }else if("月".equals(type))
                {
                    num2=num2+1;
                    rightinfo.setVisibility(View.GONE);
                    tvdevide.setVisibility(View.GONE);
                    leftinfo.setText(ImsDateTimeUtil.getMonthNum(num2));

                }else if("年".equals(type)){
                    num3=num3+1;
                    rightinfo.setVisibility(View.GONE);
                    tvdevide.setVisibility(View.GONE);
                    leftinfo.setText(ImsDateTimeUtil.getYearNum(num3));
                }

                createDateTime();
                requestindicateNum();
                postRankDateData("date");
                break;
            case R.id.llChoseUnit://选择单位按钮
                Intent intent=new Intent(getActivity(), ImsChoseUnitActivity.class);
                // The picker gets this page's type as dataType; the ImsCheckRefreshCompanyid
                // handler compares an event's dataType with this same type.
                intent.putExtra("type","多选");
                //判断是哪个页面的选择单位按钮
                intent.putExtra("dataType",type);
                getActivity().startActivity(intent);
                break;
            case R.id.ivChageAreaRankType:
                changeAreaRankType();
                break;
            case R.id.llCompanyRank:
                // Changing the tab sets rankHeaderType before postRankDateData reads it, and moves
                // the underline to the chosen tab.
                rankHeaderType="单位排名";
                viewlineUntiRank.setVisibility(View.VISIBLE);
                viewlineEmployee.setVisibility(View.INVISIBLE);
                postRankDateData("");
                break;
            case R.id.llEmployeeRank:
                rankHeaderType="员工排名";
                viewlineUntiRank.setVisibility(View.INVISIBLE);
                viewlineEmployee.setVisibility(View.VISIBLE);
                postRankDateData("");
                break;
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // A reply or first load still on its way would write into the views unbound below.
        // clear() keeps the set usable for a view made again.
        mHandler.removeCallbacksAndMessages(null);
        mSubscriptions.clear();
        // Unbinding comes last, after the pending first load and the requests are gone.
        unbinder.unbind();
    }

}
