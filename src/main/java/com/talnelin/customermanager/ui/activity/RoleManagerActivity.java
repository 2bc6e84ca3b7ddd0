/*
 * Shows the organization's roles in a RecyclerView and lets the user open one role's permissions
 * or start the role editor. initData builds the adapter, and every onResume calls loadRoleList,
 * whose asynchronous callback fills that adapter, so the list is fetched again whenever the screen
 * comes back into view, for example after returning from an editor. openRolePowerActivity hands
 * the chosen role's id and name to the next screen as intent extras.
 */
package com.talnelin.customermanager.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.talnelin.customermanager.CMApplication;
import com.talnelin.customermanager.entity.RequestParameter;
import com.talnelin.customermanager.entity.Role;
import com.talnelin.customermanager.entity.RoleList;
import com.talnelin.customermanager.entity.requestentity.RequestEmployeeListParameter;
import com.talnelin.customermanager.ui.adapter.RoleManagerAdapter;
import com.talnelin.customermanager.ui.common.CommonActivity;
import com.talnelin.nim.R;

import app.network.HttpClient;
import app.network.RequestCallback2;
import app.util2.CommonUtil2;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class RoleManagerActivity extends CommonActivity {
    @BindView(R.id.rv_role_list)
    public RecyclerView mRvRoleList;

    /**
     * Created in initData; the callback in loadRoleList writes into it, so it must exist before a
     * response arrives.
     */
    public RoleManagerAdapter adapter;

    @Override
    public int getLayoutId() {
        return 2131492972;
    }

    @Override
    public void initView() {

    }

    public final void loadRoleList(){
        RequestEmployeeListParameter rolePowerListParameter = new RequestEmployeeListParameter();
        // With no current organization the group id is set to an empty string rather than left
        // unset.
        if(CMApplication.getInstance().getOrganize() != null){
            rolePowerListParameter.setGroupId(CMApplication.getInstance().getOrganize().getGroupId());
        }else {
            rolePowerListParameter.setGroupId("");
        }
        // The parameter object goes through CommonUtil2.toBase64Json and travels in the wrapper's
        // encryptText field, the same request shape the other calls in these screens use.
        String json = CommonUtil2.toBase64Json(rolePowerListParameter);
        RequestParameter parameter = new RequestParameter();
        parameter.setEncryptText(json);
        Call<ResponseBody> responseBodyCall = HttpClient.getInstance().getApi().getRoleList(parameter);
        HttpClient.getInstance().enqueue(responseBodyCall, new RequestCallback2() {
            @Override
            public void success(String msg, String body) {
                // An empty body leaves the list that is already shown untouched.
                if(TextUtils.isEmpty(body)){
                    return;
                }
                Gson gson = new Gson();
                RoleList roleList = gson.fromJson(body, RoleList.class);
                adapter.setList(roleList.getRoleList());
            }

            @Override
            public void fail(String msg, int code) {

            }
        });
    }

    public void openRolePowerActivity(Role role){
        Intent intent = new Intent(this, RolePowerActivity.class);
        // RolePowerActivity reads these two extras under the same keys.
        intent.putExtra("roleId", role.getRoleId());
        intent.putExtra("roleName", role.getRoleName());
        startActivity(intent);
    }

    @Override
    public void initData() {
        adapter = new RoleManagerAdapter(this);
        mRvRoleList.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadRoleList();
    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        Intent intent = new Intent(this, RolePowerEditActivity.class);
        // RolePowerActivity forwards its own role's id and name to the editor, but this passes
        // empty strings for both.
        intent.putExtra("roleId", "");
        intent.putExtra("roleName", "");
        startActivity(intent);
    }
}
