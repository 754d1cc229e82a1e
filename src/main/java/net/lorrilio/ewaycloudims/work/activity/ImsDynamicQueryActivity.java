/*
 * Builds a two-tab screen that shows the saved order number and company name above a swipeable
 * pager of two fragments. onCreate runs its steps in a fixed order: initDataAndView reads type and
 * id from the launching intent, initFragments copies those two values into each fragment's
 * arguments, and initMagicIndicatorAndPager builds the pager adapter from the filled mFragments
 * list. The tab strip is built from CHANNELS, and taps and swipes are kept in step in both
 * directions. Reordering the init calls would pass null arguments to the fragments or give the
 * pager an empty list.
 */
package net.lorrilio.ewaycloudims.work.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import net.lorrilio.ewaycloudims.work.check.fragment.ImsDongTaiFragment;
import net.lorrilio.ewaycloudims.work.check.fragment.ImsShenPiDetailFragment;

/**
 * 动态查询
 */
public class ImsDynamicQueryActivity extends ImsBaseActivity {
    private TextView tvOrderNo;
    private TextView tvUserName;
    /**
     * Tab index i selects pager page i, so these titles must stay in the same order as the
     * fragments added in initFragments.
     */
    private final static String[] CHANNELS = new String[]{"工单动态", "审批动态"};
    /**
     * Arrays.asList returns a fixed-size list backed by CHANNELS, so adding or removing titles
     * here throws at runtime.
     */
    private List<String> mDataList = Arrays.asList(CHANNELS);
    private List<Fragment> mFragments = new ArrayList<Fragment>();
    private ViewPager mViewPager;
    private ImsMainFragmentPagerAdapter myMainFragmentPagerAdapter;
    /**
     * Both values come straight from intent extras and are null when the extra is absent; they are
     * passed on unchecked.
     */
    private String type;
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ims_dynamic_query_activity);
        ButterKnife.bind(this);
        View rootView = findViewById(android.R.id.content);
        SupportMultipleScreensUtil.init(getApplication());
        // Scaling runs after setContentView so that the inflated layout already exists under the
        // content root.
        SupportMultipleScreensUtil.scale(rootView);
        initHeader();
        initDataAndView();
        initFragments();
        initMagicIndicatorAndPager();
    }

    @Override
    public String getHeaderTitle() {
        return "动态查询";
    }

    public void initDataAndView(){
        type = getIntent().getStringExtra("type");
        id = getIntent().getStringExtra("id");
        tvOrderNo = (TextView) findViewById(R.id.tvOrderNo);
        tvUserName = (TextView) findViewById(R.id.tvUserName);
        // These header values come from stored order info, not from the intent, so they can differ
        // from the order named by id.
        String orderNo = SysSpUtil.getOrderInfo(this,"orderNo");
        String companyName = SysSpUtil.getOrderInfo(this,"companyName");

        tvOrderNo.setText(orderNo);
        tvUserName.setText(companyName);
    }

    public void initFragments(){
        ImsDongTaiFragment mFragment1 = new ImsDongTaiFragment();
        // Each fragment gets its own Bundle holding the same type and id.
        Bundle bundle1 = new Bundle();
        bundle1.putString("type",type);
        bundle1.putString("id",id);
        mFragment1.setArguments(bundle1);

        ImsShenPiDetailFragment mFragment2 = new ImsShenPiDetailFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("type",type);
        bundle2.putString("id",id);
        mFragment2.setArguments(bundle2);

        mFragments.add(mFragment1);
        mFragments.add(mFragment2);
    }

    private void initMagicIndicatorAndPager() {
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        // The adapter receives the same list object, so the fragments must be added before this
        // call.
        myMainFragmentPagerAdapter = new ImsMainFragmentPagerAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(myMainFragmentPagerAdapter);

        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator1);
        magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the available width instead of letting the
        // strip scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from the titles, not from mFragments; both hold two entries
                // here, and if they differed, tabs and pages would stop matching.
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
                        // Tapping title index moves the pager to page index; ViewPagerHelper then
                        // updates the indicator.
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

        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // Draws a divider only between titles; the 30 dp is converted to pixels and keeps the
        // divider away from the strip's top and bottom edges.
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 30));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));

        // Forwards the pager's scroll and selection events to the indicator, so swiping moves the
        // underline and title colors.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

}
