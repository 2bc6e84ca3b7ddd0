/*
 * A DialogFragment whose window is pinned to the bottom of the screen. It shows menuItems in a
 * ListView through MenuItemAdapter, with an optional cancel row. onCreateView reads menuItems and
 * cancelVisible only once, so every setter must be called before the dialog is shown. Any
 * dismissal, whether from the cancel row or elsewhere, reaches the OnDialogDismissListener through
 * onDismiss.
 */
package com.talnelin.nim.mvp.view.fragment;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.talnelin.nim.R;
import com.talnelin.nim.entity.bean.MenuItem;
import com.talnelin.nim.mvp.view.adapter.MenuItemAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 屏幕底部弹出的菜单：菜单项列表和“取消”。
 */
public class BottomMenuFragment extends DialogFragment {
    public interface OnDialogDismissListener {
        void onDismiss();
    }

    private List<MenuItem> menuItems = new ArrayList<>();
    private boolean cancelVisible = true;
    private OnDialogDismissListener onDialogDismissListener;

    /**
     * Kept by reference and handed to the adapter when the view is built; calling this after the
     * view exists does not change the list shown.
     */
    public void setMenuItems(List<MenuItem> menuItems) {
        this.menuItems = menuItems;
    }

    public List<MenuItem> getMenuItems() {
        return menuItems;
    }

    /**
     * This is one-way: no method turns the cancel row back on.
     */
    public void setCancelBtnInvisible() {
        cancelVisible = false;
    }

    public void setOnDialogDismissListener(OnDialogDismissListener listener) {
        onDialogDismissListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the style is already in place when DialogFragment builds the dialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requires the fragment to be shown as a dialog, because getDialog() supplies the window
        // whose gravity is set to bottom.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        View view = inflater.inflate(R.layout.fragment_bottom_menu, container, false);
        ((ListView) view.findViewById(R.id.lv_menu)).setAdapter(new MenuItemAdapter(getActivity(), menuItems));
        TextView cancel = view.findViewById(R.id.tv_menu_cancel);
        cancel.setVisibility(cancelVisible ? View.VISIBLE : View.GONE);
        cancel.setOnClickListener(v -> dismiss());
        return view;
    }

    /**
     * Calls super first, then the listener, which is optional; a null listener is skipped.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDialogDismissListener != null) {
            onDialogDismissListener.onDismiss();
        }
    }
}
