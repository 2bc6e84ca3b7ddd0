/*
 * Shows one role's permissions as a grouped list: each RolePowerList is a group header and each
 * PowerAuth in its auth list is a child row. initView reads the role id and name from the intent,
 * and initData builds the group adapter and its dividers. Each onResume calls loadRolePowers,
 * which fetches the data, refills the shared authList and hands the groups to the adapter. Tapping
 * a child of a group flagged isShowCode opens ShopListActivity for that code, the top-right action
 * opens the role editor, and the delete button asks for confirmation before deleteRole removes the
 * role and closes the screen.
 */
package com.talnelin.customermanager.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.weldevan.base.BaseDialog;
import com.talnelin.customermanager.CMApplication;
import com.talnelin.customermanager.entity.PowerAuth;
import com.talnelin.customermanager.entity.RequestParameter;
import com.talnelin.customermanager.entity.RolePowerInfoList;
import com.talnelin.customermanager.entity.RolePowerList;
import com.talnelin.customermanager.entity.requestentity.RequestRolePowerListParameter;
import com.talnelin.customermanager.ui.common.CommonActivity;
import com.talnelin.customermanager.ui.widget.GroupItemDecoration;
import com.talnelin.customermanager.ui.widget.GroupRecyclerAdapter;
import com.talnelin.customermanager.ui.widget.RolePowerInfoViewHolder;
import com.talnelin.customermanager.ui.widget.RolePowerViewHolder;
import com.talnelin.nim.R;

import app.network.HttpClient;
import app.network.RequestCallback2;
import app.dialog.ConfirmDialog;
import app.dialog.ConfirmListener;
import com.talnelin.customermanager.ui.widget.GroupRecyclerAdapter.OnChildClickListener;
import com.talnelin.customermanager.ui.widget.GroupRecyclerAdapter.OnGroupClickListener;
import app.util2.CommonUtil2;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * 权限角色管理
 */
public class RolePowerActivity extends CommonActivity {
    @BindView(R.id.rv_role_power_list)
    public RecyclerView mRvRolePowerList;

    /**
     * Built in initData; loadRolePowers and the child click listener both go through it, so it
     * must exist before either runs.
     */
    public GroupRecyclerAdapter<RolePowerList, RolePowerInfoViewHolder, RolePowerViewHolder> groupAdapter = null;
    /**
     * Only this initial empty list goes to the adapter constructor; refreshPowerList later
     * replaces the reference with the server's list and passes that to setGroups.
     */
    public List<RolePowerList> rolePowerLists = new ArrayList<>();
    /**
     * Button permissions from the latest response. Every child row is given this same instance at
     * bind time, so it is refilled in place and never reassigned.
     */
    public List<PowerAuth> authList = new ArrayList<>();
    public String roleId;
    public String roleName;

    @Override
    public int getLayoutId() {
        return 2131492973;
    }

    @Override
    public void initView() {
        roleId = getIntent().getStringExtra("roleId");
        roleName = getIntent().getStringExtra("roleName");
        // The title changes only when a non-empty name arrived; otherwise the default title stays.
        if(!TextUtils.isEmpty(roleName)){
            setTitle(roleName);
        }
        mRvRolePowerList.setLayoutManager(new LinearLayoutManager(this));
    }

    public final void loadRolePowers(){
        showLoading();
        RequestRolePowerListParameter rolePowerListParameter = new RequestRolePowerListParameter();
        rolePowerListParameter.setRoleId(roleId);
        rolePowerListParameter.setIsEdit(0);
        // Unlike the role list request, the group id is left unset when there is no current
        // organization.
        if(CMApplication.getInstance().getOrganize() != null){
            rolePowerListParameter.setGroupId(CMApplication.getInstance().getOrganize().getGroupId());
        }
        String json = CommonUtil2.toBase64Json(rolePowerListParameter);
        RequestParameter parameter = new RequestParameter();
        parameter.setEncryptText(json);
        Call<ResponseBody> responseBodyCall = HttpClient.getInstance().getApi().getRolePowerList(parameter);
        HttpClient.getInstance().enqueue(responseBodyCall, new RequestCallback2() {
            @Override
            public void success(String msg, String body) {
                // Loading is hidden before the empty-body check, so the indicator also clears when
                // nothing comes back.
                hideLoading();
                if(TextUtils.isEmpty(body)){
                    return;
                }
                Gson gson = new Gson();
                RolePowerInfoList rolePowerInfoList = gson.fromJson(body, RolePowerInfoList.class);
                // Clearing and refilling keeps the list object that bound rows already hold,
                // instead of swapping in a new one.
                authList.clear();
                authList.addAll(rolePowerInfoList.getButtonAuth());
                refreshPowerList(rolePowerInfoList);
            }

            @Override
            public void fail(String msg, int code) {
                hideLoading();
                toast(msg);
            }
        });
    }

    public final void refreshPowerList(RolePowerInfoList rolePowerInfoList){
        rolePowerLists = rolePowerInfoList.getRoleInfoList();
        groupAdapter.setGroups(rolePowerLists);
    }

    @Override
    public void initData() {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Groups come from getGroup, and each group's child count is the size of its auth list, so
        // a group with 3 auths yields child positions 0 to 2.
        groupAdapter = new GroupRecyclerAdapter<RolePowerList, RolePowerInfoViewHolder, RolePowerViewHolder>(rolePowerLists) {

            @Override
            public RolePowerInfoViewHolder onCreateGroupViewHolder(ViewGroup parent) {
                RolePowerInfoViewHolder groupViewHolder = new RolePowerInfoViewHolder(inflater.inflate(2131493165, parent, false));
                return groupViewHolder;
            }

            @Override
            public RolePowerViewHolder onCreateChildViewHolder(ViewGroup parent) {
                RolePowerViewHolder childViewHolder = new RolePowerViewHolder(inflater.inflate(2131493166, parent, false));
                return childViewHolder;
            }

            @Override
            public void onBindGroupViewHolder(RolePowerInfoViewHolder vh, int position) {
                vh.bind(getGroup(position));
            }

            @Override
            public void onBindChildViewHolder(RolePowerViewHolder vh, int position, int childPosition) {
                RolePowerList rolePowerList = getGroup(position);
                int size = getChildCount(rolePowerList);
                // With 3 auths, childPosition 2 equals size-1 and goes through bindLast, while 0
                // and 1 use bind; both receive the shared authList, the child's PowerAuth and the
                // group's isShowCode flag.
                if(size-1 == childPosition){// 判断是不是最后一项
                    vh.bindLast(authList, rolePowerList.getAuthList().get(childPosition), getGroup(position).isShowCode());
                }else{
                    vh.bind(authList, rolePowerList.getAuthList().get(childPosition), getGroup(position).isShowCode());
                }
            }

            @Override
            public int getChildCount(RolePowerList rolePowerList) {
                return rolePowerList.getAuthList().size();
            }
        };
        mRvRolePowerList.setAdapter(groupAdapter);
        //为RecyclerView添加item修饰类
        GroupItemDecoration groupItemDecoration = new GroupItemDecoration(groupAdapter);
        groupItemDecoration.setGroupDivider(ResourcesCompat.getDrawable(getResources(), 2131230986, null));
        // No group divider is drawn above the first group; children use one divider and the last
        // child of each group gets a separate one.
        groupItemDecoration.setShowFirstDivider(false);
        groupItemDecoration.setChildDivider(ResourcesCompat.getDrawable(getResources(), 2131230987, null));
        groupItemDecoration.setLastChildDivider(ResourcesCompat.getDrawable(getResources(), 2131230989, null));
        mRvRolePowerList.addItemDecoration(groupItemDecoration);

        groupAdapter.setOnGroupClickListener(new OnGroupClickListener() {
            @Override
            public void onGroupClick(View v, int groupPosition) {

            }
        });

        groupAdapter.setOnChildClickListener(new OnChildClickListener() {

            @Override
            public void onChildClick(View v, int groupPosition, int childPosition) {
                RolePowerList group = groupAdapter.getGroup(groupPosition);
                // Only children of groups flagged isShowCode react to taps; in other groups a tap
                // does nothing.
                if(group.isShowCode()){
                    Intent intent = new Intent(RolePowerActivity.this, ShopListActivity.class);
                    // The child's code is sent both as the kcode extra and as the screen title,
                    // along with this role's id.
                    intent.putExtra("kcode", group.getAuthList().get(childPosition).getCode());
                    intent.putExtra("roleId", roleId);
                    intent.putExtra("title", group.getAuthList().get(childPosition).getCode());
                    startActivity(intent);
                }
            }
        });
    }

    // 请求删除
    public final void deleteRole(){
        showLoading();
        RequestRolePowerListParameter rolePowerListParameter = new RequestRolePowerListParameter();
        // Only the role id is sent; no group id or edit flag is set on this request.
        rolePowerListParameter.setRoleId(roleId);
        String json = CommonUtil2.toBase64Json(rolePowerListParameter);
        RequestParameter parameter = new RequestParameter();
        parameter.setEncryptText(json);
        Call<ResponseBody> responseBodyCall = HttpClient.getInstance().getApi().deleteRole(parameter);
        HttpClient.getInstance().enqueue(responseBodyCall, new RequestCallback2() {
            @Override
            public void success(String msg, String body) {
                hideLoading();
                toast(msg);
                // On success the message is shown and the screen closes; when RoleManagerActivity
                // opened it, that screen's onResume then reloads the role list.
                finish();
            }

            @Override
            public void fail(String msg, int code) {
                hideLoading();
                toast(msg);
            }
        });
    }

    @OnClick(R.id.tv_delete)
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_delete:
                // The button never deletes directly; deletion waits for the dialog's confirm
                // action.
                showDeleteDialog();
                break;
        }
    }

    public final void showDeleteDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog
                .setTitle(getString(2131821337))
                .setMessage(getString(2131820796))
                .setConfirmText(getString(2131820736))
                .setCancelText(getString(R.string.common_cancel))
                .setCallback(new ConfirmListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        deleteRole();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                }).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching again on every resume makes changes saved in the role editor visible on return.
        loadRolePowers();
    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        Intent intent = new Intent(this, RolePowerEditActivity.class);
        // Forwards the current role's id and name so the editor opens on this role.
        intent.putExtra("roleId", roleId);
        intent.putExtra("roleName", roleName);
        startActivity(intent);
    }
}
