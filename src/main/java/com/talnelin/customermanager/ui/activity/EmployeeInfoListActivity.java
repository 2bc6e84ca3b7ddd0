/*
 * Shows the current organization's employees grouped by role, using a GroupRecyclerAdapter whose
 * groups are EmployeeInfoList items, each holding a list of employees. The list loads in pages:
 * pageNo is reset to 1 by search, refresh and resume, and raised by load-more. Every request takes
 * the organization's group id from CMApplication when there is one and is wrapped with
 * CommonUtil2.toBase64Json. Each employee row holder is given this activity. chooseRole and
 * removeEmployee send their change and then call onRefresh to reload page 1. A switch reports and
 * changes the organization's closed state, and the shared touched flag decides whether switch
 * requests show toasts.
 */
package com.talnelin.customermanager.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.weldevan.base.BaseActivity;
import com.weldevan.base.BaseDialog;
import com.weldevan.widget.view.ClearEditText;
import com.weldevan.widget.view.SwitchButton;
import com.talnelin.customermanager.CMApplication;
import com.talnelin.nim.R;
import com.talnelin.customermanager.entity.Employee;
import com.talnelin.customermanager.entity.EmployeeInfoList;
import com.talnelin.customermanager.entity.OrgUserList;
import com.talnelin.customermanager.entity.RequestParameter;
import com.talnelin.customermanager.entity.Role;
import com.talnelin.customermanager.entity.requestentity.RequestEmployeeListParameter;
import com.talnelin.customermanager.entity.requestentity.RequestEmployeeModifyRoleParameter;
import com.talnelin.customermanager.entity.requestentity.RequestModifyGroupNickNameParameter;
import com.talnelin.customermanager.entity.requestentity.RequestRemoveEmployeeParameter;
import com.talnelin.customermanager.ui.common.CommonActivity;
import com.talnelin.customermanager.ui.widget.EmployeeViewHolder;
import com.talnelin.customermanager.ui.widget.GroupItemDecoration;
import com.talnelin.customermanager.ui.widget.GroupRecyclerAdapter;
import com.talnelin.customermanager.ui.widget.RoleViewHolder;
import com.talnelin.customermanager.ui.widget.loadrefreshlayout.RecyclerRefreshLayout;

import app.dialog.ConfirmDialog;
import app.dialog.ConfirmListener;
import com.talnelin.customermanager.ui.widget.GroupRecyclerAdapter.OnChildClickListener;
import com.talnelin.customermanager.ui.widget.GroupRecyclerAdapter.OnGroupClickListener;
import com.talnelin.customermanager.ui.widget.loadrefreshlayout.RecyclerRefreshLayout.OnLoadListener;
import app.network.HttpClient;
import app.network.RequestCallback2;
import app.util2.CommonUtil2;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class EmployeeInfoListActivity extends CommonActivity implements SwipeRefreshLayout.OnRefreshListener, OnLoadListener,
        ClearEditText.DelImgCallBack {

    /**
     * Current page, starting at 1. showOrgUsers reads it to choose between replacing and
     * appending, and loadEmployeeList lowers it again when a later page fails.
     */
    public int pageNo = 1;

    /**
     * Set when the user touches the switch and cleared after a list load sets the switch from
     * server data, so updateSwitchState only toasts for changes that began with a touch.
     */
    public boolean touched = false;

    @BindView(R.id.rv_employee_list)
    public RecyclerView mRvEmployeeList;
    @BindView(R.id.refresh_layout)
    public RecyclerRefreshLayout mRefreshLayout;
    @BindView(R.id.switch_button)
    public SwitchButton switchButton;
    @BindView(R.id.et_clear_text)
    public ClearEditText etClearText;

    @BindView(R.id.tv_search)
    public TextView tvSearch;

    public GroupRecyclerAdapter<EmployeeInfoList, RoleViewHolder, EmployeeViewHolder> adapter;
    /**
     * The backing list passed to the adapter; showOrgUsers clears it before a page-1 reload.
     */
    public List<EmployeeInfoList> employeeInfoLists = new ArrayList<>();

    @Override
    public void initData() {

        LayoutInflater inflater = LayoutInflater.from(this);

        adapter = new GroupRecyclerAdapter<EmployeeInfoList, RoleViewHolder, EmployeeViewHolder>(employeeInfoLists) {

            @Override
            public int getChildCount(EmployeeInfoList group) {
                return group.getEmployeeList().size();
            }

            @Override
            public EmployeeViewHolder onCreateChildViewHolder(ViewGroup parent) {
                View view = inflater.inflate(R.layout.item_employee, parent, false);
                return new EmployeeViewHolder(view, EmployeeInfoListActivity.this);
            }

            @Override
            public RoleViewHolder onCreateGroupViewHolder(ViewGroup parent) {
                View view = inflater.inflate(R.layout.item_role, parent, false);
                return new RoleViewHolder(view);
            }

            @Override
            public void onBindGroupViewHolder(RoleViewHolder holder, int groupPosition) {
                holder.bind(getGroup(groupPosition));
            }

            // The last employee in a group is bound with bindLastEmployee: for a group of 3, child
            // 2 gets bindLastEmployee and children 0 and 1 get bindEmployee.
            @Override
            public void onBindChildViewHolder(EmployeeViewHolder holder, int groupPosition, int childPosition) {
                if (getChildCount(getGroup(groupPosition)) - 1 == childPosition) {//最后一个
                    holder.bindLastEmployee(getGroup(groupPosition).getEmployeeList().get(childPosition));
                } else {
                    holder.bindEmployee(getGroup(groupPosition).getEmployeeList().get(childPosition));
                }

            }
        };

        mRvEmployeeList.setAdapter(adapter);
        // Draws divider5dp between role groups with none before the first group, divider between
        // employees, and divider_ff after the last employee of each group.
        GroupItemDecoration one = new GroupItemDecoration(adapter);
        Drawable oneDivider = ResourcesCompat.getDrawable(getResources(), R.drawable.divider5dp, null);
        one.setGroupDivider(oneDivider);
        one.setShowFirstDivider(false);
        Drawable twoDivider = ResourcesCompat.getDrawable(getResources(), R.drawable.divider, null);
        one.setChildDivider(twoDivider);
        Drawable fooDivider = ResourcesCompat.getDrawable(getResources(), R.drawable.divider_ff, null);
        one.setLastChildDivider(fooDivider);
        mRvEmployeeList.addItemDecoration(one);

        adapter.setOnGroupClickListener(new OnGroupClickListener() {
            @Override
            public void onGroupClick(View view, int groupPosition) {

            }
        });

        adapter.setOnChildClickListener(new OnChildClickListener() {
            @Override
            public void onChildClick(View view, int groupPosition, int childPosition) {

            }
        });
        etClearText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard search action and the search button do the same thing: back to page
                // 1, filtered by the trimmed text.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    //搜索功能
                    String userName = etClearText.getText().toString().trim();
                    pageNo = 1;
                    loadEmployeeList(pageNo, userName);
                    return true;
                }
                return false;
            }
        });
        // Tapping the clear icon calls fastSearchDelCallBack, which runs a full unfiltered
        // refresh.
        etClearText.setDelImgCallBack(this);

        mRefreshLayout.setOnRefreshListener(this);
        // The swipe gesture calls onRefresh and load-more calls onLoad; both share pageNo with the
        // search paths.
        mRefreshLayout.setOnLoadListener(this);
        mRefreshLayout.setAutoLoad(true);
    }

    @Override
    public void fastSearchDelCallBack() {
        onRefresh();
    }

    @Override
    public void initView() {
        mRvEmployeeList.setLayoutManager(new LinearLayoutManager(this));
        switchButton.setOnCheckedChangeListener((button, isChecked) -> {
            onSwitchChanged(button, isChecked);
        });
        // The touch listener only sets touched and returns false, so the touch is not consumed and
        // the switch still toggles normally.
        switchButton.setOnTouchListener((view, motionEvent) -> {
            return onSwitchTouched(view, motionEvent);
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_employee_info_list;
    }

    /**
     * The search button reloads from page 1 with the trimmed search text; tapping the search
     * container opens an information dialog instead.
     */
    @OnClick({R.id.tv_search, R.id.et_clear_container})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                String numString = etClearText.getText().toString().trim();
                pageNo = 1;
                loadEmployeeList(pageNo, numString);
                break;
            case R.id.et_clear_container:
                showTipDialog();
                break;
        }
    }

    /**
     * The callback ignores resultCode and acts only when result data came back, taking the chosen
     * Role from the "role" extra.
     */
    public void chooseRole(Employee employee) {
        Intent intent = new Intent(this, SelectRoleActivity.class);
        intent.putExtra("roleId", employee.getGroupRoleId());
        startActivityForResult(intent, new BaseActivity.OnActivityCallback() {
            @Override
            public void onActivityResult(int resultCode, @Nullable Intent data) {
                if (data != null) {
                    Role role = (Role) data.getSerializableExtra("role");
                    modifyEmployeeRole(role, employee);
                }
            }
        });
    }

    /**
     * When CMApplication has no organize, the group id is left unset and the request is still
     * sent. On success the list reloads from page 1, which also clears the search box.
     */
    public final void modifyEmployeeRole(Role role, Employee employee) {
        showProgress();
        RequestEmployeeModifyRoleParameter requestParams = new RequestEmployeeModifyRoleParameter();
        if (CMApplication.getInstance().getOrganize() != null) {
            requestParams.setGroupId(CMApplication.getInstance().getOrganize().getGroupId());
        }
        requestParams.setGroupsUserId(employee.getGroupsUserId());
        requestParams.setRoleId(role.getRoleId());

        String encryptParams = CommonUtil2.toBase64Json(requestParams);
        RequestParameter requestEntity = new RequestParameter();
        requestEntity.setEncryptText(encryptParams);
        Call<ResponseBody> call = HttpClient.getInstance().getApi().modifyEmployeeRole(requestEntity);
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void fail(String reason, int code) {
                hideLoading();
                toast(reason);
            }

            @Override
            public void success(String msg, String data) {
                hideLoading();
                toast(msg);
                onRefresh();
            }

        });
    }

    /**
     * Only the confirm button removes the employee; cancel does nothing beyond the dialog's own
     * handling.
     */
    public void confirmRemoveEmployee(Employee employee) {
        new ConfirmDialog(this).setTitle(getString(R.string.common_person_remove))
                .setMessage(getString(R.string.msg_confirm_remove_employee))
                .setConfirmText(getString(R.string.common_confirm))
                .setCancelText(getString(com.talnelin.nim.R.string.common_cancel))
                .setCallback(new ConfirmListener() {
                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }

                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        removeEmployee(employee);
                    }
                }).show();
    }

    /**
     * Information-only dialog: its text comes from common_employee_list_tip_notice, it has no
     * cancel text, and neither callback takes any action.
     */
    public void showTipDialog() {
        new ConfirmDialog(this).setTitle("提示")
                .setMessage(getString(R.string.common_employee_list_tip_notice))
                .setCentered(false)
                .setConfirmText(getString(com.netease.nim.uikit.R.string.common_confirm))
                .setCancelText(null)
                .setCallback(new ConfirmListener() {
                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }

                    @Override
                    public void onConfirm(BaseDialog dialog) {

                    }
                }).show();
    }

    /**
     * The pageNo parameter hides the field, so the callbacks below work with the page that was
     * actually requested. The search word is sent as the remark.
     */
    public final void loadEmployeeList(final int pageNo, String searchWord) {

        showProgress();
        RequestEmployeeListParameter requestParams = new RequestEmployeeListParameter();
        if (CMApplication.getInstance().getOrganize() != null) {
            requestParams.setGroupId(CMApplication.getInstance().getOrganize().getGroupId());
        }
        requestParams.setPageNo(pageNo);
        requestParams.setRemark(searchWord);
        String encryptParams = CommonUtil2.toBase64Json(requestParams);
        RequestParameter requestEntity = new RequestParameter();
        requestEntity.setEncryptText(encryptParams);
        Call<ResponseBody> call = HttpClient.getInstance().getApi().getEmployeeList(requestEntity);
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void fail(String reason, int code) {
                mRefreshLayout.setLoading(false);
                mRefreshLayout.setRefreshing(false);
                hideLoading();
                toast(reason);
                if (adapter != null) {
                    if (adapter.getItemCount() >= 0) {
                        // On failure, a page after the first is asked for again by the next load
                        // and only shows the no-more-data toast.
                        // Page 1 shows an empty message chosen by whether a search word was used.
                        if (pageNo > 1) {
                            // Example: onLoad raised the field from 2 to 3 and page 3 failed, so
                            // the field goes back to 2 and the next onLoad asks for page 3 again.
                            EmployeeInfoListActivity.this.pageNo = pageNo - 1;
                            toast("暂无更多数据");
                        } else {
                            if (TextUtils.isEmpty(searchWord)) {
                                showLoadingMessage(getString(R.string.msg_no_employee_list));
                            } else {
                                showLoadingMessage(getString(R.string.msg_no_employee_data));
                            }
                        }
                    }
                }
            }

            @Override
            public void success(String msg, String data) {
                hideLoading();
                if (mRefreshLayout != null) {
                    mRefreshLayout.setLoading(false);
                    mRefreshLayout.setRefreshing(false);
                }

                // An empty data string shows the no-employee message whatever the page or search
                // word.
                if (TextUtils.isEmpty(data)) {
                    showLoadingMessage(getString(R.string.msg_no_employee_list));
                    return;
                }
                OrgUserList orgUserList = new Gson().fromJson(data, OrgUserList.class);
                if (orgUserList != null && orgUserList.getOrgUserList().size() > 0) {
                    showOrgUsers(orgUserList);
                    // touched is cleared before setChecked, so any state update that setChecked
                    // may set off stays silent.
                    touched = false;
                    // "Y" means closed and leaves the switch off; any other value, including a
                    // missing one, turns it on.
                    if (!TextUtils.isEmpty(orgUserList.getIsClosed()) && "Y".equals(
                            orgUserList.getIsClosed())) {
                        switchButton.setChecked(false);
                    } else {
                        switchButton.setChecked(true);
                    }
                } else {
                    // An empty group list on a later page only shows a toast, leaving what is
                    // already shown in place.
                    if (pageNo > 1) {
                        toast("暂无更多数据");
                    } else {
                        if (TextUtils.isEmpty(searchWord)) {
                            showLoadingMessage(getString(R.string.msg_no_employee_list));
                        } else {
                            showLoadingMessage(getString(R.string.msg_no_employee_data));
                        }
                    }
                }
            }
        });
    }

    /**
     * The employee is identified by user id, group-user id and user name; on success the list
     * reloads from page 1.
     */
    public final void removeEmployee(Employee employee) {
        showProgress();
        RequestRemoveEmployeeParameter requestParams = new RequestRemoveEmployeeParameter();
        if (CMApplication.getInstance().getOrganize() != null) {
            requestParams.setGroupId(CMApplication.getInstance().getOrganize().getGroupId());
        }
        requestParams.setEmpUserId(employee.getUserId());
        requestParams.setGroupsUserId(employee.getGroupsUserId());
        requestParams.setEmpUserName(employee.getUserName());

        String encryptParams = CommonUtil2.toBase64Json(requestParams);
        RequestParameter requestEntity = new RequestParameter();
        requestEntity.setEncryptText(encryptParams);
        Call<ResponseBody> call = HttpClient.getInstance().getApi().removeEmployee(requestEntity);
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void fail(String reason, int code) {
                hideLoading();
                toast(reason);
            }

            @Override
            public void success(String msg, String data) {
                hideLoading();
                toast(msg);
                onRefresh();
            }

        });
    }

    private boolean onSwitchTouched(View view, MotionEvent motionEvent) {
        touched = true;
        return false;
    }

    /**
     * Every check change sends an update, whether it comes from a touch or from the switch being
     * set in code.
     */
    private void onSwitchChanged(SwitchButton buttonView, final boolean isChecked) {
        updateSwitchState(isChecked);
    }

    public final void updateSwitchState(final boolean open) {

        showProgress();
        RequestModifyGroupNickNameParameter requestParams = new RequestModifyGroupNickNameParameter();
        if (CMApplication.getInstance().getOrganize() != null) {
            requestParams.setGroupId(CMApplication.getInstance().getOrganize().getGroupId());
        }
        if (CMApplication.getInstance().getOrganize() != null) {
            requestParams.setGroupId(CMApplication.getInstance().getOrganize().getGroupId());
        }
        // Mirrors the load mapping: the switch on means isClosed "N", off means "Y".
        requestParams.setIsClosed(open ? "N" : "Y");

        String encryptParams = CommonUtil2.toBase64Json(requestParams);
        RequestParameter requestEntity = new RequestParameter();
        requestEntity.setEncryptText(encryptParams);
        Call<ResponseBody> call = HttpClient.getInstance().getApi().modifyGroupClosedState(requestEntity);
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void fail(String reason, int code) {
                mRefreshLayout.setLoading(false);
                mRefreshLayout.setRefreshing(false);
                hideLoading();
                // Without a preceding touch both outcomes stay silent; on failure the switch is
                // left where it was.
                if (touched) {
                    if (open) {
                        toast("开启失败");
                    } else {
                        toast("关闭失败");
                    }
                }

            }

            @Override
            public void success(String msg, String data) {
                hideLoading();

                if (touched) {
                    if (open) {
                        toast("已开启");
                    } else {
                        toast("已关闭");
                    }
                }

            }
        });
    }

    /**
     * Called by the swipe gesture, by the clear icon, and after a successful role change or
     * employee removal.
     */
    @Override
    public void onRefresh() {

        //加载数据
        pageNo = 1;
        // Refresh always drops the search word, clears the search box and loads page 1 unfiltered.
        etClearText.setText("");
        loadEmployeeList(pageNo, "");
    }

    /**
     * pageNo is raised before the request; a failed request lowers it again in loadEmployeeList.
     */
    @Override
    public void onLoad() {
        //加载更多
        ++pageNo;
        // Load-more keeps the search word, so later pages of a search stay filtered.
        loadEmployeeList(pageNo, etClearText.getText().toString().trim());
    }

    /**
     * Uses the field pageNo: page 1 clears the backing list and sets the new groups, while later
     * pages add their groups after the existing ones.
     */
    public final void showOrgUsers(OrgUserList orgUserList) {
        if (pageNo == 1) {
            employeeInfoLists.clear();
            adapter.setGroups(orgUserList.getOrgUserList());
        } else {
            adapter.addGroups(orgUserList.getOrgUserList());
        }
    }

    /**
     * Reloads page 1 unfiltered each time the screen is shown, for example on return from
     * SelectRoleActivity or AddEmployeeActivity. Unlike onRefresh, it leaves the search box text
     * in place.
     */
    @Override
    public void onResume() {
        super.onResume();
        pageNo = 1;
        loadEmployeeList(pageNo, "");
    }

    @Override
    public void onRightClick(View v) {
        // Opens AddEmployeeActivity; onResume reloads the list when the user comes back.
        super.onRightClick(v);
        startActivity(AddEmployeeActivity.class);
    }

}
