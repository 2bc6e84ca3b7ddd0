/*
 * Shows the permissions granted to a role as a grouped list and, when opened from an organization
 * screen, also shows that organization's details with options to rename it or switch to it.
 * initView reads the intent extras and picks one of two modes from the "isVisibilityRoleName"
 * flag; initData then calls loadRolePowers, which posts an encoded request and, on success,
 * refills powerAuthList and builds the grouped adapter through showRolePowerInfo. powerAuthList is
 * shared by every child row bind, so it is refilled before the adapter is built. Switching
 * organization goes through a confirm dialog into saveDefaultOrganize, which stores the
 * organization in CMApplication and closes with RESULT_OK.
 */
package com.talnelin.customermanager.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.weldevan.base.BaseActivity;
import com.weldevan.base.BaseDialog;
import com.talnelin.customermanager.CMApplication;
import com.talnelin.customermanager.entity.OrgznizeList;
import com.talnelin.customermanager.entity.PowerAuth;
import com.talnelin.customermanager.entity.RequestParameter;
import com.talnelin.customermanager.entity.RolePowerInfoList;
import com.talnelin.customermanager.entity.RolePowerList;
import com.talnelin.customermanager.entity.SmsType;
import com.talnelin.customermanager.entity.requestentity.RequestCreateOrganizeParameter;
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

public class RolePowerInfoActivity extends CommonActivity {

    /**
     * Sent as the role filter in loadRolePowers and passed to ShopListActivity when a coded
     * permission is tapped; the empty default is overwritten by whatever the intent carries,
     * possibly null.
     */
    public String roleId = "";
    public String roleName = "";
    /**
     * Read from the intent only in organization mode; "administrator" turns the request's isEdit
     * flag to 1.
     */
    public String roleCode = "";
    /**
     * True when opened from an organization screen; it decides which header views show and where
     * the request's group id comes from.
     */
    public boolean isRoleNameVisible = false;
    /**
     * Group id for the request in organization mode; the request skips it when it is null or
     * empty.
     */
    public String orgId = "";
    public String groupName = "";
    /**
     * Set only in organization mode and required there; the rename callback updates its nick name
     * in place, and it stays null otherwise.
     */
    public OrgznizeList.Organize organize;
    /**
     * Button permissions from the latest response; cleared and refilled on each successful load
     * and handed to every child view holder bind.
     */
    public List<PowerAuth> powerAuthList = new ArrayList<>();
    /**
     * Replaced with a new adapter each time showRolePowerInfo runs; the child click listener reads
     * groups back from it.
     */
    public GroupRecyclerAdapter<RolePowerList, RolePowerInfoViewHolder, RolePowerViewHolder> adapter = null;

    @BindView(R.id.ll_role_name)
    public LinearLayout llRoleName;
    @BindView(R.id.tv_role_name)
    public AppCompatTextView tvRoleName;
    @BindView(R.id.btn_change_organize_commit)
    public AppCompatButton btnChangeOrganizeCommit;
    @BindView(R.id.tv_group_nick_name)
    public AppCompatTextView tvGroupNickName;
    @BindView(R.id.tv_create_phone)
    public AppCompatTextView tvCreatePhone;
    @BindView(R.id.tv_edit_organize_name)
    public AppCompatTextView tvEditOrganizeName;

    @BindView(R.id.mRvRolePowerList)
    public RecyclerView mRvRolePowerList;

    @OnClick({R.id.tv_edit_organize_name, R.id.btn_change_organize_commit})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            // Opens the nick name editor prefilled with the current label text; only a RESULT_OK
            // reply with a non-empty "nickName" updates both the organize object and the label, so
            // a cancel or blank reply changes nothing.
            case R.id.tv_edit_organize_name://修改组织名
                intent = new Intent(RolePowerInfoActivity.this, EditGroupNickNameActivity.class);
                intent.putExtra(RegisterActivity.EXTRA_TARGET, SmsType.MODIFY_PHONE.getIndex());
                intent.putExtra("nickName", tvGroupNickName.getText().toString().trim());
                startActivityForResult(intent, new BaseActivity.OnActivityCallback() {
                    @Override
                    public void onActivityResult(int resultCode, @Nullable Intent data) {
                        if (resultCode == RESULT_OK) {
                            if (data != null) {
                                // organize is null when the screen was opened outside organization
                                // mode, in which case the returned name is ignored.
                                if (organize != null) {
                                    if (!TextUtils.isEmpty(data.getStringExtra("nickName"))) {
                                        organize.setGroupNickName(data.getStringExtra("nickName"));
                                        tvGroupNickName.setText(data.getStringExtra("nickName"));
                                    }
                                }
                            }
                        }
                    }
                });
                break;
            // Switching to the organization that is already current is refused with a toast; any
            // other organization goes through the confirm dialog.
            case R.id.btn_change_organize_commit://切换组织
                if (organize.isCurrentOrg()) {
                    toast("已经是当前组织了");
                    return;
                }
                showSwitchGroupConfirm(organize);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_role_poer_info;
    }

    @Override
    public void initView() {
        // roleName becomes the title in role-only mode or the role label in organization mode.
        roleId = getIntent().getStringExtra("roleId");
        roleName = getIntent().getStringExtra("roleName");
        isRoleNameVisible = getIntent().getBooleanExtra("isVisibilityRoleName", false);
        if (isRoleNameVisible) {
            roleCode = getIntent().getStringExtra("roleCode");
            String orgName = getIntent().getStringExtra("orgName");
            orgId = getIntent().getStringExtra("orgId");
            organize = (OrgznizeList.Organize) getIntent().getSerializableExtra("organize");
            // Without the organize extra the organization details cannot be shown, so the screen
            // toasts and finishes; the return keeps the rest of the setup from touching null data.
            if (organize == null) {
                toast("数据异常");
                finish();
                return;
            }
            llRoleName.setVisibility(View.VISIBLE);
            tvRoleName.setText("角色：" + roleName);
            tvGroupNickName.setText(organize.getGroupNickName());//组织名，可编辑
            tvCreatePhone.setText(organize.getCurrentMobile());
            // The title falls back to the "orgName" extra when the organization has no nick name,
            // e.g. nick name "" and orgName "Sales" gives the title "Sales".
            if (TextUtils.isEmpty(organize.getGroupNickName())) {
                setTitle(orgName);
            } else {
                setTitle(organize.getGroupNickName());
            }
            // Only a member whose role code in this organization is "administrator" sees the
            // rename control.
            if ("administrator".equals(organize.getRoleCode())) {
                tvEditOrganizeName.setVisibility(View.VISIBLE);
            } else {
                tvEditOrganizeName.setVisibility(View.GONE);
            }
            btnChangeOrganizeCommit.setVisibility(View.VISIBLE);
        } else {
            // In role-only mode only the switch button is hidden; the role name row and rename
            // control keep the visibility the layout declares.
            setTitle(roleName);
            btnChangeOrganizeCommit.setVisibility(View.GONE);
        }//end if
        // Only the layout manager is set here; the adapter is attached once data arrives in
        // showRolePowerInfo.
        mRvRolePowerList.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initData() {
        loadRolePowers();
    }

    public final void loadRolePowers() {
        // Every exit of the request callbacks calls hideLoading, so the progress view never stays
        // up.
        showProgress();
        RequestRolePowerListParameter requestRolePowerListParameter = new RequestRolePowerListParameter();
        requestRolePowerListParameter.setRoleId(roleId);
        // roleCode "administrator" sends isEdit 1; null, empty or any other code sends 0.
        if (!TextUtils.isEmpty(roleCode) && "administrator".equals(roleCode)) {
            requestRolePowerListParameter.setIsEdit(1);//管理员
        } else {
            requestRolePowerListParameter.setIsEdit(0);
        }//end if

        // Organization mode uses the passed orgId, otherwise the group currently held by
        // CMApplication; if neither is available no group id is sent.
        if (isRoleNameVisible) {//从组织页面进来，显示该组织信息
            if (!TextUtils.isEmpty(orgId)) {
                requestRolePowerListParameter.setGroupId(orgId);
            }
        } else {//我的服务
            if (CMApplication.getInstance().getOrganize() != null) {
                requestRolePowerListParameter.setGroupId(CMApplication.getInstance().getOrganize().getGroupId());
            }
        }//end if
        // The parameter object is turned into Base64 JSON by CommonUtil2 and carried as the
        // encryptText of a RequestParameter, the same wrapping saveDefaultOrganize uses.
        String content = CommonUtil2.toBase64Json(requestRolePowerListParameter);
        RequestParameter requestParameter = new RequestParameter();
        requestParameter.setEncryptText(content);
        Call<ResponseBody> responseBodyCall = HttpClient.getInstance().getApi().getRolePowerList(requestParameter);

        HttpClient.getInstance().enqueue(responseBodyCall, new RequestCallback2() {
            @Override
            public void fail(String errorCode, int status) {
                hideLoading();
                toast(errorCode);
            }

            @Override
            public void success(String responseObject, String responseString) {
                hideLoading();
                // An empty body leaves the current list and adapter untouched.
                if (TextUtils.isEmpty(responseString)) {
                    return;
                }
                RolePowerInfoList list = new Gson().fromJson(responseString, RolePowerInfoList.class);
                // The button permissions are replaced before the adapter is built, so each child
                // bind sees the list from this response rather than a previous one.
                getPowerAuthList(RolePowerInfoActivity.this).clear();
                getPowerAuthList(RolePowerInfoActivity.this).addAll(list.getButtonAuth());
                showRolePowerList(RolePowerInfoActivity.this, list);
            }

        });
    }

    /**
     * Marks the given organization as the default group by sending its name, id and the "Y" flag.
     * On success it shows the server message, records the organization in CMApplication, returns
     * RESULT_OK and closes; on failure it only toasts the error and leaves the application's
     * organization unchanged.
     */
    public final void saveDefaultOrganize(OrgznizeList.Organize organize) {
        showProgress();
        RequestCreateOrganizeParameter requestCreateOrganizeParameter = new RequestCreateOrganizeParameter();
        requestCreateOrganizeParameter.setGroupName(organize.getGroupName());
        requestCreateOrganizeParameter.setGroupId(organize.getGroupId());
        requestCreateOrganizeParameter.setIsDefaultGroup("Y");
        String content = CommonUtil2.toBase64Json(requestCreateOrganizeParameter);
        RequestParameter requestParameter = new RequestParameter();
        requestParameter.setEncryptText(content);
        Call<ResponseBody> responseBodyCall = HttpClient.getInstance().getApi().setDefaultGroup(requestParameter);

        HttpClient.getInstance().enqueue(responseBodyCall, new RequestCallback2() {
            @Override
            public void fail(String errorCode, int status) {
                hideLoading();
                toast(errorCode);
            }

            @Override
            public void success(String responseObject, String responseString) {
                hideLoading();
                toast(responseObject);
                //更新application中的身份
                CMApplication.getInstance().setOrganize(organize);
                setResult(RESULT_OK);
                finish();
            }

        });
    }

    /**
     * Builds a fresh GroupRecyclerAdapter in which each RolePowerList is a group header and each
     * entry of its authList is a child row, then attaches it with group dividers and click
     * handling.
     */
    public final void showRolePowerInfo(RolePowerInfoList data) {
        List<RolePowerList> roleInfoList = data.getRoleInfoList();
        //展示权限数据
        LayoutInflater inflater = LayoutInflater.from(this);
        adapter = new GroupRecyclerAdapter<RolePowerList, RolePowerInfoViewHolder, RolePowerViewHolder>(roleInfoList) {
            @Override
            public int getChildCount(RolePowerList item) {
                return item.getAuthList().size();
            }

            @Override
            public void onBindChildViewHolder(RolePowerViewHolder h, int position, int index) {
                // The last child of a group binds through bindLast, the others through bind; a
                // group with 3 entries uses bindLast only for index 2.
                if (getChildCount(getGroup(position)) - 1 == index) {//末尾，最后一个
                    h.bindLast(getPowerAuthList(RolePowerInfoActivity.this),getGroup(position).getAuthList().get(index), getGroup(position).isShowCode());
                } else {
                    h.bind(getPowerAuthList(RolePowerInfoActivity.this),getGroup(position).getAuthList().get(index), getGroup(position).isShowCode());
                }
            }

            @Override
            public void onBindGroupViewHolder(RolePowerInfoViewHolder h, int position) {
                h.bind(getGroup(position));
            }

            @Override
            public RolePowerViewHolder onCreateChildViewHolder(ViewGroup parent) {
                return new RolePowerViewHolder(inflater.inflate(R.layout.item_role_power, parent, false));
            }

            @Override
            public RolePowerInfoViewHolder onCreateGroupViewHolder(ViewGroup parent) {
                return new RolePowerInfoViewHolder(inflater.inflate(R.layout.group_item_role_power_title, parent, false));
            }
        };

        mRvRolePowerList.setAdapter(adapter);
        //设置分组装饰
        GroupItemDecoration groupItemDecoration = new GroupItemDecoration(adapter);
        // The first group divider is suppressed, and the last child of a group gets a different
        // drawable from the other children.
        groupItemDecoration.setGroupDivider(ResourcesCompat.getDrawable(this.getResources(), 2131230986,null));
        groupItemDecoration.setShowFirstDivider(false);
        groupItemDecoration.setChildDivider(ResourcesCompat.getDrawable(this.getResources(), R.drawable.shape_default_item_selector_bg,null));
        groupItemDecoration.setLastChildDivider(ResourcesCompat.getDrawable(this.getResources(), R.drawable.shape_default_item_bg, null));

        mRvRolePowerList.addItemDecoration(groupItemDecoration);
        // Group header clicks are accepted but do nothing.
        adapter.setOnGroupClickListener(new OnGroupClickListener() {
            @Override
            public void onGroupClick(View v, int position) {

            }
        });

        adapter.setOnChildClickListener(new OnChildClickListener() {
            @Override
            public void onChildClick(View v, int groupPosition, int childPosition) {
                RolePowerList rolePowerList = adapter.getGroup(groupPosition);

                // Only groups flagged isShowCode open ShopListActivity, passing the tapped entry's
                // code as both "kcode" and "title" along with the role id; taps in other groups
                // are ignored.
                if (rolePowerList.isShowCode()) {
                    Intent intent = new Intent(RolePowerInfoActivity.this, ShopListActivity.class);
                    intent.putExtra("kcode", rolePowerList.getAuthList().get(childPosition).getCode());
                    intent.putExtra("roleId", getRoleId(RolePowerInfoActivity.this));
                    intent.putExtra("title", rolePowerList.getAuthList().get(childPosition).getCode());
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * Cancel only dismisses the dialog; confirm runs saveDefaultOrganize with the given
     * organization.
     */
    public void showSwitchGroupConfirm(OrgznizeList.Organize organize) {

        new ConfirmDialog(this).setTitle(getString(R.string.tips)).setMessage(getString(R.string.switch_group_tips)).setConfirmText(getString(R.string.confirm)).setCancelText(getString(R.string.common_cancel)).setCallback(new ConfirmListener() {
            @Override
            public void onCancel(BaseDialog dialog) {
            }

            @Override
            public void onConfirm(BaseDialog dialog) {
                saveDefaultOrganize(organize);
            }
        }).show();
    }

    /**
     * Static accessors reach the activity's state from the anonymous callbacks; this one hands
     * back the live field as a raw List, so clear and addAll on it change the activity's own list.
     */
    public static List getPowerAuthList(RolePowerInfoActivity rolePowerInfoActivity) {
        return rolePowerInfoActivity.powerAuthList;
    }

    /**
     * Delegates to showRolePowerInfo on the given activity.
     */
    public static void showRolePowerList(RolePowerInfoActivity rolePowerInfoActivity, RolePowerInfoList roleInfoList) {
        rolePowerInfoActivity.showRolePowerInfo(roleInfoList);
    }

    public static String getRoleId(RolePowerInfoActivity rolePowerInfoActivity) {
        return rolePowerInfoActivity.roleId;
    }

    /**
     * Delegates to saveDefaultOrganize on the given activity.
     */
    public static void updateOrganize(RolePowerInfoActivity rolePowerInfoActivity, OrgznizeList.Organize organize) {
        rolePowerInfoActivity.saveDefaultOrganize(organize);
    }

    public static OrgznizeList.Organize getOrganize(RolePowerInfoActivity rolePowerInfoActivity) {
        return rolePowerInfoActivity.organize;
    }

}
