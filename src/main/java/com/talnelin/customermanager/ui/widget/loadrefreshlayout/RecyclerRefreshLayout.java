/*
 * Adds load-more to SwipeRefreshLayout. When attached to a window, it finds the first RecyclerView
 * among its descendants and listens to its scrolls. A downward scroll that reaches the bottom
 * calls OnLoadListener.onLoad, but only while auto-load is on, more pages are allowed, no load is
 * pending and no pull refresh is running. The screen drives these flags: setLoading(false) after a
 * page arrives, and setLoadEnable(false) when the data runs out.
 */
package com.talnelin.customermanager.ui.widget.loadrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 下拉刷新，并在列表滑到底部时加载更多。
 */
public class RecyclerRefreshLayout extends SwipeRefreshLayout {

    /** 加载更多 */
    public interface OnLoadListener {
        void onLoad();
    }

    private OnLoadListener loadListener;
    /**
     * False by default, so nothing loads until setAutoLoad(true) is called.
     */
    private boolean autoLoad;
    private boolean loadEnable = true;
    private boolean loading;
    private RecyclerView recyclerView;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
            // Only a scroll towards the end that reaches it loads the next page.
            if (dy > 0 && !view.canScrollVertically(1)) {
                load();
            }
        }
    };

    public RecyclerRefreshLayout(@NonNull Context context) {
        super(context);
    }

    public RecyclerRefreshLayout(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLoadListener(OnLoadListener listener) {
        loadListener = listener;
    }

    /** Loads the next page when the list is scrolled to its end. */
    public void setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
    }

    /** False when there is no further page. */
    public void setLoadEnable(boolean enable) {
        loadEnable = enable;
    }

    /** The screen sets false once the page it asked for has come. */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    private void load() {
        if (autoLoad && loadEnable && !loading && !isRefreshing() && loadListener != null) {
            // Set before calling the listener, so later scroll events at the bottom do not ask for
            // the same page again. It stays true until setLoading(false) is called.
            loading = true;
            loadListener.onLoad();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The list is looked up only once per attach. onDetachedFromWindow clears it, so a later
        // attach searches again.
        if (recyclerView == null) {
            recyclerView = findRecyclerView(this);
            if (recyclerView != null) {
                recyclerView.addOnScrollListener(scrollListener);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
            recyclerView = null;
        }
        super.onDetachedFromWindow();
    }

    private static RecyclerView findRecyclerView(ViewGroup group) {
        // Searches depth-first in child order, and the first RecyclerView found wins. One nested
        // inside another ViewGroup is found through the recursion.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RecyclerView) {
                return (RecyclerView) child;
            }
            if (child instanceof ViewGroup) {
                RecyclerView found = findRecyclerView((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
