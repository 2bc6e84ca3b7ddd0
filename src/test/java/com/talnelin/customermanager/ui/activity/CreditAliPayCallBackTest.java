/*
 * Checks the screen that receives the Alipay return link. A static payResultType chooses where the
 * return goes. The test sets it, delivers the link and expects the data to reach the credit
 * payment page, after which the return screen closes.
 */
package com.talnelin.customermanager.ui.activity;

import android.content.Intent;
import android.net.Uri;

import com.talnelin.customermanager.ui.activity.creditpay.CreditPaymentWebViewActivity;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CreditAliPayCallBackTest extends ScreenTestBase {

    /**
     * payResultType is static and outlives a test, so it is set back to -1 after each one.
     */
    @After
    public void noTarget() {
        CreditAliPayCallBackActivity.payResultType = -1;
    }

    @Test
    public void theAlipayReturnGoesToTheCreditPageOnceAndCloses() {
        // Set by the credit page before it opens the Alipay authorisation.
        CreditAliPayCallBackActivity.payResultType = 0;
        // The return arrives as a VIEW intent carrying the link; it is pinned to this class so
        // Robolectric can build the screen from it.
        Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse("customermanager://alipay?auth_code=A1"))
                .setClass(org.robolectric.RuntimeEnvironment.getApplication(), CreditAliPayCallBackActivity.class);
        CreditAliPayCallBackActivity screen = start(CreditAliPayCallBackActivity.class, back);
        // The credit page receives the link unchanged, auth code included, as its intent data.
        assertEquals("customermanager://alipay?auth_code=A1", started(screen, CreditPaymentWebViewActivity.class).getDataString());
        assertTrue(screen.isFinishing());
    }
}
