/*
 * Drives the sign-up and forgotten-password flows from the login screen, through the SMS check, to
 * the password screen, against the test backend. Each child screen is caught with awaitStarted and
 * started by hand. Results are not passed back on their own, so returnResult replays each child's
 * result into its parent, innermost first. The SMS code is read from the backend state for the
 * phone, so verifyPhone must wait for the get-code request to be answered before it types the
 * code.
 */
package com.talnelin.customermanager.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.talnelin.customermanager.AppTestBase;
import com.talnelin.customermanager.CMApplication;
import com.talnelin.customermanager.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registering and resetting a password: Login → RegisterActivity (SMS check) → SettingPasswordActivity. */
public class RegisterActivityTest extends AppTestBase {

    /** Hands the finished child's result to the screen that started it for a result. */
    private static void returnResult(Activity parent, Activity child) {
        ShadowActivity shadow = shadowOf(child);
        // The child must have finished first, or its result code and result intent would not be
        // final.
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        // Lets the work queued by the parent's result handling run before the caller checks its
        // effects.
        idle(0);
    }

    /** The SMS step: phone, code, then "next" opens the password screen. */
    private static SettingPasswordActivity verifyPhone(RegisterActivity register, String phone) {
        type(register, R.id.et_phone, phone);
        click(register, R.id.tv_get_sms_code);
        // The reply has come when the button counts down.
        waitFor(() -> !register.mGetSmsCdoe.isEnabled());
        // The code is the one the backend recorded for this phone, so it can only be read once the
        // request has been answered.
        type(register, R.id.et_sms_code, backend.state().smsCode(phone));
        click(register, R.id.btn_sms_login_commit);
        // The commit only asks for the password screen; the test builds and starts it from the
        // caught intent.
        return start(awaitStarted(SettingPasswordActivity.class));
    }

    private static void setPassword(SettingPasswordActivity setting, String password) {
        type(setting, R.id.et_reset_password, password);
        type(setting, R.id.et_reset_password_confirm, password);
        click(setting, R.id.btn_reset_commit);
        // The screen finishes only after the new password is accepted, and returnResult asserts
        // that it has.
        waitFor(setting::isFinishing);
    }

    @Test
    public void aNewUserRegistersAndIsSignedIn() {
        LoginActivity login = start(new Intent(context(), LoginActivity.class));
        click(login, R.id.tv_id_code_login_to_register);
        RegisterActivity register = start(awaitStarted(RegisterActivity.class));
        // The same screen serves both flows; its title shows which mode the login screen chose.
        assertEquals("注册", register.getTitle().toString());

        type(register, R.id.et_phone, "13900000009");
        // The checks run in order: first the privacy agreement, then the SMS code. Without the box
        // ticked, the first toast is about the agreement, and after ticking it the missing code is
        // reported.
        click(register, R.id.btn_sms_login_commit);
        assertEquals("请先阅读并同意隐私协议", toast());
        ((CheckBox) register.findViewById(R.id.compat_checkbox)).setChecked(true);
        click(register, R.id.btn_sms_login_commit);
        assertEquals("请先获取并输入短信验证码", toast());
        SettingPasswordActivity setting = verifyPhone(register, "13900000009");

        // "abc" breaks the 8 to 20 letters-and-digits rule before the two fields are compared.
        type(setting, R.id.et_reset_password, "abc");
        type(setting, R.id.et_reset_password_confirm, "abc");
        click(setting, R.id.btn_reset_commit);
        assertEquals("请输入8-20位字母和数字组合的密码", toast());
        // Both values pass the length rule but differ in the last digit, so only the mismatch
        // toast can show.
        type(setting, R.id.et_reset_password_confirm, "abcd1234");
        type(setting, R.id.et_reset_password, "abcd1235");
        click(setting, R.id.btn_reset_commit);
        assertEquals("两次输入的密码不一致", toast());
        setPassword(setting, "abcd1234");

        // Innermost first: the password screen's result finishes the register screen, whose result
        // lets the login screen sign the user in.
        returnResult(register, setting);
        returnResult(login, register);
        // The sign-in after the results is asynchronous, hence the wait on the user info.
        waitFor(() -> CMApplication.getInstance().getUserInfo() != null);
        assertEquals("13900000009", CMApplication.getInstance().getUserInfo().getMobile());
        assertEquals(HomeActivity.class.getName(), nextIntent().getComponent().getClassName());
    }

    @Test
    public void aForgottenPasswordIsReplaced() {
        LoginActivity login = start(new Intent(context(), LoginActivity.class));
        click(login, R.id.login_forget_id_code);
        RegisterActivity register = start(awaitStarted(RegisterActivity.class));
        assertEquals("忘记密码", register.getTitle().toString());
        // In forgotten-password mode the privacy agreement row is hidden, so no box has to be
        // ticked.
        assertTrue(!register.findViewById(R.id.ll_privacy_agreement).isShown());

        SettingPasswordActivity setting = verifyPhone(register, BOSS);
        setPassword(setting, "newpass88");
        // In this mode the password screen finishes with result code 88, and the register screen
        // then finishes as well.
        assertEquals(88, shadowOf(setting).getResultCode());
        returnResult(register, setting);
        assertTrue(register.isFinishing());

        // The new password must work for a fresh sign-in.
        signIn(BOSS, "newpass88");
    }
}
