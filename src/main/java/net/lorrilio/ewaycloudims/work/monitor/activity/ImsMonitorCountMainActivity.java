/*
 * Shows the statistics screen as three swipeable pages, week, month and year, under a tab
 * indicator. onCreate binds the layout and calls initData, which reads the company id and name
 * from the launching intent, takes the saved login token and requests unit info on an IO thread.
 * The result arrives on the main thread in observerInitNum, whose onNext builds the three detail
 * fragments with the total row count and then wires the pager and indicator. On error only a toast
 * is shown and no pages are built. companyid, companyName and mFragments carry state between these
 * steps.
 */
package net.lorrilio.ewaycloudims.work.monitor.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import net.lorrilio.ewaycloudims.sys.adapter.ImsMainFragmentPagerAdapter;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.work.device.bean.ImsUnitInfoBean;
import net.lorrilio.ewaycloudims.work.device.net.DeviceNetService;
import net.lorrilio.ewaycloudims.work.monitor.fragment.ImsMonitorCountDetailFragment;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ImsMonitorCountMainActivity extends ImsBaseActivity{
    /**
     * Built from CHANNELS while the instance is constructed; CHANNELS is static, so it is already
     * set even though it is declared below. The order of these titles must match the fragment
     * order in initFragment.
     */
    private List<String> mDataList = Arrays.asList(CHANNELS);
    private List<Fragment> mFragments=new ArrayList<>();
    private ImsMainFragmentPagerAdapter myMainFragmentPagerAdapter;
    /**
     * Tab titles for week, month and year, each padded with two spaces on both sides.
     */
    private static final String[] CHANNELS=new String[]{"  周  ","  月  ","  年  "};
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    /**
     * Empty by default, but initData overwrites both with getStringExtra, which yields null when
     * the launching intent lacks the extra.
     */
    private String companyid="";
    private String companyName="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ims_monitorcount_activity);
        ButterKnife.bind(this);
        //下面两行修改屏幕适配问题
        View rootView = (View)findViewById(android.R.id.content);
        SupportMultipleScreensUtil.init(this.getApplication());
        SupportMultipleScreensUtil.scale(rootView);
        initHeader();
        initData();

    }

    @Override
    public String getHeaderTitle() {
        return "统计";
    }
    public void initData() {
        companyid=getIntent().getStringExtra("companyid");
        companyName=getIntent().getStringExtra("companyName");
        // Assumes a login bean with data has been stored; the token goes in as the first argument
        // of getDataInfo.
        String token= SysSpUtil.getImsLoginInfoBean(ImsMonitorCountMainActivity.this).getData().getToken();
        // The request runs on the IO scheduler and its result is delivered on the main thread, so
        // observerInitNum can touch views and fragments directly.
        DeviceNetService.getmImsDeviceUnit().getDataInfo(token,"","","0").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observerInitNum);
    }
    /**
     * Field initialisers run before onCreate, so this observer already exists when initData
     * subscribes it.
     */
    Observer<ImsUnitInfoBean> observerInitNum=new Observer<ImsUnitInfoBean>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            Toast.makeText(ImsMonitorCountMainActivity.this, "数据加载失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onNext(ImsUnitInfoBean imsUnitInfoBean) {
          // Concatenating with "" turns the total into text: a totalRows of 12 becomes "12", which
          // each fragment receives as totalNum.
          String totalNum=imsUnitInfoBean.getData().getTotalRows()+"";
            // Fragments are created before the pager is set up, so the adapter receives a filled
            // list.
            initFragment(totalNum);
            initMagicIndicatorAndPager();
        }
    };

    /**
     * Creates one ImsMonitorCountDetailFragment per period, each with a Bundle holding type 周, 月
     * or 年, the shared totalNum, and the company id and name. They are appended in week, month,
     * year order, matching CHANNELS.
     */
    public void initFragment( String totalNum){
        ImsMonitorCountDetailFragment weekMonitorCountDetailFragment=new ImsMonitorCountDetailFragment();
        ImsMonitorCountDetailFragment monthMonitorCountDetailFragment=new ImsMonitorCountDetailFragment();
        ImsMonitorCountDetailFragment yearMonitorCountDetailFragment=new ImsMonitorCountDetailFragment();
        Bundle weekBundle=new Bundle();
        weekBundle.putString("type","周");
        weekBundle.putString("totalNum",totalNum);
        weekBundle.putString("companyid",companyid);
        weekBundle.putString("companyName",companyName);
        weekMonitorCountDetailFragment.setArguments(weekBundle);
        Bundle monthBundle=new Bundle();
        monthBundle.putString("type","月");
        monthBundle.putString("totalNum",totalNum);
        monthBundle.putString("companyid",companyid);
        monthBundle.putString("companyName",companyName);
        monthMonitorCountDetailFragment.setArguments(monthBundle);
        Bundle yearBundle=new Bundle();
        yearBundle.putString("type","年");
        yearBundle.putString("totalNum",totalNum);
        yearBundle.putString("companyid",companyid);
        yearBundle.putString("companyName",companyName);
        yearMonitorCountDetailFragment.setArguments(yearBundle);
        mFragments.add(weekMonitorCountDetailFragment);
        mFragments.add(monthMonitorCountDetailFragment);
        mFragments.add(yearMonitorCountDetailFragment);
    }

    private void initMagicIndicatorAndPager() {
        // With only three pages, a limit of 3 keeps every fragment alive, so switching tabs does
        // not recreate them.
        mViewPager.setOffscreenPageLimit(3);
        myMainFragmentPagerAdapter = new ImsMainFragmentPagerAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(myMainFragmentPagerAdapter);
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator1);
        magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the indicator's width instead of letting
        // them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 3 here, one title per CHANNELS entry.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setNormalColor(Color.parseColor("#B2B2B2"));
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
                indicator.setColors(Color.parseColor("#0264AF"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // 30 dp is converted to pixels for the divider inset.
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 30));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));
        // Binding after setNavigator lets page scrolls and selections move the indicator line and
        // the title colors.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
        // Opens on the week page.
        mViewPager.setCurrentItem(0);
    }
}
