/*
 * Unlike the fixed pager adapter, this one lets setData swap the list and calls
 * notifyDataSetChanged. Every page then reports POSITION_NONE, so FragmentStatePagerAdapter drops
 * all current pages and asks getItem again.
 */
package net.lorrilio.ewaycloudims.sys.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through a list of fragments that setData may replace: the pages are rebuilt from the new
 * list.
 */
public class ImsMainFragmentPagerRefreshAdapter extends FragmentStatePagerAdapter {
    /**
     * Never null: both the constructor and setData fall back to an empty list.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    public ImsMainFragmentPagerRefreshAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        if (fragments != null) {
            mFragments = fragments;
        }
    }

    public void setData(List<Fragment> fragments) {
        mFragments = fragments == null ? new ArrayList<Fragment>() : fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Every notifyDataSetChanged therefore rebuilds every page, including ones whose fragment
        // did not change.
        return POSITION_NONE;
    }
}
