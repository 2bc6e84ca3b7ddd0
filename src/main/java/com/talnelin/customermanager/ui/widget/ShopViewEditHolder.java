/*
 * Binds one selectable shop row for ShopListEditActivity. It shows the name and a checked or
 * unchecked icon taken from Shop.isChecked. A click on the row flips that flag and reports the new
 * state to setShopSelected. bindItem and bindLastItem differ only in whether the bottom line
 * shows.
 */
package com.talnelin.customermanager.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talnelin.customermanager.R;
import com.talnelin.customermanager.entity.Shop;
import com.talnelin.customermanager.ui.activity.ShopListEditActivity;

/**
 * 可勾选的店铺一行：点击切换勾选，并交给页面记录选中的店铺
 */
public class ShopViewEditHolder extends RecyclerView.ViewHolder {

    private final ShopListEditActivity activity;
    private final TextView shopNameView;
    private final ImageView checkView;
    private final View lineView;

    public ShopViewEditHolder(@NonNull View itemView, ShopListEditActivity activity) {
        super(itemView);
        this.activity = activity;
        shopNameView = itemView.findViewById(R.id.tv_shop_row_name);
        checkView = itemView.findViewById(R.id.iv_shop_row_check);
        lineView = itemView.findViewById(R.id.view_shop_row_line);
    }

    public void bindItem(Shop shop) {
        bindShop(shop);
        lineView.setVisibility(View.VISIBLE);
    }

    public void bindLastItem(Shop shop) {
        bindShop(shop);
        lineView.setVisibility(View.GONE);
    }

    private void bindShop(final Shop shop) {
        shopNameView.setText(shop.getShopName());
        checkView.setImageResource(shop.isChecked() ? R.mipmap.ic_exception_select1 : R.mipmap.ic_exception_select);
        // A new listener is made on each bind so it captures this call's shop, because the holder
        // is recycled across shops.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon is not redrawn here; it changes only when the row is bound again.
                shop.setChecked(!shop.isChecked());
                activity.setShopSelected(shop, shop.isChecked());
            }
        });
    }
}
