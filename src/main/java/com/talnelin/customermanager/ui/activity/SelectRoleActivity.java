/*
 * Shows the roles of the logged-in user's group, marks one as selected, lets the user filter them
 * by name and returns the chosen role to the caller. loadRoles fetches the list, stores it in
 * roles and in the adapter, and picks the selection either from the "roleId" extra or from the
 * admin flag; it runs from initData, on every onResume and after a role has been added.
 * filterRoles always works on roles rather than on the adapter's contents, so an empty query
 * brings back the full list. Confirm sends selectedRole back under the "role" extra with
 * RESULT_OK.
 */
package com.talnelin.customermanager.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.weldevan.base.BaseActivity;
import com.weldevan.widget.view.ClearEditText;
import com.talnelin.customermanager.CMApplication;
import com.talnelin.customermanager.R;
import com.talnelin.customermanager.entity.RequestParameter;
import com.talnelin.customermanager.entity.Role;
import com.talnelin.customermanager.entity.RoleList;
import com.talnelin.customermanager.entity.requestentity.RequestEmployeeListParameter;
import com.talnelin.customermanager.ui.adapter.RoleListAdapter;
import com.talnelin.customermanager.ui.common.CommonActivity;

import app.network.HttpClient;
import app.network.RequestCallback2;
import app.util2.CommonUtil2;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class SelectRoleActivity extends CommonActivity implements
    ClearEditText.DelImgCallBack {
  
  /**
   * Created in initData; filterRoles checks it for null before touching it.
   */
  public RoleListAdapter adapter;
  /**
   * Full list from the latest successful load; it is replaced on every load, and the selection
   * flags are set on these same objects, so the adapter and this list agree.
   */
  public List<Role> roles = new ArrayList<>();
  
  @BindView(R.id.tv_search) public TextView tvSearch;
  @BindView(R.id.clear_search_edit_text) public ClearEditText clearSearchEditText;
  
  @BindView(R.id.rv_role_list) public RecyclerView mRvRoleList;
  
  /**
   * Returned on confirm; if no role matched during loading it stays null and the result extra
   * carries null.
   */
  public Role selectedRole;
  
  /**
   * Read from the launching intent in initView; when it is non-empty it decides which role is
   * preselected, otherwise every role flagged as admin is.
   */
  public String roleId;
  /**
   * Set by loadRoles when a role with code "generalUser" appears; its id seeds the role edit
   * screen, and it stays null until such a load succeeds.
   */
  public Role generalUserRole;
  
  public void setSelectedRole(Role selectedRole) {
    this.selectedRole = selectedRole;
  }
  
  @OnClick({R.id.btn_confirm, R.id.tv_add_role, R.id.tv_search}) public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_confirm:
        Intent intent = new Intent();
        intent.putExtra("role", selectedRole);
        setResult(RESULT_OK, intent);
        finish();
        break;
      case R.id.tv_add_role:
        
        openRolePowerEdit();
        break;
      case R.id.tv_search:
        filterRoles();
        break;
    }
  }
  
  /**
   * Opens the edit screen in customer-role mode with an empty name and the general user role's id,
   * or "" if no load has found it yet; a RESULT_OK reply reloads the list so the new role shows
   * up.
   */
  public final void openRolePowerEdit() {
    Intent rolePowerEditIntent = new Intent(this, RolePowerEditActivity.class);
    rolePowerEditIntent.putExtra("roleId",
        generalUserRole != null ? generalUserRole.getRoleId() : "");
    rolePowerEditIntent.putExtra("roleName", "");
    rolePowerEditIntent.putExtra("isCustomerRole", true);
    startActivityForResult(rolePowerEditIntent, new BaseActivity.OnActivityCallback() {
      @Override public void onActivityResult(int resultCode, @Nullable Intent data) {
        if (resultCode == RESULT_OK) {
          loadRoles();
        }
      }
    });
  }
  
  @Override public void onLeftClick(View view) {
    super.onLeftClick(view);
    onBackPressed();
  }
  
  @Override public void onRightClick(View view) {
    super.onRightClick(view);
    openRolePowerEdit();
  }
  
  /**
   * Called when the search box's clear icon is tapped; with the text gone, filterRoles restores
   * the full list.
   */
  @Override public void fastSearchDelCallBack() {
    filterRoles();
  }
  
  /**
   * Reloads each time the screen comes back to the foreground, in addition to the load started in
   * initData.
   */
  @Override public void onResume() {
    super.onResume();
    loadRoles();
  }
  
  @Override public void initData() {
    adapter = new RoleListAdapter(this);
    mRvRoleList.setAdapter(adapter);
    loadRoles();
  }
  
  /**
   * The group id of the logged-in user is serialized by CommonUtil2.toBase64Json into encryptText;
   * the reply JSON is parsed into a RoleList.
   */
  public final void loadRoles() {
    showProgress();
    RequestEmployeeListParameter parameter = new RequestEmployeeListParameter();
    parameter.setGroupId(CMApplication.getInstance().getUserInfo().getGroupId());
    String encryptString = CommonUtil2.toBase64Json(parameter);
    RequestParameter re = new RequestParameter();
    re.setEncryptText(encryptString);
    Call<ResponseBody> call = HttpClient.getInstance().getApi().getRoleList(re);
    HttpClient.getInstance().enqueue(call, new RequestCallback2() {
      @Override public void success(String id, String data) {
        hideLoading();
        // An empty body is reported with the same network-error message as a failed load.
        if (TextUtils.isEmpty(data)) {
          showLoadingMessage(getResources().getString(R.string.msg_error_net));
        } else {
          RoleList roleList = new Gson().fromJson(data, RoleList.class);
          roles = roleList.getRoleList();
          
          // Every matching role gets its flag set and setSelectedRole is called for each, so with
          // several matches all are marked but the last one becomes selectedRole. For example,
          // roleId "12" marks the role whose id is "12"; with no roleId, each role whose isAdmin
          // is "Y" is marked.
          if (!TextUtils.isEmpty(roleId)) {
            for (Role role : roleList.getRoleList()) {
              if ("generalUser".equals(role.getRoleCode())) {
                generalUserRole = role;
              }
              if (role.getRoleId().equals(roleId)) {
                role.setSelected(true);
                setSelectedRole(role);
              }
            }
          } else
          {
            for (Role role : roleList.getRoleList()) {
              if ("generalUser".equals(role.getRoleCode())) {
                generalUserRole = role;
              }
              if ("Y".equals(role.getIsAdmin())) {
                role.setSelected(true);
                setSelectedRole(role);
              }
            }
          }
          adapter.setList(roleList.getRoleList());
          // A reply that parses but holds no roles is shown with the network-error message.
          if (adapter.getData() == null || adapter.getData().size() <= 0) {
            showLoadingMessage(getResources().getString(R.string.msg_error_net));
          }
        }
      }
      
      // On failure only the progress indicator is hidden; roles, the adapter and the selection
      // keep their earlier values.
      @Override public void fail(String id, int errorCode) {
        hideLoading();
      }
    });
  }
  
  @Override public void initView() {
    roleId = getIntent().getStringExtra("roleId");
    clearSearchEditText.setHint(getResources().getString(R.string.hint_search_role_name));
    clearSearchEditText.setDelImgCallBack(this);
    clearSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true consumes the keyboard's search action; other actions fall through to the
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          filterRoles();
          return true;
        }
        return false;
      }
    });
  }
  
  @Override public int getLayoutId() {
    return R.layout.activity_role_select;
  }
  
  /**
   * The trimmed query is matched with String.contains against each role name, so the match is
   * case-sensitive: "Sal" matches "Sales" but not "sales". If nothing matches, msg_role_empty is
   * shown and the adapter keeps whatever list it had. With an empty query and no loaded roles, the
   * network-error message is shown instead.
   */
  public final void filterRoles() {
    String queryString = clearSearchEditText.getText().toString().trim();
    hideLoading();
    if (TextUtils.isEmpty(queryString)) {
      if (adapter != null && roles != null && roles.size() > 0) {
        adapter.setList(roles);
      } else {
        showLoadingMessage(getResources().getString(R.string.msg_error_net));
      }
    } else {
      List<Role> list = new ArrayList<>();
      for (Role role : roles) {
        if (role.getRoleName().contains(queryString)) {
          list.add(role);
        }
      }
      if (list.size() <= 0) {
        showLoadingMessage(getResources().getString(R.string.msg_role_empty));
      }
      if (adapter != null && list.size() > 0) {
        adapter.setList(list);
      }
    }
  }
  
  /**
   * Roles with code "generalUser" open RolePowerInfoActivity and every other role opens
   * RolePowerActivity; both screens receive the role's id and name.
   */
  public void openRolePowerDetail(Role role) {
    Intent intent;
    if ("generalUser".equals(role.getRoleCode())) {//普通用户，可以查看信息
      intent = new Intent(SelectRoleActivity.this, RolePowerInfoActivity.class);
    } else {
      intent = new Intent(SelectRoleActivity.this, RolePowerActivity.class);
    }
    intent.putExtra("roleId", role.getRoleId());
    intent.putExtra("roleName", role.getRoleName());
    startActivity(intent);
  }
}
