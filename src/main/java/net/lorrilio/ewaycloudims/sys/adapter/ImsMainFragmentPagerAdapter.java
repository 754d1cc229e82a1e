/*
 * Hands the pager the fragment at each position from a list fixed at construction.
 * FragmentPagerAdapter keeps created fragments in the manager and calls getItem only for pages it
 * has not yet added.
 */
package net.lorrilio.ewaycloudims.sys.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages through a fixed list of fragments.
 */
public class ImsMainFragmentPagerAdapter extends FragmentPagerAdapter {
    private final List<? extends Fragment> mFragments;

    public ImsMainFragmentPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives an empty pager.
        return mFragments == null ? 0 : mFragments.size();
    }
}
