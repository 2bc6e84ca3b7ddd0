/*
 * Creates an employee in the current organization. On start it requests the role list and picks
 * out the general and administrator roles; the user then enters a phone number and a name, chooses
 * a role and optionally departments, and submits. The chosen role lives in selectedRole, which the
 * role icons, the role picker screen and the role power edit flow all overwrite; setRoleSelection
 * keeps the icons and that field in step. Submission validates the inputs, posts the employee,
 * then, if departments were chosen, posts one team membership per department with the returned
 * login id and shows a dialog offering to open the returned url. The commit button is disabled on
 * click and re-enabled on each validation failure, on request failure and on either dialog choice.
 */
package com.talnelin.customermanager.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.weldevan.base.BaseActivity;
import com.weldevan.base.BaseDialog;
import com.weldevan.widget.view.RegexEditText;
import com.talnelin.customermanager.CMApplication;
import com.talnelin.nim.R;
import com.talnelin.customermanager.entity.CustomerTeam;
import com.talnelin.customermanager.entity.RequestParameter;
import com.talnelin.customermanager.entity.Role;
import com.talnelin.customermanager.entity.requestentity.ReqAddTeamMembersParameter;
import com.talnelin.customermanager.entity.requestentity.RequestAddEmployeeParameter;
import com.talnelin.customermanager.entity.requestentity.TeamMember;
import com.talnelin.customermanager.ui.common.CommonActivity;

import app.network.HttpClient;
import app.network.RequestCallback2;
import app.dialog.ConfirmDialog;
import app.dialog.ConfirmListener;
import app.util2.CommonUtil2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * 添加员工
 */

public class AddEmployeeActivity extends CommonActivity {
    @BindView(R.id.mRoleName)
    public AppCompatTextView mRoleName; // 角色

    @BindView(R.id.et_phone)
    public RegexEditText mPhone; // 手机号码

    @BindView(R.id.mInputNickName)
    public RegexEditText mInputNickName; // 姓名

    @BindView(R.id.btn_add_employee_commit)
    public AppCompatButton btn_add_employee_commit;// 确定按钮

    @BindView(R.id.cl_role)
    public ConstraintLayout cl_role;// 角色栏目


    @BindView(R.id.tv_selected_team)
    public TextView tvSelectedTeam ;//选择部门

    @BindView(R.id.iv_select_normal_role)
    public ImageView ivSelectNormalRole;//普通员工按钮

    @BindView(R.id.tv_normal_role_name)
    public TextView tvNormalRoleName;//普通员工按钮

    @BindView(R.id.iv_select_customer_role)
    public ImageView ivSelectCustomerRole;//客服按钮
    @BindView(R.id.tv_customer_role_name)
    public TextView tvCustomerRoleName;//客服按钮名称


    @BindView(R.id.iv_select_role)
    public ImageView ivSelectRole;//管理员按钮

    @BindView(R.id.tv_has_role_name)
    public TextView tvHasRoleName;//有角色后显示的名称

    /**
     * Holds the three selectable role icons, filled in initView; setRoleSelection walks it and
     * compares by identity to mark exactly one as selected.
     */
    public List<ImageView> roleIconViews = new ArrayList<>();

    /**
     * Passed to and replaced by the department picker's result; it can become null when the picker
     * returns no list, which commitNewEmployee checks before inviting.
     */
    public List<CustomerTeam> selectedTeams = new ArrayList<>();//选中的部门


    /**
     * 所有角色
     */
    public Role normalRole;
    /**
     * Taken from the role list response by the code "administrator", then replaced by whatever the
     * role picker returns from the administrator row.
     */
    public Role adminRole;
    /**
     * Set only from the role power edit screen's RESULT_OK result; it stays null until then.
     */
    public Role customerRole;

    /**
     * 当前选中的角色
     */
    public Role selectedRole;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_employee;
    }

    @Override
    public void initData() {
        // Roles arrive asynchronously, so until this request succeeds selectedRole stays null and
        // a submit reports that no role is chosen.
        loadRoleList();
    }

    @Override
    public void initView() {
        // 屏蔽键盘的回车事件
        mInputNickName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returns true, consuming the event, only when a KeyEvent is present and its key
                // is ENTER; editor actions delivered with a null event return false and keep their
                // default handling.
                return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });
        mInputNickName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 限制输入空格
                if(s.toString().contains(" ")){
                    // Splitting on spaces and joining the parts drops every space, e.g. "Li Ming"
                    // becomes "LiMing"; setText fires this watcher again, but the new text has no
                    // spaces, so the branch does not repeat.
                    String[] str = s.toString().split(" ");
                    StringBuffer sb = new StringBuffer();
                    for(int i=0; i<str.length; i++){
                        sb.append(str[i]);
                    }
                    mInputNickName.setText(sb.toString());
                    // Puts the cursor back at the position where the edit began, e.g. just after
                    // "Li" when a space was typed there.
                    mInputNickName.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs for every change, including the changes made by setText inside this
                // watcher.
                applyNickNameLimit(s, mInputNickName);
            }
        });

        // Must run after the views are bound so the icon fields are set; the customer icon has no
        // click listener, so it only becomes selected through the role power edit result.
        roleIconViews.add(ivSelectNormalRole);
        roleIconViews.add(ivSelectCustomerRole);
        roleIconViews.add(ivSelectRole);
    }

    /**
     * Only these ten ids reach onClick; iv_select_customer_role and tv_customer_role_name are not
     * among them.
     */
    @OnClick(
            {

                    R.id.btn_add_employee_commit,
                    R.id.cl_role,
                    R.id.iv_select_normal_role,
                    R.id.tv_normal_role_name,
                    R.id.iv_select_role,
                    R.id.tv_has_role_name,
                    R.id.tv_role_power_dialog,
                    R.id.rl_role_power_info,
                    R.id.fl_has_role,
                    R.id.rl_select_team
            })
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_add_employee_commit: {
                // Disabled before validation so a second tap cannot submit twice;
                // commitNewEmployee and the success dialog re-enable it.
                btn_add_employee_commit.setEnabled(false);
                // 确定创建员工
                commitNewEmployee();
                break;
            }

            case R.id.cl_role: {
                cl_role.setEnabled(false);
                // 选择角色界面
                Intent intent = new Intent(AddEmployeeActivity.this, SelectRoleActivity.class);
                // The roleId extra is omitted while no role is chosen, e.g. before loadRoleList
                // succeeds.
                if (selectedRole != null) {
                    intent.putExtra("roleId", selectedRole.getRoleId());
                }
                startActivityForResult(intent, new BaseActivity.OnActivityCallback() {
                    @Override
                    public void onActivityResult(int resultCode, @Nullable Intent data) {
                        // A picker closed without data leaves selectedRole and the label
                        // unchanged; the result code is not checked.
                        if (data != null) {
                            selectedRole = (Role) data.getSerializableExtra("role");
                            mRoleName.setText(selectedRole.getRoleName());
                        }
                    }
                });
                cl_role.setEnabled(true);
                break;
            }
            case R.id.iv_select_role:{
                // 选择状态
                setRoleSelection((ImageView) view);
                break;
            }
            case R.id.fl_has_role:
            case R.id.tv_has_role_name:{

                // 选择角色界面
                Intent intent = new Intent(AddEmployeeActivity.this, SelectRoleActivity.class);
                // The extra carries adminRole's id rather than selectedRole's, and it is sent only
                // when both are set.
                if(selectedRole!=null && adminRole!=null)
                    intent.putExtra("roleId", adminRole.getRoleId());
                startActivityForResult(intent, new BaseActivity.OnActivityCallback() {
                    @Override
                    public void onActivityResult(int resultCode, @Nullable Intent data) {
                        if (data != null) {
                            // The picked role replaces adminRole itself, so the administrator row
                            // now stands for whatever role was picked, and setRoleSelection then
                            // makes it the selected role.
                            adminRole = (Role) data.getSerializableExtra("role");
                            tvHasRoleName.setText(adminRole.getRoleName());

                            // 设置角色的单选
                            setRoleSelection(ivSelectRole);
                        }
                    }
                });
                break;
            }

            case R.id.iv_select_normal_role:{
                // 选择状态
                setRoleSelection((ImageView) view);
                break;
            }

            case R.id.rl_role_power_info:
            case R.id.tv_normal_role_name:{
                // 显示权限信息
                Intent intent = new Intent(this, RolePowerInfoActivity.class);
                // Without a loaded general role, the screen opens with only the navTitle extra.
                if (normalRole != null) {
                    intent.putExtra("roleId", normalRole.getRoleId());
                    intent.putExtra("roleName", normalRole.getRoleName());
                }
                intent.putExtra("navTitle", "使用默认权限");
                startActivity(intent);
                break;
            }

            case R.id.tv_role_power_dialog:{
                // 权限设置弹出窗
                showRolePowerEditDialog();
                break;
            }

            case R.id.rl_select_team:{
                // 选择部门
                Intent intent = new Intent(this, AddEmployeeSelectTeamActivity.class);
                // The current list travels as a Serializable extra; a list left null by an earlier
                // empty result is sent as null.
                intent.putExtra("selectedTeamList",(Serializable)selectedTeams);
                startActivityForResult(intent, new BaseActivity.OnActivityCallback() {
                    @Override
                    public void onActivityResult(int resultCode, @Nullable Intent data) {
                        if (data != null) {
                            // The returned list replaces the old one wholesale, and the label
                            // shows its size, e.g. three teams give "已选择3个"; a null list shows
                            // zero.
                            selectedTeams = (List<CustomerTeam>) data.getSerializableExtra("selectedTeamList");
                            if(selectedTeams!=null){
                                tvSelectedTeam.setText("已选择"+selectedTeams.size()+"个");
                            }else{
                                tvSelectedTeam.setText("已选择0个");
                            }
                        }
                    }
                });
                break;
            }

        }
    }

    /**
     * 显示角色编辑
     */
    public final void showRolePowerEditDialog() {
        String title = getString(R.string.role_power_update_title);
        String des = getString(R.string.des_customer_role);
        String okTxt = getString(R.string.confirm);
        String cancelTxt = getString(com.talnelin.nim.R.string.common_cancel);
        new ConfirmDialog(this)
            .setTitle(title)
            .setMessage(des)
            .setConfirmText(okTxt)
            .setCancelText(cancelTxt)
            .setCallback(new ConfirmListener() {
                @Override
                public void onCancel(BaseDialog dialog) {

                }

                @Override
                public void onConfirm(BaseDialog dialog) {
                    // 显示权限设置
                    Intent intent = new Intent(AddEmployeeActivity.this, RolePowerEditActivity.class);

                    String mInputText = mInputNickName.getText().toString().trim();

                    // With no general role loaded, roleId is sent as an empty string; empName
                    // carries the trimmed name typed so far.
                    intent.putExtra("roleId", normalRole != null? normalRole.getRoleId(): "");
                    intent.putExtra("roleName", "");
                    intent.putExtra("isCustomerRole", true);
                    intent.putExtra("empName", mInputText);
                    startActivityForResult(intent, new BaseActivity.OnActivityCallback() {
                        @Override
                        public void onActivityResult(int resultCode, @Nullable Intent data) {
                            // Only RESULT_OK updates customerRole; the returned role is then
                            // marked selected, which also makes it the role that is submitted.
                            if (resultCode == Activity.RESULT_OK) {
                                customerRole = (Role) data.getSerializableExtra("role");
                                tvCustomerRoleName.setText(customerRole.getRoleName());

                                // 设置角色的单选
                                setRoleSelection(ivSelectCustomerRole);
                            }
                        }
                    });
                }
            }).show();
    }

    /**
     * 加载角色列表
     */
    public final void loadRoleList() {
        // Reuses the add-employee parameter type with only the group id set.
        RequestAddEmployeeParameter addEmployeeParameter = new RequestAddEmployeeParameter();

        addEmployeeParameter.setGroupId(CMApplication.getInstance().getOrganize().getGroupId());

        // The parameter object is serialized by toBase64Json and placed in RequestParameter's
        // encryptText; each request in this class is wrapped the same way.
        String encryptText = CommonUtil2.toBase64Json(addEmployeeParameter);
        RequestParameter requestParameter = new RequestParameter();
        requestParameter.setEncryptText(encryptText);
        Call<ResponseBody> call = HttpClient.getInstance().getApi().getRoleList(requestParameter);
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void success(String message, String netData) {
                try {
                    JSONObject jsonObject = new JSONObject(netData);
                    // optString gives "" when "roleList" is absent. Gson then returns null, which
                    // the size check below handles.
                    String data = jsonObject.optString("roleList");
                    Gson gson = new Gson();
                    List<Role> roles = gson.fromJson(data, new TypeToken<List<Role>>() {
                    }.getType());
                    if (roles != null && roles.size() > 0) {
                        for (Role role : roles) {
                            // Roles are matched by code; when a code repeats, the last match in
                            // the list wins, and roles with other codes are ignored.
                            if ("administrator".equals(role.getRoleCode())) {
                                adminRole = role;
                            } else if ("generalUser".equals(role.getRoleCode())) {
                                normalRole = role;
                            }
                        }
                    }

                    // 先设置选中状态为普通员工
                    selectedRole = normalRole;
                    // When the role or its name is missing, the label keeps the text it already
                    // has.
                    if (normalRole != null && !TextUtils.isEmpty(normalRole.getRoleName())) {
                        tvNormalRoleName.setText(normalRole.getRoleName());
                    }

                } catch (JSONException e) {
                    // On malformed JSON, selectedRole is not assigned here.
                    e.printStackTrace();
                }
            }

            // Failures are ignored; the role fields keep whatever values they already had.
            @Override
            public void fail(String errMessage, int code) {

            }
        });
    }

    /**
     * 限制昵称
     */
    public final void applyNickNameLimit(Editable s, EditText editText) {
        // Trimming happens before measuring, so leading and trailing spaces are removed from the
        // field only when the limit is exceeded.
        String mougeName = s.toString().trim();
        // Over 16 by getByteLength, the trimmed text loses chars from its end until it fits, and
        // is set once.
        if (CommonUtil2.getByteLength(mougeName) > 16) {
            while (CommonUtil2.getByteLength(mougeName) > 16) {
                mougeName = mougeName.substring(0, (mougeName.length() -1));
            }
            editText.setText(mougeName);
            // setText resets the cursor, so it is moved to the end; the nested watcher call then
            // finds the text within the limit and changes nothing.
            editText.setSelection(editText.getText().toString().length());
        }
    }

    /**
     * 设置当前的角色选择
     */
    public final void setRoleSelection(ImageView imageView) {
        // The passed icon gets the selected image and every other icon the unselected one; an icon
        // outside the list would leave all three unselected.
        for (ImageView iv : roleIconViews) {
            if (imageView == iv) {
                iv.setImageResource(com.talnelin.nim.R.drawable.icon_selected);
            } else {
                iv.setImageResource(com.talnelin.nim.R.drawable.icon_no_select);
            }
        }

        // selectedRole follows the icon and may become null when the matching role was never
        // loaded, e.g. tapping the administrator icon while adminRole is still null.
        if (imageView == ivSelectNormalRole) {
            selectedRole = normalRole;
        } else if (imageView == ivSelectRole) {
            selectedRole = adminRole;
        } else if (imageView == ivSelectCustomerRole) {
            selectedRole = customerRole;
        }
    }

    /**
     * 将员工邀请到群组
     */
    public final void addEmployeeToTeams(String teamMemberValue) {
        // Builds one TeamMember per selected department, each carrying the new employee's login id
        // as member id and the same organization and inviter ids.
        ReqAddTeamMembersParameter teamMembersParameter = new ReqAddTeamMembersParameter();
        List<TeamMember> teamMembers = new ArrayList<>();


        for(CustomerTeam customerTeam:selectedTeams){
            TeamMember teamMember = new TeamMember();
            teamMember.setGroupId(customerTeam.getTid());
            teamMember.setGroupName(customerTeam.getTname());
            teamMember.setMemberId(teamMemberValue);
            // Falls back to an empty string when no organization or user info is present.
            teamMember.setOrgId(CMApplication.getInstance().getOrganize() != null?
                    CMApplication.getInstance().getOrganize().getGroupId(): "");
            teamMember.setInviteId(CMApplication.getInstance().getUserInfo() != null?
                    CMApplication.getInstance().getUserInfo().getUserId(): "");

            teamMembers.add(teamMember);
        }

        teamMembersParameter.setYdAddDtoList(teamMembers);

        String encryptText = CommonUtil2.toBase64Json(teamMembersParameter);
        RequestParameter requestParameter = new RequestParameter();
        requestParameter.setEncryptText(encryptText);
        Call<ResponseBody> call = HttpClient.getInstance().getApi().addTeamMembers(requestParameter);
        // Neither outcome is reported, and the success dialog is shown without waiting for this
        // request.
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {

            @Override
            public void success(String message, String netData) {

            }

            @Override
            public void fail(String errMessage, int code) {

            }
        });
    }

    /**
     * 确定创建新的员工
     */
    public final void commitNewEmployee() {
        // Checks run in a fixed order: phone, role, empty name, name format, then an all-digit
        // name. The first failure shows its toast, re-enables the button and stops.
        final String phone = mPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            toast(getString(R.string.input_phone_number_add_employ));
            btn_add_employee_commit.setEnabled(true);
            return ;
        }

        // 检查角色
        if (selectedRole == null || TextUtils.isEmpty(selectedRole.getRoleId())) {
            toast(getString(R.string.select_employee_role));
            btn_add_employee_commit.setEnabled(true);
            return;
        }
        final String nickName = mInputNickName.getText().toString().trim();
        if (TextUtils.isEmpty(nickName)) {
            toast(R.string.please_enter_member_name);
            btn_add_employee_commit.setEnabled(true);
            return;
        }

        if (!CommonUtil2.isNickNameValid(nickName)) {
            toast(R.string.nick_name_error_3);
            btn_add_employee_commit.setEnabled(true);
            return;
        }

        if (CommonUtil2.isNumeric(nickName)) {
            toast(R.string.allow_nick_name_is_numeric);
            btn_add_employee_commit.setEnabled(true);
            return;
        }

        // The progress indicator is shown only after all checks pass, and both callbacks hide it.
        showProgress();
        RequestAddEmployeeParameter addEmployeeParameter = new RequestAddEmployeeParameter();

        addEmployeeParameter.setGroupId(CMApplication.getInstance().getOrganize().getGroupId());
        addEmployeeParameter.setMobile(phone);
        addEmployeeParameter.setNickName(nickName);
        // selectedRole is non-null here because of the role check above.
        addEmployeeParameter.setRoleId(selectedRole.getRoleId());

        String encryptText = CommonUtil2.toBase64Json(addEmployeeParameter);
        RequestParameter requestParameter = new RequestParameter();
        requestParameter.setEncryptText(encryptText);
        Call<ResponseBody> call = HttpClient.getInstance().getApi().addEmployee(requestParameter);
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void success(String message, String netData) {
                hideLoading();
                try {
                    JSONObject jsonObject = new JSONObject(netData);
                    // optString returns an empty string instead of throwing when a key is missing.
                    final String registeredUrl = jsonObject.optString("url");
                    final String loginId = jsonObject.optString("loginId");

                    //选择了部门
                    if (selectedTeams != null && selectedTeams.size() > 0)
                        addEmployeeToTeams(loginId);

                    // The dialog text joins phone and name, e.g. "13800000000-LiMing", and that
                    // joined length also sets the highlighted span.
                    showAddSuccessDialog(phone + "-" + nickName, registeredUrl);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(String errMessage, int code) {
                // Re-enabled so the user can retry; the server's message is shown as is.
                btn_add_employee_commit.setEnabled(true);
                hideLoading();
                toast(errMessage);
            }
        });

    }

    /**
     * 提示添加员工成功
     */
    public void showAddSuccessDialog(String phone, String url) {
        // registered_message is formatted with the phone-name text as its argument.
        String intentiveTxt = String.format(getResources().getString(R.string.registered_message), phone);

        String cancelTxt = getString(R.string.back);
        String okTxt = getString(com.netease.nim.uikit.R.string.common_confirm);
        // The highlight covers phone.length() characters starting at index 7, e.g. a 14-character
        // text gives the span 7 to 21. The back text is passed as the confirm label and the
        // confirm text as the cancel label, so onConfirm opens the url and onCancel just finishes.
        // The dialog is not cancelable, so one of the two must be chosen.
        new ConfirmDialog(this)
                .setTitle(getString(R.string.add_employee_success))
                .setHighlightedMessage(intentiveTxt, 7, phone.length() + 7)
                .setConfirmText(cancelTxt)
                .setCancelText(okTxt)
                .setCancelable(false)
                .setCallback(new ConfirmListener() {
                    @Override
                    public void onCancel(BaseDialog dialog) {
                        btn_add_employee_commit.setEnabled(true);
                        finish();
                    }

                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        btn_add_employee_commit.setEnabled(true);
                        // 跳转WEB,直接返回
                        BridgeWebViewActivity.start(AddEmployeeActivity.this, url);
                        finish();
                    }
                }).show();
    }
}
