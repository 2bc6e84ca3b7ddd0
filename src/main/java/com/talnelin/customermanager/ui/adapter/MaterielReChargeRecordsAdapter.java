/*
 * Lists past recharge records, one row per record, with no click handling. The base adapter holds
 * the list given to setList, and every view type gets the same holder. Each bind copies eight
 * fields of the record at that position into their text views.
 */
package com.talnelin.customermanager.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.talnelin.customermanager.entity.RechargeRecords;
import com.talnelin.customermanager.ui.common.MyRecyclerViewAdapter;
import com.talnelin.nim.R;

import java.util.List;

/***
 *************************************************************************************
 * 充值记录
 *************************************************************************************
 */
public class MaterielReChargeRecordsAdapter extends MyRecyclerViewAdapter<RechargeRecords> {


    public MaterielReChargeRecordsAdapter(Context context) {
        super(context);

    }

    @NonNull
    @Override
    public MaterielReChargeRecordsAdapter.RecordsViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new MaterielReChargeRecordsAdapter.RecordsViewHolder();
    }

    public void setList(List<RechargeRecords> list) {
        setData(list);
    }

    /**
     * Looks up all eight text views once when the holder is created, so binding only has to set
     * text.
     */
    public final class RecordsViewHolder extends MyRecyclerViewAdapter.ViewHolder {

        public final AppCompatTextView createTimeText;
        public final AppCompatTextView accountText;
        public final AppCompatTextView kcodeText;
        public final AppCompatTextView shopNameText;
        public final AppCompatTextView platformText;
        public final AppCompatTextView priceText;
        public final AppCompatTextView rechargeNumText;
        public final AppCompatTextView totalPriceText;

        public RecordsViewHolder() {
            super(R.layout.materiel_recharge_records_item_view);
            createTimeText = (AppCompatTextView) findViewById(R.id.create_time_text);
            accountText = (AppCompatTextView) findViewById(R.id.account_text);
            kcodeText = (AppCompatTextView) findViewById(R.id.Kcode_text);
            shopNameText = (AppCompatTextView) findViewById(R.id.shop_name_text);
            platformText = (AppCompatTextView) findViewById(R.id.platform_text);
            priceText = (AppCompatTextView) findViewById(R.id.price_text);
            rechargeNumText = (AppCompatTextView) findViewById(R.id.recharge_num_text);
            totalPriceText = (AppCompatTextView) findViewById(R.id.total_price_text);
        }

        @Override
        public void onBindView(int position) {

            // Every field is rewritten on each bind, so a reused holder keeps nothing from the
            // record it showed before.
            RechargeRecords rechargeRecords = getItem(position);
            createTimeText.setText(rechargeRecords.getCreateTime());
            accountText.setText(rechargeRecords.getAccount());
            kcodeText.setText(rechargeRecords.getKcode());
            shopNameText.setText(rechargeRecords.getShopName());
            platformText.setText(rechargeRecords.getPlatform());
            // The price and the total price get the unit 元 through string concatenation, so a
            // price of 12.5 shows as "12.5元". The recharge count is passed to setText unchanged.
            priceText.setText(rechargeRecords.getPrice() + "元");
            rechargeNumText.setText(rechargeRecords.getRechargeNum());
            totalPriceText.setText(rechargeRecords.getTotalPrice() + "元");

        }
    }

}
