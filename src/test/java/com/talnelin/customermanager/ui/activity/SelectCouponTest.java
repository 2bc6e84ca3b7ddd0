/*
 * Tests the coupon picker with the bundle its caller passes: two coupons, an amount to pay of 17.5
 * and the code chosen before. The confirm button's result intent carries the amount taken off, the
 * chosen code and the coupon itself, so each case reads those three extras.
 */
package com.talnelin.customermanager.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.talnelin.customermanager.R;
import com.talnelin.customermanager.entity.Coupon;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class SelectCouponTest extends ScreenTestBase {

    private static Coupon coupon(String code, float balance) {
        Coupon coupon = new Coupon();
        coupon.setRewardCode(code);
        coupon.setBalance(balance);
        coupon.setEndTime("2099-12-31 00:00:00");
        return coupon;
    }

    /** As MaterielRechargeActivity opens the picker: the coupons, the amount to pay, the code chosen before. */
    private static SelectCouponActivity picker(String chosenCode) {
        List<Coupon> coupons = new ArrayList<>();
        coupons.add(coupon("RC8001", 20));
        coupons.add(coupon("RC8002", 5));
        Bundle bundle = new Bundle();
        bundle.putString("selectRewardCardCode", chosenCode);
        bundle.putFloat("payableAmount", 17.5f);
        // The list goes in as a Serializable, so it has to be a serializable list such as this
        // ArrayList.
        bundle.putSerializable("rewardList", (Serializable) coupons);
        return start(SelectCouponActivity.class, intent(SelectCouponActivity.class).putExtras(bundle));
    }

    @Test
    public void aCouponIsCappedAtTheAmountAndCanBeTakenBack() {
        // An empty code means no coupon was chosen before.
        SelectCouponActivity screen = picker("");
        tapRow(screen.rcvCouponList, 0);
        click(screen.btConfirm);
        Intent chosen = shadowOf(screen).getResultIntent();
        // RC8001 holds 20 but only 17.5 is to be paid, so the reward is capped at 17.5.
        assertEquals(17.5f, chosen.getFloatExtra("selectedReward", 0), 0.001);
        assertEquals("RC8001", chosen.getStringExtra("selectRewardCardCode"));
        assertEquals("RC8001", ((Coupon) chosen.getSerializableExtra("selectedRewardCard")).getRewardCode());

        SelectCouponActivity again = picker("RC8002");
        // Tapping RC8002, the coupon already chosen at row 1, clears the choice instead of keeping
        // it.
        tapRow(again.rcvCouponList, 1);
        assertFalse(again.coupons.get(1).isSelect());
        assertNull(again.selectedCoupon);

        SelectCouponActivity none = picker("RC8002");
        // The no-coupon row clears the earlier choice.
        click(none.findViewById(R.id.llNoSelectCoupon));
        click(none.btConfirm);
        Intent without = shadowOf(none).getResultIntent();
        // The default of -1 shows that 0 was really sent, not just defaulted.
        assertEquals(0f, without.getFloatExtra("selectedReward", -1), 0.001);
        assertEquals("", without.getStringExtra("selectRewardCardCode"));
        assertNull(without.getSerializableExtra("selectedRewardCard"));
    }
}
