/*
 * Feeds a view pager with one UserFilterDeviceFragment per entry of mList. Each fragment gets the
 * entry's type code and name, plus the company id, picking string and position tag fixed when the
 * adapter was built. setMList swaps in a new list, and because getItemPosition answers
 * POSITION_NONE, every page is then rebuilt from that list.
 */
package buiness.user.device.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import buiness.user.device.fragment.UserFilterDeviceFragment;
import buiness.user.device.model.UserDeviceTypeBean;

import java.util.List;

/**
 * One page per device type of a major (the first page is all of them): the device list of that
 * type, titled "name(count)". Picking mode and the company are handed to each page.
 */
public class TabPageIndicatorAdapter extends FragmentStatePagerAdapter {
    private List<UserDeviceTypeBean> mList;
    private String mChoseDeviceStr;
    private int mPositionTag;
    private String mCompanyId;

    public TabPageIndicatorAdapter(FragmentManager fm, List<UserDeviceTypeBean> list, String choseDeviceStr,
                                   int positionTag, String companyid) {
        super(fm);
        this.mList = list;
        this.mChoseDeviceStr = choseDeviceStr;
        this.mPositionTag = positionTag;
        this.mCompanyId = companyid;
    }

    public void setMList(List<UserDeviceTypeBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and recreate every page after notifyDataSetChanged,
        // so a list set through setMList is shown instead of the old fragments.
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        UserDeviceTypeBean bean = mList.get(position);
        Fragment fragment = new UserFilterDeviceFragment();
        Bundle bundle = new Bundle();
        bundle.putString("typecode", bean.getTypecode());
        bundle.putString("typename", bean.getTypename());
        bundle.putString("companyid", mCompanyId);
        // The picking string is put only when one was given, so pages outside picking mode find no
        // such key at all.
        if (mChoseDeviceStr != null) {
            bundle.putString("choseDeviceStr", mChoseDeviceStr);
        }
        bundle.putInt("mPositionTag", mPositionTag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, while getItem and getPageTitle assume a non-null list
        // with the position in range.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        UserDeviceTypeBean bean = mList.get(position);
        // A null count is shown as 0, so a type named Pumps with a null icount is titled Pumps(0).
        return bean.getTypename() + "(" + (bean.getIcount() == null ? "0" : bean.getIcount()) + ")";
    }
}
