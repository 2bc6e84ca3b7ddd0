/*
 * Shows the signed-in user's profile and account actions. initData fills the phone, nickname,
 * avatar and level badge from the application's cached UserInfo and an intent flag; onResume
 * fetches the payment account code each time the screen shows. Returning with RESULT_OK from the
 * nickname or phone editor reloads UserInfo from the server, stores it on the application and
 * reruns initData; a nickname change also refetches the IM token. Other taps open web pages, log
 * out, or clear the H5 cache after a confirm dialog.
 */
package com.talnelin.customermanager.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.weldevan.base.BaseDialog;
import com.talnelin.customermanager.CMApplication;
import com.talnelin.customermanager.entity.IMToken;
import com.talnelin.customermanager.entity.RequestParameter;
import com.talnelin.customermanager.entity.SmsType;
import com.talnelin.customermanager.entity.UserInfo;
import com.talnelin.customermanager.entity.requestentity.RequestCommonGroupIdParameter;
import com.talnelin.customermanager.entity.requestentity.RequestUserZhiFuBaoInfoParameter;
import com.talnelin.customermanager.entity.requestentity.ResponseUserZhiFuBaoInfo;
import com.talnelin.customermanager.ui.common.CommonActivity;
import com.talnelin.customermanager.ui.common.CommonWebViewActivity;
import com.talnelin.nim.R;

import app.dialog.ConfirmDialog;
import app.dialog.ConfirmListener;
import app.image.ImageLoader;
import app.network.HttpClient;
import app.network.RequestCallback2;
import app.util2.ApiConfig;
import app.util.CacheUtil;
import app.util2.CommonUtil2;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class PersonInfoActivity extends CommonActivity {


    @BindView(R.id.iv_photo)
    public AppCompatImageView ivPhoto;
    @BindView(R.id.tv_phone)
            public AppCompatTextView mPhone;
    @BindView(R.id.tv_nick_name)
            public AppCompatTextView mNickName;
    @BindView(R.id.loginOut)
    public AppCompatButton mLoginOut;
    @BindView(R.id.edit_phone)
            public LinearLayout mEditPhone;
    @BindView(R.id.account_loginOut)
            public LinearLayout mAccountLoginOut;
    @BindView(R.id.edit_name)
            public LinearLayout mEditNickName;
    @BindView(R.id.tv_user_name)
            public AppCompatTextView mUserName;
    @BindView(R.id.iv_level)
            public AppCompatImageView ivLevel;
    /**
     * Read from the "isBigCustomer" extra in initData; false when absent, which hides ivLevel.
     */
    public boolean isBigCustomer;
    @BindView(R.id.tv_zhifubao_account)
    public AppCompatTextView tvZhiFuBaoAccount;

    @BindView(R.id.edit_zhifubao)
    public LinearLayout mEditZhiFuBaoLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_info;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        UserInfo mUserInfo = CMApplication.getInstance().getUserInfo();
        if (mUserInfo != null) {
            // Masking only happens for an 11-character number; otherwise mPhone keeps whatever
            // text it had.
            if (!TextUtils.isEmpty(mUserInfo.getMobile()) && mUserInfo.getMobile().length() == 11) {
                mPhone.setText(CommonUtil2.maskPhone(mUserInfo.getMobile()));
            }
            if (!TextUtils.isEmpty(mUserInfo.getNickName())) {
                mNickName.setText(mUserInfo.getNickName().trim());
            } else {
                // Clearing to an empty string matters when initData reruns after an update removes
                // the nickname.
                mNickName.setText("");
            }
            // A blank photo URL leaves the current image in place rather than resetting it.
            if (!TextUtils.isEmpty(mUserInfo.getPhotoUrl())) {
                ImageLoader.with(this).load(mUserInfo.getPhotoUrl()).configure().placeholder(getResources().getDrawable(R.mipmap.login_icon)).into(ivPhoto);
            }
        }
        isBigCustomer = getIntent().getBooleanExtra("isBigCustomer", false);
        ivLevel.setVisibility(isBigCustomer ? View.VISIBLE : View.GONE);

    }

    @OnClick({R.id.edit_phone, R.id.loginOut, R.id.edit_name, R.id.account_loginOut, R.id.layout_clear_cache, R.id.edit_zhifubao, R.id.edit_levelhelp, R.id.tv_updatePwd, R.id.btn_call_manager})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_name://修改昵称
                Intent params = new Intent(this, EditNickNameActivity.class);
                // The nickname editor receives the same MODIFY_PHONE target index as the phone
                // screen, plus the current trimmed nickname.
                params.putExtra(RegisterActivity.EXTRA_TARGET, SmsType.MODIFY_PHONE.getIndex());
                params.putExtra("nickName", mNickName.getText().toString().trim());
                // Only RESULT_OK triggers the refresh. updateUserInfo later reruns initData while
                // loadImToken is sent alongside it, so their order of completion is not fixed.
                startActivityForResult(params, (resultCode, data) -> {
                    if (resultCode == RESULT_OK) {
                        updateUserInfo();
                        loadImToken();
                    }
                });
                break;
            case R.id.edit_phone://修改手机号
                Intent intent = new Intent(this, RegisterActivity.class);
                intent.putExtra(RegisterActivity.EXTRA_TARGET, SmsType.MODIFY_PHONE.getIndex());
                startActivityForResult(intent, (resultCode, data) -> {
                    if (resultCode == RESULT_OK) {
                        updateUserInfo();
                    }
                });
                break;
            case R.id.tv_reset:
                // Like the other web URLs here, this appends the token and user id as query
                // parameters to a value read from CMApplication; getUserInfo must not be null.
                String cancelUrl = CMApplication.getInstance().getMobileNo() + "?token=" + CMApplication.getInstance().getToken() + "&userCode=" + CMApplication.getInstance().getUserInfo().getUserId() + "&phone=" + CMApplication.getInstance().getUserInfo().getMobile();
                CommonWebViewActivity.start(getContext(), cancelUrl);
                break;
            case R.id.tv_service:
                // Opens ApiConfig.DOMAIN_NAME directly, with no query parameters.
                CommonWebViewActivity.start(getContext(), ApiConfig.DOMAIN_NAME);
                break;

            // Both logout views share one handler, so tapping either logs out.
            case R.id.loginOut:
            case R.id.account_loginOut:
                logout();
                break;
            case R.id.layout_clear_cache:
                showClearCacheDialog();
                break;

            case R.id.edit_zhifubao: //绑定支付宝账号
                // Falls back to "" when no organize object is set, so the groupId parameter is
                // sent with no value.
                String groupId = "";
                if (CMApplication.getInstance().getOrganize() != null) {
                    groupId = CMApplication.getInstance().getOrganize().getGroupId();
                }
                String loadUrl = CMApplication.getInstance().getUserName()
                        + "?token=" + CMApplication.getInstance().getToken()
                        + "&userCode=" + CMApplication.getInstance().getUserInfo().getUserId() +
                        "&groupId=" + groupId;
                CommonWebViewActivity.start(getContext(), loadUrl);
                break;
        }

    }

    /**
     * Asks for confirmation before deleting the H5Cache folder under the cache path; cancelling
     * only dismisses the dialog.
     */
    public final void showClearCacheDialog() {
        new ConfirmDialog(this)
                .setMessage("确定要清除缓存吗？")
                .setConfirmText(getString(com.netease.nim.uikit.R.string.common_confirm))
                .setCancelText(getString(R.string.common_cancel))
                .setCancelable(false)
                .setCallback(new ConfirmListener() {
                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        dialog.dismiss();
                        showToastDialog("清除中......");
                        CacheUtil.clear(CacheUtil.getCachePath(PersonInfoActivity.this) + "/H5Cache");
                        // The success toast and hideLoading are posted one second later on a
                        // Handler bound to the current thread's looper.
                        new Handler().postDelayed(() -> onClearFinished(), 1000);
                    }

                    private void onClearFinished() {
                        toast("清除成功");
                        hideLoading();
                    }

                }).show();
    }


    /**
     * Fetches fresh UserInfo for the current group and replaces the application's copy before
     * redrawing; failures are ignored, so the screen keeps its old values.
     */
    private void updateUserInfo() {
        RequestCommonGroupIdParameter requestCommonGroupIdParameter = new RequestCommonGroupIdParameter();
        if (CMApplication.getInstance().getOrganize() != null) {
            requestCommonGroupIdParameter.setGroupId(CMApplication.getInstance().getOrganize().getGroupId());
        }
        RequestParameter parameter = new RequestParameter();
        parameter.setEncryptText(CommonUtil2.toBase64Json(requestCommonGroupIdParameter));
        Call<ResponseBody> call = HttpClient.getInstance().getApi().getUserInfo(parameter);
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void success(String message, String data) {
                UserInfo userInfo = new Gson().fromJson(data, UserInfo.class);
                CMApplication.getInstance().setUserInfo(userInfo);
                // Runs after setUserInfo so it reads the new object from CMApplication.
                initData();

            }

            @Override
            public void fail(String message, int code) {

            }
        });
    }


    /**
     * Requests the IM token and saves it through setPhone on the application; empty data or a
     * failure leave the stored value as it was.
     */
    public void loadImToken() {
        RequestParameter parameter = new RequestParameter();
        parameter.setEncryptText("");
        Call<ResponseBody> call = HttpClient.getInstance().getApi().getImToken(parameter);
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void success(String message, String data) {
                // Empty data returns early, so Gson is never asked to parse it.
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                IMToken imToken = new Gson().fromJson(data, IMToken.class);
                AbsNimLog.i("imToken = ", "imToken");
                CMApplication.getInstance().setPhone(imToken.getToken());
            }

            @Override
            public void fail(String message, int code) {
            }
        });
    }


    /**
     * 获取用户的支付宝账号
     */
    public final void loadZhiFuBaoAccount() {
        RequestUserZhiFuBaoInfoParameter requestParameter = new RequestUserZhiFuBaoInfoParameter();
        // Without cached UserInfo the user code stays unset and the request is still sent.
        if (CMApplication.getInstance().getUserInfo() != null) {
            requestParameter.setUserCode(CMApplication.getInstance().getUserInfo().getUserId());
        }
        RequestParameter parameter = new RequestParameter();
        parameter.setEncryptText(CommonUtil2.toBase64Json(requestParameter));
        Call<ResponseBody> call = HttpClient.getInstance().getApi().getUserZhiFuBaoInfo(parameter);
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void success(String message, String data) {
                ResponseUserZhiFuBaoInfo responseUserZhiFuBaoInfo = new Gson().fromJson(data, ResponseUserZhiFuBaoInfo.class);

                // A null response or blank code leaves tvZhiFuBaoAccount showing its previous
                // text.
                if (responseUserZhiFuBaoInfo == null || TextUtils.isEmpty(responseUserZhiFuBaoInfo.getAlipayCode())) {
                    return;
                }
                tvZhiFuBaoAccount.setText(responseUserZhiFuBaoInfo.getAlipayCode());

            }

            @Override
            public void fail(String message, int code) {

            }
        });
    }

    @Override
    public void onLeftClick(View v) {
        super.onLeftClick(v);
        // The title bar's back button closes the screen after the base handling.
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Calling it on every resume refreshes the account after returning from the web page that
        // edit_zhifubao opens.
        loadZhiFuBaoAccount();
    }
}
