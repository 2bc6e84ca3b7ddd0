/*
 * Binds orders waiting to print into checkable rows and sends row actions to two callbacks. Each
 * bind resets the badges from the item's platform code and value fields, fills in the receiver
 * details and the timeout warning, and wires four handlers. The checkbox and the row body toggle
 * the item's checked flag and report it to the CheckedChangeListener. The agent area opens a
 * bottom action dialog, and a tap on the whole item asks the WaitPrintItemCallback for detail.
 * Deletion runs from the action dialog to showDeleteConfirm, then ConfirmDialog, then
 * onItemDelete, with the item looked up in dataList by position.
 */
package com.talnelin.customermanager.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import com.weldevan.base.BaseDialog;
import com.talnelin.customermanager.entity.print.WaitPrintListItem;
import com.talnelin.customermanager.ui.activity.WaitToPrintOrderActivity;
import com.talnelin.customermanager.ui.common.MyRecyclerViewAdapter;
import com.talnelin.nim.R;

import app.dialog.ConfirmDialog;
import app.dialog.ConfirmListener;

import java.util.List;

/**
 * <p>
 * 待打印订单列表
 */
public class WaitPrintListAdapter extends MyRecyclerViewAdapter<WaitPrintListItem> {
    /**
     * Kept beside the base adapter's data so position lookups in showDeleteConfirm and the item
     * click can reach the items; only setList fills it, so it is null until then.
     */
    public List<WaitPrintListItem> dataList;

    public CheckedChangeListener checkedListener;

    /**
     * showDeleteConfirm casts this to FragmentActivity for the confirm dialog, so a context of any
     * other kind fails there.
     */
    public Context context;
    /**
     * Receives both delete and detail requests; when null, both are skipped.
     */
    public WaitToPrintOrderActivity.WaitPrintItemCallback deleteListener;


    public WaitPrintListAdapter(Context context, CheckedChangeListener listener,
                                WaitToPrintOrderActivity.WaitPrintItemCallback deleteListener) {
        super(context);
        this.context = context;
        this.checkedListener = listener;
        this.deleteListener  = deleteListener;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public List<WaitPrintListItem> getmDataList() {
        return dataList;
    }

    @NonNull
    @Override
    public WaitPrintViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WaitPrintViewHolder();
    }

    /**
     * Shows the confirm dialog and then dismisses the passed action dialog at once, so the action
     * sheet closes whether or not the user confirms. Confirming passes the item at that position
     * in dataList to onItemDelete; the adapter removes nothing itself, and cancelling does
     * nothing.
     */
    public final void showDeleteConfirm(int position, Dialog dialog) {
        new ConfirmDialog((FragmentActivity) context)
                .setTitle(getString(R.string.common_picture_menu_title))
                .setMessage("确定删除该订单吗？")
                .setConfirmText(getString(com.netease.nim.uikit.R.string.common_confirm))
                .setCancelText(getString(com.talnelin.nim.R.string.common_cancel))
                .setCallback(new ConfirmListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        if (deleteListener != null) {
                            deleteListener.onItemDelete(dataList.get(position));
                        }
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                })
                .show();
        dialog.dismiss();
    }

    /**
     * Rebinds every row, which is needed after outside code changes items or their checked flags,
     * since views only reflect them on the next bind.
     */
    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    /**
     * Fills dataList as well as the base data; calling setData alone would leave dataList stale or
     * null for the position lookups.
     */
    public void setList(List<WaitPrintListItem> data) {
        this.dataList = data;
        setData(data);
    }

    public final class WaitPrintViewHolder extends ViewHolder {
        public final LinearLayout itemLayout = (LinearLayout) findViewById(R.id.item_layout);
        public final AppCompatCheckBox checkBox = (AppCompatCheckBox) findViewById(R.id.checkbox);
        public final TextView createTimeView = (TextView) findViewById(R.id.tv_create_time);

        public final AppCompatImageView firstBadge = (AppCompatImageView) findViewById(R.id.iv_badge_first);
        public final AppCompatImageView secondBadge = (AppCompatImageView) findViewById(R.id.iv_badge_second);
        public final AppCompatImageView apvalueBadge = (AppCompatImageView) findViewById(R.id.forth_badge);
        public final AppCompatImageView agentBadge = (AppCompatImageView) findViewById(R.id.third_badge);
        public final AppCompatImageView supportBadge = (AppCompatImageView) findViewById(R.id.second_badge);
        public final AppCompatImageView fifthBadge = (AppCompatImageView) findViewById(R.id.fifth_badge);
        public final AppCompatImageView sixthBadge = (AppCompatImageView) findViewById(R.id.iv_can_be_insureed);

        public final TextView receiveNameView = (TextView) findViewById(R.id.tv_receive_name);
        public final TextView receiveMobileView = (TextView) findViewById(R.id.tv_receive_phone);
        public final TextView receiveAddressView = (TextView) findViewById(R.id.tv_address);
        public final AppCompatImageView imageBadge = (AppCompatImageView) findViewById(R.id.iv_image);
        public final AppCompatTextView labelView = (AppCompatTextView) findViewById(R.id.tv_label);
        public final RelativeLayout agentLayout = (RelativeLayout) findViewById(R.id.layout_agent);
        public final TextView timeoutWarningView = (AppCompatTextView) findViewById(R.id.tv_timeout_warning);

        public WaitPrintViewHolder() {
            super(R.layout.item_waitprint_list);
        }

        public final void bindBadges(WaitPrintListItem item) {
            // Hiding everything first stops a recycled row from keeping badges of its previous
            // item; the first, second, fifth and sixth badges stay hidden because this method
            // never shows them.
            hideBadges();
            // The agent area shows only when the platform code equals "YTO" ignoring case; a null
            // code hides it.
            if (!"YTO".equalsIgnoreCase(item.getPaltformCode())) {
                agentLayout.setVisibility(View.GONE);
            } else {
                agentLayout.setVisibility(View.VISIBLE);
            }
            // Each of these three badges shows only for a value above zero; 0 or a negative value
            // leaves it hidden.
            if (item.getAgentValue() > 0) {
                agentBadge.setVisibility(View.VISIBLE);
            }
            if (item.getSupportValue() > 0) {
                supportBadge.setVisibility(View.VISIBLE);
            }
            if (item.getApvalue() > 0) {
                apvalueBadge.setVisibility(View.VISIBLE);
            }
        }

        public final void hideBadges() {
            firstBadge.setVisibility(View.GONE);
            secondBadge.setVisibility(View.GONE);
            apvalueBadge.setVisibility(View.GONE);
            agentBadge.setVisibility(View.GONE);
            supportBadge.setVisibility(View.GONE);
            fifthBadge.setVisibility(View.GONE);
            sixthBadge.setVisibility(View.GONE);

        }

        /**
         * 待打印订单列表 查看订单和删除订单选项框
         *
         * @param context
         */
        public final void showActionDialog(Context context, int positon) {
            final Dialog dialog = new Dialog(context, R.style.Dialog_Fullscreen);
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.dialog_order_hander, null);
            TextView see_order_info = (TextView) view.findViewById(R.id.see_order_info);// 查看订单
            TextView delete_order = (TextView) view.findViewById(R.id.delete_order);// 删除订单
            TextView cancelAction = (TextView) view.findViewById(R.id.cancel_action);// 取消
            see_order_info.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // TODO 查看订单信息
                    dialog.dismiss();
                }
            });
            delete_order.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 删除待打印订单
                    showDeleteConfirm(positon, dialog);
                }
            });
            cancelAction.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.setContentView(view);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            // With bottom gravity, y is an offset from the bottom edge, so the dialog sits 20
            // pixels above it.
            lp.y = 20;
            window.setAttributes(lp);
            dialog.show();
        }

        @Override
        public void onBindView(int position) {
            final WaitPrintListItem listItem = getItem(position);
            bindBadges(listItem);
            checkBox.setChecked(listItem.isCheckedFlag());

            createTimeView.setText(listItem.getCreateTime());
            receiveNameView.setText(listItem.getReceiveName());
            receiveMobileView.setText(listItem.getReceiveMobile());

            // This replaces the text set just above: a non-empty mobile number wins, and when it
            // is empty or null the phone field is shown instead.
            if (!TextUtils.isEmpty(listItem.getReceiveMobile())) {
                receiveMobileView.setText(listItem.getReceiveMobile());
            } else {
                receiveMobileView.setText(listItem.getReceivePhone());
            }
            receiveAddressView.setText(listItem.getReceiveAddress());

            // 时效预警
            if ("Y".equals(listItem.getTimeoutWarningAPP())) {
                // Only an exact "Y" shows the warning; lowercase, null or any other value hides
                // it.
                timeoutWarningView.setVisibility(View.VISIBLE);
            } else {
                timeoutWarningView.setVisibility(View.GONE);
            }
            checkBox.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Toggling on ACTION_DOWN and returning true consumes the press, so the item's
                    // flag rather than the checkbox's own click decides the state; the box is then
                    // synced to the flag and the listener gets the new value.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        listItem.setCheckedFlag(!listItem.isCheckedFlag());
                        checkBox.setChecked(listItem.isCheckedFlag());
                        if(checkedListener != null){
                            checkedListener.onCheckedChanged(listItem.isCheckedFlag());
                        }
                        return true;
                    }
                    return false;
                }
            });
            // A tap on the row body toggles the same way: an unchecked item becomes checked, the
            // box is ticked, and the listener receives true.
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listItem.setCheckedFlag(!listItem.isCheckedFlag());
                    checkBox.setChecked(listItem.isCheckedFlag());
                    if(checkedListener != null){
                        checkedListener.onCheckedChanged(listItem.isCheckedFlag());
                    }
                }
            });
            // The position captured at bind time is the one the delete path later looks up in
            // dataList.
            agentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 弹出编辑对话框
                    showActionDialog(v.getContext(), position);
                }
            });

            getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Looks the item up in dataList instead of through getItem, so this needs
                    // setList to have been used; a null deleteListener makes the tap do nothing.
                    if (deleteListener != null) {
                        deleteListener.onItemDetail(dataList.get(position));
                    }
                }
            });
        }
    }

    /**
     * Receives only the new checked value, not which row changed.
     */
    public interface CheckedChangeListener {
        void onCheckedChanged(boolean checked);
    }
}
