/*
 * Hosts the project list screen: seven status tabs, each a project list page, under a
 * day/week/month/year period bar, with a search box and an optional company picker. Period, search
 * and company choices are kept in fields and flow out two ways. Fragments receive them as bus
 * events, and the server receives them in a request whose per-status counts are written into the
 * tab titles. The pinned-row list is loaded per employee from local storage and rewritten on every
 * add or remove event. Fields must be bound before the init steps run, and dates must be computed
 * before the fragments are built.
 */
package net.lorrilio.ewaycloudims.work.projcetmanage.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import common.util.AllCommonSpUtil;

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
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckRefreshCompany;
import net.lorrilio.ewaycloudims.work.check.bean.ImsCheckSearchBean;
import net.lorrilio.ewaycloudims.work.device.activity.ImsChoseUnitActivity;
import net.lorrilio.ewaycloudims.work.device.bean.ImsUnitInfoBean;
import net.lorrilio.ewaycloudims.work.order.bean.ImsOrderRefreshTime;
import net.lorrilio.ewaycloudims.work.projcetmanage.bean.ImsAddProjectAddOrCancle;
import net.lorrilio.ewaycloudims.work.projcetmanage.bean.ImsPromanRefreshEvent;
import net.lorrilio.ewaycloudims.work.projcetmanage.bean.ItemPageListBean;
import net.lorrilio.ewaycloudims.work.projcetmanage.bean.MainCountBean;
import net.lorrilio.ewaycloudims.work.projcetmanage.bean.RefreshCacheTopDataEvent;
import net.lorrilio.ewaycloudims.work.projcetmanage.fragment.ImsProjectItemListFragment;
import net.lorrilio.ewaycloudims.work.projcetmanage.net.ProjetManNetService;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ImsProManMainActivity extends ImsBaseActivity {
    @BindView(R.id.tv0)
    TextView tv0;
    @BindView(R.id.viewline0)
    View viewline0;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.viewline1)
    View viewline1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.viewline2)
    View viewline2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.viewline3)
    View viewline3;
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
    @BindView(R.id.llCount)
    LinearLayout llCount;
    @BindView(R.id.tvToolBarRight)
    TextView tvToolBarRight;
    @BindView(R.id.edSearchBox)
    EditText edSearchBox;
    @BindView(R.id.ivSerch)
    ImageView ivSerch;
    @BindView(R.id.llUnit)
    LinearLayout llUnit;
    @BindView(R.id.viewbg)
    View viewbg;
    @BindView(R.id.llNewCreate)
    LinearLayout llNewCreate;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    // 状态标签及数值
    private static final String[] CHANNELS = new String[]{"总数", "待进场", "施工中", "审批中", "已完工", "已延期", "已停工"};
    /**
     * Seven zero placeholders, one per label in CHANNELS, so every tab title shows 0 until the
     * first count response arrives.
     */
    private static final Integer[] STATENUMS = new Integer[]{0, 0, 0, 0, 0, 0, 0};
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> mDataList = Arrays.asList(CHANNELS);
    /**
     * Arrays.asList returns a fixed-size list, which cannot be cleared or appended to.
     */
    private List<Integer> dataHintTemp = Arrays.asList(STATENUMS);
    /**
     * Growable copy holding the count shown in each tab, by the same index as mDataList;
     * requestGetTopNum clears it and refills it.
     */
    private List<Integer> dataHint = new ArrayList<Integer>(dataHintTemp);
    private ImsMainFragmentPagerAdapter myMainFragmentPagerAdapter;
    /**
     * Rows pinned to the top of the project lists, kept in memory and saved as JSON under the
     * current employeeId.
     */
    private List<ItemPageListBean.DataBean.RowsBean> mCacheTopListData = new ArrayList<ItemPageListBean.DataBean.RowsBean>();
    /**
     * Selected period: 0 day, 1 week, 2 month, 3 year, matching tv0 to tv3 and the ImsDateTimeUtil
     * calls chosen for each value.
     */
    private int mDateType = 0;
    /**
     * Step offsets for each period, kept separately, so switching back to a period restores the
     * position it had before.
     */
    private int num0 = 0;
    private int num1 = 0;
    private int num2 = 0;
    private int num3 = 0;
    /**
     * Empty until createDateTime fills them; initFragments runs after initTopDataAndView, so the
     * fragments receive computed dates rather than these empty strings.
     */
    private String beginDate = "";
    private String endDate = "";
    private String token;
    private String employeeId;
    //选择平台后的公司id
    private String companyid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ims_pro_manage_main_activity);
        setSwipeBackEnable(false);//禁掉滑动返回
        /* --------------屏幕适配------------------- */
        View rootView = findViewById(android.R.id.content);
        SupportMultipleScreensUtil.init(getApplication());
        SupportMultipleScreensUtil.scale(rootView);
        // Must run before the init methods below, since they all read the bound views.
        ButterKnife.bind(this);
        initHeader();
        initTopDataAndView();
        initSearch();
        initFragments();
        initMagicIndicatorAndPager();
        // Registered last, after the fragments and pager exist, so the event handlers below can
        // rely on a finished screen.
        ManagedEventBus.getInstance().register(this);
    }

    public void initSearch() {
        edSearchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Clearing the box posts an empty search, so the pages and the counts drop the old
            // filter without the user pressing search.
            @Override
            public void afterTextChanged(Editable s) {
                if (s == null || TextUtils.isEmpty(s.toString())) {
                    postValueSearchToFragment("");
                }
            }
        });
        // Handles the keyboard search action or an Enter key. It returns true only for those,
        // which consumes the event; an empty box shows a toast and posts nothing.
        edSearchBox.setOnEditorActionListener((v, actionId, event) -> {
            boolean isSend = false;
            if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                    (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                isSend = true;
                if (TextUtils.isEmpty(edSearchBox.getText().toString())) {
                    showToast("请输入内容后再搜索");
                } else {
                    postValueSearchToFragment(edSearchBox.getText().toString());
                }
            }
            return isSend;
        });
    }

    /**
     * 接收共享变量变化移除或者添加
     *
     * @param event
     */
    public void onEventMainThread(ImsAddProjectAddOrCancle event) {
        if (event != null) {
            if ("add".equals(event.getKey())) {
                mCacheTopListData.add(event.getTempbean());
            } else {//移除
                String tempid = event.getTempbean().getId();
                for (int i = 0; i < mCacheTopListData.size(); i++) {
                    if (tempid.equals(mCacheTopListData.get(i).getId())) {
                        mCacheTopListData.remove(i);
                        i--;
                    }
                }
            }
            String tempcache = JSON.toJSONString(mCacheTopListData);
            LogCatUtil.ewayLog("接收事件更新缓存为：" + tempcache);
            AllCommonSpUtil.saveProjectItemAddTop(this, employeeId, tempcache);
            ManagedEventBus.getInstance().post(new RefreshCacheTopDataEvent());
        }
    }

    /**
     * 更换了平台顶部数据要刷新
     */
    public void onEventMainThread(ImsCheckRefreshCompany event) {
        // The dataType filter matches the tag this screen passes when it opens
        // ImsChoseUnitActivity, so picks made for other screens are ignored. Only the first entry
        // of the list is read, since the picker is opened in single-choice mode.
        if (event != null && "ImsProManMainActivity".equals(event.getDataType())) {
            companyid = ((ImsUnitInfoBean.DataBean.RowsBean) event.getListstr().get(0)).getId();
            requestGetTopNum();//刷新顶部标签数值
        }
    }

    /**
     * Any non-null refresh event just reloads the tab counts for the current period, search and
     * company.
     */
    public void onEventMainThread(ImsPromanRefreshEvent event) {
        if (event != null) {
            requestGetTopNum();//刷新顶部标签数值
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered before the base teardown, so no bus event reaches a destroyed activity.
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroy();
    }


    @Override
    public String getHeaderTitle() {
        return "项目列表";
    }

    /**
     * Builds one list page per tab. Each page gets a flowStatus code and the current date range.
     * The add order below must match CHANNELS, because the pager shows mFragments[i] under title
     * i; the first page gets "0".
     */
    public void initFragments() {
        ImsProjectItemListFragment temp1 = new ImsProjectItemListFragment();
        Bundle b1 = new Bundle();
        b1.putString("flowStatus", "0");
        b1.putString("beginDate", beginDate);
        b1.putString("endDate", endDate);
        temp1.setArguments(b1);
        ImsProjectItemListFragment temp2 = new ImsProjectItemListFragment();
        Bundle b2 = new Bundle();
        b2.putString("flowStatus", "2003");
        b2.putString("beginDate", beginDate);
        b2.putString("endDate", endDate);
        temp2.setArguments(b2);
        ImsProjectItemListFragment temp3 = new ImsProjectItemListFragment();
        Bundle b3 = new Bundle();
        b3.putString("flowStatus", "2006");
        b3.putString("beginDate", beginDate);
        b3.putString("endDate", endDate);
        temp3.setArguments(b3);
        ImsProjectItemListFragment temp33 = new ImsProjectItemListFragment();
        Bundle b33 = new Bundle();
        b33.putString("flowStatus", "2007");
        b33.putString("beginDate", beginDate);
        b33.putString("endDate", endDate);
        temp33.setArguments(b33);
        ImsProjectItemListFragment temp4 = new ImsProjectItemListFragment();
        Bundle b4 = new Bundle();
        b4.putString("flowStatus", "2010");
        b4.putString("beginDate", beginDate);
        b4.putString("endDate", endDate);
        temp4.setArguments(b4);
        ImsProjectItemListFragment temp5 = new ImsProjectItemListFragment();
        Bundle b5 = new Bundle();
        b5.putString("flowStatus", "2009");
        b5.putString("beginDate", beginDate);
        b5.putString("endDate", endDate);
        temp5.setArguments(b5);
        ImsProjectItemListFragment temp6 = new ImsProjectItemListFragment();
        Bundle b6 = new Bundle();
        b6.putString("flowStatus", "2008");
        b6.putString("beginDate", beginDate);
        b6.putString("endDate", endDate);
        temp6.setArguments(b6);
        mFragments.add(temp1);
        mFragments.add(temp2);
        mFragments.add(temp3);
        mFragments.add(temp33);
        mFragments.add(temp4);
        mFragments.add(temp5);
        mFragments.add(temp6);

    }


    /**
     * Every period, step, search and company action ends with the same chain: createDateTime, then
     * postTimeToFragment, then requestGetTopNum, so the labels, pages and counts all use one date
     * range. tvToolBarRight and llNewCreate are bound here but fall to default and do nothing.
     */
    @OnClick({R.id.left, R.id.ivSerch, R.id.right, R.id.tv3, R.id.llUnit, R.id.tv1, R.id.tv2, R.id.tv0, R.id.tvToolBarRight, R.id.llNewCreate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Steps the current period back by one and redraws its label. For example, in mode 2
            // with num2 at 0, one click sets num2 to -1 and passes -1 to getMonthNum. Week mode
            // also redraws the end label.
            case R.id.left:
                if (mDateType == 0) {
                    num0--;
                    leftinfo.setText(ImsDateTimeUtil.getDayNum(num0));
                } else if (mDateType == 1) {
                    num1--;
                    leftinfo.setText(ImsDateTimeUtil.getWeekNum(num1, 2));//2 返回开始时间，1 返回结束时间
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
            // Same as the left case, but steps forward; each period's offset changes only while
            // that period is selected.
            case R.id.right:
                if (mDateType == 0) {
                    num0++;
                    leftinfo.setText(ImsDateTimeUtil.getDayNum(num0));
                } else if (mDateType == 1) {
                    num1++;
                    leftinfo.setText(ImsDateTimeUtil.getWeekNum(num1, 2));//2 返回开始时间，1 返回结束时间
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
            case R.id.ivSerch:
                if (TextUtils.isEmpty(edSearchBox.getText().toString())) {
                    showToast("请输入内容后再搜索");
                } else {
                    postValueSearchToFragment(edSearchBox.getText().toString());
                }

                break;
            // Opens the single-choice company picker; the result comes back through the
            // ImsCheckRefreshCompany handler, not as an activity result.
            case R.id.llUnit:
                Intent intent1 = new Intent();
                intent1.putExtra("type", "单选");
                intent1.putExtra("dataType", "ImsProManMainActivity");//标记是从哪个页面进入的
                intent1.setClass(this, ImsChoseUnitActivity.class);
                startActivity(intent1);
                break;
            // Period tabs reset the highlight and label first, then recompute the range from that
            // period's saved offset.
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
            case R.id.tv0:
                mDateType = 0;
                setTopView();
                setDataDate();
                createDateTime();
                postTimeToFragment();
                requestGetTopNum();
                break;
            default:
                break;
        }
    }

    /**
     * 用于下发参数刷新标签左右滑动的时间
     */
    public void createDateTime() {
        // Derives beginDate and endDate from mDateType and that period's offset. Day mode uses the
        // same value for both ends; the week and month calls select the start or end with their
        // second argument.
        if (mDateType == 0) {
            //每天
            beginDate = "" + ImsDateTimeUtil.getDayNumV2(num0);
            endDate = "" + ImsDateTimeUtil.getDayNumV2(num0);
        } else if (mDateType == 1) {
            //周
            beginDate = "" + ImsDateTimeUtil.getWeekNumV2(num1, 2);
            endDate = "" + ImsDateTimeUtil.getWeekNumV2(num1, 1);
        } else if (mDateType == 2) {
            //月
            beginDate = "" + ImsDateTimeUtil.getMonthNumV2(num2, 0);
            endDate = "" + ImsDateTimeUtil.getMonthNumV2(num2, 1);
        } else if (mDateType == 3) {
            //年
            String yearstr = ImsDateTimeUtil.getYearNumV2(num3);
            int year = Integer.parseInt(yearstr);
            beginDate = "" + ImsDateTimeUtil.getYearFirst(year).toString();
            endDate = "" + ImsDateTimeUtil.getYearLast(year).toString();
        }
        LogCatUtil.ewayLog("b:" + beginDate + "--e:" + endDate);

    }


    /**
     * 通知到fragment更新开始结束时间
     */
    public void postTimeToFragment() {
        // Fragments listening on the bus get the new range as an ImsOrderRefreshTime event.
        ImsOrderRefreshTime tempbean = new ImsOrderRefreshTime(beginDate, endDate);
        ManagedEventBus.getInstance().post(tempbean);
    }

    /**
     * 通知到fragment更新搜索内容，searchvalue为搜索框内容
     */
    public void postValueSearchToFragment(String searchvalue) {
        ImsCheckSearchBean tempbean = new ImsCheckSearchBean(searchvalue);
        ManagedEventBus.getInstance().post(tempbean);
        // The counts request reads the search box itself (trimmed), not searchvalue, so the counts
        // follow whatever text the box holds.
        requestGetTopNum();
    }


    public void initTopDataAndView() {
        // Period starts from the caller's "mDateType" extra, or day mode when the extra is absent.
        mDateType = getIntent().getIntExtra("mDateType", 0);
        token = SysSpUtil.getImsLoginInfoBean(this).getData().getToken();
        employeeId = SysSpUtil.getImsLoginInfoBean(this).getData().getEmployeeId();
        //获取本地存储的项目列表顶部显示的数据
        String cachejson = AllCommonSpUtil.getProjectItemAddTop(this, employeeId);
        if (!TextUtils.isEmpty(cachejson)) {
            mCacheTopListData.addAll(JSON.parseArray(cachejson, ItemPageListBean.DataBean.RowsBean.class));
        }
        // Sent as the company id until the picker supplies one.
        companyid = "";

        // Highlight, label and range must be set before the first count request, which reads
        // beginDate and endDate.
        setTopView();
        setDataDate();
        createDateTime();
        //获取个状态项目总数
        requestGetTopNum();
    }

    public void initMagicIndicatorAndPager() {
        //设置是否要选择公司
        int hassub = SysSpUtil.getImsLoginInfoBean(ImsProManMainActivity.this).getData().getHasSub();
        if (hassub == 0) {//不显示
            llUnit.setVisibility(View.GONE);
            viewbg.setVisibility(View.GONE);
        } else if (hassub == 1) {
            llUnit.setVisibility(View.VISIBLE);
            viewbg.setVisibility(View.VISIBLE);
        }
        // Keeps up to seven pages on each side alive, so none of the seven lists are torn down
        // when the user swipes.
        mViewPager.setOffscreenPageLimit(7);
        myMainFragmentPagerAdapter = new
                ImsMainFragmentPagerAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(myMainFragmentPagerAdapter);
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator1);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(mCommonNavigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        // Links the indicator to the pager, so swiping moves the tab highlight and the tab clicks
        // below move the pager.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    /**
     * Builds one tab title per label, showing the matching dataHint count; notifyDataSetChanged in
     * requestGetTopNum rebuilds the titles so new counts appear.
     */
    private CommonNavigatorAdapter mCommonNavigatorAdapter = new CommonNavigatorAdapter() {

        @Override
        public int getCount() {
            return mDataList.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            final CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
            View customLayout = LayoutInflater.from(context)
                    .inflate(R.layout.ims_check_main_state_indicator, null);
            SupportMultipleScreensUtil.scale(customLayout);
            final TextView tvHint = (TextView) customLayout.findViewById(R.id.tvOneMsgValue);
            final TextView titleText = (TextView) customLayout.findViewById(R.id.title_text);
            // Index lookup assumes dataHint holds seven entries, as in the initial copy and each
            // successful refill.
            tvHint.setText(dataHint.get(index) + "");
            //设置颜色
            if (index == 0) {
                //0 蓝色
                tvHint.setTextColor(Color.parseColor("#0000FF"));
            } else if (index == 1) {
                //1 红色
                tvHint.setTextColor(Color.parseColor("#FF0000"));
            } else if (index == 2) {
                //2 浅蓝色
                tvHint.setTextColor(Color.parseColor("#169BD5"));
            } else if (index == 3) {
                tvHint.setTextColor(Color.parseColor("#7d1218"));
            } else if (index == 4) {
                //4 绿色
                tvHint.setTextColor(Color.parseColor("#008000"));
            } else if (index == 5) {
                tvHint.setTextColor(Color.parseColor("#00CC66"));
            } else if (index == 6) {
                tvHint.setTextColor(Color.parseColor("#00CC66"));
            }
            titleText.setText(mDataList.get(index));
            commonPagerTitleView.setContentView(customLayout);
            // Only the title text changes colour on select or deselect; the count keeps its
            // per-index colour.
            commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                @Override
                public void onSelected(int index, int totalCount) {
                    //选中标题字体变色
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
                    // Tab clicks jump the pager; the index is the final parameter captured from
                    // getTitleView.
                    mViewPager.setCurrentItem(index);
                }
            });
            return commonPagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            // A single line under the selected tab, in the same colour as the selected title text.
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setColors(Color.parseColor("#398DEE"));
            return indicator;
        }
    };

    /**
     * Highlights the tab for mDateType and shows only its underline, setting the other three tabs
     * back to plain.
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
     * Redraws the period label for the saved offset; only week mode shows the divider and a second
     * end-date label.
     */
    private void setDataDate() {
        if (mDateType == 0) {
            leftinfo.setText(ImsDateTimeUtil.getDayNum(num0));
            tvdevide.setVisibility(View.GONE);
            rightinfo.setVisibility(View.GONE);
        } else if (mDateType == 1) {
            leftinfo.setText(ImsDateTimeUtil.getWeekNum(num1, 2));//2 返回开始时间，1 返回结束时间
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
     * Fetches per-status counts filtered by token, trimmed search text, date range and company.
     * The request runs on the IO scheduler, and the results arrive on the main thread so the views
     * can be updated.
     */
    private void requestGetTopNum() {
        //获取各个状态的项目数量，即顶部状态标签内的数值
        String tempName = edSearchBox.getText().toString().trim();

        ProjetManNetService.getImsProjectManMainCountAPI()
                .getData(token, tempName, beginDate, endDate, companyid)
                .subscribeOn(Schedulers.io()) // 执行在IO线程
                .observeOn(AndroidSchedulers.mainThread())// 指定主线程
                .subscribe(new Observer<MainCountBean>() {
                    @Override
                    public void onCompleted() {

                    }


                    @Override
                    public void onError(Throwable e) {
                        // A failed request stops the loading state and shows a short toast; the
                        // old counts stay on screen.
                        stopLoading();
                        Toast.makeText(ImsProManMainActivity.this, "请求失败！", Toast.LENGTH_SHORT).show();
                        LogCatUtil.ewayLog(e.toString());
                    }

                    @Override
                    public void onNext(MainCountBean mainCountBean) {
                        if (mainCountBean != null) {
                            // Counts replace dataHint only when status is 0; any other status, or
                            // a null body, leaves the previous counts on screen.
                            if (mainCountBean.getStatus() == 0) {
                                MainCountBean.DataBean temp = mainCountBean.getData();
                                //总数totalCount，
                                //待进场undoCount，
                                //施工中doingCount，
                                //审批中doFlowCount，
                                //已完工finishCount，
                                //已延期delayCount，
                                //已停工stopCount
                                dataHint.clear();
                                dataHint.add(temp.getTotalCount());
                                dataHint.add(temp.getUndoCount());
                                dataHint.add(temp.getDoingCount());
                                dataHint.add(temp.getDoFlowCount());
                                dataHint.add(temp.getFinishCount());
                                dataHint.add(temp.getDelayCount());
                                dataHint.add(temp.getStopCount());
                                mCommonNavigatorAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });


    }

    @Override
    public void initHeader() {
        super.initHeader();
        RelativeLayout relativeLayoutRight = (RelativeLayout) findViewById(R.id.rlToolBarRight);
        ImageView ivToolBarRight = (ImageView) findViewById(R.id.ivToolBarRight);
        // Sets a search icon on the toolbar's right area, then hides that whole area; its click
        // listener does nothing.
        ivToolBarRight.setBackgroundResource(R.drawable.ims_ic_menu_search_n_white);
        relativeLayoutRight.setVisibility(View.GONE);
        relativeLayoutRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
}
