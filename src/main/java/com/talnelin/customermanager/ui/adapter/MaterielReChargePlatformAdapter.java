/*
 * Shows the recharge platforms as rows with a logo and a name, and hands the chosen platform back
 * to the activity that lists them. setList passes the list to the base adapter, and
 * onCreateViewHolder makes the same holder for every view type. Each bind fills the row from the
 * item at its position and sets a click listener that calls selectPlatform on the context.
 */
package com.talnelin.customermanager.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.talnelin.customermanager.entity.Platform;
import com.talnelin.customermanager.ui.activity.MaterielRechargeSelectPlatformActivity;
import com.talnelin.customermanager.ui.common.MyRecyclerViewAdapter;
import com.talnelin.nim.R;

import java.util.List;

/***
 *************************************************************************************
 * 平台
 *************************************************************************************
 */
public class MaterielReChargePlatformAdapter extends MyRecyclerViewAdapter<Platform> {


    /**
     * The context must be a MaterielRechargeSelectPlatformActivity, because a row click casts it
     * to that type; any other context throws ClassCastException on the first click.
     */
    public MaterielReChargePlatformAdapter(Context context) {
        super(context);

    }

    @NonNull
    @Override
    public MaterielReChargePlatformAdapter.PlatformViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new MaterielReChargePlatformAdapter.PlatformViewHolder();
    }

    public void setList(List<Platform> list) {
        setData(list);
    }

    /**
     * Inner class, so it can read the adapter's item count, items and context. The layout resource
     * goes to the base holder, and the three child views are looked up once here rather than on
     * every bind.
     */
    public final class PlatformViewHolder extends MyRecyclerViewAdapter.ViewHolder {

        public final View divider;
        public final AppCompatImageView logoImage;
        public final AppCompatTextView nameText;

        public PlatformViewHolder() {
            super(R.layout.materiel_recharge_select_platform_item_view);
            divider = findViewById(R.id.divider);
            logoImage = (AppCompatImageView) findViewById(R.id.logo_image);
            nameText = (AppCompatTextView) findViewById(R.id.name_text);
        }

        @Override
        public void onBindView(int position) {

            // The divider is set in both branches because holders are reused: a holder bound last
            // and later rebound to an earlier row must get its divider back. With 5 items, only
            // position 4 hides it.
            if (position == getItemCount() - 1) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }

            Platform platform = getItem(position);
            // Each known platform code picks a fixed drawable resource for the logo. The literal
            // is the receiver of equals, so a null code matches no branch instead of throwing.
            if ("PDD".equals(platform.getCode())) {
                logoImage.setImageResource(2131624044);
            } else if ("JD".equals(platform.getCode())) {
                logoImage.setImageResource(2131624021);
            } else if ("YTO".equals(platform.getCode())) {
                logoImage.setImageResource(2131624084);
            } else if ("CN".equals(platform.getCode())) {
                logoImage.setImageResource(2131623976);
            } else if ("YUNJI".equals(platform.getCode())) {
                logoImage.setImageResource(2131624085);
            } else if ("XIAOHONGSHU".equals(platform.getCode())) {
                logoImage.setImageResource(2131624048);
            } else if ("VIP".equals(platform.getCode())) {
                logoImage.setImageResource(2131624073);
            } else if ("KUAISHOU".equals(platform.getCode())) {
                logoImage.setImageResource(2131624022);
            } else if ("BYTEDANCE".equals(platform.getCode())) {
                logoImage.setImageResource(2131623975);
            } else if ("VMALL".equals(platform.getCode())) {
                logoImage.setImageResource(2131624014);
            }
            nameText.setText(platform.getName());




            // A new listener replaces the previous one on each bind, so a reused row reports the
            // platform it shows now rather than the one it was first bound to.
            getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MaterielRechargeSelectPlatformActivity act = (MaterielRechargeSelectPlatformActivity) getContext();
                    act.selectPlatform(platform.getCode(), platform.getName());
                }
            });
        }
    }

}
