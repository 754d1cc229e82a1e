/*
 * Shows a device's repair history as two swipeable tabs. onCreateView inflates the layout through
 * a themed inflater, scales it, and reads the device id from the "data" argument. It then calls
 * initFragments, which builds the two child pages and hands each the id. initView then attaches
 * those pages to the ViewPager and tab indicator. initFragments must run before initView, because
 * the adapter receives mFragments when it is built. Entry i of mTittle labels entry i of
 * mFragments.
 */
package net.lorrilio.ewaycloudims.work.device.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import buiness.user.device.fragment.UserDetailHistoryFragment;
import buiness.user.device.model.UserDeviceBean;

import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.fragment.ImsBaseFragment;
import net.lorrilio.ewaycloudims.sys.util.SupportMultipleScreensUtil;
import net.lorrilio.ewaycloudims.work.device.adapter.HistoryAdapter;

public class ImsRepairHistoryMainFragment extends ImsBaseFragment {
    private List<Fragment> mFragments = new ArrayList<>();
    private HistoryAdapter mTempHistoryAdapter;
    /**
     * Tab labels in page order: index 0 names the ImsRepairHistoryFragment page and index 1 names
     * the UserDetailHistoryFragment page.
     */
    private String[] mTittle = new String[]{"内部报修", "委外报修"};
    private TabPageIndicator indicator;
    private ViewPager pager;
    private String mDeviceId = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Wraps the activity in the StyledIndicators theme and clones the inflater onto it, so
        // views inflated from this layout, including the TabPageIndicator, take that style.
        Context contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.StyledIndicators);
        LayoutInflater localInflater = inflater.cloneInContext(contextThemeWrapper);
        View view = localInflater.inflate(R.layout.ims_device_main_repair_history, null);
        SupportMultipleScreensUtil.init(getActivity().getApplication());
        SupportMultipleScreensUtil.scale(view);

        // Requires arguments holding "data". If that key is absent, mDeviceId becomes null instead
        // of keeping its "" default.
        mDeviceId = getArguments().getString("data");

        initFragments();
        initView(view);
        return view;
    }

    public void initFragments() {
        ImsRepairHistoryFragment mTempMiddleFragment = new ImsRepairHistoryFragment();
        Bundle mTempBundle = new Bundle();
        // The first page reads the id as a plain string under "mDeviceId".
        mTempBundle.putString("mDeviceId", mDeviceId);
        mTempMiddleFragment.setArguments(mTempBundle);

        UserDetailHistoryFragment mTempRightFragment = new UserDetailHistoryFragment();
        Bundle mTempBundleUser = new Bundle();
        // The second page expects a serializable UserDeviceBean under "mUserDeviceBean", so the id
        // is wrapped in a bean with only the device id set.
        UserDeviceBean mUserDeviceBean = new UserDeviceBean();
        mUserDeviceBean.setDeviceid(mDeviceId);
        mTempBundleUser.putSerializable("mUserDeviceBean", mUserDeviceBean);
        mTempRightFragment.setArguments(mTempBundleUser);

        mFragments.add(mTempMiddleFragment);
        mFragments.add(mTempRightFragment);
    }

    public void initView(View view) {
        pager = (ViewPager) view.findViewById(R.id.pager);
        // Uses the child fragment manager because both pages are nested inside this fragment.
        mTempHistoryAdapter = new HistoryAdapter(getChildFragmentManager(), mTittle, mFragments);
        pager.setAdapter(mTempHistoryAdapter);
        indicator = (TabPageIndicator) view.findViewById(R.id.indicator);
        // The indicator builds its tabs from the pager's adapter, so the adapter must be set
        // before this call.
        indicator.setViewPager(pager);
    }

    private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

}
