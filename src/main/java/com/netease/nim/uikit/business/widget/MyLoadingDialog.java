/*
 * Loading dialog that can only be made through its Builder, since the constructor is private. The
 * Builder collects the message and the cancel flags. create then assembles a centered layout with
 * a spinner above the text.
 */
package com.netease.nim.uikit.business.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.netease.nim.uikit.R;

/** 加载中对话框：转圈与一行文字。 */
public class MyLoadingDialog extends Dialog {
    private MyLoadingDialog(Context context) {
        super(context, R.style.ActionGeneralDialog2);
    }

    public static class Builder {
        private final Context context;
        private String message;
        /**
         * By default the dialog can be cancelled, but not by a touch outside it.
         */
        private boolean cancelable = true;
        private boolean cancelOutside;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCancelOutside(boolean cancelOutside) {
            this.cancelOutside = cancelOutside;
            return this;
        }

        public MyLoadingDialog create() {
            // Each create call returns a separate dialog, and the builder keeps its settings so it
            // can be reused.
            MyLoadingDialog dialog = new MyLoadingDialog(context);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setGravity(Gravity.CENTER);
            root.setBackgroundResource(R.drawable.im_dialog_bg);
            // 16 dp converted to pixels; at density 2.0 this gives 32 px of padding on each side.
            int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
            root.setPadding(pad, pad, pad, pad);
            root.addView(new ProgressBar(context));
            TextView text = new TextView(context);
            // A null message shows no text.
            text.setText(message);
            root.addView(text);
            dialog.setContentView(root);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelOutside);
            return dialog;
        }
    }
}
