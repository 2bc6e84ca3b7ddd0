/*
 * A screen with a checkbox and a text field for the auto reply. On create it asks
 * AutoReplyPresenter for the current settings of the YtoNimCache account, then fills both views,
 * or shows the returned message if the request fails. Save sends the checkbox state and the
 * trimmed text and always shows the result message.
 */
package com.talnelin.nim.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;

import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.common.ToastHelper;
import com.talnelin.nim.R;
import com.talnelin.nim.presenter.AutoReplyPresenter;

/** 自动回复：开关与回复内容，从推送服务读取并保存。 */
public class AutoReplyActivity extends Activity {
    private CheckBox switchView;
    private EditText messageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_reply);
        switchView = findViewById(R.id.cb_auto_reply);
        messageView = findViewById(R.id.et_auto_reply);
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());
        // Both views keep their layout defaults until this callback runs, so a save before then
        // sends those defaults.
        AutoReplyPresenter.autoReplyFindRefresh(this, YtoNimCache.getAccount(), (ok, msg, bean) -> {
            if (ok && bean != null) {
                switchView.setChecked(bean.isAutoReplyStatus());
                messageView.setText(bean.getMessage());
            } else {
                ToastHelper.showToast(this, msg);
            }
        });
        // The text is trimmed, so a reply made only of whitespace is saved as an empty string.
        findViewById(R.id.btn_auto_reply_save).setOnClickListener(v ->
                AutoReplyPresenter.autoReplyUpdateRefresh(this, switchView.isChecked(), messageView.getText().toString().trim(),
                        YtoNimCache.getAccount(), (ok, msg, bean) -> ToastHelper.showToast(this, msg)));
    }
}
