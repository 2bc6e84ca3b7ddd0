/*
 * Lists KCodeEntity items with a switch on each row and lets the user move the default from one
 * row to another. Turning a switch on saves that item as the default and turns off the row
 * recorded in selectedPosition. Turning on the switch that is already on is refused with a toast.
 * The default is stored in two places: through the hosting ElectronicBillActivity's
 * saveDefaultKCode, and as JSON under the print_default_kcode preference key. The context must be
 * an ElectronicBillActivity for that call.
 */
package com.talnelin.customermanager.ui.adapter;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.weldevan.widget.view.SwitchButton;
import com.talnelin.nim.R;
import com.talnelin.customermanager.entity.print.KCodeEntity;
import com.talnelin.customermanager.ui.activity.printv2.ElectronicBillActivity;
import com.talnelin.customermanager.ui.common.MyRecyclerViewAdapter;

import app.util2.CommonUtil2;
import app.util2.PrefsStore;

import java.util.List;

public class ElectronicBillAdapter extends MyRecyclerViewAdapter<KCodeEntity> {
    public Context context;
    /**
     * -1 means no checked row has been seen yet. Otherwise it is the position of the most recently
     * bound checked row or the last pressed row, and it is used to find the row to switch off.
     */
    public int selectedPosition = -1;

    public ElectronicBillAdapter(Context context) {
        super(context);
        this.context=context;
    }

    @NonNull
    @Override
    public ElectronicBillViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new ElectronicBillViewHolder();
    }

    public void setList(List<KCodeEntity> list) {
        setData(list);
    }

    public final class ElectronicBillViewHolder extends ViewHolder {
        public final AppCompatTextView codeView;
        public final AppCompatTextView applyServiceView;
        public final AppCompatTextView kNameView;
        public final AppCompatTextView branchView;
        public final SwitchButton checkSwitch;

        public ElectronicBillViewHolder() {
            super(2131493139);
            codeView = findViewById(R.id.tv_cc);
            applyServiceView = findViewById(R.id.tv_apply_service);
            checkSwitch = findViewById(R.id.switch_check);
            kNameView = findViewById(R.id.tv_name);
            branchView = findViewById(R.id.tv_center);
        }

        @Override
        public void onBindView(int position) {
            KCodeEntity item = getItem(position);


            codeView.setText(getString(2131820787) + ":" + item.getKcode());
            kNameView.setText(item.getKname());
            applyServiceView.setText(item.getApplyService());
            branchView.setText(item.getBranchName());

            //面单当前单选框选中状态
            if(item.isChecked()){selectedPosition=position;}
            // Binding a checked item has just recorded its position, so selectedPosition follows
            // the data before any tap. The switch mirrors the item's flag, which lets
            // notifyItemChanged turn a row off by rebinding it.
            checkSwitch.setChecked(item.isChecked());


            //面单单选框选中
            checkSwitch.setOnTouchListener((View view, MotionEvent motionEvent)->
            {

                    // Only ACTION_DOWN is handled, so each press acts once; move and up events are
                    // consumed but ignored.
                    if(motionEvent.getAction()==MotionEvent.ACTION_DOWN)
                    {
                        //如果该开关已经是开启状态，则无法点击让其关闭
                        if(checkSwitch.isChecked())
                        {
                            // The toast says this sheet is the only default and cannot be turned
                            // off, because printing would then fail.
                            toast("该面单为当前唯一的默认面单，无法关闭，否则将导致无法打印");

                        }
                        else
                        {
                            //如果该面单为开启，取消其它面单的开启
                            item.setChecked(true);
                            checkSwitch.setChecked(true);

                            ((ElectronicBillActivity) context).saveDefaultKCode(item);
                            // The JSON is written under print_default_kcode after the key is first
                            // set to an empty string; the second write is the value that stays.
                            String item_json= CommonUtil2.toJsonString(item);
                            PrefsStore.getInstance().putString("print_default_kcode","");
                            PrefsStore.getInstance().putString("print_default_kcode",item_json);

                            // Example: row 0 is on, so binding set selectedPosition to 0. Pressing
                            // row 2 turns row 2 on, finds row 0 still checked, turns it off and
                            // rebinds only row 0, and selectedPosition then becomes 2.
                            if(selectedPosition!=-1&&selectedPosition!=position)
                            {
                                if ((getData().get(selectedPosition)).isChecked())
                                {
                                    getData().get(selectedPosition).setChecked(false);
                                    notifyItemChanged(selectedPosition);
                                }
                            }

                        }
                        // Runs in both branches, so pressing the switch that is already on also
                        // records that row as selected.
                        selectedPosition=position;

                    }
                // Returning true consumes every touch, so the switch never toggles itself; its
                // state changes only through setChecked above.
                return true;
            });
        }
    }
}
