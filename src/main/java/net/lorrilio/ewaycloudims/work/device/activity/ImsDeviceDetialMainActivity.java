/*
 * Shows one device's detail screen. It reads the device id, type and owning company from the
 * launching Intent and takes the login token from stored preferences. It then requests the device
 * record and, only on success, builds four tabbed fragments (basic info, repair records,
 * maintenance records, real-time data) in a ViewPager under a MagicIndicator tab bar. The
 * toolbar's right button opens the edit screen for the same id. Activity results are passed on to
 * the fragments held by the fragment manager.
 */
package net.lorrilio.ewaycloudims.work.device.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import buiness.user.device.fragment.UserDeviceCheckHistoryFragment;
import buiness.user.device.model.UserDeviceBean;

import com.alibaba.fastjson.JSON;

import core.forconvert.SysSpUtil;

import java.util.ArrayList;
import java.util.Arrays;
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
import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.activity.ImsBaseActivity;
import net.lorrilio.ewaycloudims.sys.activityeway.ImsCommonFragmentBaseActivity;
import net.lorrilio.ewaycloudims.sys.adapter.ImsMainFragmentPagerAdapter;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.work.device.bean.ImsDeviceDetailBean;
import net.lorrilio.ewaycloudims.work.device.fragment.ImsAddOrEditDeviceFragment;
import net.lorrilio.ewaycloudims.work.device.fragment.ImsDeviceBaseMessFragment;
import net.lorrilio.ewaycloudims.work.device.fragment.ImsRepairHistoryMainFragment;
import net.lorrilio.ewaycloudims.work.device.net.DeviceNetService;
import net.lorrilio.ewaycloudims.work.monitor.fragment.ImsMonitorListFragment;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 设备详细信息界面
 * 容纳多个子fragment的界面
 * 包括：基本信息，维修记录，保养记录，实时数据
 *
 */

public class ImsDeviceDetialMainActivity extends ImsBaseActivity {

    /**
     * Tab titles in page order; title i labels mFragments entry i, so the add order in
     * initFragments must stay basic info, repair, maintenance, real-time.
     */
    private static final String[] CHANNELS=new String[] { "基本信息", "维修记录","保养记录", "实时数据"};
    /**
     * Arrays.asList gives a fixed-size view of CHANNELS, so the navigator always reports four
     * tabs.
     */
    private List<String> mDataList=Arrays.asList(CHANNELS);
    /**
     * Filled only by initFragments after a successful detail response; if the request fails the
     * pager is never given an adapter.
     */
    private List<Fragment> mFragments = new ArrayList<Fragment>();
    private ViewPager mViewPager;
    private ImsMainFragmentPagerAdapter myMainFragmentPagerAdapter;
    /**
     * Device id taken from the Intent extra "data" and reused unchanged for the request, the edit
     * screen and three of the fragments.
     */
    private String mDataDetailBeanID;
    /**
     * moduleId and companyId come from the response, token from saved login info, and
     * belongcompanyid only decides whether editing is offered.
     */
    private String mType, token, moduleId, companyId, belongcompanyid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ims_device_detail_activity);
            //禁止滑动返回
            setSwipeBackEnable(false);

            // Scaling runs after setContentView so the inflated views exist to be resized.
            View rootView = findViewById(android.R.id.content);
            SupportMultipleScreensUtil.init(getApplication());
            SupportMultipleScreensUtil.scale(rootView);
        mDataDetailBeanID = getIntent().getStringExtra("data");
        mType=getIntent().getStringExtra("type");
        belongcompanyid=getIntent().getStringExtra("belongcompanyid");
        // Needs saved login info; the token must be set before requestDetailData runs two steps
        // later.
        token= SysSpUtil.getImsLoginInfoBean(ImsDeviceDetialMainActivity.this).getData().getToken();
        //初始化Toolbar

        initHeader();
        // Asynchronous, so the tabs appear later in onNext, not when onCreate returns.
        requestDetailData();
        findViewById(R.id.llbootom).setVisibility(View.GONE);
        TextView tvToolBarRight = (TextView) findViewById(R.id.tvToolBarRight);
        tvToolBarRight.setText("编辑");
        tvToolBarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("flag", "edit");
                bundle.putString("data", mDataDetailBeanID);
                // Opens the add/edit fragment in edit mode for the same device id.
                ImsCommonFragmentBaseActivity.startCommonActivity(ImsDeviceDetialMainActivity.this, ImsAddOrEditDeviceFragment.class, true,bundle);
            }
        });
        // A passed belongcompanyid hides the edit button; INVISIBLE keeps its space so the toolbar
        // layout does not shift.
        if(!TextUtils.isEmpty(belongcompanyid)){
            tvToolBarRight.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Unpacks module and company ids from the response, gives each page its own argument Bundle,
     * then builds the pager.
     */
    private void initFragments(ImsDeviceDetailBean imsDeviceDetailBean) {
         moduleId = imsDeviceDetailBean.getData().getModuleId();
         companyId = imsDeviceDetailBean.getData().getCompanyId();
        //基本信息
        ImsDeviceBaseMessFragment basef=new ImsDeviceBaseMessFragment();
        Bundle b1=new Bundle();
        b1.putString("data", mDataDetailBeanID);
        b1.putString("moduleId", moduleId);
        b1.putString("companyid", companyId);
        b1.putString("type", mType);
        // The whole fetched bean is sent as a JSON string, so the basic info page gets the record
        // without asking for it again.
        b1.putString("imsDeviceDetailBean", JSON.toJSONString(imsDeviceDetailBean));
        basef.setArguments(b1);
        //维修记录
        ImsRepairHistoryMainFragment temphistory=new ImsRepairHistoryMainFragment();
        Bundle tempHisbundle=new  Bundle();
        tempHisbundle.putString("data", mDataDetailBeanID);
        tempHisbundle.putString("moduleId", moduleId);
        tempHisbundle.putString("companyid", companyId);
        temphistory.setArguments(tempHisbundle);
        //保养记录
        UserDeviceCheckHistoryFragment newCheckHis=new UserDeviceCheckHistoryFragment();
        Bundle checkbundle=new Bundle();
        // The maintenance page takes a Serializable UserDeviceBean carrying only the device id,
        // and that id comes from the response rather than the Intent.
        UserDeviceBean  mUserDeviceBeanTemp=new UserDeviceBean();
        mUserDeviceBeanTemp.setDeviceid(imsDeviceDetailBean.getData().getId());
        checkbundle.putSerializable("mUserDeviceBean",mUserDeviceBeanTemp);
        checkbundle.putString("companyid", companyId);
        newCheckHis.setArguments(checkbundle);
        //实时数据
        ImsMonitorListFragment moudleFragment=new ImsMonitorListFragment();
        Bundle bundlemoudle=new Bundle();
        bundlemoudle.putString("data", mDataDetailBeanID);
        bundlemoudle.putString("moduleId", moduleId);
        bundlemoudle.putString("companyid", companyId);
        moudleFragment.setArguments(bundlemoudle);

        //基本信息
        mFragments.add(basef);
        //维修记录
        mFragments.add(temphistory);
        //保养记录
        mFragments.add(newCheckHis);
        //实时数据
        mFragments.add(moudleFragment);
         // Called last so the adapter is built with all four fragments already in the list.
         initMagicIndicatorAndPager();
    }

    /**
     * The call runs on the IO scheduler and delivers on the main thread, so onNext may safely
     * touch views and fragments.
     */
    public  void  requestDetailData(){
        showLoading();
        DeviceNetService.getmImsDeviceDetailAPI().getData(token,mDataDetailBeanID).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImsDeviceDetailBean>() {
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {
                        // Failed requests only stop the spinner and toast; no retry is made and no
                        // tabs are built.
                        stopLoading();
                        showToast("请求失败");
                    }

                    @Override
                    public void onNext(ImsDeviceDetailBean imsDeviceDetailBean) {
                        stopLoading();
                        // Status 0 is treated as success; any other status shows the server
                        // message and leaves the screen without tabs.
                        if(imsDeviceDetailBean.getStatus()==0){
                            initFragments(imsDeviceDetailBean);
                        }else {
                            showToast(imsDeviceDetailBean.getMsg());

                        }
                    }
                });
    }

    @Override
    public String getHeaderTitle() {
        return "设备详情";
    }

    private void initMagicIndicatorAndPager() {
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        // A limit of 5 is above the four pages, so every fragment stays alive once created and
        // switching tabs never recreates them.
        mViewPager.setOffscreenPageLimit(5);
        myMainFragmentPagerAdapter = new ImsMainFragmentPagerAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(myMainFragmentPagerAdapter);
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator1);
        magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the four titles evenly across the full width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Guards against a null list; with the current field this returns 4.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setNormalColor(Color.parseColor("#B2B2B2"));
                // ColorTransitionPagerTitleView blends from the grey normal colour to this blue as
                // its page becomes current.
                simplePagerTitleView.setSelectedColor(Color.parseColor("#0365AF"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // A single colour is used for the underline on every tab.
                indicator.setColors(Color.parseColor("#0264AF"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        // Draws the divider drawable only between titles, inset 30dp top and bottom.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 30));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));
        // Binding makes the indicator follow page scrolls and selections in both directions.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The base class sees the result first, then each held fragment gets the same request
        // code, result code and data.
        super.onActivityResult(requestCode,resultCode,data);

        getSupportFragmentManager().getFragments();
        //触发所有子Fragment的onActivityResult（解决嵌套Fragment中 onActivityResult无法被调用的问题）
        if (getSupportFragmentManager().getFragments().size() > 0) {
                // This local list shadows the mFragments field and comes from the fragment
                // manager, not from the pager's list.
                List<Fragment> mFragments = getSupportFragmentManager().getFragments();
                for (Fragment mFragment : mFragments) {
                    mFragment.onActivityResult(requestCode, resultCode, data);
                }
        }
    }

}
