/*
 * Shows a generic confirm dialog with a title, a cancel button and a confirm button, with its card
 * sized to 85% of the screen width. builder inflates the layout and creates the Dialog, and every
 * setter and show depends on the fields it assigns. Each text setter swaps in a fixed default
 * label when given an empty string. The overloads can also set color and size. Any button click
 * runs the caller's listener and then closes the dialog.
 */
package com.netease.nim.uikit.business.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.netease.nim.uikit.R;

public class CommonDialog {
    private Context context;
    private Dialog dialog;
    private TextView mTvTitle;
    private TextView mConfirmView;
    private TextView mCancelView;
    private CardView cv_dialog_root;
    /**
     * Captured in the constructor; used only for the width calculation in builder.
     */
    private Display display;
    private ImageView img_line;

    public CommonDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public CommonDialog builder() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_alert_common, null);

        cv_dialog_root = (CardView) view.findViewById(R.id.cv_dialog_root);
        mTvTitle = (TextView) view.findViewById(R.id.tv_message_title);
        mCancelView = (TextView) view.findViewById(R.id.tv_cancel);
        mConfirmView = (TextView) view.findViewById(R.id.tv_confirm);


        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionGeneralDialog2);
        dialog.setContentView(view);
        // The width is 85% of the display width; for example, 1080 px gives 918 px. The height
        // wraps the content.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.85), LinearLayout.LayoutParams.WRAP_CONTENT);
        cv_dialog_root.setLayoutParams(params);

        return this;
    }

    /**
     * Does nothing when builder has not yet created a dialog.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    public CommonDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * 设置取消按钮的显示内容和监听
     */
    public CommonDialog setNegativeButton(String str, final View.OnClickListener listener) {
        // Only the exact empty string gets the default label. Null fails this equals check and is
        // passed to setText as is.
        if ("".equals(str)) {
            mCancelView.setText("取消");
        } else {
            mCancelView.setText(str);
        }
        // 设置取消按钮
        mCancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's listener runs before the dismiss, so it can still read the dialog's
                // state.
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * 设置确认按钮的显示内容和监听
     */
    public CommonDialog setPositiveButton(String str, final View.OnClickListener listener) {
        if ("".equals(str)) {
            mConfirmView.setText("确定");
        } else {
            mConfirmView.setText(str);
        }
        // 设置确认按钮
        mConfirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });

        return this;
    }

    /**
     * 设置标题
     */
    public CommonDialog setTitle(String str) {
        // The title uses the same empty-string rule as the buttons, with its own default text.
        if ("".equals(str)) {
            mTvTitle.setText("标题");
        } else {
            mTvTitle.setText(str);
        }
        return this;
    }


    public void show() {
        dialog.show();
    }


    /**
     * 设置标题及其字体颜色和大小
     */
    public CommonDialog setTitle(String str, int colorTv1, float textSizeTitle) {
        if ("".equals(str)) {
            mTvTitle.setText("标题");
        } else {
            mTvTitle.setText(str);
        }
        mTvTitle.setTextColor(colorTv1);
        mTvTitle.setTextSize(textSizeTitle);

        return this;
    }


    /**
     * 设置取消按钮的显示内容、字体颜色、字体大小和监听
     */
    public CommonDialog setNegativeButton(String str, int colorTv2, float width, final View.OnClickListener listener) {
        if ("".equals(str)) {
            mCancelView.setText("取消");
        } else {
            mCancelView.setText(str);
        }
        // 设置取消按钮
        mCancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        //设置字体颜色
        mCancelView.setTextColor(colorTv2);
        //设置字体大小
        mCancelView.setTextSize(width);
        return this;
    }

    /**
     * 设置确认按钮的显示内容、字体颜色、字体大小和监听
     */

    public CommonDialog setPositiveButton(String str, int colorTv3, float width, final View.OnClickListener listener) {
        if ("".equals(str)) {
            mConfirmView.setText("确定");
        } else {
            mConfirmView.setText(str);
        }
        // 设置确认按钮
        mConfirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });

        mConfirmView.setTextColor(colorTv3);
        //设置确认按钮的字体大小
        mConfirmView.setTextSize(width);
        return this;
    }
}
