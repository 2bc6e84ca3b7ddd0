package app.main.core.ui.filter.search;

/**
 * 快速搜索框清空回调: called when the search box's clear icon empties it.
 */
public interface FastSearchCallBack {
    void fastSearchDelCallBack();
}
