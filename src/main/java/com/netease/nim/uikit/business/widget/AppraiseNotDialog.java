/*
 * Shows a text-entry dialog with cancel and confirm buttons and a live character counter out of
 * 200, with its card sized to 85% of the screen width. builder inflates the views, registers the
 * text watcher and creates the Dialog. The setters, show and getDesc all rely on those fields, so
 * they must come after it. Each button runs the caller's listener and then dismisses, so a confirm
 * listener can still read getDesc before the dialog closes.
 */
package com.netease.nim.uikit.business.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.netease.nim.uikit.R;

public class AppraiseNotDialog {
    private Context context;
    private Dialog dialog;

    private TextView mConfirmView;
    private TextView mCancelView;
    private EditText etContentName;
    private CardView cv_dialog_root;
    private Display display;
    /**
     * Counter label, rewritten after every edit of the entry field.
     */
    private TextView tvCount;

    public AppraiseNotDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }


    @SuppressLint("SetTextI18n")
    private void OnContentTextChanged(Editable editable) {
        String txt = editable.toString();
        if (TextUtils.isEmpty(txt)) {
            tvCount.setText("0/200");
        } else {
            tvCount.setText(txt.length() + "/200");
        }
    }


    public AppraiseNotDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_appraise_not, null);

        cv_dialog_root = view.findViewById(R.id.cv_dialog_root);
        mCancelView = view.findViewById(R.id.tv_cancel);
        mConfirmView = view.findViewById(R.id.tv_confirm);
        etContentName = view.findViewById(R.id.et_content_name);
        tvCount = view.findViewById(R.id.tv_count);
        // Only afterTextChanged does anything; it sees the final text after each edit, which is
        // what the counter needs.
        etContentName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                OnContentTextChanged(editable);
            }
        });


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

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public String getDesc() {
        // Returns the entry trimmed, so input of only spaces comes back as an empty string.
        return etContentName.getText().toString().trim();
    }


    public AppraiseNotDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public AppraiseNotDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * 设置取消按钮的监听
     */
    public AppraiseNotDialog setNegativeButton(final View.OnClickListener listener) {
        // 设置取消按钮
        mCancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                // The listener runs first and the dialog closes afterwards.
                dialog.dismiss();
            }
        });
        return this;
    }


    /**
     * Same as the one-argument overload, but it also recolors the cancel label.
     */
    public AppraiseNotDialog setNegativeButton(int textColor, final View.OnClickListener listener) {
        // 设置取消按钮
        mCancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        mCancelView.setTextColor(textColor);
        return this;
    }

    public AppraiseNotDialog setPositiveButton(int textColor, final View.OnClickListener listener) {
        // 设置确认按钮
        mConfirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        mConfirmView.setTextColor(textColor);
        return this;
    }


    public void show() {
        dialog.show();
    }

}
