/*
 * A dialog with a custom layout showing a title, optional content, an optional cancel button and a
 * confirm button. The constructors only store the texts and the listener. onCreate inflates the
 * layout, and initView then pushes the stored values into the views, so the values must be in
 * place before the dialog is first shown. A click goes to the listener when one was given; without
 * one, either button just dismisses the dialog.
 */
package com.netease.nim.uikit.common.ui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.util.string.StringUtil;

/**
     继承简单的AlertDialog
 */
public class AlertDialogSimple extends AlertDialog implements View.OnClickListener {
    private TextView tv_title;
    private TextView tv_content;
    private TextView tv_cancel;
    private TextView tv_confirm;
    private AlertDialogSimpleOnClickListener mOnClickListener;
    private SpannableString title;
    private String content;
    private String cancel;
    private String confirm;
    private Context mContext;

    /**
     * Single-message form: fixed title and confirm text, and a null cancel, so the cancel button
     * is hidden. There is no listener, so confirm only dismisses.
     */
    public AlertDialogSimple(Context context, String content) {
        this(context, new SpannableString("提示"), content, null, "确定", null);

    }

    /**
     * Leaves content null, so initView hides the content view entirely.
     */
    public AlertDialogSimple(Context context, SpannableString title, String cancel, String confirm, AlertDialogSimpleOnClickListener listener) {
        super(context);
        this.mContext = context;
        this.mOnClickListener = listener;
        this.title = title;
        this.cancel = cancel;
        this.confirm = confirm;
    }

    public AlertDialogSimple(Context context, SpannableString title, String content, String cancel, String confirm, AlertDialogSimpleOnClickListener listener) {
        super(context);
        this.mContext = context;
        this.mOnClickListener = listener;
        this.title = title;
        this.cancel = cancel;
        this.content = content;
        this.confirm = confirm;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alert_dialog_simple);
        // Removes the default window background so only the layout's own background is visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        initView();
        initData();
    }

    private void initData() {
        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
    }

    private void initView() {
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText(title);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_content = findViewById(R.id.tv_content);
        // An invalid content or cancel text, as judged by StringUtil.isStringValid, sets that view
        // to GONE so it takes no space in the layout.
        if(!StringUtil.isStringValid(content)){
            tv_content.setVisibility(View.GONE);
        }else{
            tv_content.setText(content);
        }
        if(!StringUtil.isStringValid(cancel)){
            tv_cancel.setVisibility(View.GONE);
        }else{
            tv_cancel.setText(cancel);
        }
        tv_confirm = findViewById(R.id.tv_confirm);
        // Confirm is never hidden; a null confirm leaves the button showing empty text.
        tv_confirm.setText(confirm);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // When a listener is set, neither branch dismisses, so the listener must close the dialog
        // itself.
        if (id == R.id.tv_cancel) {
            if (mOnClickListener != null) {
                mOnClickListener.onNegativeClick();
            } else {
                dismiss();
            }
        } else if (id == R.id.tv_confirm) {
            if (mOnClickListener != null) {
                mOnClickListener.onPositiveClick();
            } else {
                dismiss();
            }
        }
    }

    public interface AlertDialogSimpleOnClickListener {
        void onNegativeClick();

        void onPositiveClick();
    }

    @Override
    public void show() {
        super.show();
    }
}
