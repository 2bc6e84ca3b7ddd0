/*
 * Feeds a ViewPager2 from a list of fragment instances, one page per addFragment call, in call
 * order. While attached, it keeps the ViewPager2 so getCurrentFragment can index the list by the
 * shown page. addFragment sends no change notice.
 */
package com.weldevan.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager2 的 Fragment 适配器：页面按 addFragment 的顺序排列。
 */
public class BaseFragmentAdapter<F extends Fragment> extends FragmentStateAdapter {

    private final List<F> fragments = new ArrayList<>();
    private ViewPager2 viewPager;

    public BaseFragmentAdapter(@NonNull FragmentActivity activity) {
        super(activity);
    }

    public void addFragment(F fragment) {
        fragments.add(fragment);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Position 0 is the first fragment added, and so on.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    /** The fragment of the page the ViewPager2 shows now; null before the adapter is set. */
    public F getCurrentFragment() {
        if (viewPager == null || fragments.isEmpty()) {
            return null;
        }
        // The pager's current item indexes the same list, so page 2 gives the third fragment
        // added.
        return fragments.get(viewPager.getCurrentItem());
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // The cast below throws ClassCastException if the adapter is attached to a RecyclerView
        // whose parent is not a ViewPager2.
        super.onAttachedToRecyclerView(recyclerView);
        // ViewPager2 sets its adapter on the RecyclerView it holds.
        viewPager = (ViewPager2) recyclerView.getParent();
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Cleared so getCurrentFragment returns null once the adapter is detached.
        viewPager = null;
    }
}
