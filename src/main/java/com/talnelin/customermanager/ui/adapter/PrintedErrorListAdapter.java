/*
 * Lists error entries. Each row shows a 1-based index with the entry's logistic number, and below
 * it the entry's error message.
 */
package com.talnelin.customermanager.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talnelin.nim.R;
import com.talnelin.customermanager.entity.print.ApplyOrderErrorEntity;
import com.talnelin.customermanager.ui.common.MyRecyclerViewAdapter;

public class PrintedErrorListAdapter extends MyRecyclerViewAdapter<ApplyOrderErrorEntity> {

    public PrintedErrorListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public PrintedErrorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PrintedErrorViewHolder();
    }

    public final class PrintedErrorViewHolder extends ViewHolder {

        public final TextView orderNoText;
        public final TextView errorText;

        public PrintedErrorViewHolder() {
            super(R.layout.print_error_list_item_layout);
            orderNoText = findViewById(R.id.tv_orderno);
            errorText = findViewById(R.id.tv_error);
        }

        @Override
        public void onBindView(int position) {
            ApplyOrderErrorEntity entity = getItem(position);
            // The row number is position + 1, so the first row reads "1  订单号：" followed by
            // logisticNo. The parentheses make the addition happen before string concatenation.
            orderNoText.setText((position + 1) + "  订单号：" + entity.logisticNo);
            errorText.setText(entity.errorMessage);
        }
    }
}
