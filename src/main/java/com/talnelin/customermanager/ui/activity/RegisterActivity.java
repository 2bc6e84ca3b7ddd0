/*
 * Drives one phone-verification screen in three modes: registration, password reset and
 * phone-number change, chosen by the integer extra EXTRA_TARGET. Once the phone field holds a
 * valid number, a graphics-info request runs, and its reply decides whether the image-captcha row
 * shows and supplies graphicsKey. The get-code button sends an SMS request carrying phone, mode
 * and captcha, and the smsKey in its reply must be present before submit is allowed. Submit then
 * either posts a phone change or checks the SMS code and moves on to SettingPasswordActivity.
 * Replies with status 1 refresh the captcha. smsCodeResponse, graphicsKey and graphicsCodeImage
 * are shared by every request and callback.
 */
package com.talnelin.customermanager.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.weldevan.widget.view.CountdownView;
import com.talnelin.customermanager.entity.RequestParameter;
import com.talnelin.customermanager.entity.SMSCodeResponse;
import com.talnelin.customermanager.entity.SmsType;
import com.talnelin.customermanager.entity.requestentity.CheckSmsCodeInfo;
import com.talnelin.customermanager.entity.requestentity.GetGraphicsInfo;
import com.talnelin.customermanager.entity.requestentity.ModifyPhoneNumInfo;
import com.talnelin.customermanager.entity.requestentity.RequestCheckSMSCodeParameter;
import com.talnelin.customermanager.entity.requestentity.RequestGetGraphicsInfoParameter;
import com.talnelin.customermanager.entity.requestentity.RequestModifyPhoneNumParameter;
import com.talnelin.customermanager.entity.requestentity.RequestRegisterParameter;
import com.talnelin.customermanager.entity.requestentity.RequestSendSMSCodeParameter;
import com.talnelin.customermanager.ui.common.CommonActivity;
import com.talnelin.customermanager.ui.common.CommonWebViewActivity;
import com.talnelin.nim.R;

import app.core.base.helper.InputTextHelper;
import app.core.common.helper.KeyboardUtils;
import app.network.HttpClient;
import app.network.RequestCallback2;
import app.util2.ApiConfig;
import app.util2.CommonUtil2;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Every server call wraps a request object through CommonUtil2.toBase64Json into
 * RequestParameter.setEncryptText and enqueues it on HttpClient, so all callbacks run after the
 * user may have changed fields again.
 */
public class RegisterActivity extends CommonActivity {
    @BindView(R.id.et_phone)
    AppCompatEditText mPhoneView;
    @BindView(R.id.ll_imageverify_code)
    LinearLayout mImageCodeRootView;
    @BindView(R.id.view_mall_divider)
    View mDivider;
    @BindView(R.id.et_login_image_code)
    AppCompatEditText mLoginImageCode;
    @BindView(R.id.iv_image_code)
    AppCompatImageView mImageCode;
    @BindView(R.id.et_sms_code)
    AppCompatEditText mSmsCode;
    @BindView(R.id.tv_get_sms_code)
    CountdownView mGetSmsCdoe;
    @BindView(R.id.ll_privacy_agreement)
    LinearLayout mPrivacyAgreementRootView;
    @BindView(R.id.compat_checkbox)
    AppCompatCheckBox compatCheckBox;
    @BindView(R.id.tv_privacy_agreement)
    AppCompatTextView tv_privacy_agreement;
    @BindView(R.id.btn_sms_login_commit)
    AppCompatButton mSmsLoginCommit;
    @BindView(R.id.register_forget_view)
    RelativeLayout mRegisterForgetView;
    /**
     * Intent extra key whose value is expected to be an SmsType index; when the extra is absent,
     * initView falls back to the register index.
     */
    public static String EXTRA_TARGET = "target";
    /**
     * Holds the register index until initView overwrites it from the intent, so initData only sees
     * the caller's mode if initView has already run.
     */
    private int smsType = SmsType.REGISTER.getIndex();
    /**
     * Latest SMS-send reply. Submit requires it to be non-null and to carry a non-empty smsKey,
     * and onVerify clears it so a code sent for an earlier number cannot be submitted.
     */
    private SMSCodeResponse smsCodeResponse;
    /**
     * Set by whichever reply last supplied a captcha: graphics info, SMS send without smsKey, or
     * status 1 from check or modify. It is sent as "" when empty.
     */
    private String graphicsKey;
    /**
     * An empty value hides the captcha row in updateCaptchaView, and that row's visibility is what
     * the click handlers test to demand a typed captcha.
     */
    private String graphicsCodeImage;
    private CheckSmsCodeInfo checkSmsCodeInfo;
    private ModifyPhoneNumInfo modifyPhoneNumInfo;
    private GetGraphicsInfo getGraphicsInfo;
    private String isShow;
    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initData() {
        // Register mode shows the privacy row and unchecks the box, so the check at submit fails
        // until the user ticks it.
        if (smsType == SmsType.REGISTER.getIndex()) {
            setTitle(getString(R.string.text_register));
            mPrivacyAgreementRootView.setVisibility(View.VISIBLE);
            mPrivacyAgreementRootView.setVisibility(View.VISIBLE);
            compatCheckBox.setChecked(false);
        } else if (smsType == SmsType.MODIFY_PASSWORD.getIndex()) {
            mPrivacyAgreementRootView.setVisibility(View.GONE);
            setTitle(getString(R.string.text_forgot));
        }
        else if (smsType == SmsType.MODIFY_PHONE.getIndex()) {
            mPrivacyAgreementRootView.setVisibility(View.GONE);
            setTitle(getString(R.string.modify_phone_num));
            mPhoneView.setHint(getString(R.string.type_new_phonenum));
            mSmsLoginCommit.setText(getString(R.string.next));
        }
    }

    @Override
    public void initView() {
        // The register/forget row is hidden in every mode.
        mRegisterForgetView.setVisibility(View.GONE);
        Intent intent = getIntent();
        smsType = intent.getIntExtra(EXTRA_TARGET, SmsType.REGISTER.getIndex());
        mSmsLoginCommit.setText(getString(R.string.login_next));
        compatCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
            }
        });
        InputTextHelper.create(this)
                .phone(mPhoneView)
                .image(mImageCode)
                .callback(new InputTextHelper.Callback() {
                    // The shown body re-requests the graphic code for each of the three recognised
                    // modes whenever the phone field holds a valid number, and always returns
                    // true.
                    @Override
                    public boolean onVerify(InputTextHelper helper) {
                        // A valid phone number drops the old SMS response and reloads the graphic code
                        if (CommonUtil2.isPhoneNumber(mPhoneView.getText().toString())) {
                            // All three branches do the same work; an smsType outside the three
                            // indices requests nothing.
                            if (smsType == SmsType.REGISTER.getIndex()){
                                if (smsCodeResponse != null){
                                    // Dropping the old reply forces a fresh send for the new
                                    // number, because both submit paths reject a null
                                    // smsCodeResponse.
                                    smsCodeResponse = null;
                                }
                                requestGraphicsInfo(mPhoneView.getText().toString());
                            }else if (smsType == SmsType.MODIFY_PASSWORD.getIndex()){
                                if (smsCodeResponse != null){
                                    smsCodeResponse = null;
                                }
                                requestGraphicsInfo(mPhoneView.getText().toString());
                            }else if (smsType == SmsType.MODIFY_PHONE.getIndex()){
                                if (smsCodeResponse != null){
                                    smsCodeResponse = null;
                                }
                                requestGraphicsInfo(mPhoneView.getText().toString());
                            }
                        }
                        return true;
                    }
                })
                .show();

    }

    /**
     * Syncs the captcha row with graphicsCodeImage, letting Glide load the value into mImageCode,
     * then reports a failed SMS send.
     */
    private void updateCaptchaView(String message) {
        if (TextUtils.isEmpty(graphicsCodeImage)) {
            mImageCodeRootView.setVisibility(View.GONE);
            mDivider.setVisibility(View.GONE);
        } else {
            mImageCodeRootView.setVisibility(View.VISIBLE);
            mDivider.setVisibility(View.VISIBLE);
            Glide.with(this).load(graphicsCodeImage).into(mImageCode);
        }
        // Example: a send reply parsed with an empty smsKey has already started the countdown in
        // sendSmsCode. This branch stops it again and toasts the server message, so the user can
        // retry.
        if (smsCodeResponse != null){
            if (TextUtils.isEmpty(smsCodeResponse.getSmsKey())){
                mGetSmsCdoe.stop();
                toast(message);
            }
        }

    }

    /**
     * Asks the server for captcha data for the given mobile. The result only changes state through
     * the success callback.
     */
    public void requestGraphicsInfo(String phoneNumber){
        RequestGetGraphicsInfoParameter requestGetGraphicsInfoParameter = new RequestGetGraphicsInfoParameter();
        requestGetGraphicsInfoParameter.setMobile(phoneNumber);
        String encryptData = CommonUtil2.toBase64Json(requestGetGraphicsInfoParameter);
        RequestParameter requestParameter = new RequestParameter();
        requestParameter.setEncryptText(encryptData);
        Call<ResponseBody> requestGetGraphicsInfo = HttpClient.getInstance().getApi()
                .getGraphicsInfo(requestParameter);
        HttpClient.getInstance().enqueue(requestGetGraphicsInfo, new RequestCallback2() {
            @Override
            public void success(String message,String data) {
                // An empty payload returns early and leaves the previous captcha fields and row
                // untouched.
                if (TextUtils.isEmpty(data)){
                    return;
                }
                Gson gson = new Gson();
                // Overwrites all four captcha fields from the reply before the view is refreshed.
                getGraphicsInfo = gson.fromJson(data,GetGraphicsInfo.class);
                isShow = getGraphicsInfo.getIsShow();
                graphicsKey = getGraphicsInfo.getGraphicsKey();
                graphicsCodeImage = getGraphicsInfo.getGraphicsCodeImage();
                updateCaptchaView(message);
            }

            @Override
            public void fail(String message, int code) {
                toast(message);
            }
        });
    }

    @OnClick({R.id.iv_image_code, R.id.tv_get_sms_code, R.id.btn_sms_login_commit, R.id.tv_privacy_agreement})
    public void onClick(View v) {
        // The phone is trimmed once here and reused by every case.
        String phoneNumber = mPhoneView.getText().toString().trim();
        switch (v.getId()) {
            case R.id.tv_get_sms_code:
                // The countdown is stopped before validation, so it restarts only when a send
                // reply arrives.
                mGetSmsCdoe.stop();
                String graphicsCodeString = mLoginImageCode.getText().toString().trim();
                if (CommonUtil2.isPhoneNumber(phoneNumber)) {
                    // A typed captcha is demanded only while the captcha row is visible. With no
                    // captcha image, an empty code passes.
                    if (mImageCodeRootView.getVisibility() == View.VISIBLE && TextUtils.isEmpty(graphicsCodeString)) {
                        toast(getString(R.string.please_type_invalid_image_code));
                    } else {
                        sendSmsCode(phoneNumber);
                    }
                } else {
                    toast(getString(R.string.please_phone_isnull));
                }

                break;
            case R.id.btn_sms_login_commit:
                String graphicsCodeString1 = mLoginImageCode.getText().toString().trim();
                // Checks run in order: phone format, then visible captcha, then the mode-specific
                // path. The first failure toasts and returns.
                if (!CommonUtil2.isPhoneNumber(phoneNumber)) {
                    toast(getString(R.string.please_phone_isnull));
                    return;
                }
                if (mImageCodeRootView.getVisibility() == View.VISIBLE && TextUtils.isEmpty(graphicsCodeString1)) {
                    toast(getString(R.string.please_type_invalid_image_code));
                    return;
                }

                // Phone-change mode skips the privacy check, since initData hides that row in this
                // mode.
                if (smsType == SmsType.MODIFY_PHONE.getIndex()){
                    submitModifyPhone(phoneNumber);
                }else {
                    // The agreement box is enforced only while its row is visible, which initData
                    // does for register mode only.
                    if (mPrivacyAgreementRootView.getVisibility() == View.VISIBLE && !compatCheckBox.isChecked()) {
                        toast(getString(R.string.please_select_protocol));

                        return;
                    }

                    submitRegister(phoneNumber);
                }
                break;
            case R.id.tv_privacy_agreement:
                CommonWebViewActivity.start(getActivity(), ApiConfig.PRIVACY_AGREEMENT_URL);

                break;
        }
    }

    /**
     * showProgress is balanced by hideLoading in both callbacks.
     */
    private void sendSmsCode(String phoneNumber) {
        showProgress();
        String graphicsCodeString = mLoginImageCode.getText().toString().trim();
        RequestSendSMSCodeParameter requestSendSMSCodeParameter = new RequestSendSMSCodeParameter();
        // A missing key is sent as an empty string instead of being left unset.
        if (!TextUtils.isEmpty(graphicsKey)){
            requestSendSMSCodeParameter.setGraphicsKey(graphicsKey);
        }else {
            requestSendSMSCodeParameter.setGraphicsKey("");
        }

        requestSendSMSCodeParameter.setGraphicsCode(graphicsCodeString);
        requestSendSMSCodeParameter.setSmsType(smsType);
        requestSendSMSCodeParameter.setMobile(phoneNumber);
        String encryptData = CommonUtil2.toBase64Json(requestSendSMSCodeParameter);
        RequestParameter requestParameter = new RequestParameter();
        requestParameter.setEncryptText(encryptData);

        Call<ResponseBody> requestSendSMSCode = HttpClient.getInstance().getApi()
                .sendSmsCode(requestParameter);
        HttpClient.getInstance().enqueue(requestSendSMSCode, new RequestCallback2() {
            @Override
            public void success(String message, String data) {
                hideLoading();
                // An empty payload hides the progress but starts no countdown and keeps the old
                // smsCodeResponse value.
                if (TextUtils.isEmpty(data)){
                    return;
                }
                Gson gson = new Gson();
                smsCodeResponse = gson.fromJson(data,SMSCodeResponse.class);
                // A reply without smsKey carries a new captcha, which replaces the stored one so
                // that updateCaptchaView shows it.
                if (TextUtils.isEmpty(smsCodeResponse.getSmsKey())){
                    graphicsCodeImage = smsCodeResponse.getGraphicsCodeImage();
                    graphicsKey = smsCodeResponse.getGraphicsKey();
                }
                if (smsCodeResponse != null){
                    // The countdown starts for any parsed reply. When the reply lacks smsKey,
                    // updateCaptchaView stops it straight away and shows the message.
                    mGetSmsCdoe.startCountdown();
                    updateCaptchaView(message);
                }
            }

            @Override
            public void fail(String message, int code) {
                hideLoading();
                toast(message);
            }
        });
    }
    /**
     * Requires a prior send with an smsKey and a typed SMS code; otherwise it only toasts
     * require_sms_code. The new number is sent as both userName and mobile.
     */
    private void submitModifyPhone(String mobile){
        if (smsCodeResponse != null && !TextUtils.isEmpty(smsCodeResponse.getSmsKey())
                && !TextUtils.isEmpty(mSmsCode.getText().toString().trim())) {
            String imageCodeString = mLoginImageCode.getText().toString().trim();
            if (mImageCodeRootView.getVisibility() == View.VISIBLE && TextUtils.isEmpty(imageCodeString)) {
                toast(getString(R.string.please_type_invalid_image_code));
            }

            String smsCodeString = mSmsCode.getText().toString().trim();
            RequestModifyPhoneNumParameter modifyPhoneNumParameter = new RequestModifyPhoneNumParameter();
            modifyPhoneNumParameter.setUserName(mobile);
            if (smsCodeResponse != null) {
                modifyPhoneNumParameter.setSmsKey(smsCodeResponse.getSmsKey());
            } else {
                modifyPhoneNumParameter.setSmsKey("");
            }

            modifyPhoneNumParameter.setSmsCode(smsCodeString);
            modifyPhoneNumParameter.setMobile(mobile);
            // Empty captcha text and key go out as "", matching the SMS-send request.
            if (!TextUtils.isEmpty(imageCodeString)) {
                modifyPhoneNumParameter.setGraphicsCode(imageCodeString);
            } else {
                modifyPhoneNumParameter.setGraphicsCode("");
            }
            if (!TextUtils.isEmpty(graphicsKey)) {
                modifyPhoneNumParameter.setGraphicsKey(graphicsKey);
            } else {
                modifyPhoneNumParameter.setGraphicsKey("");
            }
            String encryptData = CommonUtil2.toBase64Json(modifyPhoneNumParameter);
            RequestParameter requestParameter = new RequestParameter();
            requestParameter.setEncryptText(encryptData);

            Call<ResponseBody> requestModifyPhoneNum = HttpClient.getInstance().getApi()
                    .modifyPhoneNum(requestParameter);
            HttpClient.getInstance().enqueue(requestModifyPhoneNum, new RequestCallback2() {
                @Override
                public void success(String message,String data) {
                    if (TextUtils.isEmpty(data)){
                        return;
                    }
                    Gson gson = new Gson();
                    modifyPhoneNumInfo = gson.fromJson(data,ModifyPhoneNumInfo.class);
                    // Status 0 returns RESULT_OK to the caller and closes the screen. Status 1
                    // swaps in a new captcha, and any other status only toasts.
                    if (modifyPhoneNumInfo.getStatus() == 0){
                        mSmsLoginCommit.setEnabled(true);
                        RegisterActivity.this.setResult(RESULT_OK);
                        finish();
                    }else if (modifyPhoneNumInfo.getStatus() == 1){
                        graphicsKey = modifyPhoneNumInfo.getGraphicsKey();
                        graphicsCodeImage = modifyPhoneNumInfo.getGraphicsCodeImage();
                        updateCaptchaView(message);
                    }
                    // The reply message is toasted for every status, including after finish on
                    // success.
                    if (!TextUtils.isEmpty(modifyPhoneNumInfo.getMessage())){
                        toast(modifyPhoneNumInfo.getMessage());
                    }

                }

                @Override
                public void fail(String message, int code) {
                    mSmsLoginCommit.setEnabled(true);
                    toast(message);
                }
            });
        } else {
            toast(getString(R.string.require_sms_code));
        }
    }
    /**
     * Same precondition as submitModifyPhone. It verifies the SMS code with the server before
     * handing the data to the password screen.
     */
    private void submitRegister(String phoneNumber) {

        if (smsCodeResponse != null && !TextUtils.isEmpty(smsCodeResponse.getSmsKey())
                && !TextUtils.isEmpty(mSmsCode.getText().toString().trim())) {
            KeyboardUtils.hideKeyboard(mSmsCode);
            String imageCodeString = mLoginImageCode.getText().toString().trim();
            if (mImageCodeRootView.getVisibility() == View.VISIBLE && TextUtils.isEmpty(imageCodeString)) {
                toast(getString(R.string.please_type_invalid_image_code));
            }
            String smsCodeString = mSmsCode.getText().toString().trim();
            RequestCheckSMSCodeParameter requestCheckSMSCodeParameter = new RequestCheckSMSCodeParameter();
            requestCheckSMSCodeParameter.setSmsCode(smsCodeString);
            if (smsCodeResponse != null && !TextUtils.isEmpty(smsCodeResponse.getSmsKey())) {
                requestCheckSMSCodeParameter.setSmsKey(smsCodeResponse.getSmsKey());
            } else {
                requestCheckSMSCodeParameter.setSmsKey("");
            }

            // Forwards the mode to the check request. Phone-change mode never reaches here,
            // because onClick routes it to submitModifyPhone.
            if (smsType == SmsType.REGISTER.getIndex()) {
                requestCheckSMSCodeParameter.setSmsType(SmsType.REGISTER.getIndex());
            } else if (smsType == SmsType.MODIFY_PASSWORD.getIndex()) {
                requestCheckSMSCodeParameter.setSmsType(SmsType.MODIFY_PASSWORD.getIndex());
            }

            requestCheckSMSCodeParameter.setMobile(phoneNumber);

            if (!TextUtils.isEmpty(imageCodeString)) {
                requestCheckSMSCodeParameter.setGraphicsCode(imageCodeString);
            } else {
                requestCheckSMSCodeParameter.setGraphicsCode("");
            }
            if (!TextUtils.isEmpty(graphicsKey)) {
                requestCheckSMSCodeParameter.setGraphicsKey(graphicsKey);
            } else {
                requestCheckSMSCodeParameter.setGraphicsKey("");
            }
            String encryptData = CommonUtil2.toBase64Json(requestCheckSMSCodeParameter);
            RequestParameter requestParameter = new RequestParameter();
            requestParameter.setEncryptText(encryptData);

            Call<ResponseBody> requestCheckSMSCode = HttpClient.getInstance().getApi()
                    .checkSmsCode(requestParameter);
            HttpClient.getInstance().enqueue(requestCheckSMSCode, new RequestCallback2() {
                @Override
                public void success(String message,String data) {
                    // The button is re-enabled before parsing, so an empty payload still leaves it
                    // usable.
                    mSmsLoginCommit.setEnabled(true);
                    if (TextUtils.isEmpty(data)){
                        return;
                    }
                    Gson gson = new Gson();
                    checkSmsCodeInfo = gson.fromJson(data,CheckSmsCodeInfo.class);
                    if (checkSmsCodeInfo != null){
                        if (!TextUtils.isEmpty(checkSmsCodeInfo.getMessage())){
                            toast(checkSmsCodeInfo.getMessage());
                        }
                        // Status 0 passes the typed code, smsKey and phone to
                        // SettingPasswordActivity together with smsType. The same follow-up screen
                        // therefore serves both registration and password reset, and this screen
                        // stays open.
                        if (checkSmsCodeInfo.getStatus() == 0){
                            RequestRegisterParameter requestRegisterParameter = new RequestRegisterParameter();
                            requestRegisterParameter.setSmsCode(smsCodeString);
                            requestRegisterParameter.setSmsKey(smsCodeResponse.getSmsKey());
                            requestRegisterParameter.setUserName(phoneNumber);
                            SettingPasswordActivity.startSettingPassword(RegisterActivity.this, requestRegisterParameter, smsType);

                        }else if (checkSmsCodeInfo.getStatus() == 1){
                            graphicsKey = checkSmsCodeInfo.getGraphicsKey();
                            graphicsCodeImage = checkSmsCodeInfo.getGraphicsCodeImage();
                            updateCaptchaView(message);
                        }
                    }

                }

                @Override
                public void fail(String message, int code) {
                    mSmsLoginCommit.setEnabled(true);
                    toast(message);
                }
            });
        } else {
            toast(getString(R.string.require_sms_code));
        }

    }
    /**
     * Closes the screen after the base handling of the title-bar left action.
     */
    @Override
    public void onLeftClick(View v) {
        super.onLeftClick(v);
        this.finish();
    }
}
