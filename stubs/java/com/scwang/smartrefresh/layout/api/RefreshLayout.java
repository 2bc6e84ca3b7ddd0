// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not served; the served 2.x
// builds need the old support library): the members the app calls, written from its callers.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();
}
