/*
 * Shows the alarm list in four tabs (all, pending, in progress, finished), each with a count
 * badge, filtered by a date range the user picks by day, week, month or year and steps backward or
 * forward. In onCreate, initData reads the token and company id and computes beginDate/endDate.
 * initFragments copies that range into four WarnListOrderFragment arguments, the top selector and
 * counts are set up, and then the pager and tab indicator are bound. Each date change recomputes
 * the range, posts it on the event bus as ImsWarnRefreshTime and re-requests the counts. Count
 * responses refill dataHint, which the navigator adapter reads when it rebuilds its title views.
 */
package net.lorrilio.ewaycloudims.work.warn.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import core.forconvert.LogCatUtil;
import core.forconvert.SysSpUtil;

import java.util.ArrayList;
import java.util.Arrays;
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
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckRefreshCompanyid;
import net.lorrilio.ewaycloudims.work.device.activity.ImsChoseUnitActivity;
import net.lorrilio.ewaycloudims.work.device.net.DeviceNetService;
import net.lorrilio.ewaycloudims.work.warn.bean.ImsWarnRefreshTime;
import net.lorrilio.ewaycloudims.work.warn.bean.WarnJustRefreshTopNumEvent;
import net.lorrilio.ewaycloudims.work.warn.bean.WarnListRefreshBean;
import net.lorrilio.ewaycloudims.work.warn.bean.WarnTitleCountBean;
import net.lorrilio.ewaycloudims.work.warn.fragment.WarnListOrderFragment;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 警报管理主页
 */

public class WarnMainActivity extends ImsBaseActivity {

    /**
     * Login token read in initData and sent with every count request.
     */
    private String token;
    /**
     * Starts empty and is replaced by a non-empty "companyId" intent extra or by a unit-picker
     * event; fragments get only the value current when initFragments runs, through their
     * arguments.
     */
    private String companyid = "";


    @BindView(R.id.left)
    RelativeLayout left;
    @BindView(R.id.rightinfo)
    TextView rightinfo;
    @BindView(R.id.tvdevide)
    TextView tvdevide;
    @BindView(R.id.leftinfo)
    TextView leftinfo;
    @BindView(R.id.right)
    RelativeLayout right;
    @BindView(R.id.tv0)
    TextView tv0;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Holds the four list fragments in tab order, so index i matches CHANNELS[i] and dataHint[i].
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private static final String[] CHANNELS = new String[]{"全部", "待处理", "处理中", "已处理"};
    /**
     * Zero counts that give dataHint four entries before the first response, because getTitleView
     * reads dataHint.get(index) for every tab index.
     */
    private static final Integer[] STATENUMS = new Integer[]{0, 0, 0, 0};
    private List<String> mDataList = Arrays.asList(CHANNELS);
    /**
     * Copied into an ArrayList because the list is cleared and refilled; the fixed-size list from
     * Arrays.asList would throw UnsupportedOperationException on clear.
     */
    private List<Integer> dataHint = new ArrayList<>(Arrays.asList(STATENUMS));
    private ImsMainFragmentPagerAdapter myMainFragmentPagerAdapter;

    @BindView(R.id.llcount)
    LinearLayout llcount;
    @BindView(R.id.viewbg)
    View viewbg;
    @BindView(R.id.llchoseunit)
    LinearLayout llchoseunit;
    @BindView(R.id.llMutilListUi)
    LinearLayout llMutilListUi;
    @BindView(R.id.viewline0)
    View viewline0;
    @BindView(R.id.viewline1)
    View viewline1;
    @BindView(R.id.viewline2)
    View viewline2;
    @BindView(R.id.viewline3)
    View viewline3;

    private int mDateType = 0; //0日1周2月3年
    /**
     * Each period type keeps its own step offset, lowered by the left button and raised by the
     * right one, so switching types and back resumes where that type was left.
     */
    private int num0 = 0;
    private int num1 = 0;
    private int num2 = 0;
    private int num3 = 0;
    /**
     * Built by createDateTime as a date string plus a time of day; read by the fragment arguments,
     * the refresh event and the count request.
     */
    private String beginDate = "";
    private String endDate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ims_warn_main_activity);
        setSwipeBackEnable(false);
        ButterKnife.bind(this);

        // Scaling runs after setContentView and ButterKnife binding, so the bound views are scaled
        // inside the inflated tree.
        View rootView = findViewById(android.R.id.content);
        SupportMultipleScreensUtil.init(getApplication());
        SupportMultipleScreensUtil.scale(rootView);
        // initData must run before initFragments, because the fragment arguments copy
        // token-dependent company id and the computed date range at that moment.
        initData();
        initHeader();
        initFragments();
        initTopDataAndView();
        initMagicIndicatorAndPager();
        // Registered last; events posted before this line are not delivered to the
        // onEventMainThread handlers.
        ManagedEventBus.getInstance().register(this);
    }


    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no further events reach a destroyed activity.
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * 初始化topview及其参数
     */
    public void initTopDataAndView() {
        // On the first call mDateType is 0, so this highlights the day tab, shows the day label
        // and fetches counts for the initial range.
        setTopView();
        setDataDate();
        requestGetTopNum();

    }


    /**
     * Accepts only unit-picker results tagged "WarnMainActivity", the same tag sent when the
     * picker is opened; the first list entry is cast to String and becomes the company id, and
     * only the counts are refreshed here.
     */
    public void onEventMainThread(ImsCheckRefreshCompanyid event) {
        if ((event == null) || (!"WarnMainActivity".equals(event.getDataType()))) {
            return;
        }
        companyid = (String) event.getListstr().get(0);
        requestGetTopNum();
    }

    /**
     * A list refresh event triggers a new count request so the badges follow list changes.
     */
    public void onEventMainThread(WarnListRefreshBean event) {
        if (event != null) {
            requestGetTopNum();
        }
    }

    public void onEventMainThread(WarnJustRefreshTopNumEvent event) {
        if (event != null) {
            requestGetTopNum();
        }
    }

    @Override
    public String getHeaderTitle() {
        return "警报管理";
    }


    public void initData() {
        // Assumes stored login info exists; a missing bean or data object would throw here.
        token = SysSpUtil.getImsLoginInfoBean(this).getData().getToken();
        companyid = "";
        // A null or empty extra leaves companyid as the empty string.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("companyId"))) {
            companyid = getIntent().getStringExtra("companyId");
        }
        // Computes the initial range with mDateType 0 and num0 0, the state before any click.
        createDateTime();
    }

    /**
     * Queries the counts on the io scheduler and handles the result on the main thread; errors are
     * swallowed, and when several requests overlap, whichever response arrives last sets the
     * badges.
     */
    void requestGetTopNum() {
        DeviceNetService.getImsMonitorHeadCountAPI().getData(
                token,
                companyid,
                beginDate,
                endDate).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WarnTitleCountBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(WarnTitleCountBean warnTitleCountBean) {
                        // A null response or a nonzero status keeps the previous counts unchanged.
                        if ((warnTitleCountBean == null) || (warnTitleCountBean.getStatus() != 0)) {
                            return;
                        }
                        WarnTitleCountBean.DataBean temp = warnTitleCountBean.getData();
                        // Refilled in the same order as CHANNELS (total, pending, in progress,
                        // finished), so dataHint keeps exactly four entries for getTitleView.
                        dataHint.clear();
                        dataHint.add(temp.getTotalCount());
                        dataHint.add(temp.getUnDoCount());
                        dataHint.add(temp.getDoingCount());
                        dataHint.add(temp.getFinishCount());
                        // Makes the navigator rebuild its title views, which read the new values
                        // from dataHint.
                        mCommonNavigatorAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Left and right shift the current type's offset by one, period buttons tv0–tv3 switch the
     * type, llcount opens statistics and llchoseunit opens the unit picker.
     */
    @OnClick({R.id.left, R.id.right, R.id.tv1, R.id.tv2, R.id.tv3, R.id.llcount, R.id.llchoseunit,R.id.tv0})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                if (mDateType == 0) {
                    num0--;
                    leftinfo.setText(ImsDateTimeUtil.getDayNum(num0));
                } else if (mDateType == 1) {
                    num1--;
                    // A week shows two labels; argument 2 fills the left label and 1 the right,
                    // mirroring createDateTime, where 2 gives the begin date and 1 the end date.
                    leftinfo.setText(ImsDateTimeUtil.getWeekNum(num1, 2));
                    rightinfo.setText(ImsDateTimeUtil.getWeekNum(num1, 1));
                } else if (mDateType == 2) {
                    num2--;
                    leftinfo.setText(ImsDateTimeUtil.getMonthNum(num2));
                } else if (mDateType == 3) {
                    num3--;
                    leftinfo.setText(ImsDateTimeUtil.getYearNum(num3));
                }
                // createDateTime must run first, because postTimeToFragment and requestGetTopNum
                // both read beginDate/endDate; reversing the order would send the previous range.
                createDateTime();
                postTimeToFragment();
                requestGetTopNum();
                break;
            case R.id.right:
                if (mDateType == 0) {
                    num0++;
                    leftinfo.setText(ImsDateTimeUtil.getDayNum(num0));
                } else if (mDateType == 1) {
                    num1++;
                    leftinfo.setText(ImsDateTimeUtil.getWeekNum(num1, 2));
                    rightinfo.setText(ImsDateTimeUtil.getWeekNum(num1, 1));
                } else if (mDateType == 2) {
                    num2++;
                    leftinfo.setText(ImsDateTimeUtil.getMonthNum(num2));
                } else if (mDateType == 3) {
                    num3++;
                    leftinfo.setText(ImsDateTimeUtil.getYearNum(num3));
                }
                createDateTime();
                postTimeToFragment();
                requestGetTopNum();
                break;
            case R.id.tv1:
                // The offset is not reset on a type switch, so selecting weeks again restores
                // whatever num1 was last set to.
                mDateType = 1;
                setTopView();
                // setDataDate also toggles the separator and right label, which only the week type
                // shows.
                setDataDate();
                createDateTime();
                postTimeToFragment();
                requestGetTopNum();
                break;
            case R.id.tv2:
                mDateType = 2;
                setTopView();
                setDataDate();
                createDateTime();
                postTimeToFragment();
                requestGetTopNum();
                break;
            case R.id.tv3:
                mDateType = 3;
                setTopView();
                setDataDate();
                createDateTime();
                postTimeToFragment();
                requestGetTopNum();
                break;
            case R.id.llcount:
                Intent nintenttemo = new Intent();
                // Passes the company id under the lowercase key "companyid", unlike the
                // "companyId" key this activity reads.
                nintenttemo.putExtra("companyid", companyid);
                nintenttemo.setClass(this, WarnCountActivity.class);
                startActivity(nintenttemo);
                break;
            case R.id.llchoseunit:
                // Opens single selection tagged "WarnMainActivity"; the choice returns as the
                // ImsCheckRefreshCompanyid event handled above. This row is hidden in
                // initMagicIndicatorAndPager, so the branch runs only if it is shown again.
                Intent nintent = new Intent(this, ImsChoseUnitActivity.class);
                nintent.putExtra("type", "单选");
                nintent.putExtra("dataType", "WarnMainActivity");
                startActivity(nintent);
                break;
            case  R.id.tv0:
                mDateType = 0;
                setTopView();
                setDataDate();
                createDateTime();
                postTimeToFragment();
                requestGetTopNum();
                break;
        }
    }

    /**
     * Marks the selected period type with the accent colour and its underline and hides the other
     * three underlines; a value outside 0–3 changes nothing.
     */
    private void setTopView() {
        if (mDateType == 0) {
            tv0.setTextColor(Color.parseColor("#398DEE"));
            tv1.setTextColor(Color.parseColor("#000000"));
            tv2.setTextColor(Color.parseColor("#000000"));
            tv3.setTextColor(Color.parseColor("#000000"));
            viewline0.setVisibility(View.VISIBLE);
            viewline1.setVisibility(View.GONE);
            viewline2.setVisibility(View.GONE);
            viewline3.setVisibility(View.GONE);
        } else if (mDateType == 1) {
            tv1.setTextColor(Color.parseColor("#398DEE"));
            tv0.setTextColor(Color.parseColor("#000000"));
            tv2.setTextColor(Color.parseColor("#000000"));
            tv3.setTextColor(Color.parseColor("#000000"));
            viewline1.setVisibility(View.VISIBLE);
            viewline0.setVisibility(View.GONE);
            viewline2.setVisibility(View.GONE);
            viewline3.setVisibility(View.GONE);
        } else if (mDateType == 2) {
            tv2.setTextColor(Color.parseColor("#398DEE"));
            tv1.setTextColor(Color.parseColor("#000000"));
            tv0.setTextColor(Color.parseColor("#000000"));
            tv3.setTextColor(Color.parseColor("#000000"));
            viewline2.setVisibility(View.VISIBLE);
            viewline1.setVisibility(View.GONE);
            viewline0.setVisibility(View.GONE);
            viewline3.setVisibility(View.GONE);
        } else if (mDateType == 3) {
            tv3.setTextColor(Color.parseColor("#398DEE"));
            tv1.setTextColor(Color.parseColor("#000000"));
            tv2.setTextColor(Color.parseColor("#000000"));
            tv0.setTextColor(Color.parseColor("#000000"));
            viewline3.setVisibility(View.VISIBLE);
            viewline1.setVisibility(View.GONE);
            viewline2.setVisibility(View.GONE);
            viewline0.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the period labels from the current type's offset; month and year show a single label,
     * as day does.
     */
    private void setDataDate() {
        if (mDateType == 0) {
            leftinfo.setText(ImsDateTimeUtil.getDayNum(num0));
            tvdevide.setVisibility(View.GONE);
            rightinfo.setVisibility(View.GONE);
        } else if (mDateType == 1) {
            leftinfo.setText(ImsDateTimeUtil.getWeekNum(num1, 2));
            tvdevide.setVisibility(View.VISIBLE);
            rightinfo.setVisibility(View.VISIBLE);
            rightinfo.setText(ImsDateTimeUtil.getWeekNum(num1, 1));
        } else if (mDateType == 2) {
            leftinfo.setText(ImsDateTimeUtil.getMonthNum(num2));
            tvdevide.setVisibility(View.GONE);
            rightinfo.setVisibility(View.GONE);
        } else if (mDateType == 3) {
            leftinfo.setText(ImsDateTimeUtil.getYearNum(num3));
            tvdevide.setVisibility(View.GONE);
            rightinfo.setVisibility(View.GONE);
        }
    }

    /**
     * Turns the type and offset into a full-day range; for type 0 with num0 0, beginDate is
     * getDayNumV2(0) + " 00:00:00" and endDate the same date + " 23:59:59".
     */
    public void createDateTime() {
        if (mDateType == 0) {
            beginDate = ImsDateTimeUtil.getDayNumV2(num0) + " 00:00:00";
            endDate = ImsDateTimeUtil.getDayNumV2(num0) + " 23:59:59";
        } else if (mDateType == 1) {
            beginDate = ImsDateTimeUtil.getWeekNumV2(num1, 2) + " 00:00:00";
            endDate = ImsDateTimeUtil.getWeekNumV2(num1, 1) + " 23:59:59";
        } else if (mDateType == 2) {
            beginDate = ImsDateTimeUtil.getMonthNumV2(num2, 0) + " 00:00:00";
            endDate = ImsDateTimeUtil.getMonthNumV2(num2, 1) + " 23:59:59";
        } else if (mDateType == 3) {
            // The year text is parsed with Integer.parseInt, which throws NumberFormatException if
            // the string is not a plain integer.
            String yearstr = ImsDateTimeUtil.getYearNumV2(num3);
            int year = Integer.parseInt(yearstr);
            beginDate = ImsDateTimeUtil.getYearFirst(year).toString() + " 00:00:00";
            endDate = ImsDateTimeUtil.getYearLast(year).toString() + " 23:59:59";
        }
        LogCatUtil.ewayLog("b:" + beginDate + "--e:" + endDate);
    }

    /**
     * 向fragment传递时间参数
     */
    public void postTimeToFragment() {
        // Publishes the new range on the event bus instead of calling the fragments directly, so
        // any subscriber for ImsWarnRefreshTime receives it.
        ImsWarnRefreshTime tempbean = new ImsWarnRefreshTime(beginDate, endDate);
        ManagedEventBus.getInstance().post(tempbean);
    }

    /**
     * Builds one fragment per tab; index 0–3 maps to mType "all", "undo", "doing" and "finish",
     * matching the CHANNELS order.
     */
    public void initFragments() {
        for (int i = 0; i < 4; i++) {
            WarnListOrderFragment temp = new WarnListOrderFragment();
            Bundle tempbunle = new Bundle();
            tempbunle.putString("beginDate", beginDate);
            tempbunle.putString("endDate", endDate);
            tempbunle.putString("companyId", companyid);
            if (i == 0) {
                tempbunle.putString("mType", "all");
            } else if (i == 1) {
                tempbunle.putString("mType", "undo");
            } else if (i == 2) {
                tempbunle.putString("mType", "doing");
            } else if (i == 3) {
                tempbunle.putString("mType", "finish");
            }
            temp.setArguments(tempbunle);
            mFragments.add(temp);
        }
    }

    /**
     * 指示器标题适配器
     */
    private CommonNavigatorAdapter mCommonNavigatorAdapter = new CommonNavigatorAdapter() {
        @Override
        public int getCount() {
            return mDataList.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {

            final CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);

            // load custom layout
            View customLayout = LayoutInflater.from(context).inflate(R.layout.ims_check_main_state_indicator, null);
            SupportMultipleScreensUtil.scale(customLayout);
            final TextView tvOneMsgValue = (TextView) customLayout.findViewById(R.id.tvOneMsgValue);
            final TextView titleText = (TextView) customLayout.findViewById(R.id.title_text);
            // Relies on dataHint having an entry for every index below mDataList.size(), which the
            // four initial zeros and each four-value refill provide.
            tvOneMsgValue.setText(dataHint.get(index) + "");

            // The count colour is chosen per tab index, so reordering CHANNELS also needs these
            // branches changed.
            if (index == 0) {
                tvOneMsgValue.setTextColor(getResources().getColor(R.color.warn_top_all));
            } else if (index == 1) {
                tvOneMsgValue.setTextColor(getResources().getColor(R.color.warn_top_daichuli));
            } else if (index == 2) {
                tvOneMsgValue.setTextColor(getResources().getColor(R.color.warn_top_chulizhong));
            } else if (index == 3) {
                tvOneMsgValue.setTextColor(getResources().getColor(R.color.warn_top_yichuli));
            }
            titleText.setText(mDataList.get(index));
            commonPagerTitleView.setContentView(customLayout);

            // Only the title label colour changes on selection; the count keeps its per-tab
            // colour.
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

            commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a title moves the pager, and the bound indicator follows through
                    // ViewPagerHelper.
                    mViewPager.setCurrentItem(index);
                }
            });

            return commonPagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setColors(Color.parseColor("#398DEE"));
            return indicator;
        }
    };

    /**
     * 初始化指示器和ViewPager
     */
    public void initMagicIndicatorAndPager() {
        // Hides the unit-picker row and its background, so the llchoseunit click branch cannot be
        // reached while this stays.
        llchoseunit.setVisibility(View.GONE);
        viewbg.setVisibility(View.GONE);

        // A limit of 4 exceeds the three neighbours any page can have, so all four fragments stay
        // alive while swiping.
        mViewPager.setOffscreenPageLimit(4);
        myMainFragmentPagerAdapter = new ImsMainFragmentPagerAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(myMainFragmentPagerAdapter);

        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator1);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the four titles evenly across the indicator width instead of letting
        // it scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(mCommonNavigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);

        // Keeps the indicator's selection and scroll position in step with the pager's page
        // changes.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }


}
