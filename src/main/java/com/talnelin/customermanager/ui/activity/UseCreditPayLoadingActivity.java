/*
 * Loading screen between an order and payment on credit. The rechargeType extra chooses the path.
 * "1" keeps this screen with waiting texts and a button that calls requestCreditAuth. Any other
 * type with a jumpUrl forwards at once to CreditPaymentWebViewActivity with the token appended and
 * closes. requestCreditAuth fetches a URL for orderId, opens a cashier page or a bridge web page,
 * then finishes.
 */
package com.talnelin.customermanager.ui.activity;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.talnelin.customermanager.CMApplication;
import com.talnelin.customermanager.R;
import com.talnelin.customermanager.entity.RequestParameter;
import com.talnelin.customermanager.entity.requestentity.ReqCreditAuthInfoByOrderId;
import com.talnelin.customermanager.ui.activity.creditpay.CreditPaymentWebViewActivity;
import com.talnelin.customermanager.ui.common.CommonActivity;

import app.network.HttpClient;
import app.network.RequestCallback2;
import app.util2.CommonUtil2;
import app.autosize.WebLauncher;
import app.pay.handler.PayJsHandler;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * 使用信用额度支付加载页
 */
public class UseCreditPayLoadingActivity extends CommonActivity {
    @BindView(R.id.bt_user_credit)
    public AppCompatButton btUserCredit;
    @BindView(R.id.tv_tip)
    public TextView tvTip;
    @BindView(R.id.tv_tip2)
    public TextView tvTip2;
    /**
     * For types other than "1" it gets "&token=" plus the app token appended, so it must already
     * carry a query string.
     */
    public String jumpUrl;
    public String rechargeType;
    /**
     * Kept so onDestroy can stop the animation that initView started.
     */
    public AnimationDrawable loadingAnimation;// 加载动画
    /**
     * Must come with the intent for requestCreditAuth, which sends it unchanged.
     */
    public String orderId;

    @Override
    public void initView() {
        // imgLoading is not a bound field, so it is looked up here; its drawable must be an
        // AnimationDrawable for the cast.
        ImageView ivLoading = (ImageView) findViewById(R.id.imgLoading);
        AnimationDrawable da = (AnimationDrawable) ivLoading.getDrawable(); // 获取动画实例
        this.loadingAnimation = da;
        // 开始播放动画
        if (null != da) {
            da.start();
        }
        jumpUrl = getIntent().getStringExtra("jumpUrl");
        orderId = getIntent().getStringExtra("orderId");
        rechargeType = getIntent().getStringExtra("rechargeType");
        // Type "1" only changes the texts here; the credit request waits for the button.
        if ("1".equals(rechargeType)) {
            tvTip.setText(R.string.order_wait_put);
            tvTip2.setText(R.string.order_wait_put_tip2);
            btUserCredit.setText(R.string.create_mailing_title);
        } else {
            // With an empty jumpUrl the activity stays open showing the layout's default texts.
            if (!TextUtils.isEmpty(jumpUrl)) {
                jumpUrl = jumpUrl + "&token=" + CMApplication.getInstance().getToken();
                CreditPaymentWebViewActivity.start(this, jumpUrl);
                // Finishes right after starting the web page, so going back from there skips this
                // screen.
                finish();
            }
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.credit_pay_loading_layout;
    }

    @Override
    public void onLeftClick(View v) {
        super.onLeftClick(v);
        // Sends the title-bar back through the same path as the back key.
        onBackPressed();
    }

    @OnClick({R.id.bt_user_credit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_user_credit:
                requestCreditAuth();
                break;
        }

    }

    @Override
    public void onDestroy() {
        // Stops an animation that is still running before the activity is torn down.
        if (null != loadingAnimation && loadingAnimation.isRunning()) {
            loadingAnimation.stop();
        }
        super.onDestroy();
    }

    public final void requestCreditAuth() {
        // Carries only orderId, encoded by CommonUtil2.toBase64Json and sent as encryptText. No
        // loader is shown for this request.
        ReqCreditAuthInfoByOrderId requestExpress = new ReqCreditAuthInfoByOrderId();
        requestExpress.setOrderId(orderId);
        String encryptText = CommonUtil2.toBase64Json(requestExpress);
        RequestParameter request = new RequestParameter();
        request.setEncryptText(encryptText);
        Call<ResponseBody> call = HttpClient.getInstance().getApi().getCreditAuthInfo(request);
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void fail(String msg, int code) {
                // On failure the screen stays open, so the button can be pressed again.
                toast(msg);
            }

            @Override
            public void success(String msg, String url) {
                // An empty URL leaves the screen as it is.
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                if ("1".equals(rechargeType)) {
                    // Type "1" opens the URL unchanged in a WebLauncher page with a white back
                    // icon and PayJsHandler registered for calls from the page.
                    new WebLauncher()
                            .setUrl(url)
                            .setLeftText("收银台")
                            .setLeftTextColor(R.color.c_FFFFFF)
                            .setLeftIcon(com.talnelin.nim.R.mipmap.icon_white_back)
                            .addJsHandler(PayJsHandler.class)
                            .start(UseCreditPayLoadingActivity.this);
                } else {
                    // Other types get the token appended, the same way jumpUrl does in initView.
                    url = url + "&token=" + CMApplication.getInstance().getToken();
                    BridgeWebViewActivity.start(UseCreditPayLoadingActivity.this, url);
                }
                // Finishes for both types, so this loading page does not remain underneath.
                finish();
            }
        });
    }
}
