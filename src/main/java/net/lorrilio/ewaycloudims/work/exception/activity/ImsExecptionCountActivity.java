/*
 * Shows exception statistics in four tabs (day, week, month and year) that are built only after a
 * network request returns the unit total. onCreate binds views, scales the layout, sets the header
 * and starts the request. On success, onNext passes the total to initFragment, which fills
 * mFragments, and then initMagicIndicatorAndPager creates the pager adapter from that list and
 * wires the tab strip to the pager. So initFragment must run before the adapter is built. On error
 * only a toast appears, and the screen keeps an empty pager with no tabs.
 */
package net.lorrilio.ewaycloudims.work.exception.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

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
import net.lorrilio.ewaycloudims.work.exception.fragment.ImsExecptionCountFragment;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ImsExecptionCountActivity extends ImsBaseActivity {

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    private ImsMainFragmentPagerAdapter myMainFragmentPagerAdapter;
    /**
     * Tab titles, padded with spaces for width; their order (day, week, month, year) must match
     * the order initFragment adds fragments, so tab i selects page i.
     */
    private final static String[] CHANNELS = {"  日  ", "  周  ", "  月  ", "  年  "};

    private List<String> mDataList = Arrays.asList(CHANNELS);
    /**
     * Pager pages; initFragment appends to it, so each successful response adds four more
     * fragments rather than replacing them.
     */
    private List<Fragment> mFragments = new ArrayList<Fragment>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ims_checkcount_activity);

        ButterKnife.bind(this);

        //百分比布局初始化
        View rootView = findViewById(android.R.id.content);
        // Sets up screen scaling with the application and then scales the whole content view, so
        // that layout sizes adapt to the device screen.
        SupportMultipleScreensUtil.init(getApplication());
        SupportMultipleScreensUtil.scale(rootView);

        //标题栏初始化
        initHeader();

        //请求获取单位总数
        requestInitUnitNum();
    }

    @Override
    public String getHeaderTitle() {
        return "异常统计";
    }

    /**
     * 初始化单位总数
     */
    public void requestInitUnitNum() {
        // The request token comes from the stored login info; this chain expects the user to be
        // logged in, with its data present.
        String token = SysSpUtil.getImsLoginInfoBean(ImsExecptionCountActivity.this).getData().getToken();
        LogCatUtil.ewayLog("---下面请求只为拿取单位总数--------");
        // The request is used only to read the unit total. If it fails, onError shows a message,
        // and the pager never gets an adapter and no tabs are shown.
        DeviceNetService.getmImsDeviceUnit().getDataInfo(token, "", "", "0").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observerInitNum);

    }

    /**
     * Kept as a field so the subscribe call in requestInitUnitNum can reuse it; onNext runs on the
     * main thread because of observeOn, so it may touch views.
     */
    Observer<ImsUnitInfoBean> observerInitNum = new Observer<ImsUnitInfoBean>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            showToast("获取单位总数失败");
        }

        @Override
        public void onNext(ImsUnitInfoBean info) {

            // The total row count becomes a string by concatenation, for example 37 becomes "37",
            // because the fragments read it from a String argument.
            String totalNum = info.getData().getTotalRows() + "";
            initFragment(totalNum);
            initMagicIndicatorAndPager();

        }
    };


    /**
     * Each of the four fragments gets the same total and its own period label under "type", which
     * is the only thing that tells them apart.
     */
    public void initFragment(String totalNum) {

        ImsExecptionCountFragment temp1 = new ImsExecptionCountFragment();
        ImsExecptionCountFragment temp2 = new ImsExecptionCountFragment();
        ImsExecptionCountFragment temp3 = new ImsExecptionCountFragment();
        ImsExecptionCountFragment temp4 = new ImsExecptionCountFragment();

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

        // Adding order sets page indices: 0 day, 1 week, 2 month, 3 year.
        mFragments.add(temp1);
        mFragments.add(temp2);
        mFragments.add(temp3);
        mFragments.add(temp4);
    }

    private void initMagicIndicatorAndPager() {
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        // With four pages, a limit of 4 covers the three pages next to any page, so no page is
        // destroyed when tabs switch.
        mViewPager.setOffscreenPageLimit(4);
        myMainFragmentPagerAdapter = new ImsMainFragmentPagerAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(myMainFragmentPagerAdapter);

        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator1);
        magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the four titles evenly across the strip instead of letting it
        // scroll.
        commonNavigator.setAdjustMode(true);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from the title list (4), which matches the four fragments in
                // the pager.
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
                        // A tab click moves the pager to that page; the reverse direction, pager
                        // to indicator, is handled by ViewPagerHelper.bind below.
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
        // Dividers are drawn only between titles, not at the ends, with 30 dp converted to pixels
        // as the vertical padding.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 30));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));

        // Links pager scroll and page events to the indicator; it runs after setNavigator so the
        // indicator already has its titles.
        ViewPagerHelper.bind(magicIndicator, mViewPager);

        // The screen opens on index 3, the year tab.
        mViewPager.setCurrentItem(3);
    }

}
