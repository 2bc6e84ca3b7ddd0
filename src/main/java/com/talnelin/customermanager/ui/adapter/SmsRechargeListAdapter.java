/*
 * Shows SMS recharge goods as selectable cards and reports each tap to an ItemSelectListener.
 * Binding fills the goods name, unit price and sale price, sets margins by position, and picks the
 * background and icons from the item's isSelect flag. A tap flips that flag on the item before the
 * listener is called. The row's look changes only when it is bound again.
 */
package com.talnelin.customermanager.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talnelin.customermanager.entity.SmsRechargeItem;
import com.talnelin.customermanager.ui.common.MyRecyclerViewAdapter;
import com.talnelin.nim.R;

import app.util2.DisplayUtils;

import java.util.List;

/**
 * <p>
 * 短信充值列表
 */
public class SmsRechargeListAdapter extends MyRecyclerViewAdapter<SmsRechargeItem> {
    /**
     * May be null; then taps neither toggle the item nor report anything.
     */
    public ItemSelectListener listener;


    public SmsRechargeListAdapter(Context context, ItemSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    @NonNull
    @Override
    public SmsRechargeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SmsRechargeViewHolder();
    }

    public void setList(List<SmsRechargeItem> data) {
        setData(data);
    }

    public final class SmsRechargeViewHolder extends ViewHolder {

        public final ImageView checkIcon = (ImageView) findViewById(R.id.iv_check_icon);
        public final ImageView stateIcon = (ImageView) findViewById(R.id.iv_state_icon);
        public final TextView goodsNameView = (TextView) findViewById(R.id.tv_goods_name);
        public final TextView priceView = (TextView) findViewById(R.id.tv_price);
        public final TextView salesPriceView = (TextView) findViewById(R.id.tv_sales_price);

        public SmsRechargeViewHolder() {
            super(R.layout.item_sms_recharge);
        }

        @Override
        public void onBindView(int position) {
            final SmsRechargeItem item = getItem(position);
            goodsNameView.setText(item.getGoodsName());
            // Plain string concatenation: a unitPrice that prints as 0.05 shows as "0.05/条", and a
            // salesPrice of 10 shows as "10元".
            priceView.setText(item.unitPrice + "/条");
            salesPriceView.setText(item.salesPrice + "元");
            LinearLayout.LayoutParams params = new LinearLayout
                    .LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            // Even positions get an 11dp right margin and odd ones none, and every row gets a 10dp
            // bottom margin; positions 0 and 2 get the gap, 1 and 3 do not.
            params.setMargins(0, 0, position % 2 == 0 ? DisplayUtils.dp2px(getContext(), 11.0F) : 0,
                    DisplayUtils.dp2px(getContext(), 10.0F));
            getItemView().setLayoutParams(params);
            // Both branches set the background, check icon and corner icon, so a recycled view
            // never keeps the previous item's selection look.
            if (!item.isSelect) {
                getItemView().setBackground(getDrawable(R.drawable.border_smsrecharge_bg));
                checkIcon.setVisibility(View.GONE);
                stateIcon.setImageResource(R.drawable.ic_sms_corner_gray);
            } else {
                getItemView().setBackground(getDrawable(R.drawable.border_smsrecharge_selected_bg));
                checkIcon.setVisibility(View.VISIBLE);
                stateIcon.setImageResource(R.drawable.ic_sms_corner_check);
            }
            getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The toggle sits inside the null check and runs before the callback, so
                        // the listener gets the item already holding its new state; nothing here
                        // redraws the row.
                        item.isSelect = !item.isSelect;
                        listener.onItemSelected(item, position);
                    }
                }
            });
        }
    }


    /**
     * Receives the toggled item and the position it was bound at.
     */
    public interface ItemSelectListener {
        void onItemSelected(SmsRechargeItem item, int position);
    }
}
