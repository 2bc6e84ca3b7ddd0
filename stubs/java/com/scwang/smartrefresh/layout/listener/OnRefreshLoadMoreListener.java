// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not served; the served 2.x
// builds need the old support library): the members the app calls, written from its callers.
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshLoadMoreListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);

    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
