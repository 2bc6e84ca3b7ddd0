/*
 * Shows the shops a recharge can go to as rows of names and returns the tapped shop to the
 * activity that lists them. setList stores the list in the base adapter, and onCreateViewHolder
 * builds one holder kind for any view type. Each bind shows the shop name, hides the divider after
 * the last row and sets a click listener that calls selectShop.
 */
package com.talnelin.customermanager.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.talnelin.customermanager.entity.Shop;
import com.talnelin.customermanager.ui.activity.MaterielRechargeSelectShopActivity;
import com.talnelin.customermanager.ui.common.MyRecyclerViewAdapter;
import com.talnelin.nim.R;

import java.util.List;

/***
 *************************************************************************************
 * 店铺
 *************************************************************************************
 */
public class MaterielReChargeShopAdapter extends MyRecyclerViewAdapter<Shop> {


    /**
     * The context must be a MaterielRechargeSelectShopActivity, because a row click casts it to
     * that type.
     */
    public MaterielReChargeShopAdapter(Context context) {
        super(context);

    }

    @NonNull
    @Override
    public MaterielReChargeShopAdapter.ShopViewHolder2 onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new MaterielReChargeShopAdapter.ShopViewHolder2();
    }

    public void setList(List<Shop> list) {
        setData(list);
    }

    public final class ShopViewHolder2 extends MyRecyclerViewAdapter.ViewHolder {

        public final View divider;
        public final AppCompatTextView nameText;

        public ShopViewHolder2() {
            super(R.layout.materiel_recharge_select_shop_item_view);
            divider = findViewById(R.id.divider);
            nameText = (AppCompatTextView) findViewById(R.id.name_text);
        }

        @Override
        public void onBindView(int position) {

            // Hides the divider only on the last row, and restores it otherwise for recycled
            // holders.
            if (position == getItemCount() - 1) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }


            Shop shop = getItem(position);
            nameText.setText(shop.getShopName());


            // Passes the whole Shop object, while the platform and service lists pass only codes.
            getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MaterielRechargeSelectShopActivity act = (MaterielRechargeSelectShopActivity) getContext();
                    act.selectShop(shop);
                }
            });
        }
    }

}
