/*
 * Lists pick-up orders, showing the creation time, the receiver's name and mobile joined by a
 * space, the address and the order status text. The status string drives the row's look. Only
 * orders in the awaiting-pickup status (待取件) show the pick-up button, whose tap calls
 * openCancelUrl on PickUpOrderActivity. Cancelled orders (已取消) get a gray badge and all others an
 * orange one. A tap elsewhere on the row calls openReplaceDetail on the same activity, so the
 * adapter's context must be a PickUpOrderActivity.
 */
package com.talnelin.customermanager.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.talnelin.nim.R;
import com.talnelin.customermanager.entity.PickUpOrder;
import com.talnelin.customermanager.ui.activity.PickUpOrderActivity;
import com.talnelin.customermanager.ui.common.MyRecyclerViewAdapter;

import java.util.List;

public class PickUpOrderAdapter extends MyRecyclerViewAdapter<PickUpOrder> {

    public PickUpOrderAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public PickUpOrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PickUpOrderViewHolder();
    }

    public void setList(List<PickUpOrder> list) {
        setData(list);
    }

    public final class PickUpOrderViewHolder extends ViewHolder {

        public AppCompatTextView createTimeText;
        public AppCompatTextView statusText;
        public AppCompatImageView pickUpButton;
        public AppCompatTextView receiverText;
        public AppCompatTextView addressText;

        public PickUpOrderViewHolder() {
            super(R.layout.adapter_item_pickup_order);
            createTimeText = findViewById(R.id.tv_times);
            statusText = findViewById(R.id.tv_status);
            pickUpButton = findViewById(R.id.iv_qujian);
            receiverText = findViewById(R.id.tv_user_info);
            addressText = findViewById(R.id.tv_address);
        }

        @Override
        public void onBindView(int position) {
            PickUpOrder pickUpOrder = getItem(position);
            createTimeText.setText(pickUpOrder.getCreateTime());
            // Name and mobile share one view: name "A" and mobile "123" give "A 123".
            receiverText.setText(pickUpOrder.getReceiveName() + " " + pickUpOrder.getReceiveMobile());
            addressText.setText(pickUpOrder.getReceiveAddress());
            statusText.setText(pickUpOrder.getOrderStatus());

            // Putting the constant on the left means a null status falls to the else branch and
            // hides the button rather than throwing.
            if ("待取件".equals(pickUpOrder.getOrderStatus())) {
                pickUpButton.setVisibility(View.VISIBLE);
                pickUpButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((PickUpOrderActivity) getContext()).openCancelUrl(pickUpOrder);
                    }
                });
            } else {
                // The else also undoes VISIBLE left over from a recycled holder, and GONE
                // collapses the button's space; a hidden view takes no clicks, so the old listener
                // cannot fire.
                pickUpButton.setVisibility(View.GONE);
            }


            // Cancelled orders get the gray background with gray #FF999999 text. Every other
            // status, including null, gets the round red-style background with orange #FFF5771A
            // text.
            if ("已取消".equals(pickUpOrder.getOrderStatus())) {
                statusText.setBackgroundResource(R.drawable.read_gray2_icon);
                statusText.setTextColor(Color.parseColor("#FF999999"));
            } else {
                statusText.setBackgroundResource(R.drawable.red_round_sty);
                statusText.setTextColor(Color.parseColor("#FFF5771A"));
            }

            // The row listener captures this bind's order, so a recycled holder always opens the
            // detail of the item it currently shows.
            getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((PickUpOrderActivity) getContext()).openReplaceDetail(pickUpOrder);
                }
            });
        }
    }
}
