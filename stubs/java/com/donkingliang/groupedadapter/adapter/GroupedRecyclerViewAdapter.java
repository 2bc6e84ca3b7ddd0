// Stand-in for GroupedRecyclerViewAdapter (com.donkingliang.groupedadapter, not served): the members
// the app calls, written from its callers.
package com.donkingliang.groupedadapter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.groupedadapter.holder.BaseViewHolder;

/**
 * A RecyclerView adapter over groups: each group shows an optional header, its children and an
 * optional footer, in that order. Subclasses say how many of each there are and bind them.
 */
public abstract class GroupedRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_CHILD = 3;

    protected Context mContext;
    private OnHeaderClickListener onHeaderClickListener;
    private OnFooterClickListener onFooterClickListener;
    private OnChildClickListener onChildClickListener;

    public interface OnHeaderClickListener {
        void onHeaderClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition);
    }

    public interface OnFooterClickListener {
        void onFooterClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition);
    }

    public interface OnChildClickListener {
        void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition);
    }

    public GroupedRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract boolean hasHeader(int groupPosition);

    public abstract boolean hasFooter(int groupPosition);

    public abstract int getHeaderLayout(int viewType);

    public abstract int getFooterLayout(int viewType);

    public abstract int getChildLayout(int viewType);

    public abstract void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition);

    private int groupSize(int group) {
        return (hasHeader(group) ? 1 : 0) + getChildrenCount(group) + (hasFooter(group) ? 1 : 0);
    }

    /** {group, type, child} of an adapter position. */
    private int[] locate(int position) {
        int start = 0;
        for (int g = 0; g < getGroupCount(); g++) {
            int size = groupSize(g);
            if (position < start + size) {
                int offset = position - start;
                if (hasHeader(g)) {
                    if (offset == 0) {
                        return new int[]{g, TYPE_HEADER, -1};
                    }
                    offset--;
                }
                if (offset < getChildrenCount(g)) {
                    return new int[]{g, TYPE_CHILD, offset};
                }
                return new int[]{g, TYPE_FOOTER, -1};
            }
            start += size;
        }
        throw new IndexOutOfBoundsException("position " + position);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int g = 0; g < getGroupCount(); g++) {
            count += groupSize(g);
        }
        return count;
    }

    /** The view type of a child row, handed to getChildLayout. */
    public int getChildViewType(int groupPosition, int childPosition) {
        return TYPE_CHILD;
    }

    @Override
    public int getItemViewType(int position) {
        int[] at = locate(position);
        // Header and footer rows pass their fixed kind to getHeaderLayout and getFooterLayout,
        // because this stub has no header or footer view-type hook, unlike the library's
        // getHeaderViewType and getFooterViewType.
        return at[1] == TYPE_CHILD ? (TYPE_CHILD << 24) | getChildViewType(at[0], at[2]) : at[1] << 24 | at[1];
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int kind = viewType >>> 24;
        int type = viewType & 0xFFFFFF;
        int layout = kind == TYPE_HEADER ? getHeaderLayout(type) : kind == TYPE_FOOTER ? getFooterLayout(type) : getChildLayout(type);
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        int[] at = locate(position);
        int group = at[0];
        if (at[1] == TYPE_HEADER) {
            onBindHeaderViewHolder(holder, group);
            holder.itemView.setOnClickListener(v -> {
                if (onHeaderClickListener != null) {
                    onHeaderClickListener.onHeaderClick(this, holder, group);
                }
            });
        } else if (at[1] == TYPE_FOOTER) {
            onBindFooterViewHolder(holder, group);
            holder.itemView.setOnClickListener(v -> {
                if (onFooterClickListener != null) {
                    onFooterClickListener.onFooterClick(this, holder, group);
                }
            });
        } else {
            int child = at[2];
            if (onChildClickListener != null) {
                holder.itemView.setOnClickListener(v -> onChildClickListener.onChildClick(this, holder, group, child));
            }
            onBindChildViewHolder(holder, group, child);
        }
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    /**
     * This method and notifyChildrenInserted redraw every row through notifyDataSetChanged,
     * whereas the library notifies only the affected range of rows, so item animations are lost
     * here.
     */
    public void notifyChildrenRemoved(int groupPosition) {
        notifyDataSetChanged();
    }

    public void notifyChildrenInserted(int groupPosition) {
        notifyDataSetChanged();
    }

    public void setOnHeaderClickListener(OnHeaderClickListener listener) {
        onHeaderClickListener = listener;
    }

    public void setOnFooterClickListener(OnFooterClickListener listener) {
        onFooterClickListener = listener;
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        onChildClickListener = listener;
    }
}
