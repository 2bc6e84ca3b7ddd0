/*
 * Shows a read-only dialog with a title, a waybill number, a message, and cancel and confirm
 * buttons, with its card sized to 85% of the screen width. builder inflates the layout, sets all
 * three texts and creates the Dialog. Every later method depends on it. The buttons only forward
 * clicks, so the caller must call dismiss.
 */
package com.netease.nim.uikit.business.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.netease.nim.uikit.R;

public class MultiMsgReturnDialog {
    private Context context;
    private Dialog dialog;
    private CardView cv_dialog_root;
    private Display display;
    private TextView tv_title, tv_waybill, tv_content,tv_cancel, tv_confirm;

    public MultiMsgReturnDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }


    /**
     * Each call inflates a new view and replaces the previous Dialog. All three texts are set as
     * given, with no empty check.
     */
    public MultiMsgReturnDialog builder(String title, String waybill, String content) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_multimsg_return, null);

        cv_dialog_root = view.findViewById(R.id.cv_dialog_root);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_confirm = view.findViewById(R.id.tv_confirm);
        tv_title = view.findViewById(R.id.tv_title);
        tv_waybill = view.findViewById(R.id.tv_waybill);
        tv_content = view.findViewById(R.id.tv_content);

        tv_title.setText(title);
        tv_waybill.setText(waybill);
        tv_content.setText(content);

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
     * Does nothing before builder has created a dialog.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    public MultiMsgReturnDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public MultiMsgReturnDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * 设置取消按钮的监听
     */
    public MultiMsgReturnDialog setNegativeButton(final View.OnClickListener listener) {
        // 设置取消按钮
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            // Forwards the click only; the dialog stays open.
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
        return this;
    }

    public MultiMsgReturnDialog setPositiveButton(int textColor, final View.OnClickListener listener) {
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
        // The color argument recolors the confirm label each time this is called.
        tv_confirm.setTextColor(textColor);
        return this;
    }


    public void show() {
        dialog.show();
    }


}
