/*
 * Shows an editable form for a waybill entry: a title, a waybill number, name and phone fields,
 * and an address field with a counter out of 500. The card is sized to 85% of the screen width.
 * builder fills the fixed texts, pre-fills the address and creates the Dialog, so the setters,
 * getters and show must run after it. The getters return trimmed field text. The buttons only
 * forward clicks, so the caller must dismiss.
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

public class MultiMsgChangeDialog {
    private Context context;
    private Dialog dialog;
    private CardView cv_dialog_root;
    private Display display;
    private TextView tv_title, tv_waybill, tv_cancel, tv_confirm;
    private EditText et_address;
    private DeleteContent_EditNim et_name, et_phone;
    /**
     * Address counter label, updated after each change to the address field.
     */
    private TextView tvCount;

    public MultiMsgChangeDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }


    @SuppressLint("SetTextI18n")
    private void OnContentTextChanged(Editable editable) {
        String txt = editable.toString();
        if (TextUtils.isEmpty(txt)) {
            tvCount.setText("0/500");
        } else {
            tvCount.setText(txt.length() + "/500");
        }
    }


    public MultiMsgChangeDialog builder(String title, String waybill, String address) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_multimsg_change, null);

        cv_dialog_root = view.findViewById(R.id.cv_dialog_root);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_confirm = view.findViewById(R.id.tv_confirm);
        tv_title = view.findViewById(R.id.tv_title);
        tv_waybill = view.findViewById(R.id.tv_waybill);
        et_name = view.findViewById(R.id.et_name);
        et_phone = view.findViewById(R.id.et_phone);
        et_address = view.findViewById(R.id.et_address);
        tvCount = view.findViewById(R.id.tv_count);
        // The watcher is registered before the address is pre-filled, so that setText triggers it.
        // The counter then shows the pre-filled length right away.
        et_address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                OnContentTextChanged(s);
            }
        });

        // An empty or null address leaves the field as inflated, and this code does not update the
        // counter.
        if (!TextUtils.isEmpty(address)) {
            et_address.setText(address);
        }

        // Title and waybill are set with no empty check.
        tv_title.setText(title);
        tv_waybill.setText(waybill);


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

    /**
     * These getters read whatever is in the fields when called and trim surrounding whitespace, so
     * a field holding only spaces returns an empty string.
     */
    public String getEt_addressS() {
        return et_address.getText().toString().trim();
    }

    public String getEt_nameS() {
        return et_name.getText().toString().trim();
    }

    public String getEt_phoneS() {
        return et_phone.getText().toString().trim();
    }


    public MultiMsgChangeDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public MultiMsgChangeDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * 设置取消按钮的监听
     */
    public MultiMsgChangeDialog setNegativeButton(final View.OnClickListener listener) {
        // 设置取消按钮
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is only forwarded, and the dialog stays open so the caller can
                // validate the fields before calling dismiss.
                listener.onClick(v);
            }
        });
        return this;
    }

    public MultiMsgChangeDialog setPositiveButton(int textColor, final View.OnClickListener listener) {
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
        // The color argument overwrites the confirm label's text color on each call.
        tv_confirm.setTextColor(textColor);
        return this;
    }


    public void show() {
        dialog.show();
    }


}
