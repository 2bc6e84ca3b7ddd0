/*
 * Wraps a PopupWindow holding a list of tool names that drops down below an anchor view. The
 * constructor builds the whole window once; callers then show, query or dismiss it, and taps are
 * passed to the listener given at construction.
 */
package com.talnelin.nim.view.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.talnelin.nim.R;
import com.talnelin.nim.entity.bean.NimToolItem;

import java.util.ArrayList;
import java.util.List;

/** 标题栏的下拉菜单：每项显示工具名称。 */
public class NimPopJumpList {
    private final PopupWindow popupWindow;
    private final View contentView;

    /**
     * Names are copied in the order of items, so the position passed to the listener indexes the
     * same entry in items.
     */
    public NimPopJumpList(Context context, List<NimToolItem> items, AdapterView.OnItemClickListener listener) {
        contentView = LayoutInflater.from(context).inflate(R.layout.nim_pop_jump_list, null);
        List<String> names = new ArrayList<>();
        for (NimToolItem item : items) {
            names.add(item.getItemName());
        }
        ListView list = contentView.findViewById(R.id.lv_pop_jump);
        list.setAdapter(new ArrayAdapter<>(context, R.layout.nim_pop_jump_item, R.id.tv_pop_jump_item, names));
        list.setOnItemClickListener(listener);
        // Focusable, so the window takes touch and key events while shown.
        popupWindow = new PopupWindow(contentView, popupWidth(context), android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent background together with outside-touchable lets a tap outside the list
        // dismiss the window.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
    }

    private static int popupWidth(Context context) {
        // 140 dp in pixels: on a screen of density 3 this gives 420 px, cut to an int.
        return (int) (140 * context.getResources().getDisplayMetrics().density);
    }

    public View getContentView() {
        return contentView;
    }

    public void showPopupWindow(View anchor, int xOff, int yOff) {
        popupWindow.showAsDropDown(anchor, xOff, yOff);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
