/*
 * Covers the single-shop recharge screen, reached by going through the platform picker and then
 * the shop picker. rechargeTheTaobaoShop builds that path and waits until the screen has loaded
 * credit and reward data. submit taps a button and returns the intent of the screen it started, so
 * each test can check both the intent's extras and the order the backend recorded. The tests cover
 * three payment paths: an unpaid order that goes on to the cashier, an order a coupon pays in
 * full, and an order paid from credit.
 */
package com.talnelin.customermanager.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.talnelin.customermanager.ui.activity.creditpay.CreditPaymentWebViewActivity;
import com.talnelin.framework.jsbridge.activity.CommonWebActivity;

import app.autosize.WebLauncher;
import app.pay.handler.PayJsHandler;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** B mode: one shop of a customer code, picked through the platform and shop pickers. */
public class MaterielRechargeTest extends ScreenTestBase {

    @Before
    public void signInBoss() {
        signIn(BOSS, PASSWORD);
    }

    /** The H5 recharge entry opens the platform picker outside A mode; Taobao, then its shop. */
    private static MaterielRechargeActivity rechargeTheTaobaoShop() {
        // The extras kCode, kName and hasYTOCod are the ones the H5 recharge entry hands to the
        // picker.
        Intent toPlatforms = intent(MaterielRechargeSelectPlatformActivity.class).putExtra("kCode", "K10001")
                .putExtra("kName", "示例商贸").putExtra("hasYTOCod", 1);
        MaterielRechargeSelectPlatformActivity platforms = start(MaterielRechargeSelectPlatformActivity.class, toPlatforms);
        tapRow(platforms.mRvPlatformList, 0);
        MaterielRechargeSelectShopActivity shops = start(MaterielRechargeSelectShopActivity.class,
                started(platforms, MaterielRechargeSelectShopActivity.class));
        tapRow(shops.mRvShopList, 0);
        MaterielRechargeActivity screen = start(MaterielRechargeActivity.class, started(shops, MaterielRechargeActivity.class));
        // Both loads must have arrived: the credit test reads the credit button's text, and the
        // coupon test needs the reward data.
        waitFor(() -> screen.creditInfo != null && screen.rewardView);
        assertEquals("示例商贸淘宝店", screen.mTvShopName.getText().toString());
        return screen;
    }

    private static Intent submit(MaterielRechargeActivity screen, Class<? extends Activity> next) {
        return submit(screen, next, screen.mBtRechargeSubmit);
    }

    /**
     * Waits until the screen has started something, then takes the started intent and checks that
     * it is for the expected class.
     */
    private static Intent submit(MaterielRechargeActivity screen, Class<? extends Activity> next, android.view.View button) {
        click(button);
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return started(screen, next);
    }

    @Test
    public void anOrderWithoutCouponWaitsUnpaidAndItsPageOpensTheCashier() {
        MaterielRechargeActivity screen = rechargeTheTaobaoShop();
        click(screen.mRb100);
        // 100 waybills cost ¥35.00, so the 50 waybills in the coupon test come to ¥17.50.
        assertEquals("¥35.00", screen.tvActuallyPayAmount.getText().toString());

        Intent waiting = submit(screen, UseCreditPayLoadingActivity.class);
        // rechargeType is "1" for the plain submit button and "3" for the credit button in the
        // credit test.
        assertEquals("1", waiting.getStringExtra("rechargeType"));
        String orderId = waiting.getStringExtra("orderId");
        JsonObject order = backend.state().record("rechargeOrders", "orderId", orderId);
        assertEquals("WAIT_PAY", order.get("status").getAsString());
        assertEquals(100, order.get("rechargeNum").getAsInt());
        assertEquals("S5001", order.get("shopId").getAsString());

        UseCreditPayLoadingActivity pay = start(UseCreditPayLoadingActivity.class, waiting);
        assertEquals("订单待支付", pay.tvTip.getText().toString());
        click(pay.btUserCredit);
        waitFor(pay::isFinishing);
        WebLauncher cashier = (WebLauncher) started(pay, CommonWebActivity.class).getSerializableExtra("ytoWebLauncher");
        assertTrue(cashier.getUrl(), cashier.getUrl().endsWith("orderId=" + orderId));
        assertTrue(cashier.getJsHandlerList().contains(PayJsHandler.class));
        // The cashier's payment services answer unpaid: the order stays to pay and the shop keeps its waybills.
        assertEquals("WAIT_PAY", backend.state().record("rechargeOrders", "orderId", orderId).get("status").getAsString());
        // The quantity stays 1200 while unpaid; the coupon-paid order of 50 below raises it to
        // 1250.
        assertEquals(1200, backend.state().record("shops", "shopId", "S5001").get("quantity").getAsInt());
    }

    @Test
    public void aCouponCoveringTheAmountPaysTheOrderAtOnce() {
        MaterielRechargeActivity screen = rechargeTheTaobaoShop();
        // 50 waybills make ¥17.50, which the coupon RC8001 covers in full, so ¥0.00 is left to
        // pay.
        screen.mInputOrderCount.setText("50");
        click(screen.tvCouponAmount);
        Intent toCoupons = started(screen, SelectCouponActivity.class);
        SelectCouponActivity coupons = start(SelectCouponActivity.class, toCoupons);
        assertEquals("RC8001", coupons.coupons.get(0).getRewardCode());
        tapRow(coupons.rcvCouponList, 0);
        click(coupons.btConfirm);
        // The coupon picker's result is handed back by hand with the very intent that started it,
        // as Android would on return.
        shadowOf(screen).receiveResult(toCoupons, Activity.RESULT_OK, shadowOf(coupons).getResultIntent());
        assertEquals("-¥17.50", screen.tvCouponAmount.getText().toString());
        assertEquals("¥0.00", screen.tvActuallyPayAmount.getText().toString());

        Intent done = submit(screen, SuccessOrderActivity.class);
        assertTrue(done.getBooleanExtra("isCreateOrderSuccess", false));
        // A fully covered order is settled at submit: the coupon is marked used by U1001 and the
        // shop gains the 50 waybills.
        assertEquals("U1001", backend.state().record("coupons", "rewardCode", "RC8001").get("usedBy").getAsString());
        assertEquals(1250, backend.state().record("shops", "shopId", "S5001").get("quantity").getAsInt());
        SuccessOrderActivity success = start(SuccessOrderActivity.class, done);
        assertEquals("完成授权", success.tvContent.getText().toString());
        click(success.btnBack);
        assertTrue(success.isFinishing());
    }

    @Test
    public void aCreditOrderIsPaidFromTheCreditAndOpensTheCreditPage() {
        MaterielRechargeActivity screen = rechargeTheTaobaoShop();
        // The credit button shows the credit still available, here 800.0.
        assertEquals("先充后付（可用额度：800.0）", screen.btCreditRecharge.getText().toString());
        click(screen.mRb100);
        Intent waiting = submit(screen, UseCreditPayLoadingActivity.class, screen.btCreditRecharge);
        assertEquals("3", waiting.getStringExtra("rechargeType"));
        String orderId = waiting.getStringExtra("orderId");
        assertEquals("PAID", backend.state().record("rechargeOrders", "orderId", orderId).get("status").getAsString());
        // The credit order is paid at once; the code's used credit reads 235 after this ¥35 order.
        assertEquals(235, backend.state().record("credits", "kcode", "K10001").get("usedCreditAmount").getAsDouble(), 0.001);

        UseCreditPayLoadingActivity pay = start(UseCreditPayLoadingActivity.class, waiting);
        // For a paid credit order, the waiting screen finishes at once and opens the credit page;
        // that page's URL carries the order id followed by a token.
        assertTrue(pay.isFinishing());
        String page = started(pay, CreditPaymentWebViewActivity.class).getStringExtra("url");
        assertTrue(page, page.contains("orderId=" + orderId + "&token="));
    }
}
