/*
 * Shows three tabs over a ViewPager, each holding an ImsMonitorCountDetailFragment, once a
 * device-count request returns. onCreateView inflates and binds the layout, then starts
 * initData(), which requests unit data with the stored login token. The request runs on the io
 * scheduler and is delivered on the main thread. On success, onNext builds the three child
 * fragments from the returned total and then wires the pager and the tab indicator, in that order,
 * because the adapter reads mFragments. onDestroyView cancels the request before unbinding, so a
 * late response cannot touch views that were cleared.
 */
package net.lorrilio.ewaycloudims.work.monitor.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.netease.nim.uikit.imscontent.event.ManagedEventBus;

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
import net.lorrilio.ewaycloudims.sys.adapter.ImsMainFragmentPagerAdapter;
import net.lorrilio.ewaycloudims.sys.fragment.ImsBaseFragment;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.work.device.bean.ImsUnitInfoBean;
import net.lorrilio.ewaycloudims.work.device.net.DeviceNetService;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ImsMonitorCountMainFragment extends ImsBaseFragment {
    /**
     * These are the tab titles shown in the indicator, one per page. The spaces widen each label.
     */
    private static final String[] CHANNELS = new String[]{"  周  ", "  月  ", "  年  "};
    /**
     * mDataList sizes both the navigator's tab count and the pager's offscreen limit. It must stay
     * the same length as mFragments.
     */
    private List<String> mDataList = Arrays.asList(CHANNELS);
    /**
     * This list is filled by initFragment() and handed to the pager adapter. Its index matches the
     * tab index.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private ImsMainFragmentPagerAdapter myMainFragmentPagerAdapter;

    Unbinder unbinder;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    View view;

    /**
     * The company values come from this fragment's arguments and are passed on unchanged to every
     * child page.
     */
    private String companyid = "", companyName = "";
    /**
     * The pending data request is kept so onDestroyView can cancel it.
     */
    private Subscription mInitNumSubscription;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // After inflating, ButterKnife fills mViewPager and keeps the Unbinder that onDestroyView
        // releases.
        view = inflater.inflate(R.layout.ims_monitorcount_fragment, null);
        unbinder = ButterKnife.bind(this, view);
        SupportMultipleScreensUtil.init(getActivity().getApplication());
        SupportMultipleScreensUtil.scale(view);
        initData();
        return view;
    }

    public void initData() {
        // Arguments must have been set by the caller. getArguments() is dereferenced directly, and
        // "companyid" and "companyName" are read from it.
        companyid = getArguments().getString("companyid");
        companyName = getArguments().getString("companyName");
        // The token comes from the saved login info, so a user must be logged in before this
        // fragment is shown.
        String token = SysSpUtil.getImsLoginInfoBean(getActivity()).getData().getToken();
        // Only the token and "0" are non-empty in this request. Only getTotalRows() is used from
        // the result.
        mInitNumSubscription = DeviceNetService.getmImsDeviceUnit().getDataInfo(token,
                "",
                "",
                "0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observerInitNum);
    }


    /**
     * On failure only a toast is shown, and no pager or tabs are created.
     */
    Observer<ImsUnitInfoBean> observerInitNum = new Observer<ImsUnitInfoBean>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            showToast("数据加载失败");
        }

        @Override
        public void onNext(ImsUnitInfoBean val) {
            // The row total is turned into a string for the bundles, for example 42 becomes "42".
            String totalNum = val.getData().getTotalRows() + "";
            // The fragments are built before the pager is set up, because
            // initMagicIndicatorAndPager() gives mFragments to the adapter.
            initFragment(totalNum);
            initMagicIndicatorAndPager();
        }
    };

    /**
     * Builds one detail page per tab. Each page gets its tab label as "type", plus the same total
     * and company values.
     */
    public void initFragment(String totalNum) {
        ImsMonitorCountDetailFragment fragment1 = new ImsMonitorCountDetailFragment();
        ImsMonitorCountDetailFragment fragment2 = new ImsMonitorCountDetailFragment();
        ImsMonitorCountDetailFragment fragment3 = new ImsMonitorCountDetailFragment();

        Bundle bundle1 = new Bundle();
        bundle1.putString("type", "周");
        bundle1.putString("totalNum", totalNum);
        bundle1.putString("companyid", companyid);
        bundle1.putString("companyName", companyName);
        fragment1.setArguments(bundle1);

        Bundle bundle2 = new Bundle();
        bundle2.putString("type", "月");
        bundle2.putString("totalNum", totalNum);
        bundle2.putString("companyid", companyid);
        bundle2.putString("companyName", companyName);
        fragment2.setArguments(bundle2);

        Bundle bundle3 = new Bundle();
        bundle3.putString("type", "年");
        bundle3.putString("totalNum", totalNum);
        bundle3.putString("companyid", companyid);
        bundle3.putString("companyName", companyName);
        fragment3.setArguments(bundle3);

        // Clearing first means a repeated call replaces the three pages instead of adding three
        // more.
        mFragments.clear();
        mFragments.add(fragment1);
        mFragments.add(fragment2);
        mFragments.add(fragment3);
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing before unbind() keeps onNext from reaching mViewPager after ButterKnife
        // has nulled it.
        if (mInitNumSubscription != null) {
            mInitNumSubscription.unsubscribe();
        }
        unbinder.unbind();
        ManagedEventBus.getInstance().unregister(this);
        super.onDestroyView();
    }

    private void initMagicIndicatorAndPager() {
        // With a limit equal to the tab count (3), all three pages stay created when the user
        // switches tabs.
        mViewPager.setOffscreenPageLimit(mDataList.size());
        // Child fragments are managed by this fragment's child FragmentManager, so their lifetime
        // follows this fragment.
        myMainFragmentPagerAdapter = new ImsMainFragmentPagerAdapter(getChildFragmentManager(), mFragments);
        mViewPager.setAdapter(myMainFragmentPagerAdapter);
        MagicIndicator magicIndicator = (MagicIndicator) view.findViewById(R.id.magic_indicator1);
        magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the titles evenly across the full width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The title colour blends between the normal and selected colours as the pager
                // scrolls.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setNormalColor(Color.parseColor("#B2B2B2"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#0365AF"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager to that tab's page. The indicator then
                        // follows through the binding below.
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
        // Draws a divider only between titles, inset by 30dp converted to pixels.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(getActivity(), 30));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));
        // Links pager scroll and selection events to the indicator so the two stay in step.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
        mViewPager.setCurrentItem(0);
    }
}
