/*
 * Builds a warning-monitor screen: a day, week, month or year range picker sits above four list
 * pages, whose tab titles show counts. The chosen mode and that mode's own step offset give
 * beginDate and endDate. The pages get the range and company id as arguments when they are
 * created. Each later range change is posted on the event bus and also refetches the head counts.
 * The counts arrive asynchronously in dataHint, and the navigator adapter is told to redraw the
 * titles; refresh events from the bus request the counts again with the range unchanged.
 */
package net.lorrilio.ewaycloudims.work.monitor.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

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
import net.lorrilio.ewaycloudims.sys.adapter.ImsMainFragmentPagerAdapter;
import net.lorrilio.ewaycloudims.sys.fragment.ImsBaseFragment;
import net.lorrilio.ewaycloudims.sys.util.ImsDateTimeUtil;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckRefreshCompanyid;
import net.lorrilio.ewaycloudims.work.device.activity.ImsChoseUnitActivity;
import net.lorrilio.ewaycloudims.work.device.net.DeviceNetService;
import net.lorrilio.ewaycloudims.work.view.NoScrollViewPager;
import net.lorrilio.ewaycloudims.work.warn.activity.WarnCountActivity;
import net.lorrilio.ewaycloudims.work.warn.bean.ImsWarnRefreshTime;
import net.lorrilio.ewaycloudims.work.warn.bean.WarnJustRefreshTopNumEvent;
import net.lorrilio.ewaycloudims.work.warn.bean.WarnListRefreshBean;
import net.lorrilio.ewaycloudims.work.warn.bean.WarnTitleCountBean;
import net.lorrilio.ewaycloudims.work.warn.fragment.WarnListOrderFragment;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Lifecycle order matters here: onCreateView must run initData before the other init steps,
 * because they read token, companyid and the date range.
 */
public class ImsMonitorMainFragment extends ImsBaseFragment {
    Unbinder unbinder;
    private ImsMainFragmentPagerAdapter myMainFragmentPagerAdapter;
    View view;
    @BindView(R.id.llcount)
    LinearLayout llcount;


    /**
     * Inflated with a null root, so the layout's own root layout params are not applied by the
     * inflater. The screen-scaling helper is initialised with the application before the view tree
     * is scaled.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.ims_warn_main_fragment, null);
        unbinder = ButterKnife.bind(this, view);
        SupportMultipleScreensUtil.init(getActivity().getApplication());
        SupportMultipleScreensUtil.scale(view);
        // initData sets token, companyid and the first range; initFragments copies these into each
        // page's arguments; initMagicIndicatorAndPager then hands the filled mFragments list to
        // the pager adapter. Swapping these calls would give the pages empty dates or the pager an
        // empty list.
        initData();
        initFragments();
        initTopDataAndView();
        initMagicIndicatorAndPager();
        // Registration comes last, once the views and adapters exist, so a refresh event can't
        // reach a half-built fragment.
        ManagedEventBus.getInstance().register(this);

        return view;
    }

    public void onEventMainThread(ImsCheckRefreshCompanyid tempdata) {

    }

    /**
     * Refetches only the tab counts for the current beginDate/endDate; the range and the date
     * labels are left as they are.
     */
    public void onEventMainThread(WarnListRefreshBean tempdata) {
        if (tempdata != null) {
            requestGetTopNum();
        }
    }

    public void onEventMainThread(WarnJustRefreshTopNumEvent tempdata) {
        if (tempdata != null) {
            requestGetTopNum();
        }
    }

    /**
     * Each of tv0..tv3 switches the mode and redraws the whole header. left and right step the
     * current mode's offset by one, then recompute the range, broadcast it and refetch counts, in
     * that order, so the broadcast and the request both see the new dates.
     */
    @OnClick({R.id.left, R.id.right, R.id.tv1, R.id.tv2, R.id.tv3, R.id.llcount, R.id.llchoseunit, R.id.tv0})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Switching mode does not reset num0..num3: each mode keeps its offset. For example,
            // after two taps of left in month mode num2 is -2; tapping tv1 and then tv2 shows the
            // month two steps back again.
            case R.id.tv0:
                mDateType = 0;
                setTopView();
                setDataDate();
                createDateTime();
                postTimeToFragment();
                requestGetTopNum();
                break;
            // Only the labels are updated here, because the mode is unchanged and the divider and
            // right label already have the right visibility for it from setDataDate.
            case R.id.left:
                if (mDateType == 0) {
                    num0--;
                    leftinfo.setText(ImsDateTimeUtil.getDayNum(num0));
                } else if (mDateType == 1) {
                    num1--;
                    // Week mode labels the start with argument 2 and the end with argument 1, the
                    // same pairing createDateTime uses for beginDate and endDate.
                    leftinfo.setText(ImsDateTimeUtil.getWeekNum(num1, 2));
                    rightinfo.setText(ImsDateTimeUtil.getWeekNum(num1, 1));
                } else if (mDateType == 2) {
                    num2--;
                    leftinfo.setText(ImsDateTimeUtil.getMonthNum(num2));
                } else if (mDateType == 3) {
                    num3--;
                    leftinfo.setText(ImsDateTimeUtil.getYearNum(num3));
                }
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
                mDateType = 1;
                setTopView();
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
            // companyid is passed as held, so it is the empty string when the fragment got no
            // company id.
            case R.id.llcount:
                Intent nintenttemo = new Intent();
                nintenttemo.putExtra("companyid", companyid);
                nintenttemo.setClass(getActivity(), WarnCountActivity.class);
                getActivity().startActivity(nintenttemo);
                break;
            case R.id.llchoseunit:
                Intent nintent = new Intent(getActivity(), ImsChoseUnitActivity.class);
                nintent.putExtra("type", "单选");
                nintent.putExtra("dataType", "WarnMainActivity");
                startActivity(nintent);
                break;
        }
    }

    /**
     * The page arguments carry the range only at creation. This post is how a later range leaves
     * this fragment, for any subscriber of ImsWarnRefreshTime.
     */
    public void postTimeToFragment() {
        ImsWarnRefreshTime tempbean = new ImsWarnRefreshTime(beginDate, endDate);
        ManagedEventBus.getInstance().post(tempbean);
    }

    /**
     * Unbinding and unregistering here stops bus events from driving count requests for a view
     * that is gone.
     */
    @Override
    public void onDestroyView() {
        unbinder.unbind();
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroyView();
    }

    private String token;
    private String companyid = "";

    /**
     * getArguments() must be non-null, or this throws. A missing or empty "companyid" leaves
     * companyid as "". createDateTime runs here so the range exists before initFragments puts it
     * into the page bundles.
     */
    public void initData() {
        token = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();
        companyid = "";
        if (!TextUtils.isEmpty(getArguments().getString("companyid"))) {
            companyid = getArguments().getString("companyid");
        }
        createDateTime();
    }

    @BindView(R.id.tvdevide)
    TextView tvdevide;
    @BindView(R.id.left)
    RelativeLayout left;
    @BindView(R.id.right)
    RelativeLayout right;
    @BindView(R.id.llchoseunit)
    LinearLayout llchoseunit;
    @BindView(R.id.viewbg)
    View viewbg;

    /**
     * Draws the header for the starting mode (day, offset 0) and requests the first counts.
     */
    public void initTopDataAndView() {
        setTopView();
        setDataDate();
        requestGetTopNum();
    }


    /**
     * num0..num3 are step offsets for day, week, month and year. Each is changed only by
     * left/right while its own mode is active, and is never bounded.
     */
    private int mDateType = 0;        //0日,1周,2月,3年
    private int num0 = 0;
    private int num1 = 0;
    private int num2 = 0;
    private int num3 = 0;

    /**
     * Only the selected mode's label is blue with its underline shown; the other three go black
     * with their underlines gone. A mDateType outside 0..3 leaves the header untouched.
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

    @BindView(R.id.tv0)
    TextView tv0;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.leftinfo)
    TextView leftinfo;
    @BindView(R.id.rightinfo)
    TextView rightinfo;
    @BindView(R.id.viewline0)
    View viewline0;
    @BindView(R.id.viewline1)
    View viewline1;
    @BindView(R.id.viewline2)
    View viewline2;
    @BindView(R.id.viewline3)
    View viewline3;
    @BindView(R.id.llMutilListUi)
    LinearLayout llMutilListUi;

    /**
     * Only week mode shows the divider and right label, because only a week is drawn as a start
     * and an end. The other modes hide both and show one label.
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

    private String beginDate = "";
    private String endDate = "";

    /**
     * Each range spans whole days: the start date gets " 00:00:00" and the end date gets "
     * 23:59:59". In month mode the second argument picks the first (0) or last (1) day. In year
     * mode the year string is parsed to an int, so a non-numeric result would throw
     * NumberFormatException. The year's first and last dates are then taken from that int.
     */
    public void createDateTime() {
        if (mDateType == 0) { //0日,1周,2月,3年
            beginDate = ImsDateTimeUtil.getDayNumV2(num0) + " 00:00:00";
            endDate = ImsDateTimeUtil.getDayNumV2(num0) + " 23:59:59";
        } else if (mDateType == 1) {
            beginDate = ImsDateTimeUtil.getWeekNumV2(num1, 2) + " 00:00:00";
            endDate = ImsDateTimeUtil.getWeekNumV2(num1, 1) + " 23:59:59";
        } else if (mDateType == 2) {
            beginDate = ImsDateTimeUtil.getMonthNumV2(num2, 0) + " 00:00:00";
            endDate = ImsDateTimeUtil.getMonthNumV2(num2, 1) + " 23:59:59";
        } else if (mDateType == 3) {
            String yearstr = ImsDateTimeUtil.getYearNumV2(num3);
            int year = Integer.parseInt(yearstr);
            beginDate = ImsDateTimeUtil.getYearFirst(year).toString() + " 00:00:00";
            endDate = ImsDateTimeUtil.getYearLast(year).toString() + " 23:59:59";
        }
        LogCatUtil.ewayLog("b:" + beginDate + "--e:" + endDate);
    }

    private List<Fragment> mFragments = new ArrayList<Fragment>();

    public void initFragments() {
        // Page order 0..3 must match CHANNELS, STATENUMS, the title colors and the order of counts
        // written in onNext. A view made again starts from an empty list, so there stay four pages.
        mFragments.clear();
        // Page i gets mType all, undo, doing or finish for i = 0..3, together with the range and
        // company id current at creation time.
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
     * Sends the current token, companyid and range. The network call runs on an io thread and the
     * result is delivered on the main thread, so onNext may touch the adapter directly.
     */
    void requestGetTopNum() {
        // On error or non-zero status the titles keep their previous counts. A newer range replaces
        // the request still running, and onDestroyView cancels the held one.
        unsubscribe();
        subscription = DeviceNetService.getImsMonitorHeadCountAPI().getData(token, companyid, beginDate, endDate).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<WarnTitleCountBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(WarnTitleCountBean warnTitleCountBean) {
                // A response counts only when it is non-null and status is 0. dataHint is rebuilt
                // in page order (total, undo, doing, finish), so index i in getTitleView reads
                // page i's count.
                if (warnTitleCountBean != null) {
                    if (warnTitleCountBean.getStatus() == 0) {
                        WarnTitleCountBean.DataBean temp = warnTitleCountBean.getData();
                        dataHint.clear();
                        dataHint.add(temp.getTotalCount());
                        dataHint.add(temp.getUnDoCount());
                        dataHint.add(temp.getDoingCount());
                        dataHint.add(temp.getFinishCount());
                        // Tells the navigator the title data changed, so the titles are built
                        // again from the new dataHint values.
                        mCommonNavigatorAdapter.notifyDataSetChanged();
                    }
                }
            }
        });


    }

    /**
     * The unit chooser and its background are hidden, so the llchoseunit click case is not
     * reachable through the UI while they stay gone.
     */
    public void initMagicIndicatorAndPager() {


        llchoseunit.setVisibility(View.GONE);
        viewbg.setVisibility(View.GONE);

        // A limit of 4 covers every other page for this four-page pager, so no list page is
        // destroyed and rebuilt while swiping.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setNoScroll(false);
        // Child fragment manager, because the pages are nested inside this fragment.
        myMainFragmentPagerAdapter = new ImsMainFragmentPagerAdapter(getChildFragmentManager(), mFragments);
        mViewPager.setAdapter(myMainFragmentPagerAdapter);


        MagicIndicator magicIndicator = (MagicIndicator) view.findViewById(R.id.magic_indicator1);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the title views evenly across the indicator's width instead of
        // letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(mCommonNavigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        // Binds pager swipes to the indicator. The click listener in getTitleView handles the
        // other direction, from title tap to page.
        ViewPagerHelper.bind(magicIndicator, mViewPager);

    }

    @BindView(R.id.view_pager)
    NoScrollViewPager mViewPager;
    /**
     * An instance initializer that refers to mDataList and dataHint, which are declared later.
     * That works because they are only read when the navigator calls these methods, after
     * construction has finished.
     */
    private CommonNavigatorAdapter mCommonNavigatorAdapter = new CommonNavigatorAdapter() {


        @Override
        public int getCount() {
            // Always 4, the length of CHANNELS; mFragments and dataHint must keep the same size or
            // the get calls below go out of range.
            return mDataList.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {

            final CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);

            final View customLayout = LayoutInflater.from(context).inflate(R.layout.ims_check_main_state_indicator, null);
            SupportMultipleScreensUtil.scale(customLayout);
            final TextView tvOneMsgValue = (TextView) customLayout.findViewById(R.id.tvOneMsgValue);
            final TextView titleText = (TextView) customLayout.findViewById(R.id.title_text);
            // Each title pairs a count from dataHint with a fixed per-state colour, so the count
            // colour never changes when a tab is selected.
            tvOneMsgValue.setText("" + dataHint.get(index));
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

            commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                // Only the title text changes colour on selection; the count keeps its per-state
                // colour.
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
                public void onClick(View view) {
                    // index is the captured parameter of getTitleView, so each title opens its own
                    // page.
                    mViewPager.setCurrentItem(index);
                }
            });

            return commonPagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            // One line indicator under the selected title, in the same blue as the selected header
            // mode.
            LinePagerIndicator indicator = new LinePagerIndicator(context);

            indicator.setColors(Color.parseColor("#398DEE"));
            return indicator;
        }
    };

    /**
     * A fixed-size list view over CHANNELS; it is only read, never resized.
     */
    private List<String> mDataList = Arrays.asList(CHANNELS);

    private static final String[] CHANNELS = new String[]{"全部", "待处理", "处理中", "已处理"};
    /**
     * Copied into a real ArrayList because onNext calls clear and add. A bare Arrays.asList view
     * is fixed-size and would throw UnsupportedOperationException on those calls. The four zeros
     * are what the titles show until the first successful response.
     */
    private List<Integer> dataHint = new ArrayList<>(Arrays.asList(STATENUMS));
    private static final Integer[] STATENUMS = new Integer[]{0, 0, 0, 0};
}
