/*
 * Shows BusinessShop entries as rows with a mall name, a Glide-loaded icon and a divider, and
 * hands a tapped shop to the hosting AddPlatformShopActivity. Data arrives through setList, which
 * forwards it to the base adapter's setData. Each holder finds its views once, and onBindView
 * fills them for a position. The context must be an AddPlatformShopActivity, because the click
 * handler casts getContext() to that type.
 */
package com.talnelin.customermanager.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.talnelin.nim.R;
import com.talnelin.customermanager.entity.BusinessShop;
import com.talnelin.customermanager.ui.activity.AddPlatformShopActivity;
import com.talnelin.customermanager.ui.common.MyRecyclerViewAdapter;

import java.util.List;

public class AddBusinessShopAdapter extends MyRecyclerViewAdapter<BusinessShop> {

    public AddBusinessShopAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BusinessShopViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The holder passes only a layout id to its base class, so every row uses the same layout
        // whatever viewType is.
        return new BusinessShopViewHolder();
    }

    public void setList(List<BusinessShop> list) {
        setData(list);
    }

    public final class BusinessShopViewHolder extends ViewHolder {
        public final AppCompatImageView iconView;
        public final AppCompatImageView badgeView;
        public final AppCompatTextView mallNameView;
        public final AppCompatTextView subtitleView;
        public final View dividerView;

        public BusinessShopViewHolder() {
            super(2131493128);

            iconView = findViewById(2131296953);
            badgeView = findViewById(R.id.iv_badge);
            mallNameView = findViewById(R.id.tv_mall_name);
            subtitleView = findViewById(R.id.tv_subtitle);
            dividerView = findViewById(2131298310);

            // The subtitle is made visible once here and onBindView never sets its text, so it
            // shows whatever the layout holds.
            subtitleView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onBindView(int position) {

            // Bind data
            BusinessShop shop = getItem(position);
            // An empty mall name clears the text, so a recycled row does not keep a name from an
            // earlier bind.
            if (!TextUtils.isEmpty(shop.getMallName())) {
                mallNameView.setText(shop.getMallName());
            } else {
                mallNameView.setText("");
            }
            // Glide replaces any earlier request on iconView when it is loaded again, so a
            // recycled row shows the icon of the new shop.
            Glide.with(getContext()).load(shop.getIcon()).into(iconView);

            // Only the last row hides its divider, and both branches set visibility because a
            // recycled holder keeps what its previous position left. With five shops, position 4
            // hides it and positions 0 to 3 show it.
            if (position == getItemCount() - 1) {
                dividerView.setVisibility(View.GONE);
            }
            else {
                dividerView.setVisibility(View.VISIBLE);
            }

            // A new listener is set on each bind and captures this position's shop, so a recycled
            // row never opens the shop it showed before.
            getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddPlatformShopActivity activity = (AddPlatformShopActivity) getContext();
                    activity.openPrintOrder(shop);
                }
            });
        }
    }
}
