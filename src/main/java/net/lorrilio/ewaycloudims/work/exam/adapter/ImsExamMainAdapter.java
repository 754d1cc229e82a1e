/*
 * Maps each tab position to the fragment at that index in the given list, which is kept by
 * reference, so tab order is the list order.
 */
package net.lorrilio.ewaycloudims.work.exam.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter of the exam list tabs.
 */
public class ImsExamMainAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments;

    public ImsExamMainAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // Null-safe count: a null list yields an empty pager instead of a NullPointerException;
        // after the list changes, notifyDataSetChanged is needed for the pager to see it.
        return mFragments == null ? 0 : mFragments.size();
    }
}
