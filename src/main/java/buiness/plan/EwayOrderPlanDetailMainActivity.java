/*
 * Shows the details of one inspection plan in two switchable views, a tabbed list and a calendar
 * with a day list. The tabbed view is built from a count request: each returned entry becomes one
 * fragment, one title and one number, kept in three parallel lists that the indicator adapter
 * reads by index. The calendar view marks days through requestGetRiliData and fills the ListView
 * through rquestGetDayListData. Both views share planId, ewayToken and the static mChosedDay.
 * Event-bus handlers start a check for a date and then reload that date's list.
 */
package buiness.plan;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import buiness.plan.adapter.ImsCheckPlanOrderDetailListAdapter;
import buiness.plan.bean.EwayCheckPlanDateCheckUpBean;
import buiness.plan.bean.EwayCheckPlanDetailCountBean;
import buiness.plan.bean.EwayCheckPlanDetailCountUpBean;
import buiness.plan.bean.EwayCheckPlanDetailDateResultBean;
import buiness.plan.bean.EwayCheckPlanDetailListBean;
import buiness.plan.bean.EwayCheckPlanGetCheckBean;
import buiness.plan.bean.EwayCheckPlanRefreshEvent;
import buiness.plan.fragment.ImsPlanDetailListFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.netease.nim.uikit.imscontent.bean.EwayCustomMessageClickBean;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.net.check.ImsEwayCVCheckService;
import core.manager.UserManager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.activity.ImsBaseActivity;
import net.lorrilio.ewaycloudims.sys.adapter.ImsMainFragmentPagerAdapter;
import net.lorrilio.ewaycloudims.sys.util.ImsDateTimeUtil;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 检查计划明细
 */
public class EwayOrderPlanDetailMainActivity extends ImsBaseActivity implements CalendarView.OnDateSelectedListener, CalendarView.OnMonthChangeListener {

    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.llRili)
    LinearLayout llRili;
    @BindView(com.ewaycloudapp.R.id.releft)
    RelativeLayout releft;
    @BindView(com.ewaycloudapp.R.id.leftinfo)
    TextView leftinfo;
    @BindView(com.ewaycloudapp.R.id.reright)
    RelativeLayout reright;
    @BindView(com.ewaycloudapp.R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(com.ewaycloudapp.R.id.view_pager)
    ViewPager mViewPager;
    @BindView(com.ewaycloudapp.R.id.listview)
    ListView listview;
    /**
     * Created only after the count request returns data, in initMagicIndicatorAndPager; until then
     * the ViewPager has no adapter.
     */
    private ImsMainFragmentPagerAdapter mAdapter;
    private ImsCheckPlanOrderDetailListAdapter mAdapterRili;
    /**
     * Read once in initTopDataAndView and sent with every request; all requests must run after
     * that call.
     */
    private String ewayToken;
    /**
     * Month range sent by requestGetRiliData, set on start and on each month change, e.g.
     * "2018-09-01 00:00:00" to the month's last day at "23:59:59".
     */
    private String beginDate = "";
    private String endDate = "";
    private String planId = "";

    /**
     * Backing list for the day-list adapter; it is cleared and refilled in place and followed by
     * notifyDataSetChanged, so the adapter keeps its reference to it.
     */
    private List<EwayCheckPlanDetailListBean.DataBean> mList = new ArrayList<EwayCheckPlanDetailListBean.DataBean>();
    /**
     * mFragments, mDataList and dataHint stay the same length and are aligned by index, as the
     * count loop adds one entry to each per item.
     */
    private List<Fragment> mFragments = new ArrayList<>();//界面
    private List<String> mDataList = new ArrayList<>();//标题
    private List<Integer> dataHint = new ArrayList<>();//数字

    private int mUiType = 0;//0为列表，1为日历
    /**
     * Decides in rquestGetDayListData whether the date is cut to "yyyy-MM" (1) or sent whole (2);
     * it must be set before that call.
     */
    private int mRiliListDataType = 1;//列表类型 1按月 ,2按日
    /**
     * Static, so it outlives this activity; today's date with dashes removed, e.g. "20180916".
     * onDestroy resets it to today, and the month arrows set it to "", which stops changeUi from
     * sending a list request.
     */
    public static String mChosedDay = ImsDateTimeUtil.getDayNumV2(0).replace("-", "");


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eway_plan_detail_main_activity);
        // The order here matters: screen scaling is applied to the views before ButterKnife binds
        // fields and the header and data setup read them.
        setSwipeBackEnable(false);
        //布局如果根布局不是最外层布局，则只需要在对应布局根布局设置布局缩放 参考View getRootView()
        View viewlayout = findViewById(R.id.coordinatorLayout);
        View viewheader = findViewById(com.ewaycloudapp.R.id.rlHeader);
        SupportMultipleScreensUtil.init(getApplication());
        SupportMultipleScreensUtil.scale(viewlayout);//处理屏幕自适应相关
        SupportMultipleScreensUtil.scale(viewheader);//处理屏幕自适应相关
        ButterKnife.bind(this);
        initHeader();
        // Event-bus registration comes after data setup, and onDestroy undoes it; without it,
        // neither onEventMainThread handler runs.
        initTopDataAndView();
        //注册事件总线，onDestroy中注销
        ManagedEventBus.getInstance().register(this);
    }

    @Override
    public void initHeader() {
        super.initHeader();
        RelativeLayout rlToolBarRight = (RelativeLayout) findViewById(R.id.rlToolBarRight);
        // Final so the click listener can swap the icon; the icon always shows the view the user
        // can switch to, not the current one.
        final ImageView imageView = (ImageView) findViewById(R.id.ivToolBarRight);
        imageView.setBackgroundResource(R.drawable.eway_ims_rili);//默认日历
        rlToolBarRight.setVisibility(View.VISIBLE);
        SupportMultipleScreensUtil.scale(rlToolBarRight);
        rlToolBarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles mUiType between 0 (list) and 1 (calendar); any other value would leave
                // it unchanged, but only 0 and 1 are ever assigned.
                if (mUiType == 0) {
                    mUiType = 1;
                    imageView.setBackgroundResource(R.drawable.eway_ims_checkplan);
                } else if (mUiType == 1) {
                    mUiType = 0;
                    imageView.setBackgroundResource(R.drawable.eway_ims_rili);
                }
                // Runs on every toggle, so entering calendar mode always reloads the list for the
                // month of mChosedDay.
                changeUi();
            }
        });
    }

    public void initTopDataAndView() {
        ewayToken = UserManager.getInstance(this).getUserToken();
        // Without a "planId" extra this is null, and the null is sent in every request body.
        planId = getIntent().getStringExtra("planId");
        leftinfo.setText(ImsDateTimeUtil.getMonthNum(0));//当前年月
        beginDate = ImsDateTimeUtil.getMonthNumV2(0, 0) + " 00:00:00";//开始时间
        endDate = ImsDateTimeUtil.getMonthNumV2(0, 1) + " 23:59:59";//结束时间
        // Only day taps and month changes lead to requests later; the first calendar marks are
        // fetched only when onMonthChange fires.
        mCalendarView.setOnDateSelectedListener(this);
        mCalendarView.setOnMonthChangeListener(this);
        // The second argument is passed straight to the adapter; its meaning is defined there.
        mAdapterRili = new ImsCheckPlanOrderDetailListAdapter(EwayOrderPlanDetailMainActivity.this, 1);
        mAdapterRili.setData(mList);
        listview.setAdapter(mAdapterRili);
        // Only the tab counts are loaded at start; the day list waits for a toggle, a tap or a
        // month change.
        requesetGetData();
    }

    /**
     * 切换ui
     */
    public void changeUi() {
        // Calendar mode hides the whole coordinatorLayout and forces month mode, so a day chosen
        // earlier still loads its whole month, e.g. "20180916" requests "2018-09".
        if (mUiType == 0) {//当前为列表
            coordinatorLayout.setVisibility(View.VISIBLE);
        } else {//当前为日历
            mRiliListDataType = 1;//按月加载
            coordinatorLayout.setVisibility(View.GONE);
            //默认加载按月
            rquestGetDayListData(mChosedDay, 1);
        }
    }

    /**
     * 请求计划明细统计数据
     */
    public void requesetGetData() {
        ImsEwayCVCheckService
                .getEwayOuterCheckPlanDetailCountAPI()
                .getData(
                        ewayToken,
                        new EwayCheckPlanDetailCountUpBean().setPlanId(planId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EwayCheckPlanDetailCountBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        showToast("请求失败，请稍后重试");
                    }

                    @Override
                    public void onNext(EwayCheckPlanDetailCountBean ewayCheckPlanDetailCountBean) {
                        stopLoading();
                        // Status 0 is treated as success; any other status shows the server
                        // message and keeps the old tabs.
                        if (ewayCheckPlanDetailCountBean.getStatus() == 0) {
                            // All three lists are cleared together so a repeated request cannot
                            // leave titles, counts and fragments misaligned.
                            mDataList.clear();
                            dataHint.clear();
                            mFragments.clear();
                            if (ewayCheckPlanDetailCountBean.getData().size() > 0) {
                                for (EwayCheckPlanDetailCountBean.DataBean tempdata : ewayCheckPlanDetailCountBean.getData()) {
                                    // Each fragment gets its conditionType and planId as arguments
                                    // and loads its own list from them.
                                    ImsPlanDetailListFragment tempImsPlanListFragment = new ImsPlanDetailListFragment();
                                    Bundle tempbundle = new Bundle();
                                    tempbundle.putString("conditionType", tempdata.getConditionType());
                                    tempbundle.putString("planId", planId);
                                    tempImsPlanListFragment.setArguments(tempbundle);
                                    mDataList.add(tempdata.getName());
                                    // The value is turned into an Integer here; a value that is
                                    // not a number throws inside onNext.
                                    dataHint.add(Integer.valueOf(tempdata.getValue()));
                                    mFragments.add(tempImsPlanListFragment);
                                }
                                // Builds the pager and indicator only when at least one entry came
                                // back; an empty result leaves them untouched and shows a toast.
                                initMagicIndicatorAndPager();
                            } else {
                                showToast("没有数据");
                            }
                        } else {
                            showToast(ewayCheckPlanDetailCountBean.getMsg());
                        }
                    }
                });
    }


    /**
     * 请求日历数据
     */
    public void requestGetRiliData() {
        // The body carries planId plus the current month range, so this must run after beginDate
        // and endDate are updated.
        EwayCheckPlanDetailCountUpBean json = new EwayCheckPlanDetailCountUpBean();
        json.setPlanId(planId);
        json.setBeginDate(beginDate);
        json.setEndDate(endDate);
        ImsEwayCVCheckService.getEwayCheckPlanDetailDateAPI().getData(ewayToken, json).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EwayCheckPlanDetailDateResultBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(EwayCheckPlanDetailDateResultBean ewayCheckPlanDetailDateResultBean) {
                        // Starts empty, so a failed status or empty data still reaches
                        // SetSchemeData and clears the old marks; errors are ignored and leave the
                        // marks as they were.
                        List<DayData> mmlist = new ArrayList<DayData>();
                        if (ewayCheckPlanDetailDateResultBean.getStatus() == 0 && ewayCheckPlanDetailDateResultBean.getData().size() > 0) {
                            for (EwayCheckPlanDetailDateResultBean.DataBean tempdatabean : ewayCheckPlanDetailDateResultBean.getData()) {
                                DayData tempDayData = new DayData();
                                // The date must be "yyyy-MM-dd"; e.g. "2018-09-16" gives year
                                // 2018, month 9, day 16.
                                String[] strs = tempdatabean.getCheckDate().split("-");//2018-09-16：年-月-日
                                tempDayData.setYear(Integer.parseInt(strs[0]));
                                tempDayData.setMonth(Integer.parseInt(strs[1]));
                                tempDayData.setDay(Integer.parseInt(strs[2]));
                                String tempColor = tempdatabean.getColor();
                                //处理颜色问题
                                long color = Long.parseLong(tempColor.substring(1), 16);
                                // The hex after "#" is parsed as a long. Seven characters (RGB)
                                // get a full alpha byte, e.g. "#3366CC" becomes 0xFF3366CC. Nine
                                // characters (ARGB) keep their own alpha, and any other length
                                // throws IllegalArgumentException.
                                if (tempColor.length() == 7) {
                                    // Set the alpha value
                                    color |= 0x00000000ff000000;
                                } else if (tempColor.length() != 9) {
                                    throw new IllegalArgumentException("Unknown color");
                                }
                                // The cast keeps the low 32 bits, the ARGB int that the calendar
                                // scheme expects.
                                tempDayData.setColor((int) color);
                                mmlist.add(tempDayData);
                            }
                            SetSchemeData(mmlist);
                        } else {
                            // An empty list removes every mark from the calendar.
                            SetSchemeData(mmlist);//数据为空时也刷新日历标记
                        }
                    }
                });
    }


    /**
     * 列表或日历请求 flag 是否需要显示加载框 用于刷新需要区分 0 不显示 1显示
     *
     * @param checkDate 检查日期
     */
    public void rquestGetDayListData(String checkDate, int flag) {
        // An empty date sends no request, so nothing happens after the month arrows cleared
        // mChosedDay.
        if (!TextUtils.isEmpty(checkDate)) {
            String tempcheckDate = checkDate;
            //针对chosedday展示日期帅选的问题
            if (!checkDate.contains("-")) {
                // A date without dashes is rebuilt from mChosedDay, not from checkDate; this works
                // because callers pass mChosedDay itself, e.g. "20180916" becomes "2018-09-16".
                String tempyear = mChosedDay.substring(0, 4);
                String tempmonth = mChosedDay.substring(4, 6);
                String tempday = mChosedDay.substring(6, 8);
                tempcheckDate = tempyear + "-" + tempmonth + "-" + tempday;
            }
            // Month mode keeps the first seven characters: "2018-09-16" or "2018-09-01 00:00:00"
            // both become "2018-09".
            if (mRiliListDataType == 1) {//按月请求
                tempcheckDate = tempcheckDate.substring(0, 7);
            }
            // Final copy for the callback, which passes to the adapter the exact date string that
            // was sent.
            final String tempfinalStr = tempcheckDate;
            EwayCheckPlanDateCheckUpBean json = new EwayCheckPlanDateCheckUpBean();
            json.setCheckDate(tempcheckDate);
            json.setPlanId(planId);
            // Flag 1 shows the loading dialog; stopLoading is called on both success and error
            // either way.
            if (1 == flag) {
                showLoading();
            }
            ImsEwayCVCheckService
                    .getEwayCheckPlanDateCheckAPI().getData(ewayToken, json).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<EwayCheckPlanDetailListBean>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            stopLoading();
                            showToast("请求失败，请稍后重试");
                        }

                        @Override
                        public void onNext(EwayCheckPlanDetailListBean ewayCheckPlanDetailListBean) {
                            stopLoading();
                            //1.更新数据
                            if (ewayCheckPlanDetailListBean != null && ewayCheckPlanDetailListBean.getData().size() > 0) {
                                mList.clear();
                                mList.addAll(ewayCheckPlanDetailListBean.getData());
                                // The adapter receives the requested date string, in either
                                // "yyyy-MM" or full-date form.
                                mAdapterRili.setmChosedDay(tempfinalStr);
                                mAdapterRili.notifyDataSetChanged();
                            } else {
                                mList.clear();
                                mAdapterRili.notifyDataSetChanged();
                            }
                        }
                    });
        }
    }

    /**
     * 刷新加载
     *
     * @param event
     */
    public void onEventMainThread(EwayCheckPlanRefreshEvent event) {
        // Posted after a check is started by the handler below; it reloads the list for that date
        // and shows the loading dialog.
        if (!TextUtils.isEmpty(event.getChosedDate())) {
            rquestGetDayListData(event.getChosedDate(), 1);
        }
    }

    /**
     * 生成检查记录入口
     *
     * @param event
     */
    public void onEventMainThread(final EwayCheckPlanDateCheckUpBean event) {
        // The posted bean itself is the request body; the server returns a check id in getData.
        if (event != null) {
            showLoading();
            ImsEwayCVCheckService.getEwayCheckPlanGetCheckAPI().getData(ewayToken, event).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<EwayCheckPlanGetCheckBean>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            stopLoading();
                            showToast("请求失败，请稍后重试");
                        }

                        @Override
                        public void onNext(EwayCheckPlanGetCheckBean ewayCheckPlanGetCheckBean) {
                            stopLoading();
                            //获取检查关联id 根据检同id开启检查
                            if (ewayCheckPlanGetCheckBean.getStatus() == 0 && !TextUtils.isEmpty(ewayCheckPlanGetCheckBean.getData())) {
                                String checkid = ewayCheckPlanGetCheckBean.getData();
                                // Posts a click event of type "EWAY_CHECK" carrying the id;
                                // whatever subscribes to that type opens the check, not this
                                // activity.
                                EwayCustomMessageClickBean tempevent = new EwayCustomMessageClickBean();
                                tempevent.setId(checkid);
                                tempevent.setType("EWAY_CHECK");
                                ManagedEventBus.getInstance().post(tempevent);//开始检同
                                //额外刷新下数据
                                EwayCheckPlanRefreshEvent tempevent1 = new EwayCheckPlanRefreshEvent();
                                // The refresh is sent over the bus rather than called directly, so
                                // it reaches this activity through the registered handler above.
                                tempevent1.setChosedDate(event.getChosedDate());
                                ManagedEventBus.getInstance().post(tempevent1);//执行刷新数据
                            } else {
                                showToast(ewayCheckPlanGetCheckBean.getMsg());
                            }
                        }
                    });
        }
    }

    /**
     * Clears mChosedDay before moving the calendar a month back or forward, so a later toggle to
     * calendar mode sends no list request until a day is tapped.
     */
    @OnClick({com.ewaycloudapp.R.id.releft, com.ewaycloudapp.R.id.reright})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.ewaycloudapp.R.id.releft:
                mChosedDay = "";
                mCalendarView.scrollToPre();
                break;
            case com.ewaycloudapp.R.id.reright:
                mChosedDay = "";
                mCalendarView.scrollToNext();
                break;
        }
    }

    private void initMagicIndicatorAndPager() {
        // The limit is above the fragment count, so every tab stays in memory and keeps its loaded
        // list while swiping.
        mViewPager.setOffscreenPageLimit(mFragments.size() + 1);
        mAdapter = new ImsMainFragmentPagerAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(mAdapter);
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(com.ewaycloudapp.R.id.magic_indicator1);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(mCommonNavigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    /**
     * Reads mDataList and dataHint by position, so the lists must be filled before setAdapter is
     * called in initMagicIndicatorAndPager.
     */
    private CommonNavigatorAdapter mCommonNavigatorAdapter = new CommonNavigatorAdapter() {
        @Override
        public int getCount() {
            return mDataList.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
            final View customLayout;

            customLayout = LayoutInflater.from(context).inflate(R.layout.eway_checkpaln_main_detail_state_indicator, null);
            SupportMultipleScreensUtil.scale(customLayout);

            TextView tvOneMsgValue = (TextView) customLayout.findViewById(com.ewaycloudapp.R.id.tvOneMsgValue);
            final TextView titleText = (TextView) customLayout.findViewById(R.id.title_text);
            // Each tab shows its count from dataHint next to the title from mDataList at the same
            // index.
            tvOneMsgValue.setText("" + dataHint.get(index));
            // Count colour depends only on position: tabs 0 and 1 red, tab 2 blue, tab 3 and
            // beyond green.
            if (index == 0) {
                tvOneMsgValue.setTextColor(Color.parseColor("#FF0000"));
            } else if (index == 1) {
                tvOneMsgValue.setTextColor(Color.parseColor("#FF0000"));
            } else if (index == 2) {
                tvOneMsgValue.setTextColor(Color.parseColor("#0000FF"));
            } else if (index == 3) {
                tvOneMsgValue.setTextColor(Color.parseColor("#008000"));
            } else if (index == 4) {
                tvOneMsgValue.setTextColor(Color.parseColor("#008000"));
            } else {
                tvOneMsgValue.setTextColor(Color.parseColor("#008000"));
            }
            titleText.setText(mDataList.get(index));
            commonPagerTitleView.setContentView(customLayout);
            // Only the title colour follows selection: blue when selected, dark grey otherwise;
            // the count colour stays fixed.
            commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                @Override
                public void onSelected(int index, int totalCount) {
                    titleText.setTextColor(Color.parseColor("#398DEE"));
                }

                @Override
                public void onDeselected(int index, int totalCount) {
                    titleText.setTextColor(Color.parseColor("#424242"));
                }

                @Override
                public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                }

                @Override
                public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                }
            });
            // Tapping a title moves the pager to that index; ViewPagerHelper keeps the indicator
            // in sync with swipes.
            commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(index);
                }
            });

            return commonPagerTitleView;
        }

        // A single line indicator in the selected-title blue under the current tab.
        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setColors(Color.parseColor("#398DEE"));
            return indicator;
        }
    };

    @Override
    public String getHeaderTitle() {
        return "计划明细";
    }

    /**
     * Unregistering first stops bus events from reaching this closing activity; the static day is
     * then reset so the next instance starts on today.
     */
    @Override
    public void onDestroy() {
        //注销
        ManagedEventBus.getInstance().unregister(this);
        mChosedDay = ImsDateTimeUtil.getDayNumV2(0).replace("-", "");
        super.onDestroy();
    }

    /**
     * Only user taps load data; calls with isClick false change nothing.
     */
    @Override
    public void onDateSelected(Calendar calendar, boolean isClick) {
        if (isClick) {
            // month and day are zero-padded here, but only calendar.toString() is stored and sent.
            String month = "";
            String day = "";
            if (calendar.getMonth() > 9) {
                month = calendar.getMonth() + "";
            } else {
                month = "0" + calendar.getMonth();
            }
            if (calendar.getDay() > 9) {
                day = calendar.getDay() + "";
            } else {
                day = "0" + calendar.getDay();
            }
            mChosedDay = calendar.toString();
            // A tap switches to day mode, so the full date is sent without being cut to the month.
            mRiliListDataType = 2;//点击日历时加载按日
            rquestGetDayListData(mChosedDay, 1);//开启当天计划
        }
    }

    /**
     * Called when the calendar shows another month; it empties the day list first so the previous
     * month's rows disappear before the new request returns.
     */
    @Override
    public void onMonthChange(int year, int month) {
        mList.clear();
        mAdapterRili.notifyDataSetChanged();
        leftinfo.setText(year + "年" + month + "月");
        try {//切换月份请求数据
            // Both branches build the first day of the month, padding single digits: year 2018,
            // month 9 gives "2018-09-01", and the date utility derives the first and last day from
            // it.
            if (month > 9) {
                String tempdate = year + "-" + month + "-01";
                String minmonth = ImsDateTimeUtil.getMinMonthDate(tempdate);
                String maxmonth = ImsDateTimeUtil.getMaxMonthDate(tempdate);
                beginDate = minmonth + " 00:00:00";
                endDate = maxmonth + " 23:59:59";
            } else {
                //月份补零
                String tempdate = year + "-0" + month + "-01";
                String minmonth = ImsDateTimeUtil.getMinMonthDate(tempdate);
                String maxmonth = ImsDateTimeUtil.getMaxMonthDate(tempdate);
                beginDate = minmonth + " 00:00:00";
                endDate = maxmonth + " 23:59:59";
            }
            // Fetches the day marks for the new range, then loads the month's list; beginDate
            // contains dashes, so month mode cuts it to "yyyy-MM".
            requestGetRiliData();
            //刷新当前月对应数据
            mRiliListDataType = 1;//按月加载
            // Any exception in the date work or the requests is caught and dropped, leaving the
            // header updated but no new data.
            rquestGetDayListData(beginDate, 1);
        } catch (Exception e) {
        }
    }

    /**
     * 设置标记
     *
     * @param mmlist
     */
    protected void SetSchemeData(List<DayData> mmlist) {
        // Builds a new list on every call, so setSchemeDate replaces all earlier marks; a null or
        // empty input clears them.
        List<Calendar> schemes = new ArrayList<>();
        if (mmlist != null) {
            for (int i = 0; i < mmlist.size(); i++) {
                schemes.add(getSchemeCalendar(mmlist.get(i).getYear(), mmlist.get(i).getMonth(), mmlist.get(i).getDay(), mmlist.get(i).getColor(), " "));
            }
        }
        mCalendarView.setSchemeDate(schemes);
    }

    /**
     * Builds a marker day for the calendar; the scheme text is a single space, so a mark shows its
     * colour without a label.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setScheme(text);
        return calendar;
    }

    /**
     * Holds one marked day parsed from the calendar response: date parts and the ARGB colour int
     * used for the mark.
     */
    public static class DayData {

        private int color;
        private int day;
        private int month;
        private int year;

        public int getColor() {
            return color;
        }

        /**
         * Takes the already parsed ARGB int, not a colour string.
         */
        public void setColor(int colorstr) {

            this.color = colorstr;

        }

        public int getYear() {
            return year;
        }

        public void setYear(int year) {
            this.year = year;
        }

        public int getMonth() {
            return month;
        }

        public void setMonth(int month) {
            this.month = month;
        }

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }
    }
}
