/*
 * Forwards an incoming intent's data URI to one of two web screens, chosen by the static
 * payResultType, or closes when the value is neither 0 nor 1.
 */
package com.talnelin.customermanager.ui.activity;

import android.content.Intent;

import com.talnelin.customermanager.ui.activity.creditpay.CreditPaymentWebViewActivity;
import com.talnelin.customermanager.ui.common.CommonActivity;
import com.talnelin.customermanager.ui.common.CommonWebViewActivity;

public class CreditAliPayCallBackActivity extends CommonActivity {
    /**
     * 支付结果跳转目标：
     * 0，信用支付页面
     * 1，通用网页页面
     * 其他，直接关闭
     */
    public static int payResultType = -1;

    /**
     * The choice is made on each onStart from static state, so whatever value is set before this
     * activity starts decides the target, and the default -1 closes it. Only the data URI is
     * copied into the new intent, not the other extras.
     */
    @Override
    public void onStart() {
        super.onStart();
        Intent intent = new Intent();
        intent.setData(getIntent().getData());
        if (payResultType == 1) {
            intent.setClass(this, CommonWebViewActivity.class);
            launchActivity(intent);
        } else if (payResultType == 0) {
            intent.setClass(this, CreditPaymentWebViewActivity.class);
            launchActivity(intent);
        } else {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }
}
