/*
 * Backs a pager whose pages are built up in order through addFragment. getItem, getCount and
 * getPageTitle all read the same position from two parallel lists, so a tab's fragment and its
 * title must always be added together.
 */
package com.zaltavan.ssydt.app.news.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a tabbed screen: one fragment per tab, with the tab's title.
 */
public class NewsTabAdapter extends FragmentPagerAdapter {

    /**
     * Parallel lists: index i of each describes the same tab, and only addFragment appends to
     * either.
     */
    private final List<Fragment> mFragmentList = new ArrayList<>();
    private final List<String> mTitleList = new ArrayList<>();

    public NewsTabAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Once the adapter is attached to a ViewPager, adding a page requires notifyDataSetChanged,
     * which this method does not call.
     */
    public void addFragment(Fragment fragment, String title) {
        mFragmentList.add(fragment);
        mTitleList.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside 0 to getCount()-1 throws IndexOutOfBoundsException.
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitleList.get(position);
    }
}
