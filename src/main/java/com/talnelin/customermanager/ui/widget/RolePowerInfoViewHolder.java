/*
 * Binds a permission group's header row: the group name as the title and its description beneath
 * it. The description view is hidden when the description is null or empty, so no blank line
 * remains.
 */
package com.talnelin.customermanager.ui.widget;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talnelin.customermanager.entity.RolePowerList;
import com.talnelin.nim.R;

/**
 * 权限分组的组头：分组名称和说明
 */
public class RolePowerInfoViewHolder extends RecyclerView.ViewHolder {

    private final TextView title;
    private final TextView msg;

    public RolePowerInfoViewHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.tv_power_title);
        msg = itemView.findViewById(R.id.tv_power_msg);
    }

    public void bind(RolePowerList group) {
        title.setText(group.getAuthName());
        msg.setText(group.getMsg());
        // Set on every bind because a recycled header may last have shown a group with a
        // description.
        msg.setVisibility(TextUtils.isEmpty(group.getMsg()) ? View.GONE : View.VISIBLE);
    }
}
