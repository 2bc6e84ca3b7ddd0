/*
 * Checks the recharge records list against orders created on the backend. createOrder goes
 * straight through the API with the same parameters the recharge screen sends, so the screen then
 * lists orders that are known in advance. The backend already holds two records, so one new order
 * makes three and ten make twelve. The second test uses that total of twelve to check that
 * scrolling to the end asks for page 2 only once. It also checks that no page is asked for after
 * the last one.
 */
package com.talnelin.customermanager.ui.activity;

import com.talnelin.customermanager.entity.RechargeRecords;
import com.talnelin.customermanager.entity.requestentity.RequestCreateMaterielOrderParameter;
import com.talnelin.customermanager.entity.requestentity.RequestCreateOrderParameter;

import java.util.Collections;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RechargeRecordsTest extends ScreenTestBase {

    /** An order of 100 waybills for the Taobao shop, as MaterielRechargeActivity sends it. */
    private static void createOrder() {
        RequestCreateOrderParameter order = new RequestCreateOrderParameter();
        order.setkCode("K10001");
        order.setPlatform("TB");
        order.setShopId("S5001");
        order.setShopName("示例商贸淘宝店");
        order.setRechargeNum("100");
        RequestCreateMaterielOrderParameter create = new RequestCreateMaterielOrderParameter();
        create.setOrders(Collections.singletonList(order));
        create.setCustomerCode("K10001");
        // The call must succeed; a failed create would leave the counts below short.
        assertTrue(call(api().createMaterielOrder(param(create))).ok);
    }

    @Test
    public void recordsListTheOrdersTheUserCreatedNewestFirst() {
        signIn(BOSS, PASSWORD);
        createOrder();

        MaterielRechargeRecordsActivity screen = start(MaterielRechargeRecordsActivity.class, intent(MaterielRechargeRecordsActivity.class));
        // The two records already on the backend plus the new order make three, with the new order
        // first.
        waitFor(() -> screen.adapter.getItemCount() == 3);
        RechargeRecords newest = screen.adapter.getItem(0);
        assertEquals("示例商贸淘宝店", newest.getShopName());
        assertEquals("100", newest.getRechargeNum());
        assertEquals(BOSS, newest.getAccount());
        assertEquals("35", newest.getTotalPrice());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageAndNothingAfterTheLast() {
        signIn(BOSS, PASSWORD);
        for (int i = 0; i < 10; i++) {
            createOrder();
        }
        MaterielRechargeRecordsActivity screen = start(MaterielRechargeRecordsActivity.class, intent(MaterielRechargeRecordsActivity.class));
        // A first page holds ten of the twelve records, so a second page exists.
        waitFor(() -> screen.adapter.getItemCount() == 10);
        screen.mRechargeRecordsList.scrollBy(0, 100);
        // A short scroll does not reach the end, so no next page is asked for.
        assertEquals("not at the end yet", 1, screen.page);
        screen.mRechargeRecordsList.scrollBy(0, 100_000);
        // At the end again before page 2 came: no second page is asked for.
        screen.mRechargeRecordsList.scrollBy(0, -100);
        // Reaching the end a second time while page 2 is loading leaves page at 2, so the page is
        // asked for only once.
        screen.mRechargeRecordsList.scrollBy(0, 100);
        assertEquals(2, screen.page);
        waitFor(() -> screen.adapter.getItemCount() == 12);
        screen.mRechargeRecordsList.scrollBy(0, 100_000);
        // Page 2 brings the last two records; scrolling to the end after it stops refreshing and
        // leaves page at 2.
        waitFor(() -> !screen.mRefreshLayout.isRefreshing());
        assertEquals(2, screen.page);
    }
}
