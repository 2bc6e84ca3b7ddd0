/*
 * Binds one editable permission row for a menu permission, showing its check state and, when
 * showCode is set, its code and shop scope. The row's own check toggle updates the PowerAuth and
 * reports to RolePowerEditActivity.updateSelection. Each button permission belonging to this menu
 * becomes a CheckBox, and its changes go to the ItemCheckListener. bindLastItem reuses bindItem
 * and then hides the divider.
 */
package com.talnelin.customermanager.ui.widget;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talnelin.customermanager.entity.PowerAuth;
import com.talnelin.customermanager.ui.activity.RolePowerEditActivity;
import com.talnelin.nim.R;

import java.util.List;

/**
 * 编辑权限的一行：勾选菜单权限或客户编码权限（交给 RolePowerEditActivity.updateSelection），
 * 客户编码权限的门店范围交给 openShopListEditor，菜单下的按钮权限各有一个勾选框（交给 listener）。
 */
public class RolePowerViewEditHolder extends RecyclerView.ViewHolder {

    private final RolePowerEditActivity activity;
    private final ImageView check;
    private final TextView name;
    private final TextView code;
    private final TextView shop;
    private final LinearLayout buttons;
    private final View divider;

    public RolePowerViewEditHolder(View itemView, RolePowerEditActivity activity) {
        super(itemView);
        this.activity = activity;
        check = itemView.findViewById(R.id.iv_check);
        name = itemView.findViewById(R.id.tv_name);
        code = itemView.findViewById(R.id.tv_code);
        shop = itemView.findViewById(R.id.tv_shop);
        buttons = itemView.findViewById(R.id.ll_buttons);
        divider = itemView.findViewById(R.id.divider);
    }

    public void bindItem(List<PowerAuth> buttonAuths, PowerAuth auth, boolean showCode,
                         RolePowerEditActivity.ItemCheckListener listener) {
        name.setText(auth.getName());
        code.setText(auth.getCode());
        code.setVisibility(showCode ? View.VISIBLE : View.GONE);
        // A half-checked item shows the partial icon whatever isChecked says; otherwise the icon
        // shows checked or unchecked.
        check.setImageResource(auth.isHalfChecked() ? R.mipmap.ic_select_some
                : auth.isChecked() ? R.mipmap.ic_checked_s : R.mipmap.ic_checked_n);
        shop.setText(auth.isHalfChecked() ? R.string.role_power_some_shops : R.string.role_power_all_shops);
        shop.setVisibility(showCode ? View.VISIBLE : View.GONE);
        shop.setOnClickListener(v -> activity.openShopListEditor(auth));
        // 整项勾选或取消：客户编码权限随之为全部门店或无
        check.setOnClickListener(v -> {
            // Example: a half-checked item becomes fully checked, a checked item that is not
            // half-checked becomes unchecked, and an unchecked item becomes checked. The half
            // state is cleared in every case.
            boolean checked = !auth.isChecked() || auth.isHalfChecked();
            auth.setChecked(checked);
            auth.setHalfChecked(false);
            activity.updateSelection(auth, showCode, checked);
        });
        // Cleared first because a recycled holder still holds the previous row's checkboxes.
        buttons.removeAllViews();
        for (PowerAuth button : buttonAuths) {
            // Only buttons whose menu code equals this item's code belong to this row.
            // auth.getCode() must not be null.
            if (auth.getCode().equals(button.getMenuCode())) {
                CheckBox box = new CheckBox(itemView.getContext());
                box.setText(button.getName());
                // Set before the change listener is attached, so the initial state is not reported
                // as a change.
                box.setChecked(button.isChecked());
                // 已有的按钮权限也记入要提交的编码
                if (button.isChecked()) {
                    listener.onCheckChanged(button.getCode(), true);
                }
                box.setOnCheckedChangeListener((b, checked) -> {
                    button.setChecked(checked);
                    listener.onCheckChanged(button.getCode(), checked);
                });
                buttons.addView(box);
            }
        }
        // A menu with no button permissions of its own hides the button area.
        buttons.setVisibility(buttons.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        divider.setVisibility(View.VISIBLE);
    }

    /** 组内最后一项：不画行内分割线 */
    public void bindLastItem(List<PowerAuth> buttonAuths, PowerAuth auth, boolean showCode,
                             RolePowerEditActivity.ItemCheckListener listener) {
        bindItem(buttonAuths, auth, showCode, listener);
        divider.setVisibility(View.GONE);
    }
}
