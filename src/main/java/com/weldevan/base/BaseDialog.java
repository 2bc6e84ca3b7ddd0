/*
 * Lets many callers each react when the dialog appears. The constructor makes the dialog its own
 * platform show listener. onShow then passes that one event to every BaseDialog.OnShowListener, in
 * the order they were added, handing each the BaseDialog itself.
 */
package com.weldevan.base;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 对话框基类，由 BaseDialogFragment.Builder 创建
 */
public class BaseDialog extends AppCompatDialog implements DialogInterface.OnShowListener {

    /** 窗口动画 */
    public interface AnimStyle {
        int DEFAULT = android.R.style.Animation_Dialog;
    }

    public interface OnShowListener {
        void onShow(BaseDialog dialog);
    }

    private final List<OnShowListener> showListeners = new ArrayList<>();

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        // This takes the platform's single show-listener slot, so a later setOnShowListener call
        // would replace it and silence every listener in showListeners.
        super.setOnShowListener(this);
    }

    public void addOnShowListener(OnShowListener listener) {
        showListeners.add(listener);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // The loop runs over a copy, so a listener that adds another listener during the call does
        // not break it.
        for (OnShowListener listener : new ArrayList<>(showListeners)) {
            listener.onShow(this);
        }
    }
}
