package com.talnelin.customermanager.ui.widget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GroupRecyclerAdapterTest {

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View view) {
            super(view);
        }
    }

    /** Groups of 2, 0 and 1 children: rows are A a0 a1 B C c0. */
    private final GroupRecyclerAdapter<List<String>, Holder, Holder> adapter =
            new GroupRecyclerAdapter<List<String>, Holder, Holder>(new ArrayList<>(Arrays.asList(
                    Arrays.asList("a0", "a1"), new ArrayList<>(), Arrays.asList("c0")))) {
                @Override
                public int getChildCount(List<String> group) {
                    return group.size();
                }

                @Override
                public Holder onCreateGroupViewHolder(ViewGroup parent) {
                    return new Holder(new TextView(parent.getContext()));
                }

                @Override
                public Holder onCreateChildViewHolder(ViewGroup parent) {
                    return new Holder(new TextView(parent.getContext()));
                }

                @Override
                public void onBindGroupViewHolder(Holder holder, int groupPosition) {
                    ((TextView) holder.itemView).setText("group " + groupPosition);
                }

                @Override
                public void onBindChildViewHolder(Holder holder, int groupPosition, int childPosition) {
                    ((TextView) holder.itemView).setText(getGroup(groupPosition).get(childPosition));
                }
            };

    @Test
    public void rowsMapToGroupsAndChildren() {
        assertEquals(6, adapter.getItemCount());
        assertArrayEquals(new int[]{0, -1}, adapter.getGroupChildPosition(0));
        assertArrayEquals(new int[]{0, 1}, adapter.getGroupChildPosition(2));
        assertArrayEquals(new int[]{1, -1}, adapter.getGroupChildPosition(3));
        assertArrayEquals(new int[]{2, -1}, adapter.getGroupChildPosition(4));
        assertArrayEquals(new int[]{2, 0}, adapter.getGroupChildPosition(5));
        assertEquals(adapter.getItemViewType(0), adapter.getItemViewType(3));
        assertEquals(adapter.getItemViewType(1), adapter.getItemViewType(5));

        adapter.addGroups(Arrays.asList(Arrays.asList("d0")));
        assertEquals(8, adapter.getItemCount());
        assertArrayEquals(new int[]{3, 0}, adapter.getGroupChildPosition(7));
    }

    @Test
    public void aTapReportsTheGroupOrChildOfItsRow() {
        List<String> clicks = new ArrayList<>();
        adapter.setOnGroupClickListener((view, group) -> clicks.add("group " + group));
        adapter.setOnChildClickListener((view, group, child) -> clicks.add("child " + group + "/" + child));
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        for (int position : new int[]{5, 3, 2}) {
            list.findViewHolderForAdapterPosition(position).itemView.performClick();
        }
        assertEquals(Arrays.asList("child 2/0", "group 1", "child 0/1"), clicks);
    }
}
