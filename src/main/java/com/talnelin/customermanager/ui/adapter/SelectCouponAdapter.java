/*
 * Lists the user's coupons with balance, expiry date, deductible amount and a check icon. At most
 * one coupon can be chosen. The choice is kept in each Coupon's select flag, and a tap clears
 * every flag, then selects the tapped coupon or, if it was already selected, deselects it. The
 * result goes to the hosting SelectCouponActivity, which must be the item views' context. The
 * deductible amount shown is the smaller of each coupon's balance and a limit given through
 * setDeductLimit.
 */
package com.talnelin.customermanager.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talnelin.customermanager.entity.Coupon;
import com.talnelin.customermanager.ui.activity.SelectCouponActivity;
import com.talnelin.customermanager.ui.common.MyRecyclerViewAdapter;
import com.talnelin.nim.R;

import app.common.manager.util.DateUtils;

import java.text.DecimalFormat;
import java.util.List;

public class SelectCouponAdapter extends MyRecyclerViewAdapter<Coupon> {

    /**
     * Starts at 0.0, so every coupon shows 0.00 as deductible until setDeductLimit is called.
     * Setting it does not rebind, so it applies to rows bound afterwards.
     */
    private double deductLimit;
    private String ruleText;


    public SelectCouponAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public CouponHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new CouponHolder();
    }

    public final class CouponHolder extends ViewHolder {

        private final TextView validityText;
        private final TextView balanceText;
        private final TextView deductText;
        private final ImageView selectIcon;

        public CouponHolder() {
            super(R.layout.item_select_coupon);

            validityText = (TextView) findViewById(R.id.text_validity);
            balanceText = (TextView) findViewById(R.id.balance_text);
            deductText = (TextView) findViewById(R.id.deduct_text);
            selectIcon = (ImageView) findViewById(R.id.select_icon);

        }
        /**
         * All flags are cleared first, then the tapped coupon is marked and reported to the host
         * activity, so it ends up the only selected one; tapping the selected coupon deselects it.
         */
        private void onCouponClicked(Coupon coupon, View v) {
            // Read before the loop below clears every flag, including this coupon's.
            boolean wasSelected = coupon.isSelect();
            for (Coupon data: getData()) {
                data.setSelect(false);
            }
            if (!wasSelected) {
                coupon.setSelect(true);
                ((SelectCouponActivity)getItemView().getContext()).showSelectedCoupon();
                ((SelectCouponActivity)getItemView().getContext()).selectCoupon(coupon);
            } else {
                coupon.setSelect(false);
                ((SelectCouponActivity)getItemView().getContext()).selectCoupon(null);
            }

            // Rebinds every row so the check icons match the new flags.
            notifyDataSetChanged();
        }

        @Override
        public void onBindView(int position) {
            Coupon coupon = getItem(position);
            if (coupon != null) {
                // Always two decimals: a balance of 12.5 shows as 12.50.
                DecimalFormat df = new DecimalFormat("0.00");
                balanceText.setText("¥" + df.format(coupon.getBalance()));
                validityText.setText("有效期至" + DateUtils.formatDate(coupon.getEndTime(), "yyyy-MM-dd"));
                String value;
                // Shows the smaller of the limit and the balance. With a limit of 8 and a balance
                // of 10 it shows 8.00; with a limit of 15 it shows 10.00. When they are equal, the
                // balance is used.
                if (deductLimit >= coupon.getBalance()) {
                    value = df.format(coupon.getBalance());
                } else {
                    value = df.format(deductLimit);
                }
                deductText.setText("可抵扣¥" + value);
            }
            // The icon is set in both branches so recycled holders show the current flag.
            if(getItem(position).isSelect()){
                selectIcon.setImageResource(R.mipmap.ic_checked_s);
            }else {
                selectIcon.setImageResource(R.mipmap.ic_checked_n);
            }
            //选中优惠券
            getItemView().setOnClickListener(v -> {
                // The lambda captures this bind's coupon, so a rebind replaces the handler with
                // the current row's item.
                onCouponClicked(coupon,v);
            });
        }
    }

    /**
     * 清空所有选中状态
     */
    public void clearSelection() {
        // Clears the flags and redraws, but does not tell the activity, so the activity keeps
        // whatever coupon it last received.
        for (Coupon data : getData()) {
            data.setSelect(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Does not refresh the list, so call it before setList or notify the adapter afterwards.
     */
    public void setDeductLimit(double deductLimit) {
        this.deductLimit = deductLimit;
    }

    public void setRuleText(String ruleText) {
        this.ruleText = ruleText;
    }

    /**
     * The coupons' existing select flags decide which row shows as checked on the first bind.
     */
    public void setList(List<Coupon> list) {
        setData(list);
    }
}
