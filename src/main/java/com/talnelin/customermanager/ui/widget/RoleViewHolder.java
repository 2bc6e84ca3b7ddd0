/*
 * Shows a role group's header as the role name followed by its employee count in full-width
 * parentheses. For example, a role with 3 employees renders as the name plus （3）. The employee
 * list must not be null.
 */
package com.talnelin.customermanager.ui.widget;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talnelin.customermanager.entity.EmployeeInfoList;
import com.talnelin.nim.R;

/**
 * 员工列表的组头：角色名称和该角色下的人数
 */
public class RoleViewHolder extends RecyclerView.ViewHolder {

    private final TextView roleName;

    public RoleViewHolder(View itemView) {
        super(itemView);
        roleName = itemView.findViewById(R.id.tv_role_name);
    }

    public void bind(EmployeeInfoList group) {
        roleName.setText(group.getRoleName() + "（" + group.getEmployeeList().size() + "）");
    }
}
