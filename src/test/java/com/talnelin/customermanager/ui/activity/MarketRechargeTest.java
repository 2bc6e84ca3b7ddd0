/*
 * Drives the market recharge screen from the order balance search, where a customer code recharges
 * several shops in one order. Setup signs in, taps the first balance row's recharge button, builds
 * the screen from the intent that row started, and waits for one row and a loaded paper type.
 * choose takes one row through the platform picker and then the shop or service picker. It hands
 * the last picker's start back through newIntent on the shared controller `market`, so every step
 * works on the same screen instance. The tests then read row labels and totals, or submit and
 * check the order the backend recorded.
 */
package com.talnelin.customermanager.ui.activity;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talnelin.customermanager.R;
import com.talnelin.framework.jsbridge.activity.CommonWebActivity;

import app.autosize.WebLauncher;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A mode: the customer code's market recharge, several shops in one order. */
public class MarketRechargeTest extends ScreenTestBase {

    /**
     * Controller of the one market screen under test; choose delivers picker results to it as new
     * intents, so the rows filled earlier stay on that instance.
     */
    private ActivityController<MarketRechargeActivity> market;

    @Before
    public void openFromTheBalances() {
        signIn(BOSS, PASSWORD);
        OrderBalanceSearchActivity balances = start(OrderBalanceSearchActivity.class, intent(OrderBalanceSearchActivity.class));
        click(row(balances.mOrderListView, 0).findViewById(R.id.shopOrderRechargeButton));
        market = Robolectric.buildActivity(MarketRechargeActivity.class, started(balances, MarketRechargeActivity.class)).setup();
        // The screen opens with a single row; tests append the second row through tv_to_add, so
        // row indexes given to choose and text count from 0.
        waitFor(() -> market.get().llContentRoot.getChildCount() == 1 && market.get().mThermalPaperType.length() > 0);
    }

    /** The row's platform picker, the platform at the position, then its row of the next picker. */
    private void choose(int rowIndex, int platform, Class<? extends android.app.Activity> nextPicker, int pick) {
        View row = market.get().llContentRoot.getChildAt(rowIndex);
        click(row.findViewById(R.id.layout_choose_platform));
        MaterielRechargeSelectPlatformActivity platforms = start(MaterielRechargeSelectPlatformActivity.class,
                started(market.get(), MaterielRechargeSelectPlatformActivity.class));
        tapRow(platforms.mRvPlatformList, platform);
        android.app.Activity picker = start(nextPicker, started(platforms, nextPicker));
        // Only the shop and service pickers are handled; any other nextPicker class fails this
        // cast with a ClassCastException.
        tapRow(picker instanceof MaterielRechargeSelectShopActivity ? ((MaterielRechargeSelectShopActivity) picker).mRvShopList
                : ((MaterielRechargeSelectServiceActivity) picker).mRvServiceList, pick);
        // The screen is single task: the picker's start reaches it as a new intent.
        market.newIntent(started(picker, MarketRechargeActivity.class));
    }

    private String text(int rowIndex, int id) {
        return ((TextView) market.get().llContentRoot.getChildAt(rowIndex).findViewById(id)).getText().toString();
    }

    @Test
    public void twoShopsAreRechargedInOneOrder() {
        choose(0, 0, MaterielRechargeSelectShopActivity.class, 0);
        assertEquals("淘宝/普通", text(0, R.id.tv_platform_name));
        assertEquals("示例商贸淘宝店", text(0, R.id.tv_shop_name));
        // The amount button is tapped before tv_to_add, so the first row is complete when the
        // second row is appended.
        click(market.get().llContentRoot.getChildAt(0).findViewById(R.id.btn_two_hundred));
        click(market.get().llContentRoot.getChildAt(0).findViewById(R.id.tv_to_add));
        choose(1, 1, MaterielRechargeSelectShopActivity.class, 0);
        assertEquals("示例商贸拼多多店", text(1, R.id.tv_shop_name));
        click(market.get().llContentRoot.getChildAt(1).findViewById(R.id.btn_two_hundred));
        // The totals cover both rows together; the submitted order below must carry the same 350.
        assertEquals("1000", market.get().tvTotalNum.getText().toString());
        assertEquals("350.00元", market.get().tvTotalAmount.getText().toString());

        click(market.get().mBtRechargeSubmit);
        // Submitting finishes the market screen; the cashier is the web screen it started, and the
        // order id is read from that launcher's URL query.
        waitFor(() -> market.get().isFinishing());
        WebLauncher cashier = (WebLauncher) started(market.get(), CommonWebActivity.class).getSerializableExtra("ytoWebLauncher");
        JsonObject order = backend.state().record("rechargeOrders", "orderId", Uri.parse(cashier.getUrl()).getQueryParameter("orderId"));
        assertEquals("WAIT_PAY", order.get("status").getAsString());
        assertEquals(2, order.getAsJsonArray("lines").size());
        // Line index 1 is the second row, whose shop came from platform position 1.
        assertEquals("S5002", order.getAsJsonArray("lines").get(1).getAsJsonObject().get("shopId").getAsString());
        assertEquals(350, order.get("totalPrice").getAsDouble(), 0.001);
    }

    @Test
    public void theOwnWaybillsWithCodAreLabelledCod() {
        // Platform position 3 leads to the service picker rather than the shop picker; its row 1
        // gives the COD label checked below.
        choose(0, 3, MaterielRechargeSelectServiceActivity.class, 1);
        assertEquals("自有平台/COD", text(0, R.id.tv_platform_name));
        assertEquals("K10001-示例商贸", text(0, R.id.tv_shop_name));
    }
}
