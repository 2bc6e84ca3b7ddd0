/*
 * Binds a read-only shop row by setting the shop name. bind shows the bottom line and bindLast
 * hides it. Both must set the line's visibility, because a recycled holder keeps whatever the
 * previous bind left.
 */
package com.talnelin.customermanager.ui.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talnelin.customermanager.R;
import com.talnelin.customermanager.entity.Shop;

/**
 * 店铺一行：店铺名称；组内最后一行不画行内分隔线
 */
public class ShopViewHolder extends RecyclerView.ViewHolder {

    private final TextView shopNameView;
    private final View lineView;

    public ShopViewHolder(@NonNull View itemView) {
        super(itemView);
        shopNameView = itemView.findViewById(R.id.tv_shop_row_name);
        lineView = itemView.findViewById(R.id.view_shop_row_line);
    }

    public void bind(Shop shop) {
        shopNameView.setText(shop.getShopName());
        lineView.setVisibility(View.VISIBLE);
    }

    public void bindLast(Shop shop) {
        shopNameView.setText(shop.getShopName());
        lineView.setVisibility(View.GONE);
    }
}
