/*
 * Shows print items read-only, reusing the wait-print row layout. Each row shows the item's
 * checked flag in the checkbox, plus the creation time and the receiver's name, mobile and
 * address. No listeners are attached, so nothing a user does on a row is written back to the item.
 * The operation area of the shared layout is hidden once, when the holder is built.
 */
package com.talnelin.customermanager.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.talnelin.customermanager.entity.print.WaitPrintListItem;
import com.talnelin.customermanager.ui.common.MyRecyclerViewAdapter;
import com.talnelin.nim.R;

public class PrintErrorListAdapter extends MyRecyclerViewAdapter<WaitPrintListItem> {

    public Context context;

    public PrintErrorListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @NonNull
    @Override
    public PrintErrorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PrintErrorViewHolder();
    }

    public final class PrintErrorViewHolder extends ViewHolder {

        public final AppCompatCheckBox checkBox;
        public final TextView createTimeText;
        public final AppCompatImageView arrowLeftIcon;
        public final AppCompatImageView arrowRightIcon;
        public final AppCompatImageView statusIconA;
        public final AppCompatImageView statusIconB;
        public final TextView receiveNameText;
        public final TextView receiveMobileText;
        public final TextView receiveAddressText;
        public final AppCompatImageView iconImage;
        public final AppCompatTextView iconLabel;
        public final RelativeLayout actionContainer;

        /**
         * The layout is shared with other print lists, so each id is looked up here once. The
         * operation area is hidden in the constructor, not on bind, because nothing in this class
         * ever makes it visible again.
         */
        public PrintErrorViewHolder() {
            super(R.layout.wait_print_list_item_layout);
            checkBox = findViewById(R.id.checkbox);
            createTimeText = findViewById(R.id.tv_down_time);
            arrowLeftIcon = findViewById(R.id.iv_down_add);
            arrowRightIcon = findViewById(R.id.iv_down_add_2);
            statusIconA = findViewById(R.id.iv_state);
            statusIconB = findViewById(R.id.iv_state_b);
            receiveNameText = findViewById(R.id.item_print_tv_name);
            receiveMobileText = findViewById(R.id.item_print_tv_tel);
            receiveAddressText = findViewById(R.id.item_print_text_address);
            iconImage = findViewById(R.id.item_print_tv_img);
            iconLabel = findViewById(R.id.item_print_tv_text);
            actionContainer = findViewById(R.id.rl_operation);
            actionContainer.setVisibility(View.GONE);
        }

        @Override
        public void onBindView(int position) {
            WaitPrintListItem item = getItem(position);
            // The checked state is set on every bind because holders are reused and would
            // otherwise keep the previous item's tick.
            checkBox.setChecked(item.isCheckedFlag());
            createTimeText.setText(item.getCreateTime());
            receiveNameText.setText(item.getReceiveName());
            receiveMobileText.setText(item.getReceiveMobile());
            // Only these text fields and the checkbox change per item; the icon views keep the
            // state the layout gives them.
            receiveAddressText.setText(item.getReceiveAddress());
        }
    }
}
