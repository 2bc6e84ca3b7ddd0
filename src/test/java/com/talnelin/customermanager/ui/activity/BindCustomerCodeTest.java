/*
 * Runs the two-step customer code binding as the signed-in boss, then asks the API whether the
 * code is bound. verifyStep drives step one and builds step two from the intent it started. It
 * then gives step one an OK result so that step one finishes as it would after a real bind. Step
 * two is tried with each verification choice: the print key, the sender name with a captcha, and
 * the ID card with a captcha where a wrong answer comes first.
 */
package com.talnelin.customermanager.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.talnelin.customermanager.entity.CustomerCodeInfoList;
import com.talnelin.customermanager.entity.requestentity.RequestCommonGroupIdParameter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BindCustomerCodeTest extends ScreenTestBase {

    private String userId;

    @Before
    public void signInBoss() {
        // The user id is the key under which the backend state holds this user's captcha, which
        // the tests read to type the right code.
        userId = signIn(BOSS, PASSWORD).getUserId();
    }

    /**
     * Collects the kCode of every bound code in group G2001 from the API, so binding is checked on
     * the backend and not only through a toast.
     */
    private static List<String> boundCodes() {
        RequestCommonGroupIdParameter group = new RequestCommonGroupIdParameter();
        group.setGroupId("G2001");
        List<String> codes = new ArrayList<>();
        for (CustomerCodeInfoList.CustomerCodeInfo info : new Gson().fromJson(call(api().getCustomerCodeInfo(param(group))).data,
                CustomerCodeInfoList.class).getBindKCodes()) {
            codes.add(info.getkCode());
        }
        return codes;
    }

    /** Step one (as CustomerCodeInfoActivity opens it) checks the code and opens the verify step. */
    private static BindCustomerCodeActivity2 verifyStep(String code) {
        BindCustomerCodeActivity first = start(BindCustomerCodeActivity.class, intent(BindCustomerCodeActivity.class));
        first.mCustomerCode.setText(code);
        click(first.mConfirm);
        waitFor(() -> shadowOf(first).peekNextStartedActivity() != null);
        Intent next = started(first, BindCustomerCodeActivity2.class);
        BindCustomerCodeActivity2 second = start(BindCustomerCodeActivity2.class, next);
        // Step one finishes only once the step it opened reports OK, so the result is delivered
        // before the finishing check.
        shadowOf(first).receiveResult(next, Activity.RESULT_OK, null);
        assertTrue(first.isFinishing());
        return second;
    }

    private void submitAndWait(BindCustomerCodeActivity2 screen) {
        click(screen.mConfirm);
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void bindsWithThePrintKey() {
        BindCustomerCodeActivity2 screen = verifyStep("K10002");
        assertEquals(View.GONE, screen.llImageCode.getVisibility());
        screen.mPrintKey.setText("6666");
        submitAndWait(screen);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(boundCodes().contains("K10002"));
    }

    @Test
    public void bindsWithTheSenderNameAndTheIdCardAndAWrongCaptchaLoadsANewOne() {
        BindCustomerCodeActivity2 byName = verifyStep("K10002");
        byName.mRbContact.setChecked(true);
        assertEquals(View.VISIBLE, byName.llImageCode.getVisibility());
        assertEquals(1, byName.contactInputs.size());
        byName.contactInputs.get(0).setText("晓");
        // A captcha exists only after the screen has requested one, so the test waits until the
        // backend holds a code for this user before typing it.
        waitFor(() -> backend.state().captchaCode(userId) != null);
        byName.mInputImageCode.setText(backend.state().captchaCode(userId));
        submitAndWait(byName);

        BindCustomerCodeActivity2 byIdCard = verifyStep("K10003");
        byIdCard.mRbRealName.setChecked(true);
        assertEquals("证件号：330101********1234", byIdCard.mRealID.getText().toString());
        byIdCard.mInputID.setText("330101199303031234");
        waitFor(() -> backend.state().captchaCode(userId) != null);
        String shown = backend.state().captchaCode(userId);
        // Any answer other than the shown code is wrong: 1111 is typed when the shown code is
        // 0000, otherwise 0000.
        byIdCard.mInputImageCode.setText(shown.equals("0000") ? "1111" : "0000");
        click(byIdCard.mConfirm);
        waitFor(() -> "图形验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong answer leaves the screen open with no result and makes it load a new captcha, so
        // the code is read again before the second try.
        waitFor(() -> backend.state().captchaCode(userId) != null);
        assertNull(shadowOf(byIdCard).getResultIntent());
        byIdCard.mInputImageCode.setText(backend.state().captchaCode(userId));
        submitAndWait(byIdCard);
        // K10001 is expected although no test here binds it, so it has to be bound in the
        // backend's starting data.
        assertTrue(boundCodes().containsAll(java.util.Arrays.asList("K10001", "K10002", "K10003")));
    }
}
