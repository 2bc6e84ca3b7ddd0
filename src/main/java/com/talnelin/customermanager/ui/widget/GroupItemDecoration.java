/*
 * Reserves space for, and draws, the dividers of a list built by GroupRecyclerAdapter, asking the
 * adapter to turn each list position into a group and child index. getItemOffsets leaves a gap
 * above each group header and below each child row. onDraw paints the chosen drawable into that
 * same gap. Both go through dividerOf and heightOf, so the reserved space and the drawing stay in
 * step. A null drawable means no gap and no drawing.
 */
package com.talnelin.customermanager.ui.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 分组列表的分割线：组头上方是组分割线（第一组可不画），子项之间是子项分割线，每组最后一个子项下方
 * 是末项分割线。
 */
public class GroupItemDecoration extends RecyclerView.ItemDecoration {

    private final GroupRecyclerAdapter<?, ?, ?> adapter;
    private Drawable groupDivider;
    private Drawable childDivider;
    private Drawable lastChildDivider;
    private boolean showFirstDivider = true;

    public GroupItemDecoration(GroupRecyclerAdapter<?, ?, ?> adapter) {
        this.adapter = adapter;
    }

    public void setGroupDivider(Drawable divider) {
        groupDivider = divider;
    }

    public void setChildDivider(Drawable divider) {
        childDivider = divider;
    }

    public void setLastChildDivider(Drawable divider) {
        lastChildDivider = divider;
    }

    /** Whether the group divider is drawn above the first group too. */
    public void setShowFirstDivider(boolean show) {
        showFirstDivider = show;
    }

    /** The divider above (top) or below (bottom) the row at this position; null for none. */
    private Drawable dividerOf(int position, boolean top) {
        // Example with groups of 2 and 1 children: position 0 is the first header and gets a
        // divider above only if showFirstDivider is set. Position 1 gets childDivider below,
        // positions 2 and 4 get lastChildDivider below, and position 3 gets groupDivider above.
        int[] groupChild = adapter.getGroupChildPosition(position);
        boolean header = groupChild[1] < 0;
        if (top) {
            return header && (groupChild[0] > 0 || showFirstDivider) ? groupDivider : null;
        }
        if (header) {
            return null;
        }
        boolean lastChild = groupChild[1] == adapter.getChildCountOf(groupChild[0]) - 1;
        return lastChild ? lastChildDivider : childDivider;
    }

    private static int heightOf(Drawable divider) {
        // Drawables with no size of their own, such as a plain colour, report an intrinsic height
        // of -1, so the gap is clamped to at least 1 pixel.
        return divider == null ? 0 : Math.max(divider.getIntrinsicHeight(), 1);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // getGroupChildPosition throws for positions at or past the item count, so such views get
        // an empty gap instead.
        if (position == RecyclerView.NO_POSITION || position >= adapter.getItemCount()) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        outRect.set(0, heightOf(dividerOf(position, true)), 0, heightOf(dividerOf(position, false)));
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= adapter.getItemCount()) {
                continue;
            }
            Drawable top = dividerOf(position, true);
            if (top != null) {
                // These bounds fill exactly the space that getItemOffsets reserved above the
                // child; the bottom divider below mirrors it.
                top.setBounds(left, child.getTop() - heightOf(top), right, child.getTop());
                top.draw(canvas);
            }
            Drawable bottom = dividerOf(position, false);
            if (bottom != null) {
                bottom.setBounds(left, child.getBottom(), right, child.getBottom() + heightOf(bottom));
                bottom.draw(canvas);
            }
        }
    }
}
