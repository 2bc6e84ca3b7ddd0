/*
 * Lists orders that failed, one row per ApplyOrderErrorEntity. Each row shows a row number counted
 * from 1 with the order's logistic number, and its error message below. Rows have no click
 * handling.
 */
package com.talnelin.customermanager.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talnelin.customermanager.entity.print.ApplyOrderErrorEntity;
import com.talnelin.customermanager.ui.common.MyRecyclerViewAdapter;
import com.talnelin.nim.R;

/**
 * <p>
 * 待打印订单错误列表
 */
public class WaitPrintErrorListAdapter extends MyRecyclerViewAdapter<ApplyOrderErrorEntity> {

    public WaitPrintErrorListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public WaitPrintErrorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WaitPrintErrorViewHolder();
    }


    public final class WaitPrintErrorViewHolder extends ViewHolder {
        public final TextView orderNoView = (TextView) findViewById(R.id.tv_order_no);
        public final TextView errorMessageView = (TextView) findViewById(R.id.error_message_view);

        public WaitPrintErrorViewHolder() {
            super(R.layout.item_waitprint_error);
        }

        @Override
        public void onBindView(int position) {
            final ApplyOrderErrorEntity errorOrder = getItem(position);
            // Row numbers count from 1: position 0 shows "1  订单号：" followed by that entity's
            // logisticNo.
            orderNoView.setText((position + 1) + "  订单号：" + errorOrder.logisticNo);
            errorMessageView.setText(errorOrder.errorMessage);
        }
    }

}
