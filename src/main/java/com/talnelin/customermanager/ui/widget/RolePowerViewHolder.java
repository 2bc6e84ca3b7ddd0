/*
 * Binds one read-only permission row. It shows the menu name and, when showCode is set, the code
 * and whether it covers some or all shops, taken from isHalfChecked. Below that it lists, as plain
 * text, the names of this menu's checked button permissions, and hides the area when none are
 * checked. bindLast binds the same way and then hides the divider.
 */
package com.talnelin.customermanager.ui.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talnelin.customermanager.entity.PowerAuth;
import com.talnelin.nim.R;

import java.util.List;

/**
 * 查看权限的一行：菜单权限名称和它下面已有的按钮权限；客户编码权限（showCode）还显示编码和门店范围，
 * 点击由列表打开门店列表。
 */
public class RolePowerViewHolder extends RecyclerView.ViewHolder {

    private final TextView name;
    private final TextView code;
    private final TextView shop;
    private final LinearLayout buttons;
    private final View divider;

    public RolePowerViewHolder(View itemView) {
        super(itemView);
        name = itemView.findViewById(R.id.tv_name);
        code = itemView.findViewById(R.id.tv_code);
        shop = itemView.findViewById(R.id.tv_shop);
        buttons = itemView.findViewById(R.id.ll_buttons);
        divider = itemView.findViewById(R.id.divider);
    }

    public void bind(List<PowerAuth> buttonAuths, PowerAuth auth, boolean showCode) {
        name.setText(auth.getName());
        code.setText(auth.getCode());
        code.setVisibility(showCode ? View.VISIBLE : View.GONE);
        shop.setText(auth.isHalfChecked() ? R.string.role_power_some_shops : R.string.role_power_all_shops);
        shop.setVisibility(showCode ? View.VISIBLE : View.GONE);
        // Cleared first because a recycled holder keeps the previous row's button names.
        buttons.removeAllViews();
        for (PowerAuth button : buttonAuths) {
            // A button is listed only if it is checked and its menu code equals this item's code;
            // unchecked buttons are left out entirely.
            if (button.isChecked() && auth.getCode().equals(button.getMenuCode())) {
                TextView text = new TextView(itemView.getContext());
                text.setText(button.getName());
                buttons.addView(text);
            }
        }
        buttons.setVisibility(buttons.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        divider.setVisibility(View.VISIBLE);
    }

    /** 组内最后一项：不画行内分割线 */
    public void bindLast(List<PowerAuth> buttonAuths, PowerAuth auth, boolean showCode) {
        bind(buttonAuths, auth, showCode);
        divider.setVisibility(View.GONE);
    }
}
