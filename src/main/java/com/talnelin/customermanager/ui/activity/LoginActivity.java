/*
 * Runs the login screen, which offers a password mode and an SMS-code mode and switches between
 * their two panels. When a typed phone number passes CommonUtil2.isPhoneNumber, the screen asks
 * the server for captcha info and shows or hides an image-captcha row; the returned key and image
 * URL go into the shared fields graphicsKey and graphicsCodeImage, which the SMS send and both
 * login requests reuse. Every request turns a parameter object into Base64 JSON, wraps it in a
 * RequestParameter and enqueues it through HttpClient. SMS login needs a prior successful
 * sendSmsCode, because it reads the sms key from smsCodeResponse. A response with status 0 saves
 * the user and opens HomeActivity, and status 1 shows a new captcha. A keyboard listener slides
 * the form up and shrinks the logo while the soft keyboard is open.
 */
package com.talnelin.customermanager.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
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
import com.umeng.analytics.MobclickAgent;
import com.talnelin.customermanager.CMApplication;
import com.talnelin.customermanager.R;
import com.talnelin.customermanager.entity.RequestParameter;
import com.talnelin.customermanager.entity.SMSCodeResponse;
import com.talnelin.customermanager.entity.SmsType;
import com.talnelin.customermanager.entity.UserInfo;
import com.talnelin.customermanager.entity.requestentity.GetGraphicsInfo;
import com.talnelin.customermanager.entity.requestentity.RequestAccountLoginParameter;
import com.talnelin.customermanager.entity.requestentity.RequestCheckSMSCodeParameter;
import com.talnelin.customermanager.entity.requestentity.RequestGetGraphicsInfoParameter;
import com.talnelin.customermanager.entity.requestentity.RequestSendSMSCodeParameter;
import com.talnelin.customermanager.ui.common.CommonActivity;
import com.talnelin.customermanager.ui.common.CommonWebViewActivity;

import app.network.HttpClient;
import app.network.RequestCallback2;
import app.util2.ApiConfig;
import app.util2.CommonUtil2;
import app.common.manager.util.DateUtils;

import app.core.base.helper.InputTextHelper;
import app.core.common.helper.KeyboardUtils;
import app.core.base.helper.KeyboardWatcher;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Implements the keyboard listener so KeyboardWatcher can call hideBottomNavigation when the
 * keyboard opens and showBottomNavigation when it closes.
 */
public class LoginActivity extends CommonActivity implements KeyboardWatcher.SoftKeyboardStateListener {

    /**
     * 1 means password mode and 2 means SMS-code mode; toggleLoginType flips between the two, so
     * starting at 2 makes the first toggle switch to password mode.
     */
    public int loginType = 2;
    @BindView(R.id.blank_view)
    public View mBlankView;
    @BindView(R.id.logo_layout)
    public LinearLayout mLogoView;
    @BindView(R.id.account)
    public AppCompatEditText mAccountView;
    @BindView(R.id.line)
    public View mDivider;
    @BindView(R.id.password)
    public AppCompatEditText mPasswordView;
    @BindView(R.id.account_login_image_code)
    public AppCompatEditText mAccountLoginImageCode;
    @BindView(R.id.account_image_code)
    public AppCompatImageView mAccountImageCode;
    @BindView(R.id.account_image_code_view)
    public LinearLayout mAccountImageCodeRootView;
    @BindView(R.id.account_login_commit)
    public AppCompatButton mAccountLoginCommit;
    @BindView(R.id.account_login_view)
    public LinearLayout mAccountLoginView;
    @BindView(R.id.et_phone)
    public AppCompatEditText mPhoneView;
    @BindView(R.id.sms_countdown)
    public CountdownView mGetSmsCdoe;
    @BindView(R.id.sms_code)
    public AppCompatEditText mSmsCode;
    @BindView(R.id.id_code_login_view)
    public LinearLayout mIdCodeLoginView;
    @BindView(R.id.tv_login_type)
    public AppCompatTextView mLoginType;
    @BindView(R.id.image_code)
    public AppCompatImageView mImageCode;
    @BindView(R.id.image_code_view)
    public LinearLayout mImageCodeRootView;
    @BindView(R.id.login_image_code)
    public AppCompatEditText mLoginImageCode;
    @BindView(R.id.login_privacy_agreement_view)
    public LinearLayout mLoginPrivacyAgreementRootView;
    @BindView(R.id.privacy_agreement_view)
    public LinearLayout mPrivacyAgreementRootView;
    @BindView(R.id.sms_login_commit)
    public AppCompatButton mSmsLoginCommit;
    @BindView(R.id.tv_login_privacy_agreement)
    public AppCompatTextView tv_login_privacy_agreement;
    @BindView(R.id.account_line)
    public View mAccountDivider;

    @BindView(R.id.tv_privacy_agreement1)
    public AppCompatTextView tv_privacy_agreement1;
    @BindView(R.id.tv_privacy_agreement)
    public AppCompatTextView tv_privacy_agreement;
    @BindView(R.id.tv_login_to_register)
    public AppCompatTextView mToRegister;
    @BindView(R.id.login_forget)
    public AppCompatTextView tvLoginForget;
    @BindView(R.id.tv_id_code_login_to_register)
    public AppCompatTextView mToRegisterIdCode;
    @BindView(R.id.login_forget_id_code)
    public AppCompatTextView tvLoginForgetIdCode;
    @BindView(R.id.llBodyView)
    public LinearLayout mBodyLayout;
    @BindView(R.id.compat_checkbox)
    public AppCompatCheckBox compatCheckBox;
    @BindView(R.id.compat_login_checkbox)
    public AppCompatCheckBox compatLoginCheckBox;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        mPrivacyAgreementRootView.setVisibility(View.VISIBLE);
        tv_privacy_agreement1.setText(getString(R.string.login_privacy_agreement_tip));

        // When this helper's listener fires and the account text is a valid phone number, captcha
        // info is fetched for it, which may show or hide both captcha rows.
        InputTextHelper.with(this)
                .addView(mAccountView)
                .setMain(mLogoView)
                .setListener(source -> {
                    if (CommonUtil2.isPhoneNumber(mAccountView.getText().toString())) {
                        requestGraphicsInfo(mAccountView.getText().toString());
                    }

                    return true;
                }).build();
        InputTextHelper.with(this)
                .addView(mPhoneView)
                .setMain(mLogoView)
                .setListener(source -> {
                    if (CommonUtil2.isPhoneNumber(mPhoneView.getText().toString())) {

                        // Dropping the old response discards its sms key, so loginWithSmsCode asks
                        // for a fresh code after the number changes, and loadImageCode can no
                        // longer stop the countdown because of the old response.
                        if (smsCodeResponse != null) {
                            smsCodeResponse = null;
                        }

                        requestGraphicsInfo(mPhoneView.getText().toString());
                    }

                    return true;
                }).build();
        // Registers this activity with KeyboardWatcher through a posted Runnable, so the
        // registration happens after initView has returned rather than inline.
        post(new Runnable() {
            @Override
            public void run() {
                KeyboardWatcher.with(LoginActivity.this).setListener(LoginActivity.this);
            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * 软键盘弹出时上移布局并缩小 Logo
     */
    @Override
    public void hideBottomNavigation(int keyboardHeight) {
        // Measures the gap between the bottom of the body layout and the bottom of the screen.
        // Example: screen 1920, body top 1000, body height 700 gives y 1700 and bottom 220; a
        // keyboard of 800 exceeds that, so the body moves up by 580.
        int screenHeight = this.getResources().getDisplayMetrics().heightPixels;
        int[] location = new int[2];

        this.mBodyLayout.getLocationOnScreen(location);

        int y = location[1] + this.mBodyLayout.getHeight();
        int bottom = screenHeight - y;

        // When the keyboard fits inside the gap nothing animates, and the logo's translationY
        // stays 0, which showBottomNavigation checks before restoring the logo.
        if (keyboardHeight > bottom) {
            ObjectAnimator bodyAnimator = ObjectAnimator.ofFloat(this.mBodyLayout, "translationY", 0.0F, (float) (-(keyboardHeight - bottom)));
            bodyAnimator.setDuration(300L);
            bodyAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            bodyAnimator.start();

            int diff = keyboardHeight - bottom;

            // The pivot at the bottom centre makes the logo shrink to 0.8 toward its lower edge
            // while it moves up by the same distance as the body.
            this.mLogoView.setPivotX((float) this.mLogoView.getWidth() / 2.0F);
            this.mLogoView.setPivotY((float) this.mLogoView.getHeight());
            AnimatorSet animatorSet = new AnimatorSet();
            Animator scaleX = ObjectAnimator.ofFloat(this.mLogoView, "scaleX", 1.0F, 0.8F);
            Animator scaleY = ObjectAnimator.ofFloat(this.mLogoView, "scaleY", 1.0F, 0.8F);
            Animator translationY = ObjectAnimator.ofFloat(this.mLogoView, "translationY", 0.0F, (float) (-diff));

            animatorSet.play(translationY).with(scaleX).with(scaleY);
            animatorSet.setDuration(300L);
            animatorSet.start();

        }
    }

    /**
     * 软键盘收起时还原布局和 Logo
     */
    @Override
    public void showBottomNavigation() {
        // The body always animates from wherever it is now back to 0, even when it was never
        // moved.
        ObjectAnimator bodyAnimator = ObjectAnimator.ofFloat(this.mBodyLayout, "translationY", this.mBodyLayout.getTranslationY(), 0.0F);
        bodyAnimator.setDuration(300L);
        bodyAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        bodyAnimator.start();

        // A logo still at translationY 0 was never shrunk by hideBottomNavigation, so running the
        // reverse scale from 0.8 here would make it jump.
        if (this.mLogoView.getTranslationY() == 0.0F) {
            return;
        }

        this.mLogoView.setPivotX((float) this.mLogoView.getWidth() / 2.0F);
        this.mLogoView.setPivotY((float) this.mLogoView.getHeight());
        AnimatorSet animatorSet = new AnimatorSet();
        Animator scaleX = ObjectAnimator.ofFloat(this.mLogoView, "scaleX", 0.8F, 1.0F);
        Animator scaleY = ObjectAnimator.ofFloat(this.mLogoView, "scaleY", 0.8F, 1.0F);
        Animator translationY = ObjectAnimator.ofFloat(this.mLogoView, "translationY", this.mLogoView.getTranslationY(), 0.0F);

        animatorSet.play(translationY).with(scaleX).with(scaleY);
        animatorSet.setDuration(300L);
        animatorSet.start();

    }

    /**
     * 切换登录方式
     */
    public final void toggleLoginType() {
        // The label is set to the name of the other mode, so it reads as the switch target. Going
        // to SMS mode copies the account text into the phone field and clears the SMS code; going
        // back copies nothing.
        if (loginType == 1) {
            loginType = 2;

            mPrivacyAgreementRootView.setVisibility(View.VISIBLE);
            mIdCodeLoginView.setVisibility(View.VISIBLE);
            mAccountLoginView.setVisibility(View.GONE);
            mLoginType.setText(getString(R.string.account_login));

            mSmsCode.setText("");
            mPhoneView.setText(mAccountView.getText().toString().trim());

        } else {
            loginType = 1;

            mPrivacyAgreementRootView.setVisibility(View.VISIBLE);
            mIdCodeLoginView.setVisibility(View.GONE);
            mAccountLoginView.setVisibility(View.VISIBLE);
            mLoginType.setText(getString(R.string.password_login));
        }
    }

    @OnClick({R.id.tv_login_to_register, R.id.sms_login_commit, R.id.account_login_commit, R.id.sms_countdown, R.id.login_forget, R.id.tv_id_code_login_to_register, R.id.login_forget_id_code, R.id.tv_login_type, R.id.tv_login_privacy_agreement, R.id.tv_privacy_agreement})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            // Hides the keyboard first, then passes fromRegister false, so loginWithAccount still
            // requires the agreement checkbox.
            case R.id.account_login_commit:
                KeyboardUtils.hideKeyboard(mAccountView);

                String password = mPasswordView.getText().toString().trim();
                loginWithAccount(mAccountView.getText().toString().trim(), password, false);
                break;
            case R.id.sms_login_commit:
                String phone = mPhoneView.getText().toString().trim();
                String graphicsCode = mLoginImageCode.getText().toString().trim();
                String smsCode = mSmsCode.getText().toString().trim();
                // Checks run in this order: phone format, then captcha text only while the captcha
                // row is visible, then a non-empty SMS code, then the agreement checkbox.
                // loginWithSmsCode runs further checks, including the stored sms key.
                if (CommonUtil2.isPhoneNumber(phone)) {
                    if (mImageCodeRootView.getVisibility() == View.VISIBLE) {
                        if (TextUtils.isEmpty(graphicsCode)) {
                            toast(getString(R.string.please_input_image_code));
                            break;
                        }
                    }

                    if (!TextUtils.isEmpty(smsCode)) {

                        if (compatCheckBox.isChecked()) {
                            loginWithSmsCode();
                            KeyboardUtils.hideKeyboard(mIdCodeLoginView);
                        } else {
                            toast(getString(R.string.please_agree_our_rules));
                        }
                    } else {
                        toast("请输入验证码");
                    }
                } else {
                    toast(getString(R.string.phone_num_incorrect));
                }
                break;
            case R.id.sms_countdown:

                // The countdown stops before validation. It stays stopped if validation fails, and
                // sendSmsCode restarts it only on a non-null success response.
                mGetSmsCdoe.stop();

                String getPhoneNumberCode = mPhoneView.getText().toString().trim();
                String graphic = mLoginImageCode.getText().toString().trim();
                if (CommonUtil2.isPhoneNumber(getPhoneNumberCode)) {
                    if (mImageCodeRootView.getVisibility() == View.VISIBLE) {
                        if (TextUtils.isEmpty(graphic)) {
                            toast(getString(R.string.please_input_image_code));
                            break;
                        }
                    }

                    sendSmsCode(getPhoneNumberCode);

                } else {
                    toast(getString(R.string.phone_num_incorrect));
                }
                break;
            case R.id.login_forget:
            case R.id.login_forget_id_code:

                // Both forgot-password links open RegisterActivity with the MODIFY_PASSWORD target
                // and expect no result back.
                intent = new Intent(this, RegisterActivity.class);
                intent.putExtra(RegisterActivity.EXTRA_TARGET, SmsType.MODIFY_PASSWORD.getIndex());
                startActivity(intent);
                break;
            case R.id.tv_privacy_agreement:
            case R.id.tv_login_privacy_agreement:
                CommonWebViewActivity.start(getActivity(), ApiConfig.PRIVACY_AGREEMENT_URL);
                break;
            case R.id.tv_login_type:

                toggleLoginType();
                break;
            case R.id.tv_login_to_register:
            case R.id.tv_id_code_login_to_register:

                // Registration is opened for a result with code 2019, which onActivityResult
                // matches against the requestCode field to log in right after a successful
                // sign-up.
                intent = new Intent(this, RegisterActivity.class);
                intent.putExtra(RegisterActivity.EXTRA_TARGET, SmsType.REGISTER.getIndex());
                startActivityForResult(intent, 2019);
                break;
            default:
                break;
        }
    }

    /**
     * Must stay equal to the literal 2019 passed to startActivityForResult, or the automatic login
     * after registration never runs.
     */
    public final int requestCode = 2019;
    public final float logoScale = 0.8F;
    public final int animationDuration = 300;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // On RESULT_OK the returned "phoneNum" and "password" extras are used to log in with
        // fromRegister true, which skips the agreement checkbox check and sends the registration
        // analytics event.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            loginWithAccount(data.getStringExtra("phoneNum"), data.getStringExtra("password"), true);
        }
    }

    /**
     * Set by a successful sendSmsCode and cleared when a new phone number is confirmed;
     * loginWithSmsCode requires its sms key, and loadImageCode reads it to detect a send that
     * returned no key.
     */
    public SMSCodeResponse smsCodeResponse;

    /**
     * Holds the captcha text last read from the account-login captcha field.
     */
    public String graphicsCode;

    /**
     * 账号密码登录
     */
    public final void loginWithAccount(String phone, String password, boolean fromRegister) {
        // Validation order: phone format, non-empty password, the agreement checkbox unless coming
        // from registration, then captcha text only while the account captcha row is visible. Each
        // failure shows a toast and sends no request.
        if (!CommonUtil2.isPhoneNumber(phone)) {
            toast(getString(R.string.phone_num_incorrect));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            toast("请输入密码");
            return;
        }

        if (!compatLoginCheckBox.isChecked() && !fromRegister) {
            toast(getString(R.string.please_agree_our_rules));
            return;
        }

        graphicsCode = mAccountLoginImageCode.getText().toString().trim();
        if (mAccountImageCodeRootView.getVisibility() == View.VISIBLE && TextUtils.isEmpty(graphicsCode)) {
            toast(getString(R.string.please_input_image_code));
            return;
        }

        showProgress();

        RequestAccountLoginParameter parameter = new RequestAccountLoginParameter();
        parameter.setPassword(password);
        parameter.setUserName(phone);

        // Empty captcha text is sent as an empty string rather than left unset.
        if (!TextUtils.isEmpty(graphicsCode)) {

            parameter.setGraphicsCode(graphicsCode);
        } else {
            parameter.setGraphicsCode("");
        }

        // The graphics key comes from the previous account-login response held in userInfo, so it
        // is empty before any account login has answered.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getGraphicsKey())) {
            parameter.setGraphicsKey(userInfo.getGraphicsKey());

        } else {

            parameter.setGraphicsKey("");
        }

        // The parameter object is serialized to Base64 JSON and sent as the encrypt text of a
        // RequestParameter, the same envelope every request in this screen uses.
        String encrypt = CommonUtil2.toBase64Json(parameter);
        RequestParameter requestParameter = new RequestParameter();
        requestParameter.setEncryptText(encrypt);

        Call<ResponseBody> call = HttpClient.getInstance().getApi().accountLogin(requestParameter);
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void fail(String msg, int code) {
                hideLoading();

                toast(msg);
            }

            @Override
            public void success(String result, String body) {
                hideLoading();

                // An empty body ends the callback with no toast and no navigation.
                if (TextUtils.isEmpty(body)) {
                    return;
                }

                Gson gson = new Gson();
                userInfo = gson.fromJson(body, UserInfo.class);

                // A login that follows registration logs an analytics event with the user id and
                // the current time formatted as yyyy-MM-dd HH:mm:ss.
                if (fromRegister) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("userID", userInfo.getUserId());
                    map.put("registerTime", "" + DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
                    MobclickAgent.onEventObject(LoginActivity.this, "registerAction", map);
                }

                // Status 0 saves the user and opens home. Status 1 stores the new captcha key and
                // image and shows the account captcha row. Any non-empty message is shown as a
                // toast in every case.
                if (userInfo.getStatus() == 0) {
                    openHomeWithUser(userInfo);
                } else if (userInfo.getStatus() == 1) {
                    graphicsKey = userInfo.getGraphicsKey();
                    graphicsCodeImage = userInfo.getGraphicsCodeImage();
                    loadAccountImageCode(userInfo.getMessage());
                }

                if (!TextUtils.isEmpty(userInfo.getMessage())) {
                    toast(userInfo.getMessage());
                }
            }
        });
    }

    /**
     * Latest response of an SMS-code login, read in loginWithSmsCode when choosing the graphics
     * key.
     */
    public UserInfo smsUserInfo;

    /**
     * 短信登录
     */
    public final void loginWithSmsCode() {

        // Without a prior successful sendSmsCode there is no sms key, so the login stops here with
        // a toast.
        if (smsCodeResponse == null || TextUtils.isEmpty(smsCodeResponse.getSmsKey())) {
            toast(getString(R.string.please_get_sms_code_first));
            return;
        }

        if (TextUtils.isEmpty(mSmsCode.getText().toString().trim())) {
            toast(getString(R.string.please_get_sms_code_first));
            return;
        }

        // Captcha text is required only while the SMS captcha row is visible; when it is hidden,
        // an empty string is sent instead.
        String graphicsCode = mLoginImageCode.getText().toString().trim();
        if (mImageCodeRootView.getVisibility() == View.VISIBLE && TextUtils.isEmpty(graphicsCode)) {
            toast(getString(R.string.please_input_image_code));
            return;
        }

        showProgress();

        String smsCode = mSmsCode.getText().toString().trim();
        String userName = mPhoneView.getText().toString().trim();

        RequestCheckSMSCodeParameter parameter = new RequestCheckSMSCodeParameter();
        parameter.setSmsCode(smsCode);
        parameter.setSmsKey(smsCodeResponse.getSmsKey());
        parameter.setUserName(userName);

        if (!TextUtils.isEmpty(graphicsCode)) {

            parameter.setGraphicsCode(graphicsCode);
        } else {
            parameter.setGraphicsCode("");
        }

        // The key sent here is the shared graphicsKey, last written by requestGraphicsInfo,
        // sendSmsCode or a status-1 login response.
        if (smsCodeResponse == null) {
            if (smsUserInfo == null || TextUtils.isEmpty(smsUserInfo.getGraphicsKey())) {

                parameter.setGraphicsKey("");
            } else {

                parameter.setGraphicsKey(graphicsKey);
            }

        } else {

            parameter.setGraphicsKey(graphicsKey);
        }

        String encrypt = CommonUtil2.toBase64Json(parameter);
        RequestParameter requestParameter = new RequestParameter();
        requestParameter.setEncryptText(encrypt);

        Call<ResponseBody> call = HttpClient.getInstance().getApi().smsCodeLogin(requestParameter);
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void fail(String msg, int code) {
                hideLoading();

                toast(msg);
            }

            @Override
            public void success(String result, String body) {
                hideLoading();

                if (TextUtils.isEmpty(body)) {
                    return;
                }

                Gson gson = new Gson();
                smsUserInfo = gson.fromJson(body, UserInfo.class);

                // Status 1 stores the new captcha and refreshes the SMS captcha row; loadImageCode
                // may also stop the countdown and show the raw result when the stored SMS response
                // lacks a key.
                if (smsUserInfo.getStatus() == 0) {
                    openHomeWithUser(smsUserInfo);
                } else if (smsUserInfo.getStatus() == 1) {
                    graphicsKey = smsUserInfo.getGraphicsKey();
                    graphicsCodeImage = smsUserInfo.getGraphicsCodeImage();
                    loadImageCode(result);
                }

                if (!TextUtils.isEmpty(smsUserInfo.getMessage())) {
                    toast(smsUserInfo.getMessage());
                }
            }
        });
    }

    /**
     * Saves the user through CMApplication before starting HomeActivity; this activity is not
     * finished here.
     */
    public final void openHomeWithUser(UserInfo user) {
        CMApplication.getInstance().saveUserInfo(user);
        startActivity(HomeActivity.class);
    }

    /**
     * 发送验证码
     */
    public final void sendSmsCode(String phone) {
        // The captcha text is sent as typed, even when the captcha row is hidden and the text is
        // empty.
        String graphicsCode = mLoginImageCode.getText().toString().trim();

        RequestSendSMSCodeParameter parameter = new RequestSendSMSCodeParameter();
        if (!TextUtils.isEmpty(graphicsKey)) {
            parameter.setGraphicsKey(graphicsKey);

        } else {

            parameter.setGraphicsKey("");
        }

        parameter.setGraphicsCode(graphicsCode);
        parameter.setSmsType(SmsType.LOGIN.getIndex());
        parameter.setMobile(phone);


        String encrypt = CommonUtil2.toBase64Json(parameter);
        RequestParameter requestParameter = new RequestParameter();
        requestParameter.setEncryptText(encrypt);

        Call<ResponseBody> call = HttpClient.getInstance().getApi().sendSmsCode(requestParameter);
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void fail(String msg, int code) {
                toast(msg);
            }

            @Override
            public void success(String result, String body) {
                // This callback does not check for an empty body; Gson parses an empty or null
                // string to null, which skips both blocks below.
                Gson gson = new Gson();
                smsCodeResponse = gson.fromJson(body, SMSCodeResponse.class);

                // A response without an sms key carries a new captcha image and key, which replace
                // the shared ones.
                if (smsCodeResponse != null && TextUtils.isEmpty(smsCodeResponse.getSmsKey())) {
                    graphicsCodeImage = smsCodeResponse.getGraphicsCodeImage();
                    graphicsKey = smsCodeResponse.getGraphicsKey();
                }

                // The countdown starts for any parsed response. When the sms key is empty,
                // loadImageCode then stops it at once and shows the result text as a toast.
                if (smsCodeResponse != null) {
                    mGetSmsCdoe.startCountdown();
                    loadImageCode(result);
                }
            }
        });
    }

    /**
     * Last parsed captcha-info response; its values are copied into the three shared fields below.
     */
    public GetGraphicsInfo graphicsInfo;

    public String graphicsShow;
    /**
     * Shared captcha key, written by captcha-info, SMS-send and status-1 login responses, and read
     * by sendSmsCode and loginWithSmsCode.
     */
    public String graphicsKey;
    /**
     * Captcha image URL; an empty value hides both captcha rows when they are refreshed.
     */
    public String graphicsCodeImage;

    /**
     * Fetches captcha info for a phone number without showing progress, then refreshes both
     * captcha rows from the same image URL.
     */
    public void requestGraphicsInfo(String mobile) {
        RequestGetGraphicsInfoParameter parameter = new RequestGetGraphicsInfoParameter();
        parameter.setMobile(mobile);

        String encrypt = CommonUtil2.toBase64Json(parameter);
        RequestParameter requestParameter = new RequestParameter();
        requestParameter.setEncryptText(encrypt);

        Call<ResponseBody> call = HttpClient.getInstance().getApi().getGraphicsInfo(requestParameter);
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void fail(String msg, int code) {

                toast(msg);
            }

            @Override
            public void success(String result, String body) {

                if (TextUtils.isEmpty(body)) {
                    return;
                }

                Gson gson = new Gson();
                graphicsInfo = gson.fromJson(body, GetGraphicsInfo.class);

                graphicsShow = graphicsInfo.getIsShow();
                graphicsKey = graphicsInfo.getGraphicsKey();
                graphicsCodeImage = graphicsInfo.getGraphicsCodeImage();

                // Both rows are refreshed even though only one mode's panel is visible, so
                // switching modes keeps them in step.
                loadImageCode(result);
                loadAccountImageCode(result);
            }
        });
    }

    /**
     * Shows the SMS captcha row and its divider and loads the image through Glide only when
     * graphicsCodeImage is non-empty; result is used only for the toast below.
     */
    public void loadImageCode(String result) {

        if (TextUtils.isEmpty(graphicsCodeImage)) {
            mImageCodeRootView.setVisibility(View.GONE);
            mDivider.setVisibility(View.GONE);
        } else {
            mImageCodeRootView.setVisibility(View.VISIBLE);
            mDivider.setVisibility(View.VISIBLE);
            Glide.with(this).load(graphicsCodeImage).into(mImageCode);
        }

        // A stored SMS response without an sms key means the last send produced no code, so the
        // countdown is stopped and the result text is shown as a toast.
        if (smsCodeResponse != null && TextUtils.isEmpty(smsCodeResponse.getSmsKey())) {
            mGetSmsCdoe.stop();
            toast(result);
        }
    }

    /**
     * Mirrors loadImageCode for the password panel: shows the row and its divider and loads the
     * image only when graphicsCodeImage is non-empty, and reads no SMS state.
     */
    public final void loadAccountImageCode(String result) {
        if (TextUtils.isEmpty(graphicsCodeImage)) {
            mAccountImageCodeRootView.setVisibility(View.GONE);
            mAccountDivider.setVisibility(View.GONE);

        } else {
            mAccountImageCodeRootView.setVisibility(View.VISIBLE);
            mAccountDivider.setVisibility(View.VISIBLE);
            Glide.with(this).load(graphicsCodeImage).into(mAccountImageCode);
        }

    }

    /**
     * Last account-login response; its graphics key is sent with the next account login, and a
     * successful response is passed to openHomeWithUser.
     */
    public UserInfo userInfo;

}
