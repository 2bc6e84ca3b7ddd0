/*
 * Feeds a ViewPager a list of fragments held in the public fragments field; the page count and
 * each page come straight from that list.
 */
package com.talnelin.customermanager.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {


    /**
     * Must be assigned before the pager asks for the count, or getCount throws
     * NullPointerException.
     */
    public List<Fragment> fragments;


    @Override
    public int getCount() {

        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {

        return fragments.get(position);
    }

    /**
     * Protected, so only subclasses or classes in this package can create it.
     */
    protected MyFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

}
