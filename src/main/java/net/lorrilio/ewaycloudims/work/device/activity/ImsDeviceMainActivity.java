/*
 * Shows a device list per big device category in a swipeable pager with a tab strip, plus a
 * right-side sliding filter menu. onCreate reads intent extras and wires click handlers, then
 * requests category data. On success it builds one list fragment per valid category, picks a
 * scrollable or fixed-width tab strip by category count, and attaches the sliding menu that hosts
 * the chooser fragment. Page swipes and tab taps pass the selected category id to that chooser.
 * Event bus registration lasts from onCreate to onDestroy, and the data subscription is released
 * on destroy.
 */
package net.lorrilio.ewaycloudims.work.device.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import buiness.repair.model.callback.OnEventClass;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

import common.util.AllCommonSpUtil;

import core.forconvert.LogCatUtil;
import core.forconvert.SysSpUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;
import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.ImsKeyConstants;
import net.lorrilio.ewaycloudims.sys.activity.ImsBaseActivity;
import net.lorrilio.ewaycloudims.sys.activityeway.ImsCommonFragmentBaseActivity;
import net.lorrilio.ewaycloudims.sys.adapter.ImsMainFragmentPagerAdapter;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.sys.widget.SlidingMenu;
import net.lorrilio.ewaycloudims.work.device.bean.ImsDeviceConditionBean;
import net.lorrilio.ewaycloudims.work.device.bean.ImsDeviceConditionEvent;
import net.lorrilio.ewaycloudims.work.device.fragment.ImsAddOrEditDeviceFragment;
import net.lorrilio.ewaycloudims.work.device.fragment.ImsDeviceChoseFragment;
import net.lorrilio.ewaycloudims.work.device.fragment.ImsDeviceListFragment;
import net.lorrilio.ewaycloudims.work.device.net.DeviceNetService;
import net.lorrilio.ewaycloudims.work.monitor.widget.MyMonitorBadgePagerTitleView;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The same activity is also started with stoplistflag "forStopDevice" to list stopped devices;
 * that mode hides the add button and the toolbar link.
 */
public class ImsDeviceMainActivity extends ImsBaseActivity implements View.OnClickListener {
    private ViewPager mViewPager;
    /**
     * Holds one ImsDeviceListFragment per entry of mDataList, in the same order, so a pager
     * position indexes both lists.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Each entry is "name#id" for a category; the tab title is the part before '#' and the id the
     * part after, e.g. "Pumps#12" gives title "Pumps" and id "12".
     */
    private List<String> mDataList = new ArrayList<>();
    private ImsMainFragmentPagerAdapter myMainFragmentPagerAdapter;
    //显示侧面菜单
    private SlidingMenu mMenu;
    /**
     * Created only in initMenu, after the category request has succeeded.
     */
    private ImsDeviceChoseFragment mImsDeviceChoseFragment;
    private FrameLayout frlayoutAdd;
    /**
     * Optional filters read from the intent and forwarded to the category request; null when the
     * extra is absent.
     */
    private String mSpecialtyId;
    private String mDeviceTypeId;
    /**
     * Id of the category last sent to the chooser fragment.
     */
    private String mBigTypeId = "";
    LinearLayout llCategory,llUnit,llCount;
    CommonNavigator commonNavigator;
    /**
     * getStringExtra replaces the "" default with null when the extra is missing; the
     * TextUtils.isEmpty checks treat both the same.
     */
    private String belongcompanyid = "";  //所属单位id
    //是选择单位 or 设备
    private String mType = "";
    /**
     * Only the value "forStopDevice" changes behaviour; it is also forwarded to each list
     * fragment.
     */
    private String stoplistflag; //停用的设备列表
    /**
     * Kept so onDestroy can cancel a request that is still running.
     */
    private Subscription mConditionSubscription;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ims_device_main_activity);
        setSwipeBackEnable(false);
        // Scaling runs after setContentView so the content root already holds the inflated layout.
        View rootView = findViewById(android.R.id.content);
        SupportMultipleScreensUtil.init(getApplication());
        SupportMultipleScreensUtil.scale(rootView);
        initHeader();
        // Must run before requestData, which sends belongcompanyid, mSpecialtyId and mDeviceTypeId
        // read here.
        initDataAndView();
        requestData();
        ManagedEventBus.getInstance().register(this);
    }

    @Override
    public String getHeaderTitle() {
        return "设备管理";
    }

    @Override
    public void onDestroy() {
        ManagedEventBus.getInstance().unregister(this);
        if (mConditionSubscription != null) {
            // Cancelling stops onNext from building fragments and views once the activity is gone.
            mConditionSubscription.unsubscribe();
        }
        // Overwrites the stored chosen-device info with an empty string whenever this screen
        // closes.
        AllCommonSpUtil.saveChoseDeviceInfo(this,"");
        super.onDestroy();
    }

    /**
     * Any non-null event flips the sliding menu between shown and hidden.
     */
    public void onEventMainThread(ImsDeviceConditionEvent event) {
        if (event != null) {
            mMenu.toggle();  //显示或者隐藏菜单
        }
    }

    public void onEventMainThread(OnEventClass event) {
        // Only an event whose tag is 1190 closes this screen; other tags are ignored.
        if (event.getTag()== 1190){
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llUnit:
                Intent intent = new Intent();
                intent.putExtra("type", "单选");
                intent.putExtra("dataType", "ImsDevicekListActivity");
                intent.setClass(this, ImsChoseUnitActivity.class);
                startActivity(intent);
                break;
            case R.id.llCount:
                Intent nintent = new Intent();
                nintent.setClass(this, ImsDeviceCountActivityNew.class);
                startActivity(nintent);
                break;
            case R.id.tvToolBarRight:
                Intent intent2 = new Intent();
                // Opens a new instance of this activity in stopped-device mode on top of the
                // current one.
                intent2.setClass(this, ImsDeviceMainActivity.class);
                intent2.putExtra("stoplistflag","forStopDevice");
                startActivity(intent2);
                break;

            case R.id.llCategory:
                // mMenu exists only after the category request succeeded, so a tap before that
                // does nothing.
                if (mMenu != null) {
                    mMenu.showMenu();
                }
                break;
                //添加设备
            case R.id.frlayoutAdd:
                Bundle bundle = new Bundle();
                bundle.putString("flag", "add");
                ImsCommonFragmentBaseActivity.startCommonActivity(this, ImsAddOrEditDeviceFragment.class, true, bundle);
                // The add form is started and this screen closed, so backing out of the form does
                // not return here.
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Passes the whole condition response to the chooser fragment as a JSON string argument, then
     * attaches a right-hand menu over the activity content.
     */
    private void initMenu(ImsDeviceConditionBean imsDeviceConditionBean) {
        mImsDeviceChoseFragment = new ImsDeviceChoseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ImsDeviceConditionBean", JSON.toJSONString(imsDeviceConditionBean));
        mImsDeviceChoseFragment.setArguments(bundle);
        mMenu = new SlidingMenu(this);
        mMenu.setOffsetFadeDegree(0.3f);
        // 设置滑动的方式
        mMenu.setMode(SlidingMenu.RIGHT);
        // 设置触摸屏幕的模式
        mMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
          //设置阴影的宽度
        mMenu.setShadowWidthRes(R.dimen.shadow_width);
        //设置阴影的图片
        mMenu.setShadowDrawable(R.drawable.ims_shadow);
        //设置行为偏移
        mMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        mMenu.setFadeEnabled(true);

        mMenu.setFadeDegree(0.35f);
        // SLIDING_CONTENT attaches the menu around the activity's content view rather than the
        // whole window.
        mMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        mMenu.setMenu(R.layout.ims_sliding_menu_menu);
        // The fragment transaction comes after setMenu so that the menu layout is in place when
        // menu_frame is the replace target.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.menu_frame, mImsDeviceChoseFragment)
                .commit();

    }

    /**
     * Reads all intent extras, finds the views and registers this activity as click listener;
     * visibility rules depend on which extras were given.
     */
    public void initDataAndView() {
        mSpecialtyId = getIntent().getStringExtra("specialtyId");
        mDeviceTypeId = getIntent().getStringExtra("deviceTypeId");
        stoplistflag=getIntent().getStringExtra("stoplistflag");
        frlayoutAdd = (FrameLayout) findViewById(R.id.frlayoutAdd);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        llCategory = (LinearLayout) findViewById(R.id.llCategory);
        llUnit = (LinearLayout) findViewById(R.id.llUnit);
        llCount = (LinearLayout) findViewById(R.id.llCount);
        llCategory.setOnClickListener(this);
        llUnit.setOnClickListener(this);
        llCount.setOnClickListener(this);
        frlayoutAdd.setOnClickListener(this);
        mType = getIntent().getStringExtra("type");
        belongcompanyid = getIntent().getStringExtra("belongcompanyid");

        TextView tvToolBarRight=(TextView)findViewById(R.id.tvToolBarRight);
        tvToolBarRight.setText("停用设备");
        tvToolBarRight.setOnClickListener(this);

        // With a company id the screen only browses: unit choice, counting, adding and the
        // stopped-device link are all hidden.
        if (!TextUtils.isEmpty(belongcompanyid)) {
            llUnit.setVisibility(View.GONE);
            llCount.setVisibility(View.GONE);
            frlayoutAdd.setVisibility(View.GONE);
            tvToolBarRight.setVisibility(View.GONE);
        }

        // Stopped-device mode hides only adding and the toolbar link; the unit and count entries
        // stay.
        if ("forStopDevice".equals(stoplistflag)){
            frlayoutAdd.setVisibility(View.GONE);
            tvToolBarRight.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 1105 is handled, regardless of requestCode; a null Intent is ignored
        // without a toast.
        if (resultCode == 1105) {
            if (data != null) {
                String qrcodeData = data.getStringExtra(ImsKeyConstants.KEY_QRCODE_RESULT);
                if (qrcodeData != null) {
                    // The device id is the second '_'-separated field, e.g. "abc_42_x" opens the
                    // detail screen with "42"; a string with no '_' shows a parse-failure toast.
                    String arr[] = qrcodeData.split("_");
                    if (arr.length >= 2) {
                        String tempid = arr[1];
                        Intent intent = new Intent();
                        intent.putExtra("data", tempid);
                        intent.setClass(this, ImsDeviceDetialMainActivity.class);
                        startActivity(intent);
                    } else {
                        showToast("解析失败！");
                    }
                } else {
                    showToast("解析失败！");
                }
            }
        }
    }

    public void requestData() {
        String token = SysSpUtil.getImsLoginInfoBean(this).getData().getToken();
        // The call runs on the IO scheduler and its callbacks on the main thread, so onNext may
        // touch views directly.
        mConditionSubscription = DeviceNetService.getmImsDeviceConditionAPI().getData(token,belongcompanyid, mSpecialtyId, mDeviceTypeId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ImsDeviceConditionBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                showToast("请求失败！");
            }

            @Override
            public void onNext(ImsDeviceConditionBean imsDeviceConditionBean) {
                // Status 0 means success; any other status shows the server's message and builds
                // nothing.
                if (imsDeviceConditionBean.getStatus() == 0) {

                    List<ImsDeviceConditionBean.DataBean.DevicetypeBean> tempdevicetypeList = imsDeviceConditionBean.getData().getDevicetype();
                    for (int i = 0; i < tempdevicetypeList.size(); i++) {
                        // Categories with an empty name or id are skipped, so mDataList can be
                        // shorter than the returned list.
                        if (!TextUtils.isEmpty(tempdevicetypeList.get(i).getName()) && !TextUtils.isEmpty(tempdevicetypeList.get(i).getId())) {
                            mDataList.add(tempdevicetypeList.get(i).getName() + "#" + tempdevicetypeList.get(i).getId());
                        }
                    }
                    // The adapter is set before the indicator is built, because
                    // ViewPagerHelper.bind links the indicator to this pager.
                    if (mDataList.size() > 0) {
                        initFragments();
                        myMainFragmentPagerAdapter = new ImsMainFragmentPagerAdapter(getSupportFragmentManager(), mFragments);
                        mViewPager.setAdapter(myMainFragmentPagerAdapter);
                        // With 7 or more categories the tab strip scrolls with natural widths;
                        // with fewer, adjust mode splits the width evenly between tabs.
                        if (mDataList.size() >= 7) {
                            initMagicIndicatorAndPager();
                        } else {
                            initMagicIndicatorAndPagerLess();
                        }
                        // The menu is built last; until then mImsDeviceChoseFragment stays null.
                        initMenu(imsDeviceConditionBean);
                    } else {
                        showToast("没有设备数据");
                    }

                } else {
                    showToast(imsDeviceConditionBean.getMsg());

                }
            }
        });
    }


    /**
     * Each fragment gets the category id plus the company id, type and stop flag from the intent,
     * so every page loads with the same filters.
     */
    private void initFragments() {
        for (int i = 0; i < mDataList.size(); i++) {
            String[] strTemp = mDataList.get(i).split("#");
            // A name containing '#' splits into more than two parts; the loop then stops with a
            // toast, keeping only fragments built so far and adding no page listener.
            if (strTemp.length != 2) {
                showToast("设备大类数据错误，将无法正常显示");
                return;
            }

            ImsDeviceListFragment tempFragment = new ImsDeviceListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("id", strTemp[1]);
            bundle.putString("belongcompanyid", belongcompanyid);
            bundle.putString("type", mType);
            bundle.putString("stoplistflag", stoplistflag);
            tempFragment.setArguments(bundle);

            mFragments.add(tempFragment);

        }
        // Each page selection by swipe sends that page's category id to the chooser fragment.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                LogCatUtil.ewayLog("当前界面--" + position);
                changeFilterFragmentTypeId(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void initMagicIndicatorAndPager() {
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator1);
        //设置缓存的数量
        mViewPager.setOffscreenPageLimit(mDataList.size());
        commonNavigator = new CommonNavigator(this);
        // Non-adjust mode lets titles keep their own width and the strip scroll, for the
        // many-category case.
        commonNavigator.setAdjustMode(false);
        setAdapterMore(commonNavigator);
        magicIndicator.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Draws the splitter drawable between titles only, not before the first or after the last.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    private void initMagicIndicatorAndPagerLess() {
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator1);
        //设置缓存的数量
        mViewPager.setOffscreenPageLimit(mDataList.size());
        commonNavigator = new CommonNavigator(this);
        // Adjust mode gives each of the fewer than 7 titles an equal share of the strip width.
        commonNavigator.setAdjustMode(true);
        setAdapterless(commonNavigator);
        magicIndicator.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }



    /**
     * Tab adapter for the fewer-than-7 case; titles come from the part of each entry before '#'.
     */
    public void setAdapterless(CommonNavigator commonNavigator) {
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MyMonitorBadgePagerTitleView badgePagerTitleView = new MyMonitorBadgePagerTitleView(context);

                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                String[] strTemp = mDataList.get(index).split("#");
                simplePagerTitleView.setText(strTemp[0]);
                simplePagerTitleView.setNormalColor(Color.parseColor("#000000"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#169BD5"));
                simplePagerTitleView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                simplePagerTitleView.setPadding(0, 0, UIUtil.dip2px(context, 0), 0);
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                        // Tapping the tab already shown fires no onPageSelected, so this direct
                        // call is what refreshes the chooser in that case.
                        changeFilterFragmentTypeId(index);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);

                //设置另外一套badge参数
                badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CENTER_X, -UIUtil.dip2px(context, -30)));
                badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, UIUtil.dip2px(context, -8)));
                // No badge view is set, so the rules only take effect if a badge is added later.
                badgePagerTitleView.setBadgeView(null);
                badgePagerTitleView.setAutoCancelBadge(false);
                return badgePagerTitleView;

            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#169BD5"));
                return indicator;
            }
        });
    }

    /**
     * Tab adapter for the 7-or-more case; it differs from setAdapterless in badge anchoring and in
     * not zeroing the title padding.
     */
    public void setAdapterMore(CommonNavigator commonNavigator) {
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MyMonitorBadgePagerTitleView badgePagerTitleView = new MyMonitorBadgePagerTitleView(context);
                //设置另外一套badge参数
                badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, -UIUtil.dip2px(context, 0)));
                // The -15 here is raw pixels, unlike the dp-converted offsets elsewhere.
                badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, -15));
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                String[] strTemp = mDataList.get(index).split("#");
                simplePagerTitleView.setText(strTemp[0]);
                simplePagerTitleView.setNormalColor(Color.parseColor("#000000"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#169BD5"));
                simplePagerTitleView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                        // Sends the tapped category id to the chooser even when the tapped tab is
                        // already selected.
                        changeFilterFragmentTypeId(index);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                badgePagerTitleView.setBadgeView(null);
                // 点击后BadgeView不自动消失
                badgePagerTitleView.setAutoCancelBadge(false);

                return badgePagerTitleView;

            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#169BD5"));
                return indicator;
            }
        });
    }

    /**
     * Takes the id after '#' in the entry at that position, e.g. "Pumps#12" sends "12", and stores
     * it before passing it to the chooser fragment.
     */
    public void changeFilterFragmentTypeId(int index) {
        mBigTypeId = mDataList.get(index).split("#")[1];
        mImsDeviceChoseFragment.chanageSmallTypeData(mBigTypeId);

    }
}
