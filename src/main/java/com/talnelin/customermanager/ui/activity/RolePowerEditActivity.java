/*
 * Lets a user name a role and pick its permissions, then saves the role to the server and returns
 * it to the caller. Intent extras fill the role id, name and customer-role flag. initData starts
 * two requests: one for recommended role names and one for the role's permission groups. The
 * groups fill a grouped list whose rows hold check boxes. Selections live in the customer, menu
 * and button lists plus a map from code to shop list. updateSelection, selectAll,
 * clearAllSelections and the shop-list editor result all change that shared state and the
 * select-all icon. submitRole turns it into a create-role request.
 */
package com.talnelin.customermanager.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.weldevan.base.BaseActivity;
import com.weldevan.widget.view.RegexEditText;
import com.talnelin.customermanager.CMApplication;
import com.talnelin.customermanager.R;
import com.talnelin.customermanager.entity.PowerAuth;
import com.talnelin.customermanager.entity.RecommendRoleNameList;
import com.talnelin.customermanager.entity.RequestParameter;
import com.talnelin.customermanager.entity.Role;
import com.talnelin.customermanager.entity.RolePowerInfoList;
import com.talnelin.customermanager.entity.RolePowerList;
import com.talnelin.customermanager.entity.requestentity.ReqestCreateRoleKCodeParameter;
import com.talnelin.customermanager.entity.requestentity.RequestCreateRoleParameter;
import com.talnelin.customermanager.entity.requestentity.RequestRolePowerListParameter;
import com.talnelin.customermanager.ui.adapter.RecommendRoleNameAdapter;
import com.talnelin.customermanager.ui.common.CommonActivity;
import com.talnelin.customermanager.ui.widget.GroupItemDecoration;
import com.talnelin.customermanager.ui.widget.GroupRecyclerAdapter;
import com.talnelin.customermanager.ui.widget.RolePowerInfoViewHolder;
import com.talnelin.customermanager.ui.widget.RolePowerViewEditHolder;

import app.network.HttpClient;
import app.network.RequestCallback2;
import com.talnelin.customermanager.ui.widget.GroupRecyclerAdapter.OnChildClickListener;
import com.talnelin.customermanager.ui.widget.GroupRecyclerAdapter.OnGroupClickListener;
import app.util2.CommonUtil2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * 创建角色
 */

public class RolePowerEditActivity extends CommonActivity {


    /**
     * These views are set by RolePowerEditActivity_ViewBinding and become null again when it
     * unbinds.
     */
    @BindView(R.id.et_role_name)
    public RegexEditText mEtRoleName;
    @BindView(R.id.rv_role_name_list)
    public RecyclerView mRvRoleNameList;
    @BindView(R.id.rv_role_power_list)
    public RecyclerView mRvRolePowerList;
    @BindView(R.id.ai_select_all)
    public AppCompatImageView mSelectAll;

    /**
     * Both come from intent extras; submitRole overwrites roleName with the trimmed text from the
     * name field.
     */
    public String empName,roleName;
    /**
     * Sent with the permission-list request and, unless customerRole is set, with the create-role
     * request.
     */
    public String roleId;
    public RecommendRoleNameAdapter roleNameAdapter;
    /**
     * True while some customer permission is restricted to a subset of shops; it picks the
     * partial-selection icon.
     */
    public boolean hasHalfChecked = false;
    /**
     * Mirrors the select-all icon; onClick uses it to decide whether a tap clears or selects
     * everything.
     */
    public boolean allSelected = false;
    /**
     * When true, loaded customer permissions start unchecked and the save request sends an empty
     * role id.
     */
    public boolean customerRole = false;//是否为客户角色

    /**
     * Replaced by the server's group list in updateRolePowerList.
     */
    public List<RolePowerList> rolePowerList = new ArrayList<>();//权限分组列表

    public GroupRecyclerAdapter<RolePowerList, RolePowerInfoViewHolder, RolePowerViewEditHolder> groupAdapter = null;
    /**
     * Comes from the server response and is handed to every child holder when it binds.
     */
    public List<PowerAuth> buttonAuthList = new ArrayList<>();//按钮权限列表
    /**
     * Codes sent as the button permission list; callbacks and selectAll add a code only if it is
     * absent.
     */
    public List<String> buttonAuthCodes = new ArrayList<>();//按钮权限编码
    /**
     * Cleared before each add, so it holds at most the last permission seen in a code-showing
     * group; submitRole uses it to require a customer permission.
     */
    public List<PowerAuth> selectedKCodeAuths = new ArrayList<>();//kcode 权限，limit 1
    /**
     * Groups with isShowCode true feed the customer list and all other groups feed the menu list;
     * duplicates are checked with contains.
     */
    public List<PowerAuth> selectedCustomerAuths = new ArrayList<>();//选中的客户权限code
    public List<PowerAuth> selectedMenuAuths = new ArrayList<>();//选中的菜单权限code
    /**
     * Maps a permission code to the shop list sent for it; it is filled from the server response
     * and from the shop editor result.
     */
    public Map<String,ReqestCreateRoleKCodeParameter> kcodeParameters = new HashMap<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_create_role;
    }

    @Override
    public void initView() {
        // loadRolePowerList sends the roleId read here.
        roleId = getIntent().getStringExtra("roleId");
        customerRole = getIntent().getBooleanExtra("isCustomerRole",false);
        roleName = getIntent().getStringExtra("roleName");
        empName = getIntent().getStringExtra("empName");
        mRvRolePowerList.setLayoutManager(new LinearLayoutManager(this));
        // If only the employee name is given, the field gets a default such as "Li" giving "Li角色";
        // otherwise it shows roleName.
        if (!TextUtils.isEmpty(empName)&&TextUtils.isEmpty(roleName)){
            mEtRoleName.setText(empName+"角色");
        }else {
            mEtRoleName.setText(roleName);
        }
        // Puts the cursor after the trimmed text, which is never longer than the full text.
        mEtRoleName.setSelection(mEtRoleName.getText().toString().trim().length());
        // Recommended role names are laid out four per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        mRvRoleNameList.setLayoutManager(gridLayoutManager);

        roleNameAdapter = new RecommendRoleNameAdapter(this);
        mRvRoleNameList.setAdapter(roleNameAdapter);
    }

    @Override
    public void initData() {
        //获取推荐角色名称列表
        loadRecommendRoleNames();
        //获取角色权限列表
        loadRolePowerList();
        LayoutInflater inflater = LayoutInflater.from(this);
        // Each group is one RolePowerList, and its children are the PowerAuth entries in that
        // group's auth list.
        groupAdapter = new GroupRecyclerAdapter<RolePowerList, RolePowerInfoViewHolder, RolePowerViewEditHolder>(rolePowerList) {
            @Override
            public int getChildCount(RolePowerList item) {
                return item.getAuthList().size();
            }

            @Override
            public void onBindChildViewHolder(RolePowerViewEditHolder editHolder, int itemType, int position) {
                // The second argument is used as the group index. In a group of 3 auths, position
                // 2 is the last and goes to bindLastItem.
                if (getChildCount(getGroup(itemType)) - 1 == position) {
                    //分组最后一项
                    editHolder.bindLastItem(buttonAuthList, getGroup(itemType).getAuthList().get(position), getGroup(itemType).isShowCode(), new ItemCheckListener() {
                        @Override
                        public void onCheckChanged(String code, boolean checked) {
                            // Both listeners keep buttonAuthCodes free of duplicates; removing an
                            // absent code does nothing.
                            if (checked) {
                                if (!buttonAuthCodes.contains(code)) {
                                    buttonAuthCodes.add(code);
                                }
                            } else {
                                buttonAuthCodes.remove(code);
                            }
                        }
                    });
                } else {
                    editHolder.bindItem(buttonAuthList, getGroup(itemType).getAuthList().get(position), getGroup(itemType).isShowCode(), new ItemCheckListener() {
                        @Override
                        public void onCheckChanged(String code, boolean checked) {
                            if (checked) {
                                if (!buttonAuthCodes.contains(code)) {
                                    buttonAuthCodes.add(code);
                                }
                            } else {
                                buttonAuthCodes.remove(code);
                            }
                        }
                    });
                }
            }

            @Override
            public void onBindGroupViewHolder(RolePowerInfoViewHolder infoViewHolder, int groupPosition) {
                infoViewHolder.bind(getGroup(groupPosition));
            }

            @Override
            public RolePowerViewEditHolder onCreateChildViewHolder(ViewGroup parent) {
                return new RolePowerViewEditHolder(inflater.inflate(R.layout.item_role_view_power_edit, parent, false),RolePowerEditActivity.this);
            }

            @Override
            public RolePowerInfoViewHolder onCreateGroupViewHolder(ViewGroup parent) {
                return new RolePowerInfoViewHolder(inflater.inflate(R.layout.item_role_view_power_info, parent, false));
            }
        };
        mRvRolePowerList.setAdapter(groupAdapter);

        // Separate drawables are used for child, group and last-child dividers, and none is drawn
        // above the first item.
        GroupItemDecoration decoration = new GroupItemDecoration(groupAdapter);
        decoration.setChildDivider(ResourcesCompat.getDrawable(getResources(), R.drawable.shape_recycleview_divide, null));
        decoration.setShowFirstDivider(false);
        decoration.setGroupDivider(ResourcesCompat.getDrawable(getResources(), R.drawable.shape_recycleview_title_divide, null));
        decoration.setLastChildDivider(ResourcesCompat.getDrawable(getResources(), 2131230989, null));

        mRvRolePowerList.addItemDecoration(decoration);

        groupAdapter.setOnGroupClickListener(new OnGroupClickListener() {
            @Override
            public void onGroupClick(View view, int groupPosition) {
            }
        });

        groupAdapter.setOnChildClickListener(new OnChildClickListener() {
            @Override
            public void onChildClick(View view, int groupPosition, int childPosition) {
            }
        });
    }

    /**
     * Unchecks and un-halves every auth in every group and empties the customer, menu and
     * shop-list selections, then redraws.
     */
    public final void clearAllSelections(){
        for (RolePowerList powerInfo : rolePowerList){
            for (PowerAuth authInfo : powerInfo.getAuthList()){
                selectedMenuAuths.clear();
                selectedCustomerAuths.clear();
                authInfo.setChecked(false);
                authInfo.setHalfChecked(false);
                hasHalfChecked = false;
                kcodeParameters.clear();
            }
        }
        if (groupAdapter != null) groupAdapter.notifyDataSetChanged();
    }


    public final void selectAll(){
        // The shop lists are dropped first, so after selecting all, each customer permission is
        // submitted without a shop list.
        kcodeParameters.clear();
        for (RolePowerList powerInfo : rolePowerList){
            for (PowerAuth authInfo : powerInfo.getAuthList()){
                // Every auth is marked fully checked and placed in the customer or menu list by
                // its group type.
                if (powerInfo.isShowCode()){
                    if (!selectedCustomerAuths.contains(authInfo)){
                        selectedCustomerAuths.add(authInfo);
                    }
                }else{
                    if (!selectedMenuAuths.contains(authInfo)){
                        selectedMenuAuths.add(authInfo);
                    }
                }
                authInfo.setHalfChecked(false);
                authInfo.setChecked(true);
                hasHalfChecked = false;
            }
        }
        // Every button permission is checked, and its code is added once.
        if (buttonAuthList != null&&buttonAuthList.size()>0){
            for (PowerAuth authInfo : buttonAuthList){
                authInfo.setChecked(true);
                if (buttonAuthCodes != null&&!buttonAuthCodes.contains(authInfo.getCode()))
                    buttonAuthCodes.add(authInfo.getCode());
            }
        }
        if (groupAdapter != null) groupAdapter.notifyDataSetChanged();
    }

    /**
     * 修改选中权限
     */
    public void updateSelection(PowerAuth powerAuth,boolean isShowCode,boolean isCheck) {
        if (isCheck){
            if (isShowCode){
                if (!selectedCustomerAuths.contains(powerAuth)){
                    selectedCustomerAuths.add(powerAuth);
                }
            }else{
                if (!selectedMenuAuths.contains(powerAuth)){
                    selectedMenuAuths.add(powerAuth);
                }
            }
        }else{
            if (isShowCode){
                selectedCustomerAuths.remove(powerAuth);
                kcodeParameters.remove(powerAuth.getCode());
            }else{
                selectedMenuAuths.remove(powerAuth);
            }
        }
        if (groupAdapter != null) groupAdapter.notifyDataSetChanged();

        //刷新全选按钮
        int selectedAll = 0;
        int unSelectCheckNum = 0;
        for (PowerAuth powerAuth1:selectedCustomerAuths){
            if (!powerAuth1.isHalfChecked()&&powerAuth1.isChecked())
                selectedAll++;
            if (powerAuth1.isHalfChecked()){
                unSelectCheckNum++;
                hasHalfChecked = true;
            }
        }
        if (unSelectCheckNum == 0)
            hasHalfChecked = false;

        // For example, an adapter with 7 items and 2 group headers gives total 5. Then 3 menu
        // auths plus 2 fully checked customer auths equals 5 and shows the checked icon.
        int selectedTotal = selectedMenuAuths.size() + selectedAll;
        //总数
        int total = groupAdapter.getItemCount()-groupAdapter.getGroupCount();
        if (selectedTotal == total) {
            allSelected = true;
            mSelectAll.setImageResource(R.mipmap.ic_select_checked);
            hasHalfChecked = false;
        } else if (selectedTotal > 0&&selectedTotal<total&& hasHalfChecked) {
            allSelected = false;
            mSelectAll.setImageResource(R.mipmap.ic_select_some);
        } else if (selectedAll == 0&& hasHalfChecked&&selectedCustomerAuths.size()>0){
            allSelected = false;
            mSelectAll.setImageResource(R.mipmap.ic_select_some);
        } else {
            allSelected = false;
            mSelectAll.setImageResource(R.mipmap.ic_select_unchecked);
        }
    }

    /**
     * Asks for the role's permissions in edit mode, adding the group id when an organization is
     * set. The body is JSON encoded by toBase64Json and wrapped in a RequestParameter.
     */
    public final void loadRolePowerList() {
        showProgress();
        RequestRolePowerListParameter requestParams = new RequestRolePowerListParameter();
        requestParams.setRoleId(roleId);
        requestParams.setIsEdit(1);
        if (CMApplication.getInstance().getOrganize() != null) {
            requestParams.setGroupId(CMApplication.getInstance().getOrganize().getGroupId());
        }
        String requestStr = CommonUtil2.toBase64Json(requestParams);

        RequestParameter parameter = new RequestParameter();
        parameter.setEncryptText(requestStr);
        Call<ResponseBody> call = HttpClient.getInstance().getApi().getRolePowerList(parameter);
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void fail(String message, int status) {
                hideLoading();
                toast(message);
            }

            @Override
            public void success(String message, String jsonStr) {
                hideLoading();
                // On an empty body nothing is updated and the list stays empty.
                if (TextUtils.isEmpty(jsonStr)) {
                    return;
                }
                RolePowerInfoList rolePowerInfo = new Gson().fromJson(jsonStr, RolePowerInfoList.class);
                //先判断全选状态
                if (rolePowerInfo.isAllFlag()) {
                    allSelected = true;
                    mSelectAll.setImageResource(R.mipmap.ic_select_checked);
                }
                for (RolePowerList rowPowerList : rolePowerInfo.getRoleInfoList()) {
                    //筛选已选择的权限
                    for (PowerAuth roleAuthInfo : rowPowerList.getAuthList()) {
                        // For a customer role, checks sent by the server for code-showing
                        // permissions are cleared, so none start selected.
                        if (rowPowerList.isShowCode()){
                            if (customerRole) {
                                roleAuthInfo.setChecked(false);
                            }
                            selectedKCodeAuths.clear();
                            selectedKCodeAuths.add(roleAuthInfo);
                        }
                        if (roleAuthInfo.isChecked()) {
                            // A checked permission that comes with a non-empty shop list is shown
                            // as half checked.
                            if (roleAuthInfo.getShopList().size()>0) {
                                allSelected = false;
                                mSelectAll.setImageResource(R.mipmap.ic_select_some);
                                hasHalfChecked = true;
                                roleAuthInfo.setHalfChecked(true);
                            }
                            addSelectedAuth(roleAuthInfo,rowPowerList.isShowCode());
                            // Keeps the server's shop list so that saving without opening the shop
                            // editor sends it unchanged.
                            if (rowPowerList.isShowCode()){
                                //保存已选kcode的门店
                                ReqestCreateRoleKCodeParameter parameter = new ReqestCreateRoleKCodeParameter();
                                parameter.setKcode(roleAuthInfo.getCode());
                                parameter.setShopCodeList(roleAuthInfo.getShopList());
                                kcodeParameters.put(roleAuthInfo.getCode(), parameter);
                            }
                        }
                    }
                }
                //按钮权限
                buttonAuthList.clear();
                buttonAuthList.addAll(rolePowerInfo.getButtonAuth());
                //权限显示列表
                updateRolePowerList(rolePowerInfo);
            }
        });
    }

    /**
     * Works like the checked branch of updateSelection, without redrawing or recounting.
     */
    public void addSelectedAuth(PowerAuth roleAuthInfo,boolean isShowCode){
        if (isShowCode){
            if (!selectedCustomerAuths.contains(roleAuthInfo)){
                selectedCustomerAuths.add(roleAuthInfo);
            }
        }else {
            if (!selectedMenuAuths.contains(roleAuthInfo)){
                selectedMenuAuths.add(roleAuthInfo);
            }
        }
    }


    public final void updateRolePowerList(RolePowerInfoList rolePowerInfo) {
        // If the adapter is not built yet, initData builds it from this new field value.
        this.rolePowerList = rolePowerInfo.getRoleInfoList();
        if (groupAdapter != null) {
            groupAdapter.setGroups(rolePowerList);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Results fill the recommended-name grid only when the list is non-empty; a failure only hides
     * the loading indicator.
     */
    public final void loadRecommendRoleNames() {
        RequestParameter requestParams = new RequestParameter();
        requestParams.setEncryptText("");
        Call<ResponseBody> call = HttpClient.getInstance().getApi().getRecommendRoleNameList(requestParams);
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void fail(String s, int i) {
                hideLoading();
            }

            @Override
            public void success(String s, String jsonStr) {
                hideLoading();
                RecommendRoleNameList recommendRoleNameList = new Gson().fromJson(jsonStr, RecommendRoleNameList.class);
                // The null check covers Gson returning null for an empty or null body.
                if (recommendRoleNameList != null && recommendRoleNameList.getPositionList().size() > 0) {
                    roleNameAdapter.setList(recommendRoleNameList.getPositionList());
                }
            }
        });
    }

    @OnClick({R.id.bt_save, R.id.ai_select_all})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_save:
                submitRole();
                break;
            // A tap clears everything when all are selected; otherwise it selects all.
            case R.id.ai_select_all:
                if (allSelected) {
                    allSelected = false;
                    mSelectAll.setImageResource(R.mipmap.ic_select_unchecked);
                    clearAllSelections();
                } else {
                    allSelected = true;
                    mSelectAll.setImageResource(R.mipmap.ic_select_checked);
                    selectAll();
                }
                break;
        }
    }

    @Override
    public void onLeftClick(View view) {
        super.onLeftClick(view);
        onBackPressed();
    }

    public void setRoleNameText(String roleName) {
        mEtRoleName.setText(roleName);
    }

    /**
     * The checks run in this order: a non-empty name, then at least one customer permission when a
     * code-showing permission exists, then at least one menu permission. Only then is the request
     * built.
     */
    public final void submitRole() {
        roleName = mEtRoleName.getText().toString().trim();
        if (TextUtils.isEmpty(roleName)) {
            toast(getString(R.string.please_input_role_name));
            return;
        }
        if (selectedKCodeAuths.size()>0&&selectedCustomerAuths.size()<=0) {
            toast(R.string.storemanage_storeset);
            return;
        }
        if (selectedMenuAuths.size()<=0) {
            toast(R.string.rolepower_selectpower);
            return;
        }
        showProgress();
        RequestCreateRoleParameter requestParams = new RequestCreateRoleParameter();
        List<ReqestCreateRoleKCodeParameter> customerCodeAuthList = new ArrayList<>();
        List<String> menuAuthList = new ArrayList<>();
        //添加已选中的权限
        for (PowerAuth roleAuth : selectedCustomerAuths) {
            if (kcodeParameters.containsKey(roleAuth.getCode())){
                customerCodeAuthList.add(kcodeParameters.get(roleAuth.getCode()));
            }else{
                ReqestCreateRoleKCodeParameter kCodeParameter = new ReqestCreateRoleKCodeParameter();
                kCodeParameter.setKcode(roleAuth.getCode());
                customerCodeAuthList.add(kCodeParameter);
            }
        }
        for (PowerAuth roleAuth : selectedMenuAuths){
            menuAuthList.add(roleAuth.getCode());
        }
        if (groupAdapter == null) return;
        customerCodeAuthList.size();
        menuAuthList.size();
        requestParams.setCustomerCodeAuthList(customerCodeAuthList);
        requestParams.setMenuAuthList(menuAuthList);
        requestParams.setGroupId(CMApplication.getInstance().getOrganize().getGroupId());
        // For a customer role an empty role id is sent, while every other role sends its own id.
        requestParams.setRoleId(customerRole?"":roleId);
        requestParams.setRoleName(roleName);
        requestParams.setButtonAuthList(buttonAuthCodes);
        String requestStr = CommonUtil2.toBase64Json(requestParams);

        RequestParameter parameter = new RequestParameter();
        parameter.setEncryptText(requestStr);
        Call<ResponseBody> call = HttpClient.getInstance().getApi().createRole(parameter);
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void fail(String message, int status) {
                hideLoading();
                toast(message);
            }

            @Override
            public void success(String message, String jsonStr) {
                hideLoading();
                toast(message);

                Role role = new Gson().fromJson(jsonStr, Role.class);
                Intent intent = new Intent();
                intent.putExtra("role",role);
                setResult(RESULT_OK,intent);
                finish();
            }
        });

    }


    /**
     * Opens the shop editor for one customer permission with its current shop ids, or an empty
     * list. On RESULT_OK it stores the returned shop list under the code. It sets the half state
     * from "isHalfSelected", marks the permission checked and runs updateSelection to add it and
     * refresh the icon.
     */
    public void openShopListEditor(PowerAuth roleAuth) {
        ArrayList<String> shopIds = new ArrayList<String>();
        if (null!=kcodeParameters.get(roleAuth.getCode()) && kcodeParameters.get(roleAuth.getCode()).getShopCodeList().size()>0){
            shopIds.addAll(kcodeParameters.get(roleAuth.getCode()).getShopCodeList());
        }
        Intent intent = new Intent(this, ShopListEditActivity.class);
        intent.putExtra("kcode", roleAuth.getCode());
        intent.putExtra("roleId",roleId);
        intent.putExtra("title",roleAuth.getCode());
        intent.putExtra("shopIds", shopIds);
        intent.putExtra("isSelectKCode",roleAuth.isChecked());
        startActivityForResult(intent, new BaseActivity.OnActivityCallback() {
            @Override
            public void onActivityResult(int resultCode, @Nullable Intent data) {
                if (resultCode == RESULT_OK) {
                    //添加门店列表编辑
                    ArrayList<String> newShopIds = data.getStringArrayListExtra("shopIds");
                    ReqestCreateRoleKCodeParameter parameter = new ReqestCreateRoleKCodeParameter();
                    parameter.setKcode(roleAuth.getCode());
                    parameter.setShopCodeList(newShopIds);
                    kcodeParameters.put(roleAuth.getCode(), parameter);

                    // Overwritten by the editor's result; updateSelection then recomputes it from
                    // the customer list.
                    hasHalfChecked = data.getBooleanExtra("isHalfSelected",false);
                    if (hasHalfChecked) {
                        allSelected = false;
                        mSelectAll.setImageResource(R.mipmap.ic_select_some);
                        roleAuth.setHalfChecked(true);
                    }else{
                        roleAuth.setHalfChecked(false);
                    }
                    roleAuth.setChecked(true);
                    updateSelection(roleAuth,true,true);
                }
            }
        });

    }

    /**
     * Lets a child row report a button permission code and its new checked state back to this
     * screen.
     */
    public interface ItemCheckListener {
        void onCheckChanged(String code, boolean checked);
    }
}
