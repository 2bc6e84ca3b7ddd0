/*
 * Follows the balance search screen to a platform's shop list and on to recharge, for two users
 * whose customer codes recharge in different ways. Each step takes the intent the previous screen
 * started and starts the next screen from it, and results are handed back by hand with
 * receiveResult. The first test shows a picked shop's result reaching the search screen, which
 * then opens the market recharge with a bill. The second shows a shop-by-shop code opening the
 * single-shop recharge straight from the detail list.
 */
package com.talnelin.customermanager.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;

import com.talnelin.customermanager.R;
import com.talnelin.customermanager.entity.requestentity.RequestCreateAModeMaterielOrderParameter;
import com.talnelin.customermanager.entity.requestentity.RequestMaterialInfoParameter;

import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShopBalanceTest extends ScreenTestBase {

    @Test
    public void aShopPickedFromAPlatformBalanceOpensTheMarketRechargeForIt() {
        signIn(BOSS, PASSWORD);
        OrderBalanceSearchActivity balances = start(OrderBalanceSearchActivity.class, intent(OrderBalanceSearchActivity.class));
        // The first row's balanceLayout holds one view per platform balance; its first child opens
        // that platform's shop list.
        LinearLayout entries = row(balances.mOrderListView, 0).findViewById(R.id.balanceLayout);
        click(entries.getChildAt(0));
        Intent toDetail = started(balances, ShopBalanceListDetailActivity.class);
        // For the boss's entry the detail screen is told to show prices.
        assertTrue(toDetail.getBooleanExtra("isHasPrice", false));

        ShopBalanceListDetailActivity detail = start(ShopBalanceListDetailActivity.class, toDetail);
        assertEquals("淘宝明细", detail.getTitleBar().getTitle().toString());
        tapRow(detail.mRvBalanceList, 0);
        // Tapping a shop returns OK; replaying that result into the search screen makes it start
        // the market recharge.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        shadowOf(balances).receiveResult(toDetail, Activity.RESULT_OK, shadowOf(detail).getResultIntent());

        // The bill is read back as a serialized list whose element type is not checked at runtime,
        // hence the unchecked cast.
        @SuppressWarnings("unchecked")
        List<RequestCreateAModeMaterielOrderParameter.RechargeShopInfoListBean> bill =
                (List<RequestCreateAModeMaterielOrderParameter.RechargeShopInfoListBean>)
                        started(balances, MarketRechargeActivity.class).getSerializableExtra("allBill");
        assertEquals("示例商贸旗舰", bill.get(0).getShopName());
        assertEquals("TB", bill.get(0).getPlatformCode());
    }

    @Test
    public void aShopBalanceIsRefreshedAndOutsideAModeItsShopOpensTheSingleShopRecharge() {
        // 王五 administers 王五网店, whose customer code recharges shop by shop (B mode).
        signIn("13800000003", PASSWORD);
        OrderBalanceSearchActivity balances = start(OrderBalanceSearchActivity.class, intent(OrderBalanceSearchActivity.class));
        LinearLayout entries = row(balances.mOrderListView, 0).findViewById(R.id.balanceLayout);
        click(entries.getChildAt(0));
        ShopBalanceListDetailActivity detail = start(ShopBalanceListDetailActivity.class, started(balances, ShopBalanceListDetailActivity.class));
        android.view.View shop = row(detail.mRvBalanceList, 0);
        // The row starts with the quantity seeded in the backend.
        assertEquals("80", ((android.widget.TextView) shop.findViewById(R.id.tv_quantity)).getText().toString());

        // The shop gets waybills meanwhile.
        backend.state().find("shops", "shopId", "S5004").addProperty("quantity", 95);
        // The refresh asks the backend again and updates the row in place, so the test polls the
        // same view until the new value shows.
        click(shop.findViewById(R.id.layout_refresh));
        waitFor(() -> "95".equals(((android.widget.TextView) shop.findViewById(R.id.tv_quantity)).getText().toString()));

        // Tapping the row itself, not its refresh control, opens the single-shop recharge.
        click(shop);
        Intent recharge = started(detail, MaterielRechargeActivity.class);
        assertEquals("王五小店", recharge.getStringExtra("shopName"));
        assertEquals("王五网店", recharge.getStringExtra("kName"));
        // The order parameter carries one order with the shop's seller id and customer code.
        RequestMaterialInfoParameter order = (RequestMaterialInfoParameter) recharge.getSerializableExtra("parameter");
        assertEquals("SELLER04", order.getOrders().get(0).getShopId());
        assertEquals("K10003", order.getOrders().get(0).getkCode());
    }
}
