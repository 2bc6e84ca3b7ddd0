/*
 * Shows order status choices styled by each status's selected flag and passes a tapped status to
 * the hosting PickUpOrderActivity's selectStatus.
 */
package com.talnelin.customermanager.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.talnelin.customermanager.entity.OrderStatus;
import com.talnelin.customermanager.ui.activity.PickUpOrderActivity;
import com.talnelin.customermanager.ui.common.MyRecyclerViewAdapter;
import com.talnelin.nim.R;

import java.util.List;

public class OrderStatusAdapter extends MyRecyclerViewAdapter<OrderStatus> {

    public OrderStatusAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public OrderStatusViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OrderStatusViewHolder();
    }

    public void setList(List<OrderStatus> statusList) {
        setData(statusList);
    }


    public final class OrderStatusViewHolder extends ViewHolder {

        /* 订单状态*/
        public final AppCompatTextView statusText = findViewById(R.id.statusText);

        public OrderStatusViewHolder() {
            super(R.layout.item_order_status);
        }

        @Override
        public void onBindView(int position) {
            OrderStatus orderStatus = getItem(position);
            statusText.setText(orderStatus.getStatusName());
            // Styling depends only on isSelected, so a change of selection shows only after the
            // list rebinds. A selected status gets the filled background with white text; the
            // others get the outline background with light title text.
            if (orderStatus.isSelected()) {
                statusText.setBackgroundResource(R.drawable.ic_order_status_selected_background);
                statusText.setTextColor(getResources().getColor(R.color.white));
            } else {
                statusText.setBackgroundResource(R.drawable.ic_order_status_unselected_background);
                statusText.setTextColor(getResources().getColor(R.color.titleTextColorLight));
            }
            // Casts the context, so this adapter must be created with a PickUpOrderActivity; the
            // listener is replaced on each bind to capture the current status.
            getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((PickUpOrderActivity) getContext()).selectStatus(orderStatus);
                }
            });
        }
    }
}
