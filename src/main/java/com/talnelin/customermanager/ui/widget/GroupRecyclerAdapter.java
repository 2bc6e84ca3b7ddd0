/*
 * Flattens a list of groups into RecyclerView rows: each group gives one header row followed by
 * one row per child, and the subclass supplies the child count. getGroupChildPosition maps every
 * position back to a group and child index with a linear walk over the groups. That mapping drives
 * the view type, binding, click dispatch and GroupItemDecoration. Subclasses create and bind the
 * two holder kinds, and the adapter casts to them based on the view type. Any change to the groups
 * or their child counts needs a notify call, so the mapping and RecyclerView stay in step.
 */
package com.talnelin.customermanager.ui.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 分组列表适配器：每组一行组头，后面跟着它的子项。列表位置按组头和子项依次展开。
 */
public abstract class GroupRecyclerAdapter<G, GVH extends RecyclerView.ViewHolder, CVH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnGroupClickListener {
        void onGroupClick(View view, int groupPosition);
    }

    public interface OnChildClickListener {
        void onChildClick(View view, int groupPosition, int childPosition);
    }

    private static final int TYPE_GROUP = 0;
    private static final int TYPE_CHILD = 1;

    /**
     * May be null, which counts as zero groups. getGroup and getChildCountOf expect it to be set.
     */
    private List<G> groups;
    private OnGroupClickListener groupClickListener;
    private OnChildClickListener childClickListener;

    public GroupRecyclerAdapter(List<G> groups) {
        this.groups = groups;
    }

    public abstract int getChildCount(G group);

    public abstract GVH onCreateGroupViewHolder(ViewGroup parent);

    public abstract CVH onCreateChildViewHolder(ViewGroup parent);

    public abstract void onBindGroupViewHolder(GVH holder, int groupPosition);

    public abstract void onBindChildViewHolder(CVH holder, int groupPosition, int childPosition);

    public G getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    public void setGroups(List<G> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    public void addGroups(List<G> groups) {
        this.groups.addAll(groups);
        notifyDataSetChanged();
    }

    public void setOnGroupClickListener(OnGroupClickListener listener) {
        groupClickListener = listener;
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        childClickListener = listener;
    }

    /** Every group takes one row for its header and one per child. */
    @Override
    public int getItemCount() {
        int count = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            // Example: groups with 2 and 1 children give 3 + 2 = 5 rows. A group with no children
            // still takes its header row.
            count += 1 + getChildCount(groups.get(i));
        }
        return count;
    }

    /**
     * The group and child of a list position; the child is -1 for a group header. With groups of
     * 2 and 1 children, position 3 is {1, -1} and position 4 is {1, 0}.
     */
    int[] getGroupChildPosition(int position) {
        int first = 0;
        for (int group = 0; group < getGroupCount(); group++) {
            int rows = 1 + getChildCount(groups.get(group));
            if (position < first + rows) {
                return new int[]{group, position - first - 1};
            }
            first += rows;
        }
        // Reached only when the position is at or past the total row count, which is reported here
        // as first.
        throw new IndexOutOfBoundsException("position " + position + ", count " + first);
    }

    int getChildCountOf(int groupPosition) {
        return getChildCount(groups.get(groupPosition));
    }

    @Override
    public int getItemViewType(int position) {
        return getGroupChildPosition(position)[1] < 0 ? TYPE_GROUP : TYPE_CHILD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The unchecked casts in onBindViewHolder rely on this choice matching getItemViewType for
        // the same position.
        RecyclerView.ViewHolder holder = viewType == TYPE_GROUP ? onCreateGroupViewHolder(parent) : onCreateChildViewHolder(parent);
        // The listener is set once per holder and looks the position up at click time, because a
        // recycled holder gets rebound to other rows.
        holder.itemView.setOnClickListener(v -> onItemClick(holder, v));
        return holder;
    }

    private void onItemClick(RecyclerView.ViewHolder holder, View view) {
        int position = holder.getAdapterPosition();
        // NO_POSITION means the row is being removed, or its position is not known yet after a
        // data change; such clicks are dropped.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int[] groupChild = getGroupChildPosition(position);
        // A child index of -1 marks a header. Clicks with no matching listener set are ignored.
        if (groupChild[1] < 0) {
            if (groupClickListener != null) {
                groupClickListener.onGroupClick(view, groupChild[0]);
            }
        } else if (childClickListener != null) {
            childClickListener.onChildClick(view, groupChild[0], groupChild[1]);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int[] groupChild = getGroupChildPosition(position);
        if (groupChild[1] < 0) {
            onBindGroupViewHolder((GVH) holder, groupChild[0]);
        } else {
            onBindChildViewHolder((CVH) holder, groupChild[0], groupChild[1]);
        }
    }
}
