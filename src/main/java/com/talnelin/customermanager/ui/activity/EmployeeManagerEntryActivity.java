/*
 * Entry screen for employee management: two image buttons open either the employee list screen or
 * the role manager screen, and the title bar's left button goes back.
 */
package com.talnelin.customermanager.ui.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talnelin.nim.R;
import com.talnelin.customermanager.ui.common.CommonActivity;

public class EmployeeManagerEntryActivity extends CommonActivity{


    @BindView(R.id.add_employee)
    public AppCompatImageView mAddEmployee;
    @BindView(R.id.role_manager)
    public AppCompatImageView mRoleManager;
    @Override
    public int getLayoutId() {
        return R.layout.activity_employee_manager_entry;
    }

    @Override
    public void initView() {

    }

    @Override
    public void onLeftClick(View v) {
        // Runs the base handler first, then closes this screen through onBackPressed.
        super.onLeftClick(v);
        onBackPressed();
    }

    @Override
    public void initData() {

    }

    /**
     * Both ids share this handler; the switch picks the next screen by the tapped view's id, and
     * any other id does nothing.
     */
    @OnClick({R.id.add_employee, R.id.role_manager})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_employee:
                startActivity(EmployeeInfoListActivity.class);
                break;
            case R.id.role_manager:
                startActivity(RoleManagerActivity.class);
                break;
            default:
                break;
        }
    }
}
