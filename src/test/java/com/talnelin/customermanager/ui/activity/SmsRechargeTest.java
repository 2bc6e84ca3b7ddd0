/*
 * Drives the SMS package purchase through the Alipay PayTask. orderFirstPackage starts the screen
 * and waits for the packages and the created order. buyAndPay then confirms the pay dialog and
 * waits for the screen's handler to queue its result message and for the result dialog to show.
 * PayTask.setPaid is static state, so the @After resets it to unpaid for the next test. The SMS
 * page stored in prefs before each test is where the screen sends the user after an unsure result.
 */
package com.talnelin.customermanager.ui.activity;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.talnelin.customermanager.R;
import com.talnelin.customermanager.ui.common.CommonWebViewActivity;

import app.util2.PrefsStore;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SmsRechargeTest extends ScreenTestBase {

    private static final String SMS_PAGE = "http://api.example/h5-web/sms/index?token=t";

    @Before
    public void signInBoss() {
        signIn(BOSS, PASSWORD);
        // The unsure-result path opens the page stored under this key.
        PrefsStore.getInstance().putString("SMS_RECHARGE_PAGE", SMS_PAGE);
    }

    @After
    public void unpaidAgain() {
        PayTask.setPaid(false);
    }

    /** Buys the first package and confirms the payment; gives the result dialog once it shows. */
    private static TextView buyAndPay(SmsRechargeActivity screen, int resultMessage, long delayMillis) {
        // The confirm dialog is kept so the wait below can tell the result dialog apart from it.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirmLatestDialog();
        // The result is posted as a delayed message: the test waits for it to be queued, then
        // idles the looper for the delay to run it. The delay passed must cover the screen's own,
        // here 300 ms for message 4 and 3000 ms for message 3.
        waitFor(() -> screen.handler.hasMessages(resultMessage));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(delayMillis));
        // The latest dialog must be a new one that is showing and has a message view.
        waitFor(() -> ShadowDialog.getLatestDialog() != confirm && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.message_id) != null);
        return ShadowDialog.getLatestDialog().findViewById(R.id.message_id);
    }

    private static SmsRechargeActivity orderFirstPackage() {
        SmsRechargeActivity screen = start(SmsRechargeActivity.class, intent(SmsRechargeActivity.class));
        // The first package is selected by default once the list has loaded.
        waitFor(() -> screen.selectedItem != null);
        assertEquals("短信100条", screen.selectedItem.getGoodsName());
        click(screen.findViewById(R.id.btn_buy));
        // Buying creates the order asynchronously; alipayEntity is set when it is answered.
        waitFor(() -> screen.alipayEntity != null);
        return screen;
    }

    @Test
    public void anUnpaidOrderShowsTheUnsureResultAndGoesBackToTheSmsPage() {
        SmsRechargeActivity screen = orderFirstPackage();
        TextView message = buyAndPay(screen, 4, 300);
        assertEquals("支付结果确认中，请稍后查看", message.getText().toString());
        // The unpaid order's backend record holds status 3.
        assertEquals("3", backend.state().record("smsOrders", "orderId", screen.alipayEntity.getOrderId()).get("status").getAsString());
        // Confirming the result finishes the screen and opens the SMS page.
        confirmLatestDialog();
        assertTrue(screen.isFinishing());
        assertEquals(SMS_PAGE, started(screen, CommonWebViewActivity.class).getStringExtra("url"));
    }

    @Test
    public void aPaidOrderShowsTheSuccess() {
        SmsRechargeActivity screen = orderFirstPackage();
        // The payment call and the backend record must both say paid for the success path.
        PayTask.setPaid(true);
        backend.state().pay(screen.alipayEntity.getOrderId());
        TextView message = buyAndPay(screen, 3, 3000);
        assertEquals("充值成功", message.getText().toString());
    }
}
