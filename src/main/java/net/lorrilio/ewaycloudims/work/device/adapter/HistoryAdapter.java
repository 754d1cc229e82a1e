/*
 * Supplies tab pages for a view pager from a fixed list of fragments and a matching array of
 * titles.
 */
package net.lorrilio.ewaycloudims.work.device.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class HistoryAdapter extends FragmentPagerAdapter {
    List<Fragment> mFragments;
    String[] mTittle;

    public HistoryAdapter(FragmentManager fm, String[] tittle, List<Fragment> fragments) {
        super(fm);
        mTittle = tittle;
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the title array, so the fragment list needs at least as many
        // entries or getItem throws for the extra pages.
        return mTittle.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTittle[position];
    }
}
