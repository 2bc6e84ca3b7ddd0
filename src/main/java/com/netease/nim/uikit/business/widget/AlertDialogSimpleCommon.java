/*
 * Builds a small alert from a custom layout with an optional title, message, cancel label and
 * confirm label, and sizes its card to 70% of the screen width. builder must run first, because it
 * inflates the view and creates the Dialog that every other method here uses. After that, the
 * caller attaches listeners, sets flags and calls show. Neither button closes the dialog by
 * itself, so the caller's listeners must call dismiss.
 */
package com.netease.nim.uikit.business.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.netease.nim.uikit.R;

import app.util.common.tools.StringUtils;

public class AlertDialogSimpleCommon {
    private Context mContext;
    private Dialog dialog;
    private LinearLayout ll_title;
    private TextView tv_title;
    private TextView tv_content;
    private TextView tv_cancel, tv_confirm;
    private int textColorConfirm = 0xFFFFFFFF;
    /**
     * The default display, read once in the constructor and used only to size the card in builder.
     */
    private Display display;

    public AlertDialogSimpleCommon(Context context) {
        mContext = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Each call inflates a fresh view and replaces the previous Dialog. Listeners and flags set
     * before the call stay on the old dialog and do not carry over.
     */
    public AlertDialogSimpleCommon builder(String title, String content, String cancel, String confirm) {
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.alert_dialog_simple_nim_common, null);

        // 设置标题和内容
        tv_title = view.findViewById(R.id.tv_title);
        ll_title = view.findViewById(R.id.ll_title);
        // An empty or null title hides the whole title row, not just the text view.
        if (TextUtils.isEmpty(title)) {
            ll_title.setVisibility(View.GONE);
        } else {
            ll_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_content = view.findViewById(R.id.tv_content);
        // The message and the cancel button each disappear entirely when their text is empty.
        if (StringUtils.isNotEmpty(content)) {
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(content);
        } else {
            tv_content.setVisibility(View.GONE);
        }
        // 取消
        if (StringUtils.isNotEmpty(cancel)) {
            tv_cancel.setVisibility(View.VISIBLE);
            tv_cancel.setText(cancel);
        } else {
            tv_cancel.setVisibility(View.GONE);
        }
        //是否填写确定按钮
        tv_confirm = view.findViewById(R.id.tv_confirm);
        // With an empty confirm label the button stays visible and keeps whatever text the
        // inflated view already has, unlike the cancel button, which is hidden.
        if (StringUtils.isNotEmpty(confirm)) {
            tv_confirm.setText(confirm);
        }


        // 定义Dialog布局和参数
        dialog = new Dialog(mContext, R.style.ActionGeneralDialog222);
        dialog.setContentView(view);
        CardView cvDialogRoot = view.findViewById(R.id.cv_dialog_root);
        // The width is 70% of the display width; for example, 1080 px gives 756 px. The height
        // wraps the content.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.7), LinearLayout.LayoutParams.WRAP_CONTENT);
        cvDialogRoot.setLayoutParams(params);


        return this;
    }

    /**
     * Does nothing if builder has not yet created a dialog.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    public AlertDialogSimpleCommon setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public AlertDialogSimpleCommon setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * 设置取消按钮的监听
     */
    public AlertDialogSimpleCommon setNegativeButton(final View.OnClickListener listener) {
        // The click is only forwarded, so the dialog stays open until dismiss is called.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
        return this;
    }

    /**
     * The color argument overwrites the confirm label's text color each time this is called.
     */
    public AlertDialogSimpleCommon setPositiveButton(int textColor, final View.OnClickListener listener) {
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
        tv_confirm.setTextColor(textColor);
        return this;
    }


    public void show() {
        dialog.show();
    }

}
