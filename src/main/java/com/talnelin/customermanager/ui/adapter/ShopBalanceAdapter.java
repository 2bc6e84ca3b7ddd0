/*
 * Binds shop balance rows to a list and lets only one refresh run at a time across all of them.
 * Each row shows the seller nick and quantity, hides its divider on the last row, and spins its
 * refresh icon when the item is marked as refreshing. Tapping a row's refresh area sets the
 * adapter-wide refreshing flag and passes the item, icon and quantity view to the hosting
 * ShopBalanceListDetailActivity. A later setRefreshing(false) clears the flag and rebinds every
 * row. Rows whose recharge flag is not "0" can also be tapped to report the balance to that
 * activity.
 */
package com.talnelin.customermanager.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.talnelin.customermanager.entity.ShopBalance;
import com.talnelin.customermanager.ui.activity.ShopBalanceListDetailActivity;
import com.talnelin.customermanager.ui.common.MyRecyclerViewAdapter;
import com.talnelin.nim.R;

import java.util.List;

/**
 * <p>
 * 店铺列表
 */
public class ShopBalanceAdapter extends MyRecyclerViewAdapter<ShopBalance> {
    /**
     * Shared by every row: while true, any refresh tap only shows a toast, so taps in this adapter
     * start at most one refresh at a time.
     */
    public boolean refreshing;


    public ShopBalanceAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ShopBalanceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ShopBalanceViewHolder();
    }


    /**
     * Only the change to false rebinds the list, so rows redraw when a refresh ends; setting true
     * changes the flag without a redraw.
     */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        if (!refreshing) {
            notifyDataSetChanged();
        }
    }

    public void setList(List<ShopBalance> data) {
        setData(data);
    }

    public final class ShopBalanceViewHolder extends ViewHolder {
        /**
         * Field initializers run after the super constructor call, so these lookups happen once
         * per holder, after it has been given the layout id.
         */
        public final View dividerView = findViewById(R.id.divider_view);
        public final AppCompatTextView sellerNameView = (AppCompatTextView) findViewById(R.id.tv_sellerNick);
        public final ImageView refreshIcon = (ImageView) findViewById(R.id.iv_refresh);
        public final LinearLayout refreshLayout = (LinearLayout) findViewById(R.id.layout_refresh);
        public final AppCompatTextView quantityView = (AppCompatTextView) findViewById(R.id.tv_quantity);


        public ShopBalanceViewHolder() {
            super(R.layout.item_shop_balance);
        }

        @Override
        public void onBindView(int position) {
            // With 3 items, position 2 hides the divider and positions 0 and 1 show it.
            if (position == getItemCount() - 1) {
                dividerView.setVisibility(View.GONE);
            } else {
                dividerView.setVisibility(View.VISIBLE);
            }
            final ShopBalance balance = getItem(position);
            sellerNameView.setText(balance.getSellerNick());
            quantityView.setText(balance.getQuantity());
            if (balance.isRefresh()) {
                refreshIcon.setImageResource(R.drawable.qb_m);
                Animation circle_anim = AnimationUtils.loadAnimation(getContext(), R.anim.clickable_spinner3);
                // A linear interpolator keeps the loaded animation at a constant rate instead of
                // easing in and out.
                LinearInterpolator interpolator = new LinearInterpolator();
                circle_anim.setInterpolator(interpolator);
                refreshIcon.startAnimation(circle_anim);
            }
            refreshLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is read at click time, not bind time, so a refresh started from
                    // another row blocks this one too.
                    if (refreshing) {
                        toast("还有数据在刷新，请稍后再试!");
                        return;
                    }
                    refreshIcon.setImageResource(R.drawable.qb_m);
                    Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.clickable_spinner3);
                    LinearInterpolator interpolators = new LinearInterpolator();
                    anim.setInterpolator(interpolators);
                    refreshIcon.startAnimation(anim);
                    // The flag is set before the activity is called, and the refresh ends only on
                    // a later setRefreshing(false); the context must be a
                    // ShopBalanceListDetailActivity or the cast below fails.
                    setRefreshing(true);
                    ((ShopBalanceListDetailActivity) getContext())
                            .refreshQuantity(balance, refreshIcon, quantityView);

                }
            });
            // Only the exact string "0" takes this branch; null or any other value makes the row
            // clickable in the recharge color. Clearing the listener matters because a recycled
            // view may still hold one from an earlier item.
            if ("0".equals(balance.getIsRecharge())) {
                quantityView.setTextColor(getColor(R.color.titleTextColor));
                getItemView().setOnClickListener(null);
            } else {
                quantityView.setTextColor(getColor(R.color.is_recharge_textcolor));
                getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((ShopBalanceListDetailActivity) getContext()).onBalanceSelected(balance);
                    }
                });
            }
        }
    }
}
