/*
 * Shows an exception list screen as four swipeable tabs, each an ImsCheckEXListFragment filtered
 * by a different flowStatus argument. onCreate inflates the layout, scales the view tree for the
 * screen, builds the toolbar button, creates the fragments and then wires the pager to a tab
 * strip. The fragments must exist before the pager adapter is made, because the adapter receives
 * mFragments directly. Clicks on the toolbar button and on two layout rows all route through the
 * one onClick, each opening a different activity.
 */
package net.lorrilio.ewaycloudims.work.exception.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import net.lorrilio.ewaycloudims.work.device.activity.ImsChoseUnitActivity;
import net.lorrilio.ewaycloudims.work.exception.fragment.ImsCheckEXListFragment;

/**
 * 异常主页面
 */
public class ImsCheckExecptionMainActivity extends ImsBaseActivity implements View.OnClickListener {
    /**
     * Tab titles, matched to fragments only by position: title index i labels mFragments.get(i),
     * so both lists must keep the same order and length.
     */
    private static final String[] CHANNELS = new String[]{"全部", "待处理", "处理中", "已处理"};
    private List<String> mDataList = Arrays.asList(CHANNELS);
    private ViewPager mViewPager;
    private LinearLayout llUnit, llCount;
    /**
     * Filled once by initFragments; the pager adapter is built over this same list.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private ImsMainFragmentPagerAdapter myMainFragmentPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ims_device_detail_activity);
        setSwipeBackEnable(false);
        // The platform content root holds the whole inflated layout, so scaling it reaches every
        // view.
        View view = (View) findViewById(android.R.id.content);
        // init must run before scale, since scale relies on the state that init sets up from the
        // application.
        SupportMultipleScreensUtil.init(getApplication());
        SupportMultipleScreensUtil.scale(view);
        // initHeader runs after setContentView because it looks up the toolbar view by id.
        initHeader();
        initFragments();
        // Must follow initFragments, otherwise the adapter would be built over an empty list and
        // show no pages.
        initMagicIndicatorAndPager();
        llUnit = (LinearLayout) findViewById(R.id.llUnit);
        llCount = (LinearLayout) findViewById(R.id.llCount);
        llUnit.setOnClickListener(this);
        llCount.setOnClickListener(this);
    }

    @Override
    public void initHeader() {
        super.initHeader();
        TextView tvToolBarRight = (TextView) findViewById(R.id.tvToolBarRight);
        tvToolBarRight.setText("筛选");
        tvToolBarRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One listener serves three views, so the branch is chosen by view id; any other id falls
        // through and does nothing.
        switch (v.getId()) {
            case R.id.tvToolBarRight:
                /*筛选*/
                Intent intent0 = new Intent();
                intent0.setClass(this, ImsExFilterActivity.class);
                startActivity(intent0);
                break;
            case R.id.llUnit:
                Intent intent = new Intent();
                // The extras tell the unit chooser to run in single-choice mode and name this
                // activity as the caller.
                intent.putExtra("type", "单选");
                intent.putExtra("dataType", "ImsCheckExecptionMainActivity");
                intent.setClass(this, ImsChoseUnitActivity.class);
                startActivity(intent);
                break;
            case R.id.llCount:
                Intent intentCount = new Intent(this, ImsExecptionCountActivity.class);
                startActivity(intentCount);
                break;
        }
    }

    /**
     * Each fragment gets its own Bundle with a flowStatus string. The first passes an empty
     * string, and the others pass fixed codes. For example, the tab at index 1 shows the fragment
     * built with "2003".
     */
    private void initFragments() {
        ImsCheckEXListFragment f1 = new ImsCheckEXListFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("flowStatus", "");
        f1.setArguments(bundle1);
        ImsCheckEXListFragment f2 = new ImsCheckEXListFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("flowStatus", "2003");
        f2.setArguments(bundle2);
        ImsCheckEXListFragment f3 = new ImsCheckEXListFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putString("flowStatus", "2006");
        f3.setArguments(bundle3);
        ImsCheckEXListFragment f4 = new ImsCheckEXListFragment();
        Bundle bundle4 = new Bundle();
        bundle4.putString("flowStatus", "2010");
        f4.setArguments(bundle4);
        mFragments.add(f1);
        mFragments.add(f2);
        mFragments.add(f3);
        mFragments.add(f4);
    }

    @Override
    public String getHeaderTitle() {
        return "异常";
    }


    private void initMagicIndicatorAndPager() {
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        // With four pages, a limit of 4 covers the three pages beside any current one, so every
        // fragment stays alive instead of being rebuilt on swipes.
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
                // mDataList is set at construction, so the null branch only guards against it
                // being cleared later.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The colour-transition title blends between the grey normal colour and the blue
                // selected colour as the page scrolls.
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
        // The title container exists only after setNavigator has attached the navigator, so the
        // divider setup must come after it.
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // 30 dp is converted to pixels for the current density before being used as divider
        // padding.
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 30));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));
        // Binding forwards pager scroll and selection events to the indicator, so the line and
        // title colours follow swipes as well as taps.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }
}
