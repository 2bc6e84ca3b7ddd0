/*
 * Shows the outcome of an order or authorization step. initData chooses the title, message, icon
 * and button text from the intent, using either the isCreateOrderSuccess extra or a code query
 * parameter on the data URI. The back button returns RESULT_OK to the caller, while the title-bar
 * back closes without setting a result.
 */
package com.talnelin.customermanager.ui.activity;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talnelin.customermanager.R;
import com.talnelin.customermanager.ui.common.CommonActivity;

public class SuccessOrderActivity extends CommonActivity {
    @BindView(R.id.tv_content)
    public AppCompatTextView tvContent;
    @BindView(R.id.tv_tip)
    public AppCompatTextView tvTip;
    @BindView(R.id.btn_back)
    public AppCompatButton btnBack;
    @BindView(R.id.iv_author)
    public AppCompatImageView ivAuthor;
    /**
     * Read once from the intent in initData, and false when the extra is absent.
     */
    public boolean isCreateOrderSuccess = false;

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        isCreateOrderSuccess = getIntent().getBooleanExtra("isCreateOrderSuccess", false);
        // Consulted only when isCreateOrderSuccess is false.
        Uri uri = getIntent().getData();

        if (isCreateOrderSuccess) {
            tvTip.setVisibility(View.VISIBLE);
            btnBack.setText(getString(R.string.back_finaice_home_btn));
            setTitle(getString(R.string.finished_author));
            tvContent.setText(getString(R.string.finished_author));
            ivAuthor.setImageResource(R.mipmap.icon_finished);
        } else {
            if (uri != null && !TextUtils.isEmpty(uri.toString())) {
                String queryCode = uri.getQueryParameter("code");
                // Only the exact code "10000" shows the finished state. Any other value, including
                // a URI with no code parameter, gives null and shows the failure icon and text.
                if ("10000".equals(queryCode)) {
                    setTitle("完成授权");
                    tvContent.setText("完成授权");
                    ivAuthor.setImageResource(R.mipmap.icon_finished);
                } else {
                    setTitle("授权失败");
                    tvContent.setText("授权失败");
                    ivAuthor.setImageResource(R.mipmap.failture);
                }
            } else {
                // With no data URI at all, the screen shows the finished state by default.
                setTitle("完成授权");
                tvContent.setText("完成授权");
                ivAuthor.setImageResource(R.mipmap.icon_finished);
            }
            // Both non-order branches hide the tip and label the button for returning to the
            // recharge page.
            tvTip.setVisibility(View.GONE);
            btnBack.setText("返回充值页面");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_success_order;
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // RESULT_OK tells the caller the user left through this button.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    public void onLeftClick(View v) {
        super.onLeftClick(v);
        // Finishing without setResult leaves the caller with RESULT_CANCELED.
        finish();
    }
}
