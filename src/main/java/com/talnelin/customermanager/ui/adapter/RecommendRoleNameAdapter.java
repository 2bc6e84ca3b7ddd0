/*
 * Shows a list of suggested role names as tappable chips, and at most one of them is highlighted.
 * The highlighted index is kept in an adapter-level field that every holder reads when it binds.
 * Tapping a chip records its index, pushes the name to the hosting role-edit screen and rebinds
 * all rows, so the previous highlight reverts. The adapter's context must be a
 * RolePowerEditActivity, or the click handler's cast throws ClassCastException.
 */
package com.talnelin.customermanager.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.talnelin.customermanager.ui.activity.RolePowerEditActivity;
import com.talnelin.customermanager.ui.common.MyRecyclerViewAdapter;
import com.talnelin.nim.R;

import java.util.List;

public class RecommendRoleNameAdapter extends MyRecyclerViewAdapter<String> {


    public RecommendRoleNameAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecommendRoleNameHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new RecommendRoleNameHolder();
    }
    /**
     * -1 means no chip is highlighted. Only a click sets it; setList leaves it unchanged, so after
     * a new list the same index stays highlighted.
     */
    private int selectedPosition=-1;
    public final class RecommendRoleNameHolder extends MyRecyclerViewAdapter.ViewHolder {

        private final AppCompatTextView nameView;

        public RecommendRoleNameHolder() {
            super(R.layout.item_role_name_recommender);

            nameView = (AppCompatTextView) findViewById(R.id.tv_name);
        }

        @Override
        public void onBindView(int position) {
            String  item =  getItem(position);
            nameView.setText(item);
            // Colours are set in both branches because holders are recycled and would otherwise
            // keep the previous row's look.
            if(selectedPosition==position){
                nameView.setBackgroundResource(R.drawable.bg_blue_radius4_shape);
                nameView.setTextColor(getColor(R.color.white));
            }else {
                nameView.setBackgroundResource(R.drawable.bg_radius4_shape_role_name);
                nameView.setTextColor(getColor(R.color.blue));
            }

            getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tapped chip is repainted at once, and then the whole list is rebound so
                    // that the chip highlighted before loses its blue style.
                    selectedPosition=position;
                    nameView.setBackgroundResource(R.drawable.bg_blue_radius4_shape);
                    nameView.setTextColor(getColor(R.color.white));
                    ((RolePowerEditActivity)getContext()).setRoleNameText(item);
                    notifyDataSetChanged();
                }
            });
        }
    }
    /**
     * Hands the names to the base adapter without touching selectedPosition.
     */
    public void setList(List<String> list){
        setData(list);
    }
}
