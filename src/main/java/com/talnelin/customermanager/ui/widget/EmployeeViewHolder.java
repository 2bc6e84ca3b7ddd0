/*
 * Binds one employee row in the grouped employee list: it shows the user name, hands the
 * change-role and remove buttons to the owning EmployeeInfoListActivity, and controls the in-row
 * divider. bindLastEmployee does the normal bind and then hides that divider.
 */
package com.talnelin.customermanager.ui.widget;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talnelin.customermanager.entity.Employee;
import com.talnelin.customermanager.ui.activity.EmployeeInfoListActivity;
import com.talnelin.nim.R;

/**
 * 员工列表的一行：姓名，修改角色和移除都交给 EmployeeInfoListActivity
 */
public class EmployeeViewHolder extends RecyclerView.ViewHolder {

    private final EmployeeInfoListActivity activity;
    private final TextView name;
    private final TextView changeRole;
    private final TextView remove;
    private final View divider;

    public EmployeeViewHolder(View itemView, EmployeeInfoListActivity activity) {
        super(itemView);
        this.activity = activity;
        name = itemView.findViewById(R.id.tv_employee_name);
        changeRole = itemView.findViewById(R.id.tv_change_role);
        remove = itemView.findViewById(R.id.tv_remove);
        divider = itemView.findViewById(R.id.divider);
    }

    public void bindEmployee(Employee employee) {
        name.setText(employee.getUserName());
        // Listeners are set again on every bind because a recycled holder may now show a different
        // employee. Each lambda captures the employee from this call.
        changeRole.setOnClickListener(v -> activity.chooseRole(employee));
        remove.setOnClickListener(v -> activity.confirmRemoveEmployee(employee));
        // Set back to visible because a recycled holder may last have been bound through
        // bindLastEmployee, which hid it.
        divider.setVisibility(View.VISIBLE);
    }

    /** 组内最后一个员工：不画行内分割线 */
    public void bindLastEmployee(Employee employee) {
        bindEmployee(employee);
        divider.setVisibility(View.GONE);
    }
}
