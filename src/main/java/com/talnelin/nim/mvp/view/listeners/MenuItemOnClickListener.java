/*
 * The base click handler for bottom menu rows. It first closes the given BottomMenuFragment, then
 * calls onClickMenuItem with the bound MenuItem. Subclasses supply only the action.
 */
package com.talnelin.nim.mvp.view.listeners;

import android.view.View;

import com.talnelin.nim.entity.bean.MenuItem;
import com.talnelin.nim.mvp.view.fragment.BottomMenuFragment;

/**
 * 底部菜单项的点击：先关闭菜单，再执行该项。
 */
public abstract class MenuItemOnClickListener implements View.OnClickListener {
    private final BottomMenuFragment bottomMenuFragment;
    private final MenuItem menuItem;

    public MenuItemOnClickListener(BottomMenuFragment bottomMenuFragment, MenuItem menuItem) {
        this.bottomMenuFragment = bottomMenuFragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onClick(View v) {
        // If the fragment is null or not visible, no dismiss is attempted, but the item action
        // still runs.
        if (bottomMenuFragment != null && bottomMenuFragment.isVisible()) {
            bottomMenuFragment.dismiss();
        }
        onClickMenuItem(v, menuItem);
    }

    public abstract void onClickMenuItem(View v, MenuItem menuItem);
}
