/*
 * Holds a tab row in a horizontal scroll view over a ViewPager of the host's child fragments.
 * addItemViews builds one TextView tab per title and a pager adapter over the fragments. Taps call
 * setCurrentItem, and the page listener calls selectTab, so both paths update mSelected and
 * restyle through updateTabs. The style setters store a value and call updateTabs too, so they
 * work before or after addItemViews. Page events are passed on to one outer listener.
 */
package buiness.user.device.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs over a pager of fragments, shown inside a host fragment (its child fragments).
 * Tapping a tab or swiping the pager selects the page; the selected tab takes the select colour
 * and background, the others the plain ones. Tabs share the width when they fit, otherwise the row
 * scrolls.
 */
public class DeviceSlidingTabView extends LinearLayout {
    private Context mContext;
    /**
     * The host's child manager, so the pages are nested in the host and follow its lifecycle.
     */
    private FragmentManager mFragmentManager;
    private HorizontalScrollView mTabScrollView;
    private LinearLayout mTabLayout;
    private ViewPager mViewPager;
    private List<TextView> mTabs = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * At most one outer listener; it gets every scroll, select and state event after the tab view
     * has handled selection.
     */
    private ViewPager.OnPageChangeListener mOuterListener;
    private int mTabTextColor = Color.parseColor("#666666");
    private int mTabSelectColor = Color.parseColor("#2B8FE8");
    /**
     * 0 means no resource, and updateTabs then makes the tab background transparent.
     */
    private int mTabBackgroundResource = 0;
    private int mTabSelectBackgroundResource = 0;
    /**
     * In pixels, set to 10dp each in the constructor and used on every tab by updateTabs.
     */
    private int mPadLeft, mPadTop, mPadRight, mPadBottom;
    /**
     * The tab shown as selected; updateTabs compares each tab's index with it.
     */
    private int mSelected = 0;

    public DeviceSlidingTabView(Fragment host) {
        // The host must already be attached, since a null activity would leave no context for the
        // views.
        super(host.getActivity());
        mContext = host.getActivity();
        mFragmentManager = host.getChildFragmentManager();
        setOrientation(VERTICAL);
        // Added to the host's container without params: it fills the container.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        int pad = dp(10);
        mPadLeft = pad;
        mPadTop = pad;
        mPadRight = pad;
        mPadBottom = pad;

        mTabScrollView = new HorizontalScrollView(mContext);
        mTabScrollView.setHorizontalScrollBarEnabled(false);
        // Stretches the tab row to the scroll view's width only when the tabs' natural widths are
        // smaller, so weighted tabs share the width; wider rows keep their widths and scroll.
        mTabScrollView.setFillViewport(true);
        mTabLayout = new LinearLayout(mContext);
        mTabLayout.setOrientation(HORIZONTAL);
        mTabScrollView.addView(mTabLayout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(mTabScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mViewPager = new ViewPager(mContext);
        // FragmentPagerAdapter adds pages to its container by id, so the pager needs a unique id.
        mViewPager.setId(View.generateViewId());
        // Height 0 with weight 1 gives the pager all the height left below the tabs.
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mOuterListener != null) {
                    mOuterListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Swipes and tab taps both reach this, so the tab style always follows the page
                // shown.
                selectTab(position);
                if (mOuterListener != null) {
                    mOuterListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mOuterListener != null) {
                    mOuterListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    private int dp(float value) {
        // Converts dp to pixels for this screen, cut off to an int: at density 2.0, dp(10) is 20
        // and dp(44) is 88.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Replaces any earlier listener; null stops forwarding.
        mOuterListener = listener;
    }

    /** Background colour of the whole tab row, e.g. "#FFFFFF". */
    public void setMyTabScrollViewBgColor(String color) {
        // Takes a colour string that Color.parseColor can read; a bad string throws
        // IllegalArgumentException.
        mTabScrollView.setBackgroundColor(Color.parseColor(color));
    }

    public void setTabLayoutBackgroundResource(int resid) {
        mTabLayout.setBackgroundResource(resid);
    }

    public void setTabBackgroundResource(int resid) {
        mTabBackgroundResource = resid;
        // Restyles existing tabs at once; with no tabs yet it only stores the value for the first
        // selectTab.
        updateTabs();
    }

    /** Background (drawable or colour resource) of the selected tab. */
    public void setTabSelectBackgroundColor(int resid) {
        mTabSelectBackgroundResource = resid;
        updateTabs();
    }

    public void setTabTextColor(int color) {
        mTabTextColor = color;
        updateTabs();
    }

    public void setTabSelectColor(int color) {
        mTabSelectColor = color;
        updateTabs();
    }

    /**
     * The values are pixels, not dp, and replace the 10dp default on every tab.
     */
    public void setTabPadding(int left, int top, int right, int bottom) {
        mPadLeft = left;
        mPadTop = top;
        mPadRight = right;
        mPadBottom = bottom;
        updateTabs();
    }

    /** Shows one tab per title over the pages; titles and fragments pair by position. */
    public void addItemViews(List<String> titles, List<Fragment> fragments) {
        // Replaces any earlier tabs and pages; the number of tabs follows titles and the number of
        // pages follows fragments, so the caller passes lists of the same length.
        mFragments.clear();
        mFragments.addAll(fragments);
        mTabs.clear();
        mTabLayout.removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            // Copied into a final local so each click listener keeps its own index.
            final int index = i;
            TextView tab = new TextView(mContext);
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setMinHeight(dp(44));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(index);
                }
            });
            mTabs.add(tab);
            // Width 0 with weight 1 makes the tabs share the row equally when they fit.
            mTabLayout.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        // The adapter returns the caller's fragment instances as they are.
        mViewPager.setAdapter(new FragmentPagerAdapter(mFragmentManager) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });
        // Needed because setting an adapter shows page 0 without calling onPageSelected, and it
        // resets the selection when tabs are rebuilt.
        selectTab(0);
    }

    private void selectTab(int position) {
        mSelected = position;
        updateTabs();
        // A page index with no tab still updates mSelected but does not scroll.
        if (position < mTabs.size()) {
            TextView tab = mTabs.get(position);
            // Scrolls so the tab sits about 40dp from the left edge: at density 2.0 a tab at 300px
            // scrolls to 220, and one at 30px scrolls to 0. Before layout getLeft is 0, so the
            // first call scrolls to 0.
            mTabScrollView.smoothScrollTo(Math.max(0, tab.getLeft() - dp(40)), 0);
        }
    }

    private void updateTabs() {
        for (int i = 0; i < mTabs.size(); i++) {
            TextView tab = mTabs.get(i);
            tab.setPadding(mPadLeft, mPadTop, mPadRight, mPadBottom);
            boolean selected = i == mSelected;
            tab.setTextColor(selected ? mTabSelectColor : mTabTextColor);
            int bg = selected ? mTabSelectBackgroundResource : mTabBackgroundResource;
            // With no resource, the background is set to transparent so a tab that loses selection
            // also loses the selected background.
            if (bg != 0) {
                tab.setBackgroundResource(bg);
            } else {
                tab.setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }
}
