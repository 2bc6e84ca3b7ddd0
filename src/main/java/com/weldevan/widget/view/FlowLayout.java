/*
 * Flow layout that wraps children into rows. onMeasure measures each child and adds it to the
 * current Line while it fits the width inside the padding; otherwise it opens a new Line. It then
 * sums the line heights and vertical spacing to get the measured height. onLayout walks the same
 * lines top to bottom, and each Line spreads its leftover width evenly over its children, except
 * on the last line. Children can come from a TagAdapter, which rebuilds all child views whenever
 * its data changes.
 */
package com.weldevan.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.weldevan.widget.R;

import java.util.ArrayList;
import java.util.List;

import lib.widget.flow.adapter.TagAdapter;

/**
 * 流式布局实现原理：
 * 1、继承自 ViewGroup,通过对子 View 的测量，并存储所有子View进行布局，
 * 2、推荐继承自 ViewGroup ，本身没有间距处理,采用自定义属性，方便设置布局间距。
 */
@SuppressWarnings("all")
public class FlowLayout extends ViewGroup {

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both spacings are read as pixel dimensions and default to zero when the attributes are
        // absent.
        TypedArray attr = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
        horizontalSpacing = attr.getDimension(R.styleable.FlowLayout_width_space, 0);
        verticalSpacing = attr.getDimension(R.styleable.FlowLayout_height_space, 0);
        attr.recycle();
    }

    /** 单行View */
    public Line currentLine;

    /** 装载所有子View的集合 */
    public List<Line> lines = new ArrayList<>();

    /** 当前行可用的最大宽度 */
    public int maxLineWidth;

    /** 水平间距 */
    public float horizontalSpacing;

    /** 垂直间距 */
    public float verticalSpacing;

    public TagAdapter adapter;

    /**
     * row 为单行布局的集合
     * 布局：FlowLayout 原理是 FlowLayout 作为父容器，其中 row 为FlowLayout中行布局的一行，row 中装载的View(FlowLayout子View) ，
     * 直至行装满，重新计算row内Child布局，完成行的布局顺序->确定每一行的布局顺序->确定行与行之间的顺序->完成整个流式布局
     * <p>
     * onMeasure 父布局-->onMeasure 子view-->onLayout 子view-->onLayout 父布局
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        for (int index = 0; index < lines.size(); index++) {
            Line line = lines.get(index);
            line.layoutChildren(paddingTop, paddingLeft);
            // Each line starts below the previous line's height, with vertical spacing only
            // between lines, matching the height summed in onMeasure.
            paddingTop += Line.getLineHeight(line);
            if (index != lines.size() - 1) {
                paddingTop += verticalSpacing;
            }
        }
    }

    /**
     * Measurespec mode
     * EXACTLY --> 具体数值
     * AT_MOST --> WRAP_CONTENT 类型
     * UNSPECIFIED --> 很难触发，只有 SCrollerView 等容器会出现（x,y 方向的可自由伸缩）
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure can run several times before layout, so the lines are discarded and rebuilt from
        // scratch each time.
        lines.clear();
        currentLine = null;
        int specWidthSize = MeasureSpec.getSize(widthMeasureSpec);

        // The spec size is used whatever the mode; if it is zero, any child with a positive width
        // gets a line of its own.
        maxLineWidth = specWidthSize - getPaddingLeft() - getPaddingRight();

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            // 装载View步骤：以迭代的形式将所有 FlowLayout 的子view添加到行布局的集合中
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            if (currentLine == null) {
                currentLine = new Line(maxLineWidth, horizontalSpacing);
                // Whichever branch receives the final child marks that child's line as the last
                // one, so that line keeps its natural widths during layout.
                if (i == (count - 1)) {
                    currentLine.setLastLine(true);
                }
                currentLine.addView2(child);
                lines.add(currentLine);
            } else {
                if (currentLine.canFit(child)) {
                    currentLine.addView2(child);
                    if (i == (count - 1)) {
                        currentLine.setLastLine(true);
                    }
                } else {
                    currentLine = new Line(maxLineWidth, horizontalSpacing);
                    currentLine.addView2(child);
                    if (i == (count - 1)) {
                        currentLine.setLastLine(true);
                    }
                    lines.add(currentLine);
                }
            }
        }

        // 完成所有行的测量，设置宽高
        int lineHeight = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < lines.size(); i++) {
            lineHeight += Line.getLineHeight(lines.get(i));
        }
        // Spacing is counted once per gap: three lines add two spacings, and with no lines the
        // height is just the padding.
        lineHeight += Math.max(lines.size() - 1, 0) * (verticalSpacing);
        // The spec width is reported unchanged even for wrap content, while the height always
        // follows the content.
        setMeasuredDimension(specWidthSize, lineHeight);
    }

    /**
     * 单行流失布局
     * 将所有FlowLayout子View存储到行内，计算行内宽高，确保任何View组合，均能实现折叠功能
     * 1.当前行满，2，当前行第一个View不能放入当前行。
     */
    public static class Line {
        /** 当前行最大可用宽度 */
        public int maxWidth;
        /** 当前行已用宽度 */
        public int usedWidth;
        /** 每一行View的间隔距离 */
        public float spacing;
        public int lineHeight;
        public boolean lastLine;

        // 每行FlowLayout 子View的集合
        public List<View> views = new ArrayList<>();

        public Line(int maxWidth, float spacing) {
            this.maxWidth = maxWidth;
            this.spacing = spacing;
        }

        public static int getLineHeight(Line line) {
            return line.lineHeight;
        }

        public void addView2(View view) {
            // 累加行内已用宽度，并记录行内最大高度；首个View的宽度不超过最大可用宽度
            int childWidth = view.getMeasuredWidth();
            int childHeight = view.getMeasuredHeight();
            // A first child wider than the line is capped at maxWidth so the leftover width never
            // goes negative; for example, max 300 and child 350 give used 300.
            if (views.size() == 0) {
                if (childWidth > maxWidth) {
                    this.usedWidth = this.maxWidth;
                    this.lineHeight = childHeight;
                } else {
                    this.usedWidth = childWidth;
                    this.lineHeight = childHeight;
                }
            } else {
                // Each later child adds its width plus one spacing; with spacing 10, children of
                // 100 and 80 give used 190.
                this.usedWidth = (int) (usedWidth + (childWidth + spacing));
                this.lineHeight = childHeight > lineHeight ? childHeight : lineHeight;
            }
            views.add(view);
        }

        /**
         * 每行的View确定后，计算wrap 情况下是否能添加子View进入。
         */
        public boolean canFit(View view) {
            int childWidth = view.getMeasuredWidth();
            if (views.size() == 0) {
                return true;
            }
            // The child must fit in the remaining width minus the gap before it: with max 300,
            // used 190 and spacing 10, a child up to 100 wide fits.
            return childWidth <= ((maxWidth - usedWidth) - (spacing));
        }

        /**
         * 对当前行的子view进行layout间隔布局，非最后一行平分剩余宽度
         */
        public void layoutChildren(int paddingTop, int paddingLeft) {
            // The leftover width is split evenly with integer division, so 300 max and 190 used
            // over two views gives 55 extra each; any remainder stays empty at the right edge.
            int avgWidth = (maxWidth - usedWidth) / views.size();

            for (View child : views) {
                int childHeight = child.getMeasuredHeight();
                int childWidth = child.getMeasuredWidth();
                // The last line is re-measured at its own size, while other lines stretch each
                // child by the share so the row fills the full width.
                if (lastLine) {
                    child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
                } else {
                    child.measure(MeasureSpec.makeMeasureSpec(childWidth + avgWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
                }
                childWidth = child.getMeasuredWidth();
                child.layout(paddingLeft, paddingTop, paddingLeft + childWidth, paddingTop + childHeight);
                // The next child starts after this child's final width plus the same spacing used
                // while measuring.
                paddingLeft = (int) (paddingLeft + (childWidth + spacing));
            }
        }

        public void setLastLine(boolean lastLine) {
            this.lastLine = lastLine;
        }
    }


    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        // On each data change the listener calls setAdapter again with the stored adapter, which
        // registers the listener again and rebuilds every child view.
        adapter.setOnDataChangedListener(new TagAdapter.OnDataChangedListener() {
            @Override
            public void onChanged() {
                setAdapter(getAdapter(FlowLayout.this));
            }
        });
        // All current children are removed first, so the layout holds only the adapter's views, in
        // index order.
        removeAllViews();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View view = adapter.getView(this, i);
            addView(view);
        }
    }

    public static TagAdapter getAdapter(FlowLayout f) {
        return f.adapter;
    }

}
