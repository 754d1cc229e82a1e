/*
 * Statistics screen with four tabs (日, 周, 月, 年), each holding an ImsOrderCountFragment. onCreate
 * first requests a unit total from DeviceNetService. Only when that reply arrives in onNext are
 * the fragments built with the total and the pager and tab strip set up, so a failed request
 * leaves the screen without tabs and shows a toast. initFragment has to run before
 * initMagicIndicatorAndPager, because the pager adapter takes mFragments as it stands then.
 */
package net.lorrilio.ewaycloudims.work.order.activity;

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

import core.forconvert.LogCatUtil;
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
import net.lorrilio.ewaycloudims.work.order.fragment.ImsOrderCountFragment;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ImsOrderCountActivity extends ImsBaseActivity {

    /**
     * Tab titles padded with spaces; their order must match the order in which initFragment adds
     * fragments, because tab index i switches to page i.
     */
    private static final String[] CHANNELS = new String[]{"  日  ", "  周  ", "  月  ", "  年  "};
    /**
     * Arrays.asList gives a fixed-size view over CHANNELS, which the navigator adapter reads by
     * index.
     */
    private List<String> mDataList = Arrays.asList(CHANNELS);
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    private ImsMainFragmentPagerAdapter myMainFragmentPagerAdapter;
    private List<Fragment> mFragments = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ims_checkcount_activity);
        ButterKnife.bind(this);
        View rootView = findViewById(android.R.id.content);
        SupportMultipleScreensUtil.init(getApplication());
        SupportMultipleScreensUtil.scale(rootView);

        initHeader();
        requestInitUnitNum();
    }

    public void requestInitUnitNum() {
        String token = SysSpUtil.getImsLoginInfoBean(this).getData().getToken();
        LogCatUtil.ewayLog("拿取单位总数--------");
        // The empty strings and "0" are passed to getDataInfo as given; the reply goes to
        // observerInitNum.
        DeviceNetService.getmImsDeviceUnit().getDataInfo(token, "", "", "0").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observerInitNum);
    }

    Observer<ImsUnitInfoBean> observerInitNum = new Observer<ImsUnitInfoBean>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            LogCatUtil.ewayLog("拿取单位总数失败--------" + e);
            Toast.makeText(ImsOrderCountActivity.this, "获取单位总数失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onNext(ImsUnitInfoBean info) {
            // The row total becomes a string for the fragment arguments; a totalRows of 12 gives
            // "12".
            String totalNum = info.getData().getTotalRows() + "";
            // The fragments must exist before the pager adapter is created in the next call.
            initFragment(totalNum);
            initMagicIndicatorAndPager();
        }
    };

    @Override
    public String getHeaderTitle() {
        return "统计";
    }

    /**
     * Each fragment gets its own Bundle with its period in "type" and the same "totalNum". The
     * method appends to mFragments and does not clear it first.
     */
    public void initFragment(String totalNum) {
        ImsOrderCountFragment temp1 = new ImsOrderCountFragment();
        ImsOrderCountFragment temp2 = new ImsOrderCountFragment();
        ImsOrderCountFragment temp3 = new ImsOrderCountFragment();
        ImsOrderCountFragment temp4 = new ImsOrderCountFragment();
        Bundle b1 = new Bundle();
        b1.putString("type", "日");
        b1.putString("totalNum", totalNum);
        temp1.setArguments(b1);

        Bundle b2 = new Bundle();
        b2.putString("type", "周");
        b2.putString("totalNum", totalNum);
        temp2.setArguments(b2);

        Bundle b3 = new Bundle();
        b3.putString("type", "月");
        b3.putString("totalNum", totalNum);
        temp3.setArguments(b3);

        Bundle b4 = new Bundle();
        b4.putString("type", "年");
        b4.putString("totalNum", totalNum);
        temp4.setArguments(b4);
        mFragments.add(temp1);
        mFragments.add(temp2);
        mFragments.add(temp3);
        mFragments.add(temp4);

    }

    private void initMagicIndicatorAndPager() {
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        // A limit of 4 with four pages keeps every page alive while switching tabs.
        mViewPager.setOffscreenPageLimit(4);
        myMainFragmentPagerAdapter = new ImsMainFragmentPagerAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(myMainFragmentPagerAdapter);

        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator1);
        magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the strip's width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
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
                        // Tapping a title moves the pager to the matching page.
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
        // Draws the simple_splitter drawable only between titles, inset 30dp via dividerPadding.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

        titleContainer.setDividerPadding(UIUtil.dip2px(this, 30));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));
        // Keeps the indicator line and the selected title in step with pager swipes and page
        // changes.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
        // Opens on index 3, the "年" tab.
        mViewPager.setCurrentItem(3);

    }
}
