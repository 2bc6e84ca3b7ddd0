/*
 * Builds one page fragment for each MainTab value and places it at that tab's index in the
 * fragments array. A fragment that the FragmentManager already holds with the same class is reused
 * rather than created a second time. Other fragments are created by reflection. Page titles come
 * from each tab's string resource.
 */
package com.talnelin.nim.im.main.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.talnelin.nim.im.common.ui.viewpager.SlidingTabPagerAdapter;
import com.talnelin.nim.im.main.fragment.MainTabFragment;
import com.talnelin.nim.im.main.model.MainTab;

import java.util.List;

/**
 * 主界面Tab切换界面适配器
 */

public class MainTabPagerAdapter extends SlidingTabPagerAdapter {

    public MainTabPagerAdapter(FragmentManager fm, Context context, ViewPager pager) {
        // Passes the application context on instead of the given one, with one page per MainTab
        // value.
        super(fm, MainTab.values().length, context.getApplicationContext(), pager);

        for (MainTab t : MainTab.values()) {
            MainTabFragment f = null;
            try {
                List<Fragment> fs = fm.getFragments();
                if (fs != null) {
                    for (Fragment temp : fs) {
                        // The class check is exact, so an instance of a subclass does not count as
                        // a match.
                        if (temp.getClass() == t.clazz) {
                            f = (MainTabFragment) temp;
                            break;
                        }
                    }
                }

                if (f == null) {
                    f = t.clazz.newInstance();
                }

                // Every fragment, whether reused or new, gets this adapter and its tab data before
                // it is stored.
                f.setState(this);
                f.attachTabData(t);
                fragments[t.tabIndex] = f;
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        MainTab mainTab = MainTab.fromTabIndex(position);
        // An unknown index, or a tab whose resId is 0, gives an empty title.
        int titleId = mainTab != null ? mainTab.resId : 0;
        return titleId != 0 ? context.getText(titleId) : "";
    }

    @Override
    public int getCacheCount() {
        // The cache count and the page count both equal the number of MainTab values.
        return MainTab.values().length;
    }

    @Override
    public int getCount() {
        return MainTab.values().length;
    }
}
