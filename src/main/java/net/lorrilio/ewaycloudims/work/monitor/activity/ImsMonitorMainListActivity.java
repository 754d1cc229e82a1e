/*
 * Tabbed screen for one module: a ViewPager of five ImsMonitorDetailInfoFragment pages with a
 * MagicIndicator title strip bound to it. initViewAndData reads companyid, moduleId and moduleNo
 * from the intent. It then fills the titles and fragments and wires the pager and indicator.
 * initHeader runs afterwards because it shows moduleNo as the title and needs moduleId for the
 * fault-record button. mDataList and mFragments are filled in the same order with five entries
 * each, so title i always belongs to page i.
 */
package net.lorrilio.ewaycloudims.work.monitor.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import net.lorrilio.ewaycloudims.sys.activity.ImsBaseActivity;
import net.lorrilio.ewaycloudims.sys.activityeway.ImsCommonFragmentBaseActivity;
import net.lorrilio.ewaycloudims.sys.adapter.ImsMainFragmentPagerAdapter;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.work.monitor.fragment.ImsMonitorDetailInfoFragment;
import net.lorrilio.ewaycloudims.work.monitor.fragment.ImsMonitorRecodListFramgnet;
import net.lorrilio.ewaycloudims.work.monitor.widget.MyMonitorBadgePagerTitleView;

public class ImsMonitorMainListActivity extends ImsBaseActivity implements View.OnClickListener {

    /**
     * Tab titles, indexed to match the "positon" argument given to each page in initFragments.
     */
    private List<String> mDataList = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();
    private ImsMainFragmentPagerAdapter myMainFragmentPagerAdapter;
    private CommonNavigator commonNavigator;
    private ViewPager mViewPager;
    private String token;
    private String typeId = "";
    private String moduleId = "";
    private String companyid;
    private String moduleNo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ims_monitor_main_list_activity);
        setSwipeBackEnable(false);
        View rootView = findViewById(android.R.id.content);
        SupportMultipleScreensUtil.init(getApplication());
        SupportMultipleScreensUtil.scale(rootView);
        // This order matters: initHeader reads moduleNo and moduleId, which initViewAndData sets.
        initViewAndData();
        initHeader();
    }

    @Override
    public void initHeader() {
        super.initHeader();
        TextView tvToolBarTitle = (TextView) findViewById(R.id.tvToolBarTitle);
        tvToolBarTitle.setText(moduleNo);
        TextView tvRight = (TextView) findViewById(R.id.tvToolBarRight);
        tvRight.setText("故障记录");
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("moduleId", moduleId);
                ImsCommonFragmentBaseActivity.startCommonActivity(ImsMonitorMainListActivity.this,
                        ImsMonitorRecodListFramgnet.class,
                        true,
                        bundle);
            }
        });
    }

    /**
     * Both lists must be filled before the adapter is created, because the pager adapter receives
     * mFragments and the indicator sizes itself from mDataList.
     */
    void initViewAndData() {
        companyid = getIntent().getStringExtra("companyid");
        moduleId = getIntent().getStringExtra("moduleId");
        moduleNo = getIntent().getStringExtra("moduleNo");

        mViewPager = (ViewPager) findViewById(R.id.view_pager);

        initDataList();
        initFragments();

        myMainFragmentPagerAdapter = new ImsMainFragmentPagerAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(myMainFragmentPagerAdapter);
        initMagicIndicatorAndPagerLess();

    }

    void initDataList() {
        mDataList.add("全部");
        mDataList.add("模拟值");
        mDataList.add("状态值");
        mDataList.add("枚举值");
        mDataList.add("字符串");

    }

    void initMagicIndicatorAndPagerLess() {
        final MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator1);
        //  ViewPager 离屏幕加载
        mViewPager.setOffscreenPageLimit(mDataList.size());
        commonNavigator = new CommonNavigator(this);
        // Adjust mode gives each title an equal share of the strip's width instead of letting it
        // scroll.
        commonNavigator.setAdjustMode(true);
        ImsMonitorMainListActivity.this.setAdapterless(commonNavigator);
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // Each divider between titles is inset 15dp at top and bottom.
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));

        // This keeps the indicator in step with swipes. The other direction, a title tap moving
        // the pager, is handled by each title's click listener calling setCurrentItem.
        ViewPagerHelper.bind(magicIndicator, mViewPager);

    }


    //  设置CommonNavigator的适配器
    void setAdapterless(CommonNavigator commonNavigator) {
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 tabs if the list is null instead of throwing.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                // The badge view wraps the real title. The inner ColorTransitionPagerTitleView
                // blends from black to the selected blue as the pager scrolls toward its tab.
                MyMonitorBadgePagerTitleView badgePagerTitleView = new MyMonitorBadgePagerTitleView(context);

                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);

                String strTemp = mDataList.get(index);
                simplePagerTitleView.setText(strTemp);

                simplePagerTitleView.setNormalColor(Color.parseColor("#000000"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#169BD5"));
                simplePagerTitleView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                // dip2px of 0 is 0, so every padding side is zero.
                simplePagerTitleView.setPadding(0, 0, UIUtil.dip2px(context, 0), 0);
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                // The offset is negated twice, so the badge anchor sits +30dp right of the title's
                // horizontal center. The Y rule lifts it 8dp above the content top. With
                // setBadgeView(null), no badge is drawn, and the rules only take effect if a badge
                // is set later.
                badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CENTER_X, -UIUtil.dip2px(context, -30)));
                badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, UIUtil.dip2px(context, -8)));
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

    void initFragments() {
        // The count of 5 is fixed here rather than taken from mDataList. A title added there needs
        // a matching change here, or the pager and indicator disagree. The "positon" key is
        // spelled as written, and any reader of the argument must use the same spelling.
        for (int i = 0; i < 5; i++) {
            ImsMonitorDetailInfoFragment testFragment = new ImsMonitorDetailInfoFragment();
            Bundle bundle = new Bundle();
            bundle.putString("moduleId", moduleId);
            bundle.putInt("positon", i);
            bundle.putString("moduleNo", moduleNo);
            bundle.putString("companyid", companyid);
            testFragment.setArguments(bundle);
            mFragments.add(testFragment);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }
}
