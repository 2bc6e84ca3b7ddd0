/*
 * Lets the user pick at most one recipient address on the print screen. The checked state lives in
 * each entity's checkedFlag, and the adapter also keeps the checked index in selectedPosition so
 * it can clear that entry when another is chosen. Every tap goes through toggleCheck. That method
 * flips the flag, repaints the row and tells the listener. When the tap checks a row, it also
 * schedules a delayed rebind of the whole list. setList must be called before any bind, because
 * rows are read from the entities field, not from the base adapter.
 */
package com.talnelin.customermanager.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talnelin.customermanager.entity.print.SelectAddressEntity;
import com.talnelin.customermanager.ui.common.MyRecyclerViewAdapter;
import com.talnelin.nim.R;

import java.util.List;

/**
 * @description 打印页面选择收件人地址适配器
 */

public class SelectAdressAdapter extends MyRecyclerViewAdapter<SelectAddressEntity> {
    /**
     * Told after every toggle. It may be null, and then toggles are only shown on screen.
     */
    private OnItemCheckedListener listener;
    /**
     * -1 means no address is checked. Otherwise it is the index in entities of the single
     * checked row.
     */
    private int selectedPosition=-1;
    /**
     * The same list given to setData. onBindView and toggleCheck read and change its entities
     * directly.
     */
    private List<SelectAddressEntity> entities;
    public SelectAdressAdapter(Context context,OnItemCheckedListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * Rebuilds selectedPosition from the flags in the incoming data. Only the first flagged entry
     * is recorded: flags of [false, true, true] give 1, while entry 2 keeps its flag.
     */
    public void setList(List<SelectAddressEntity> list) {
        this.entities = list;
        this.selectedPosition = -1;
        // A null list leaves selectedPosition at -1.
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isCheckedFlag()) {
                    this.selectedPosition = i;
                    break;
                }
            }
        }
        this.setData(list);

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new AddressHolder();
    }

    public final class AddressHolder extends ViewHolder {

        private final TextView checkboxView;
        private final TextView nameText;
        private final TextView phoneText;
        private final TextView addressText;

        public AddressHolder() {
            super(R.layout.select_address_item);
            checkboxView = (TextView) findViewById(R.id.checkbox);
            nameText = (TextView) findViewById(R.id.name_text);
            phoneText = (TextView) findViewById(R.id.phone_text);
            addressText = (TextView) findViewById(R.id.address_text);
        }

        @Override
        public void onBindView(int position) {
            // Reads from entities, so position must be a valid index into the list passed to
            // setList.
            SelectAddressEntity entity = entities.get(position);
            nameText.setText(entity.getName());
            phoneText.setText(entity.getPhone());
            // Province, city, county and street address are joined with single spaces.
            addressText.setText(entity.getProvName() + " " + entity.getCityName() + " " + entity.getCountyName() + " " + entity.getAddress());
            // Both branches set every colour, so a recycled holder never keeps another row's
            // checked look.
            if (  entity.isCheckedFlag()) {
                checkboxView.setBackground(getResources().getDrawable(R.drawable.ic_select_address_yes));
                nameText.setTextColor(getResources().getColor(R.color.color_333333));
                addressText.setTextColor(getResources().getColor(R.color.color_333333));
                phoneText.setTextColor(getResources().getColor(R.color.color_333333));
            } else {
                checkboxView.setBackground(getResources().getDrawable(R.drawable.ic_select_address_no));
                nameText.setTextColor(getResources().getColor(R.color.color_999999));
                addressText.setTextColor(getResources().getColor(R.color.color_999999));
                phoneText.setTextColor(getResources().getColor(R.color.color_999999));
            }

            // Tapping the checkbox and tapping the row do the same thing, with the entity and
            // position captured at this bind.
            checkboxView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    toggleCheck(entity,position);
                }
            });

            getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleCheck(entity,position);
                }
            });
        }

        /**
         * Flips the tapped entity's flag. If no row was checked, this row is recorded and
         * repainted at once. If another row was checked, that entry's flag is cleared and this row
         * is recorded. For example, with row 2 checked, tapping row 5 sets flag 5 to true and flag
         * 2 to false, sets selectedPosition to 5, and after the rebind only row 5 looks checked.
         * Unchecking repaints the row grey, resets the index to -1 and posts no rebind.
         */
        private void toggleCheck(SelectAddressEntity entity, int position) {
            entity.setCheckedFlag(!entity.isCheckedFlag());
            if (entity.isCheckedFlag()) {
                if(selectedPosition==-1){
                    selectedPosition=position;
                    checkboxView.setBackground(getResources().getDrawable(R.drawable.ic_select_address_yes));
                    nameText.setTextColor(getResources().getColor(R.color.color_333333));
                    addressText.setTextColor(getResources().getColor(R.color.color_333333));
                    phoneText.setTextColor(getResources().getColor(R.color.color_333333));
                }else {
                    // Only the data is changed here. The old row's view catches up when the
                    // delayed rebind runs.
                    entities.get(selectedPosition).setCheckedFlag(false);
                    selectedPosition=position;
                }
               // new Handler() uses the current thread's Looper; click callbacks run on the main
               // thread. The rebind runs 100 ms later.
               new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        notifyDataSetChanged();
                    }
                },100);

            }else {
                checkboxView.setBackground(getResources().getDrawable(R.drawable.ic_select_address_no));
                nameText.setTextColor(getResources().getColor(R.color.color_999999));
                addressText.setTextColor(getResources().getColor(R.color.color_999999));
                phoneText.setTextColor(getResources().getColor(R.color.color_999999));
                selectedPosition=-1;
            }
            // The listener gets the flag after the flip, together with the entity and its index.
            if (listener != null) {
                listener.onItemChecked(entity.isCheckedFlag(), entity,position);
            }
        }
    }

    /**
     * position is the entity's index in the list passed to setList.
     */
    public interface OnItemCheckedListener {
        /**
         * 修改选中收件人回调
         * @param isChecked 是否选中
         * @param model     被修改的收件人对象
         */
        void onItemChecked(boolean isChecked, SelectAddressEntity model,int position);
    }


}
