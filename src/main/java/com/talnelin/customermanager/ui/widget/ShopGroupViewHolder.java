/*
 * Binds a shop group header by writing the group's platform into its single text view. The view is
 * looked up once in the constructor, so each bind only sets text.
 */
package com.talnelin.customermanager.ui.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talnelin.customermanager.R;
import com.talnelin.customermanager.entity.ShopList;

/**
 * 店铺分组的标题：平台名称
 */
public class ShopGroupViewHolder extends RecyclerView.ViewHolder {

    private final TextView platformView;

    public ShopGroupViewHolder(@NonNull View itemView) {
        super(itemView);
        platformView = itemView.findViewById(R.id.tv_shop_group_platform);
    }

    public void bind(ShopList shopList) {
        platformView.setText(shopList.getPlatform());
    }
}
