// Stand-in for the GridViewPager library (com.yhy:gvp, not served by Maven Central): a ViewPager
// whose pages are grids of the adapter's cells, 4 columns and 12 cells a page. Being a ViewPager,
// MagicIndicator's ViewPagerHelper binds its page dots to it.
package com.yhy.gvp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import lib.adapter.BaseRecyclerAdapter;

public class GridViewPager extends ViewPager {

    /**
     * The library reads columns and page size from layout attributes, but this stub fixes them at
     * 4 and 12 and passes attrs only to ViewPager, so a layout's grid settings have no effect.
     */
    private static final int NUM_COLUMNS = 4;
    private static final int PAGE_SIZE = 12;

    private BaseRecyclerAdapter<?> gvpAdapter;

    public GridViewPager(@NonNull Context context) {
        super(context);
    }

    public GridViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGVPAdapter(BaseRecyclerAdapter<?> adapter) {
        gvpAdapter = adapter;
        notifyDataSetChanged();
    }

    /** Lays the pages out again from the adapter's items. */
    public void notifyDataSetChanged() {
        setAdapter(gvpAdapter == null ? null : new Pages(gvpAdapter));
    }

    private static final class Pages extends PagerAdapter {
        private final BaseRecyclerAdapter<?> cells;

        Pages(BaseRecyclerAdapter<?> cells) {
            this.cells = cells;
        }

        @Override
        public int getCount() {
            return (cells.getData().size() + PAGE_SIZE - 1) / PAGE_SIZE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int page) {
            GridView grid = new GridView(container.getContext());
            grid.setNumColumns(NUM_COLUMNS);
            grid.setAdapter(new PageCells<>(cells, page * PAGE_SIZE,
                    Math.min(PAGE_SIZE, cells.getData().size() - page * PAGE_SIZE)));
            container.addView(grid);
            return grid;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int page, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

    private static final class PageCells<T> extends BaseAdapter {
        private final BaseRecyclerAdapter<T> cells;
        private final int first;
        private final int count;

        PageCells(BaseRecyclerAdapter<T> cells, int first, int count) {
            this.cells = cells;
            this.first = first;
            this.count = count;
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public T getItem(int position) {
            return cells.getData().get(first + position);
        }

        @Override
        public long getItemId(int position) {
            return first + position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View itemView = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(cells.getLayoutResId(), parent, false);
            cells.convert(itemView, first + position, getItem(position));
            return itemView;
        }
    }
}
