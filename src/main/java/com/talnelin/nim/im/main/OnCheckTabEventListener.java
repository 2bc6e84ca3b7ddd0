/*
 * Callback taking a tab index; SearchShowActivity wires it to showTab.
 */
package com.talnelin.nim.im.main;

/**
 * 切换搜索结果页签（0 全部、1 联系人、2 网点）。
 */
public interface OnCheckTabEventListener {
    void onCheckTab(int position);
}
