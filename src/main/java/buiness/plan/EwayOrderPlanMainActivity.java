/*
 * Shows one year's plans split into tabs by condition type, with a search box, year arrows and a
 * right-side filter menu. The query lives in the activity's filter fields. A search, an arrow tap
 * or a filter choice each copies those fields into an EwayCheckPlanSearchCoutBean, posts it on
 * ManagedEventBus for the tab fragments, and then asks ImsEwayCVCheckService for per-type counts.
 * The first non-empty successful count reply builds one ImsPlanListFragment per returned type and
 * sets up the pager and title indicator. Later replies only replace the tab titles and count
 * numbers. The filter fragment in the sliding menu reports its choices through
 * EwayCheckPlanMainFilterResultEvent, which onEventMainThread handles.
 */
package buiness.plan;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import buiness.plan.bean.EwayCheckPlanMainFilterResultEvent;
import buiness.plan.bean.EwayCheckPlanResultCountBean;
import buiness.plan.bean.EwayCheckPlanSearchCoutBean;
import buiness.plan.fragment.EwayPlanMainFilterFragment;
import buiness.plan.fragment.ImsPlanListFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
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
import net.lorrilio.ewaycloudims.sys.widget.SlidingMenu;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 保养计划界面
 */
public class EwayOrderPlanMainActivity extends ImsBaseActivity {
    /**
     * Holds the tab fragments; its adapter is set only after the first usable count reply, so it
     * stays empty until then.
     */
    @BindView(com.ewaycloudapp.R.id.view_pager)
    ViewPager mViewPager;

    @BindView(com.ec.R.id.left)
    RelativeLayout left;
    @BindView(com.ewaycloudapp.R.id.leftinfo)
    TextView leftinfo;
    @BindView(com.ewaycloudapp.R.id.tvdevide)
    TextView tvdevide;
    @BindView(com.ewaycloudapp.R.id.rightinfo)
    TextView rightinfo;
    @BindView(com.ec.R.id.right)
    RelativeLayout right;
    @BindView(com.ewaycloudapp.R.id.edSearchBox)
    EditText edSearchBox;
    @BindView(com.ewaycloudapp.R.id.ivSerch)
    ImageView ivSerch;

    /**
     * Built in initHeader's click target order-independently: initMenu creates it, and the
     * header's 筛选 button only dereferences it when tapped.
     */
    private SlidingMenu mMenu;// 右侧滑动菜单

    /**
     * The fields from here to endDate form the whole query; every request and event copies them
     * into a new bean, so changing one field affects all later searches.
     */
    private String specialtyId = ""; // 专业筛选条件
    private String companyName = ""; // 服务单位名称
    private String checkCompanyName = ""; // 巡检单位名称
    private String planName = ""; // 计划名称/编号
    /**
     * Set together with endDate from the year offset: the first day plus 00:00:00 and the last day
     * plus 23:59:59, so the range covers the full year inclusively.
     */
    private String beginDate = ""; // 开始时间
    private String endDate = ""; // 结束时间
    /**
     * Read once in onCreate and sent with every count request.
     */
    private String ewayToken = ""; // token

    /**
     * Has no bounds; each arrow tap moves it by one, so two taps on the left arrow give -2.
     */
    private int num3 = 0;// 相对当前年份的偏移量

    /**
     * Decides whether a count reply builds fragments (true) or only refreshes titles (false). It
     * is cleared only after a successful non-empty reply, so a failed or empty first reply lets
     * the next request try again.
     */
    private boolean isFirstGetCountData = true; // 是否是第一次请求类型统计数据

    /**
     * listFragments
     */
    private List<Fragment> mFragments = new ArrayList<>();

    /**
     * Created once in initMagicIndicatorAndPager over mFragments.
     */
    private ImsMainFragmentPagerAdapter myMainFragmentPagerAdapter;


    //　数据集合
    private List<String> mDataList = new ArrayList<String>();
    /**
     * Runs parallel to mDataList: entry i is the count shown under title i. Both lists are
     * refilled from the same reply, and getTitleView reads both by the same index.
     */
    private List<Integer> dataHint = new ArrayList<Integer>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the scaling, the ButterKnife.bind call and the
        // findViewById calls in the init methods.
        setContentView(R.layout.eway_plan_main_activity);
        setSwipeBackEnable(false); // 禁止 右滑退出
        View rootView = findViewById(android.R.id.content);
        SupportMultipleScreensUtil.init(getApplication());
        SupportMultipleScreensUtil.scale(rootView);
        ButterKnife.bind(this);
        // Fetched before initTopDataAndView, because that method sends the first count request
        // with it.
        ewayToken = UserManager.getInstance(EwayOrderPlanMainActivity.this).getUserToken();
        initHeader();
        initMenu();
        initTopDataAndView();
        // Balanced by the unregister in onDestroy.
        ManagedEventBus.getInstance().register(this);
    }

    /**
     * @des 初始化顶部数据部分和视图部分
     */
    public void initTopDataAndView() {

        // The year is parsed from getYearNumV2 for the date range; the label uses getYearNum, a
        // separate format.
        String yearstr = ImsDateTimeUtil.getYearNumV2(num3);
        int year = Integer.parseInt(yearstr);
        beginDate = ImsDateTimeUtil.getYearFirst(year).toString() + " 00:00:00";
        endDate = ImsDateTimeUtil.getYearLast(year).toString() + " 23:59:59";

        leftinfo.setText(ImsDateTimeUtil.getYearNum(num3));
        // Only a single year is shown, so the divider and the second label are hidden.
        tvdevide.setVisibility(View.GONE);
        rightinfo.setVisibility(View.GONE);


        edSearchBox.addTextChangedListener(mTextWatcher);
        // The keyboard's search action and a hardware Enter both run the search; returning true
        // consumes the event.
        edSearchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handleResult = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 处理事件
                    requestSearchResult();
                    handleResult = true;
                } else if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    requestSearchResult();
                    handleResult = true;
                }
                return handleResult;
            }
        });

        ivSerch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                requestSearchResult();
            }
        });

        // First count load, using the current year offset and empty filters.
        requesetGetData();
    }

    /**
     * @des 搜索请求
     */
    public void requestSearchResult() {
        // The trimmed text becomes the plan-name filter for this and every later request.
        planName = edSearchBox.getText() == null ? "" : edSearchBox.getText().toString().trim();
        // Fragments receive the new criteria before the counts are re-requested.
        toPostDataToFragment();
        requesetGetData();
    }

    /**
     * @des 传递到 Fragment
     */
    public void toPostDataToFragment() {
        EwayCheckPlanSearchCoutBean eventtopost = new EwayCheckPlanSearchCoutBean();
        eventtopost.setBeginDate(beginDate);
        eventtopost.setEndDate(endDate);
        eventtopost.setCheckCompanyName(checkCompanyName);
        eventtopost.setCompanyName(companyName);
        eventtopost.setPlanName(planName);
        eventtopost.setSpecialtyId(specialtyId);
        // Left null because one bean goes to every tab; each tab's own type is fixed in the
        // arguments built in requesetGetData.
        eventtopost.setConditionType(null);
        ManagedEventBus.getInstance().post(eventtopost);
    }

    /**
     * @des 标题指示器
     */
    private void initMagicIndicatorAndPager() {
        // A limit of at least the tab count keeps every tab's fragment retained when it is off
        // screen.
        mViewPager.setOffscreenPageLimit(mFragments.size()+1);
        myMainFragmentPagerAdapter = new ImsMainFragmentPagerAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(myMainFragmentPagerAdapter);

        MagicIndicator magicIndicator = (MagicIndicator) findViewById(com.ewaycloudapp.R.id.magic_indicator1);

        CommonNavigator commonNavigator = new CommonNavigator(this);

        // Adjust mode divides the width evenly among the titles.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(mCommonNavigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        //指定viewpage
        ViewPagerHelper.bind(magicIndicator, mViewPager);

    }

    /**
     * 设置右侧滑动菜单
     */
    private void initMenu() {
        // The filter fragment goes into menu_frame, which exists only after setMenu inflates the
        // menu layout, so the replace call must come last.
        EwayPlanMainFilterFragment temp = new EwayPlanMainFilterFragment();
        mMenu = new SlidingMenu(this);
        mMenu.setOffsetFadeDegree(0.3f);
        mMenu.setMode(SlidingMenu.RIGHT);
        mMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
        mMenu.setShadowWidthRes(com.ewaycloudapp.R.dimen.shadow_width);
        mMenu.setShadowDrawable(R.drawable.ims_shadow);
        mMenu.setBehindOffsetRes(com.ewaycloudapp.R.dimen.slidingmenu_offset);
        mMenu.setFadeEnabled(true);
        mMenu.setFadeDegree(0.35f);
        mMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        mMenu.setMenu(R.layout.ims_sliding_menu_menu);
        getSupportFragmentManager().beginTransaction().replace(com.ewaycloudapp.R.id.menu_frame, temp).commit();
    }

    @Override
    public void initHeader() {
        super.initHeader();
        TextView tvRight = (TextView) findViewById(com.ec.R.id.tvToolBarRight);
        tvRight.setText("筛选");
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the right-side filter menu.
                mMenu.showMenu();
            }
        });
    }

    @OnClick({com.ec.R.id.left, com.ec.R.id.right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The left arrow moves to the previous year: it updates the label, recomputes the
            // range, notifies the fragments and reloads the counts. The right branch does the same
            // for the next year.
            case com.ec.R.id.left: // 左箭头
                num3--;
                leftinfo.setText(ImsDateTimeUtil.getYearNum(num3));

                String yearstr = ImsDateTimeUtil.getYearNumV2(num3);
                int year = Integer.parseInt(yearstr);
                beginDate = ImsDateTimeUtil.getYearFirst(year).toString() + " 00:00:00";
                endDate = ImsDateTimeUtil.getYearLast(year).toString() + " 23:59:59";
                toPostDataToFragment();
                requesetGetData();
                break;
            case com.ec.R.id.right: // 右箭头
                num3++;
                leftinfo.setText(ImsDateTimeUtil.getYearNum(num3));

                String yearstr1 = ImsDateTimeUtil.getYearNumV2(num3);
                int year1 = Integer.parseInt(yearstr1);
                beginDate = ImsDateTimeUtil.getYearFirst(year1).toString() + " 00:00:00";
                endDate = ImsDateTimeUtil.getYearLast(year1).toString() + " 23:59:59";
                toPostDataToFragment();
                requesetGetData();
                break;
            default:
                break;
        }
    }

    /**
     * Takes the filter choices from the menu. Plan name and dates keep their current values, and
     * the posted bean matches what toPostDataToFragment builds.
     */
    public void onEventMainThread(EwayCheckPlanMainFilterResultEvent event) {
        if (event != null) {
            specialtyId = event.getSpecialtyId();
            companyName = event.getCompanyName();
            checkCompanyName = event.getCheckCompanyName();

            // 传递数据
            EwayCheckPlanSearchCoutBean eventtopost = new EwayCheckPlanSearchCoutBean();
            eventtopost.setBeginDate(beginDate);
            eventtopost.setEndDate(endDate);
            eventtopost.setCheckCompanyName(checkCompanyName);
            eventtopost.setCompanyName(companyName);
            eventtopost.setPlanName(planName);
            eventtopost.setSpecialtyId(specialtyId);
            eventtopost.setConditionType(null);
            ManagedEventBus.getInstance().post(eventtopost);

            // Toggles the sliding menu after a choice is applied.
            mMenu.toggle();

            // 请求数据
            requesetGetData();
        }
    }

    /**
     * @des 请求数据
     */
    public void requesetGetData() {
        // Paired with stopLoading in both onNext and onError; onCompleted does nothing.
        showLoading();

        EwayCheckPlanSearchCoutBean json = new EwayCheckPlanSearchCoutBean();
        json.setBeginDate(beginDate);
        json.setEndDate(endDate);
        json.setCheckCompanyName(checkCompanyName);
        json.setCompanyName(companyName);
        json.setPlanName(planName);
        json.setSpecialtyId(specialtyId);
        json.setConditionType(null);

        // Held in the base's subscription, which onDestroy cancels, so a reply after the screen is
        // gone touches none of its views.
        subscription = ImsEwayCVCheckService.getEwayOuterCheckPlanCountAPI()
                .getData(ewayToken, json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EwayCheckPlanResultCountBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        showToast("请求失败，请稍后重试");
                    }

                    @Override
                    public void onNext(EwayCheckPlanResultCountBean ewayCheckPlanResultCountBean) {
                        stopLoading();
                        // Only status 0 is used; any other status just dismisses the loading view
                        // and leaves the tabs as they were.
                        if (ewayCheckPlanResultCountBean.getStatus() == 0) {
                            // An empty list also leaves the tabs, counts and isFirstGetCountData
                            // unchanged.
                            if (ewayCheckPlanResultCountBean.getData().size() > 0) {
                                if (isFirstGetCountData) {
                                    mDataList.clear();
                                    dataHint.clear();
                                    // All three lists are cleared before they are rebuilt, so
                                    // their indexes line up one-to-one.
                                    mFragments.clear();

                                    for (EwayCheckPlanResultCountBean.DataBean tempdata : ewayCheckPlanResultCountBean.getData()) {
                                        ImsPlanListFragment tempImsPlanListFragment = new ImsPlanListFragment();
                                        Bundle tempbundle = new Bundle();
                                        EwayCheckPlanSearchCoutBean jsonToParse = new EwayCheckPlanSearchCoutBean();
                                        jsonToParse.setBeginDate(beginDate);
                                        jsonToParse.setEndDate(endDate);
                                        jsonToParse.setCheckCompanyName(checkCompanyName);
                                        jsonToParse.setCompanyName(companyName);
                                        jsonToParse.setPlanName(planName);
                                        jsonToParse.setSpecialtyId(specialtyId);
                                        // Each fragment gets the filters as they stand now plus
                                        // its own condition type, serialized as JSON under the key
                                        // "data".
                                        jsonToParse.setConditionType(tempdata.getConditionType());
                                        tempbundle.putString("data", JSON.toJSONString(jsonToParse));
                                        tempImsPlanListFragment.setArguments(tempbundle);

                                        mDataList.add(tempdata.getName());
                                        // The value is parsed as an integer; a non-numeric value
                                        // makes Integer.valueOf throw.
                                        dataHint.add(Integer.valueOf(tempdata.getValue()));
                                        mFragments.add(tempImsPlanListFragment);
                                    }
                                    isFirstGetCountData = false;
                                    // The pager and indicator are built only here, once the
                                    // fragments exist.
                                    initMagicIndicatorAndPager();
                                } else {
                                    // Later replies refresh only the titles and counts; the
                                    // existing fragments and their arguments are kept.
                                    mDataList.clear();
                                    dataHint.clear();
                                    for (EwayCheckPlanResultCountBean.DataBean tempdata : ewayCheckPlanResultCountBean.getData()) {
                                        mDataList.add(tempdata.getName());
                                        dataHint.add(Integer.valueOf(tempdata.getValue()));
                                    }

                                    // 更新指示器
                                    mCommonNavigatorAdapter.notifyDataSetChanged();

                                }
                            }
                        }
                    }
                });
    }

    /**
     * @des 标题适配器
     */
    private CommonNavigatorAdapter mCommonNavigatorAdapter = new CommonNavigatorAdapter() {
        @Override
        public int getCount() {
            // The tab count follows mDataList, the list that was refilled last.
            return mDataList.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);

            View customLayout = LayoutInflater.from(context).inflate(R.layout.eway_plan_main_state_indicator, null);
            SupportMultipleScreensUtil.scale(customLayout);

            final TextView tvOneMsgValue = (TextView) customLayout.findViewById(com.ewaycloudapp.R.id.tvOneMsgValue);
            final TextView titleText = (TextView) customLayout.findViewById(R.id.title_text);//标题
            tvOneMsgValue.setText(""+dataHint.get(index));//值
            // The color depends on tab position, not on condition type: positions 0 to 3 have
            // their own colors, and position 4 and after share #00CC66.
            if(index==0) {
                tvOneMsgValue.setTextColor(Color.parseColor("#FF0000"));//红色
            }else if(index==1){
                tvOneMsgValue.setTextColor(Color.parseColor("#169BD5"));//蓝色
            }else if(index==2){
                tvOneMsgValue.setTextColor(Color.parseColor("#008000"));//绿色
            }else if(index==3){
                tvOneMsgValue.setTextColor(Color.parseColor("#0000FF"));//蓝色
            }else if(index==4){
                tvOneMsgValue.setTextColor(Color.parseColor("#00CC66"));//浅绿色
            }else{
                tvOneMsgValue.setTextColor(Color.parseColor("#00CC66"));//其他
            }
            titleText.setText(mDataList.get(index));//标题

            commonPagerTitleView.setContentView(customLayout);
            commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                @Override
                public void onSelected(int index, int totalCount) {
                    // The selected title turns blue, matching the indicator line; deselected
                    // titles go back to dark gray.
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
                    // Tapping a title jumps the pager to that tab.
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

    @Override
    public String getHeaderTitle() {
        return "保养计划";
    }

    @Override
    public void onDestroy() {
        // Unregisters before the base teardown so no bus event reaches this screen during or after
        // destruction.
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * @des 搜索栏监听
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Clearing the box completely reruns the search with an empty plan name, so removing
            // the text restores the unfiltered results without pressing search; other edits wait
            // for search or Enter.
            if ("".equals(s.toString())) {
                requestSearchResult();
            }
        }
    };

}
