/*
 * Shows four swipeable pages, one per period label: day, week, month and year. onCreate inflates
 * and scales the layout and binds views. It then reads a company id from the intent, creates one
 * WarnCountDetailFragment per period with that id, hands them to a pager adapter, and links a tab
 * strip to the pager. The labels in CHANNELS and the fragment list share index order, so tab i
 * selects the fragment for the same period.
 */
package net.lorrilio.ewaycloudims.work.warn.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import net.lorrilio.ewaycloudims.work.warn.fragment.WarnCountDetailFragment;

public class WarnCountActivity extends ImsBaseActivity{
    /**
     * CHANNELS is static, so it is set when the class initializes. That happens before this
     * instance field reads it, even though CHANNELS appears later in the file.
     */
    private List<String> mDataList = Arrays.asList(CHANNELS);
    private  List<Fragment> mFragments = new ArrayList<>();

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    private ImsMainFragmentPagerAdapter myMainFragmentPagerAdapter;
    /**
     * The spaces around each label widen the tab text. The order of the labels must match the
     * order of the fragments added in initFragment.
     */
    private static final  String[] CHANNELS = new String[] { "  日  ", "  周  ", "  月  ", "  年  " };
    private String companyid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ims_warn_count_activity);
        // Binding must come before initData, because initMagicIndicatorAndPager uses mViewPager,
        // which ButterKnife fills here.
        ButterKnife.bind(this);

        View rootView = findViewById(android.R.id.content);
        SupportMultipleScreensUtil.init(getApplication());
        SupportMultipleScreensUtil.scale(rootView);

        initHeader();
        initData();
    }

    @Override
    public String getHeaderTitle() {
        return "警报统计";
    }

    public void initData(){
        // If the extra is missing, this gives null, and that null is put into every fragment's
        // arguments unchanged.
        companyid = getIntent().getStringExtra("companyid");
        // The fragments must exist before the adapter is built, since the adapter receives
        // mFragments.
        initFragment();
        initMagicIndicatorAndPager();
    }

    public void initFragment(){
        // Each fragment gets a type string matching its tab label without the padding, plus the
        // same companyid. The add order (day, week, month, year) sets the page order.
        WarnCountDetailFragment temp1 = new WarnCountDetailFragment();
        WarnCountDetailFragment temp2 = new WarnCountDetailFragment();
        WarnCountDetailFragment temp3 = new WarnCountDetailFragment();
        WarnCountDetailFragment temp4 = new WarnCountDetailFragment();
        Bundle b1 = new Bundle();
        b1.putString("type","日" );
        b1.putString("companyid", companyid);
        temp1.setArguments(b1);
        Bundle b2 = new Bundle();
        b2.putString("type","周" );
        b2.putString("companyid", companyid);
        temp2.setArguments(b2);
        Bundle b3 = new Bundle();
        b3.putString("type","月" );
        b3.putString("companyid", companyid);
        temp3.setArguments(b3);
        Bundle b4 = new Bundle();
        b4.putString("type","年" );
        b4.putString("companyid", companyid);
        temp4.setArguments(b4);
        mFragments.add(temp1);
        mFragments.add(temp2);
        mFragments.add(temp3);
        mFragments.add(temp4);
    }

    private void initMagicIndicatorAndPager() {
        // A limit of 4 exceeds the three neighbours any of the four pages can have. All four
        // fragments therefore stay created while swiping instead of being rebuilt.
        mViewPager.setOffscreenPageLimit(4);
        myMainFragmentPagerAdapter = new ImsMainFragmentPagerAdapter(getSupportFragmentManager(),mFragments);
        mViewPager.setAdapter(myMainFragmentPagerAdapter);
        MagicIndicator magicIndicator = (MagicIndicator)findViewById(R.id.magic_indicator1);
        magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the strip's full width instead of letting the
        // strip scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count comes from the label list, whose four entries match the four pages.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title fades between the grey normal colour and the blue selected colour as
                // the pager scrolls. Tapping a title jumps the pager to that index.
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
        // Dividers go only between titles, inset at both ends by 30dp converted to pixels for this
        // screen.
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 30));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));
        // Binding relays the pager's scroll and selection events to the indicator, so the
        // underline and the title colours follow swipes.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
        mViewPager.setCurrentItem(0);
    }
}
