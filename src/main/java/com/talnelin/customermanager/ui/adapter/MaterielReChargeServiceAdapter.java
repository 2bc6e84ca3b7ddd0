/*
 * Shows the recharge services as rows of names and reports a tapped service to the activity that
 * lists them. setList hands the list to the base adapter, and every view type gets one holder
 * kind. Each bind sets the name, hides the divider on the last row and installs a click listener
 * that passes the service code to selectService.
 */
package com.talnelin.customermanager.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.talnelin.customermanager.entity.RechargeService;
import com.talnelin.customermanager.ui.activity.MaterielRechargeSelectServiceActivity;
import com.talnelin.customermanager.ui.common.MyRecyclerViewAdapter;
import com.talnelin.nim.R;

import java.util.List;

/***
 *************************************************************************************
 * 充值服务
 *************************************************************************************
 */
public class MaterielReChargeServiceAdapter extends MyRecyclerViewAdapter<RechargeService> {


    /**
     * The context must be a MaterielRechargeSelectServiceActivity, because a row click casts it to
     * that type.
     */
    public MaterielReChargeServiceAdapter(Context context) {
        super(context);

    }

    @NonNull
    @Override
    public MaterielReChargeServiceAdapter.ServiceViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new MaterielReChargeServiceAdapter.ServiceViewHolder();
    }

    public void setList(List<RechargeService> list) {
        setData(list);
    }

    public final class ServiceViewHolder extends MyRecyclerViewAdapter.ViewHolder {

        public final View divider;
        public final AppCompatTextView nameText;

        public ServiceViewHolder() {
            super(R.layout.materiel_recharge_select_service_item_view);
            divider = findViewById(R.id.divider);
            nameText = (AppCompatTextView) findViewById(R.id.name_text);
        }

        @Override
        public void onBindView(int position) {

            // Both branches are needed because holders are recycled; only the final row, position
            // count minus one, hides its divider.
            if (position == getItemCount() - 1) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }


            RechargeService rechargeService = getItem(position);
            nameText.setText(rechargeService.getName());


            // Only the service code goes back to the activity, not its name. The listener is
            // replaced on each bind, so it always uses the row's current item.
            getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MaterielRechargeSelectServiceActivity act = (MaterielRechargeSelectServiceActivity) getContext();
                    act.selectService(rechargeService.getCode());
                }
            });
        }
    }

}
