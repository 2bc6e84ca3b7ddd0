/*
 * Lists the business platforms a shop can be added to, each with a name and an icon. Tapping a row
 * passes that BusinessShop to the hosting SelectAddPlatformShopActivity, which opens the next
 * step. The adapter's context must be that activity, or the click cast fails.
 */
package com.talnelin.customermanager.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.talnelin.customermanager.entity.BusinessShop;
import com.talnelin.customermanager.ui.activity.SelectAddPlatformShopActivity;
import com.talnelin.customermanager.ui.common.MyRecyclerViewAdapter;
import com.talnelin.nim.R;
import app.image.ImageLoader;

import java.util.List;

public class SelectAddBusinessShopAdapter extends MyRecyclerViewAdapter<BusinessShop> {

    public SelectAddBusinessShopAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public SelectAddBusinessShopHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new SelectAddBusinessShopHolder();
    }

    /**
     * Replaces the platform list through the base adapter.
     */
    public void setList(List<BusinessShop> list){
        setData(list);
    }


    public final class SelectAddBusinessShopHolder extends ViewHolder {

        private final AppCompatImageView iconView;
        private final AppCompatImageView arrowView;
        private final AppCompatTextView platformNameText;
        private final AppCompatTextView hiddenText;
        private final View dividerView;


        public SelectAddBusinessShopHolder() {
            super(R.layout.item_select_add_business_shop);

            iconView = (AppCompatImageView) findViewById(R.id.iv_icon);
            arrowView = (AppCompatImageView) findViewById(R.id.iv_arrow);
            platformNameText = (AppCompatTextView) findViewById(R.id.tv_platform_name);
            hiddenText = (AppCompatTextView) findViewById(R.id.tv_hidden);
            dividerView = findViewById(R.id.view_divider);

            // Hidden once per holder and never shown again in onBindView, so every row keeps it
            // hidden.
            hiddenText.setVisibility(View.GONE);
        }

        @Override
        public void onBindView(int position) {
            BusinessShop shop = getItem(position);
            // When the platform name is null or empty the text is left unchanged, which for a
            // recycled holder is the previous row's name.
            if(!TextUtils.isEmpty(shop.getPaltformName())){
                platformNameText.setText(shop.getPaltformName());
            }
            //图标
            ImageLoader.with(getContext()).load(shop.getIcon()).into(iconView);

            // The divider is hidden only under the last row and is restored elsewhere, because
            // holders are recycled.
            if (position == getItemCount() - 1) {
                dividerView.setVisibility(View.GONE);
            } else {
                dividerView.setVisibility(View.VISIBLE);
            }

            // The listener captures this bind's shop, so each rebind replaces it with the current
            // row's item.
            getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((SelectAddPlatformShopActivity)getContext()).openPlatformShopStep(shop);
                }
            });
        }

    }

}
