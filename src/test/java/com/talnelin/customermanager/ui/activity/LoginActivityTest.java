/*
 * Tests LoginActivity's two modes against the test backend. In SMS mode, typing the phone first
 * asks the server whether an image code is needed, then an SMS code is requested and submitted. In
 * password mode the agreement box must be ticked. A successful login saves the user in
 * CMApplication and starts Home; the register, forgot-password and agreement links are checked
 * too.
 */
package com.talnelin.customermanager.ui.activity;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.talnelin.customermanager.AppTestBase;
import com.talnelin.customermanager.CMApplication;
import com.talnelin.customermanager.R;
import com.talnelin.customermanager.entity.SmsType;
import com.talnelin.customermanager.entity.requestentity.RequestAccountLoginParameter;
import com.talnelin.customermanager.ui.common.CommonWebViewActivity;

import org.junit.Test;

import app.util2.ApiConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login by SMS code (with the image code when the server asks) or by password, and the links. */
public class LoginActivityTest extends AppTestBase {

    private static LoginActivity openLogin() {
        return start(new Intent(context(), LoginActivity.class));
    }

    /** Types the phone (the screen then asks whether an image code is needed) and asks for an SMS code. */
    private static void askSmsCode(LoginActivity login, String phone) {
        // Typing the phone triggers the image-code check, whose answer fills graphicsInfo; the
        // wait keeps the SMS request from racing it.
        type(login, R.id.et_phone, phone);
        waitFor(() -> login.graphicsInfo != null);
        login.graphicsInfo = null;
        click(login, R.id.sms_countdown);
        waitFor(() -> login.smsCodeResponse != null);
    }

    private static void smsLogin(LoginActivity login, String code) {
        type(login, R.id.sms_code, code);
        ((CheckBox) login.findViewById(R.id.compat_checkbox)).setChecked(true);
        // The agreement box is ticked before submitting because the login refuses without it.
        click(login, R.id.sms_login_commit);
    }

    @Test
    public void smsCodeLoginSignsInAndOpensHome() {
        LoginActivity login = openLogin();
        assertEquals("我已阅读并同意", login.tv_privacy_agreement1.getText().toString());
        askSmsCode(login, BOSS);
        // The send button stays disabled while its countdown runs.
        assertFalse(login.mGetSmsCdoe.isEnabled());
        // No earlier failures exist for this number, so the image code row stays hidden.
        assertFalse(login.mImageCodeRootView.isShown());

        smsLogin(login, backend.state().smsCode(BOSS));
        waitFor(() -> CMApplication.getInstance().getToken() != null);
        assertEquals("U1001", CMApplication.getInstance().getSignedInUserId());
        assertEquals(HomeActivity.class.getName(), nextIntent().getComponent().getClassName());
    }

    @Test
    public void anEmptyPhoneOrAWrongCodeGetsTheScreensMessage() {
        LoginActivity login = openLogin();
        // Submitting with no phone typed shows the phone message before any server call.
        click(login, R.id.sms_login_commit);
        assertEquals("请输入正确的手机号", toast());

        askSmsCode(login, BOSS);
        // Picks whichever of two codes differs from the real one, so the login always fails.
        smsLogin(login, "000000".equals(backend.state().smsCode(BOSS)) ? "111111" : "000000");
        waitFor(() -> "短信验证码错误".equals(toast()));
        // A failed login saves no user and opens nothing.
        assertNull(CMApplication.getInstance().getUserInfo());
        assertNull(nextIntent());
    }

    @Test
    public void afterRepeatedFailuresTheImageCodeIsAskedForAndChecked() {
        // Three failed password logins are made through the API first, so the server then demands
        // an image code for this account.
        for (int i = 0; i < 3; i++) {
            call(api().accountLogin(param(wrongPassword())));
        }
        LoginActivity login = openLogin();
        type(login, R.id.et_phone, BOSS);
        waitFor(() -> login.mImageCodeRootView.isShown());
        // The image may be shown on the view or held in the screen's field, so either counts.
        assertTrue(login.mImageCode.getDrawable() != null || login.graphicsCodeImage != null);

        click(login, R.id.sms_countdown);
        // Without the image code typed, the SMS request is refused locally and no response is
        // stored.
        assertEquals("请输入图形验证码", toast());
        assertNull(login.smsCodeResponse);

        // The correct image code is looked up on the backend by the key the screen received.
        type(login, R.id.login_image_code, backend.state().captchaCode(login.graphicsKey));
        click(login, R.id.sms_countdown);
        waitFor(() -> login.smsCodeResponse != null);
        assertFalse(login.smsCodeResponse.getSmsKey().isEmpty());
    }

    /**
     * Builds a password login for BOSS with a wrong password and empty image-code fields.
     */
    private static RequestAccountLoginParameter wrongPassword() {
        RequestAccountLoginParameter p =
                new RequestAccountLoginParameter();
        p.setUserName(BOSS);
        p.setPassword("wrong-password");
        p.setGraphicsCode("");
        p.setGraphicsKey("");
        return p;
    }

    @Test
    public void passwordLoginNeedsTheAgreementThenOpensHome() {
        LoginActivity login = openLogin();
        // The toggle switches to password mode, and its label then offers the SMS-code mode.
        click(login, R.id.tv_login_type);
        assertTrue(login.mAccountLoginView.isShown());
        assertFalse(login.mIdCodeLoginView.isShown());
        assertEquals("验证码登录", ((TextView) login.findViewById(R.id.tv_login_type)).getText().toString());

        type(login, R.id.account, EMPLOYEE);
        type(login, R.id.password, PASSWORD);
        click(login, R.id.account_login_commit);
        // With the agreement box unticked, submitting only shows the agreement toast.
        assertEquals("请先阅读并同意用户协议和隐私政策", toast());

        ((CheckBox) login.findViewById(R.id.compat_login_checkbox)).setChecked(true);
        click(login, R.id.account_login_commit);
        waitFor(() -> CMApplication.getInstance().getUserInfo() != null);
        assertEquals("U1002", CMApplication.getInstance().getSignedInUserId());
        assertEquals(HomeActivity.class.getName(), nextIntent().getComponent().getClassName());
    }

    @Test
    public void registerForgotPasswordAndAgreementLinks() {
        LoginActivity login = openLogin();
        click(login, R.id.tv_id_code_login_to_register);
        // Register is started for a result, so it is read from the for-result queue rather than
        // nextIntent.
        Intent register = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        // The target extra tells the register screen which SMS type it serves: register here,
        // password change for the forgot link.
        assertEquals(SmsType.REGISTER.getIndex(), register.getIntExtra(RegisterActivity.EXTRA_TARGET, 0));

        click(login, R.id.login_forget_id_code);
        assertEquals(SmsType.MODIFY_PASSWORD.getIndex(), nextIntent().getIntExtra(RegisterActivity.EXTRA_TARGET, 0));

        click(login, R.id.tv_privacy_agreement);
        Intent page = nextIntent();
        assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(ApiConfig.PRIVACY_AGREEMENT_URL, page.getStringExtra("url"));
    }
}
