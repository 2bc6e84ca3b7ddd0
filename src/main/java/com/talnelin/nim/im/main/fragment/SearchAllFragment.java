/*
 * "All" tab of the search screen. initView finds the list and the empty background,
 * initEventAndData gives the list a vertical layout manager, and onActivityCreated shows the empty
 * background and places a SearchTagFragment titled "最近" in the tag container as a child fragment.
 * Results arrive through setGroups, which toggles the empty background and swaps in a grouped
 * NoHeaderAdapter whose footers report a tab number to the listener.
 */
package com.talnelin.nim.im.main.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.talnelin.nim.R;
import com.talnelin.nim.im.main.OnCheckTabEventListener;
import com.talnelin.nim.im.main.adapter.NoHeaderAdapter;

import java.util.ArrayList;

public class SearchAllFragment extends CustomFragment {

    public View emptyBg;
    public RecyclerView recyclerView;
    private OnCheckTabEventListener listener;

    private SearchTagFragment tagFragment;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_all_layout;
    }

    public SearchAllFragment() {
        super("全部");
    }

    public SearchAllFragment(String title) {
        super(title);
    }

    @Override
    public void initEventAndData() {
        super.initEventAndData();
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // recyclerView was set by initView, which runs inside onCreateView before this hook.
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void initView() {
        super.initView();
        recyclerView = mView.findViewById(R.id.search_all_recycler_view);
        emptyBg = mView.findViewById(R.id.emptyBg);

    }

    private void findViews() {
        // Looks the list up through the Activity and shows the empty background until setGroups
        // receives results.
        recyclerView = mActivity.findViewById(R.id.search_all_recycler_view);
        emptyBg.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        findViews();

        // The child fragment manager ties the tag fragment's lifecycle to this fragment; replace
        // drops whatever the container held before.
        FragmentManager fragmentManager = getChildFragmentManager();
        // 开启一个事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        tagFragment = new SearchTagFragment("最近");
        transaction.replace(R.id.fragment_tag_container, tagFragment);
        transaction.show(tagFragment);
        transaction.commit();


    }


    @Override
    public void setGroups(ArrayList groups) {
        super.setGroups(groups);

        // emptyBg is null if setGroups runs before the view exists; in that case only the adapter
        // is built.
        if (emptyBg != null) {
            if (groups == null || groups.size() == 0) {
                emptyBg.setVisibility(View.VISIBLE);
            } else {
                emptyBg.setVisibility(View.GONE);
            }
        }

        NoHeaderAdapter adapter = new NoHeaderAdapter(mActivity, groups);
        adapter.setOnFooterClickListener(new GroupedRecyclerViewAdapter.OnFooterClickListener() {
            @Override
            public void onFooterClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder,
                                      int groupPosition) {
                // Footer positions are shifted by one, so the footer of group 0 asks for tab 1 and
                // the footer of group 2 asks for tab 3. setListener must have been called before
                // any footer is clicked.
                listener.onCheckTab(groupPosition + 1);
            }
        });

        adapter.setOnChildClickListener(new GroupedRecyclerViewAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder,
                                     int groupPosition, int childPosition) {
            }

        });

        // A new adapter is built on every call, but it is attached only once the list view has
        // been found.
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
    }

    public void setListener(OnCheckTabEventListener listener) {
        this.listener = listener;
    }
}
