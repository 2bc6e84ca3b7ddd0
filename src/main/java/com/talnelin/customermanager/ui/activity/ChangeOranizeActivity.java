/*
 * Shows the organizations the user belongs to, marks which one is current, and lets the user
 * switch to another or create a new one. Each onResume asks the server whether creating is
 * allowed, which toggles the title bar's right view, and also reloads the list. The list reply
 * picks the current organization, stores it in the activity and in the application-wide
 * CMApplication state, and hands the list to the adapter. Switching goes through a confirmation
 * dialog and an update request that marks the chosen group as default, saves it globally and
 * closes the screen. Creating goes through an input dialog and, on success, re-runs both requests
 * so the new entry shows.
 */
package com.talnelin.customermanager.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.weldevan.base.BaseDialog;
import com.talnelin.customermanager.CMApplication;
import com.talnelin.customermanager.entity.CreateOrganizeValid;
import com.talnelin.customermanager.entity.OrgznizeList;
import com.talnelin.customermanager.entity.RequestParameter;
import com.talnelin.customermanager.entity.requestentity.RequestCreateOrganizeParameter;
import com.talnelin.customermanager.ui.adapter.OrganizeListAdapter;
import com.talnelin.customermanager.ui.common.CommonActivity;
import com.talnelin.nim.R;

import app.network.HttpClient;
import app.network.RequestCallback2;
import app.dialog.ConfirmDialog;
import app.dialog.ConfirmListener;
import app.dialog.InputCallback;
import app.dialog.InputDialog;
import app.util2.CommonUtil2;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class ChangeOranizeActivity extends CommonActivity {
    @BindView(R.id.rv_organize_list)
    public RecyclerView mRvOrganizeList;
    @BindView(R.id.current_organize_name)
    public AppCompatTextView mCurrentOrganizeName;
    @BindView(R.id.current_organize_phone)
    public AppCompatTextView mCurrentOrganizePhone;

    public OrganizeListAdapter organizeAdapter;
    /**
     * Set through setCurrentOrganize from the list reply; the switch button does nothing while it
     * is null, for example before the first reply arrives.
     */
    public OrgznizeList.Organize currentOrganize; //选中的当前组织

    @Override
    public int getLayoutId() {
        return R.layout.activity_change;
    }

    @Override
    public void initData() {

    }


    /**
     * Hides the create action at start, so it stays hidden unless checkRightViewVisibility's reply
     * turns it on.
     */
    @Override
    public void initView() {
        organizeAdapter = new OrganizeListAdapter(this);
        mRvOrganizeList.setAdapter(organizeAdapter);

        //通过请求接口 是否有权限创建组织
        getTitleBar().getRightView().setVisibility(View.GONE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK from the screen opened by startRolePowerInfoActivity with this request code
        // closes this screen too; other results leave it open.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            finish();
        }

    }

    /**
     * Shared by startRolePowerInfoActivity and onActivityResult; the two must use the same value
     * for the close-on-result path to run.
     */
    public final int requestCode = 1008;
    @OnClick({R.id.bt_switch_organize})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_switch_organize:
                if (currentOrganize == null) {
                    return;
                }
                // Choosing the group that is already the application's organization only shows a
                // toast and sends no request; this reads CMApplication's stored organization, so
                // one must exist by now.
                if (currentOrganize.getGroupId().equals(CMApplication.getInstance().getOrganize().getGroupId())) {
                    toast("已经是当前组织了");
                    return;
                }
                showSwitchConfirmDialog(this, currentOrganize);
                break;
        }
    }

    /**
     * Both requests run on every resume, so coming back from another screen refreshes the
     * permission and the list; they are independent and their callbacks may arrive in either
     * order.
     */
    @Override
    public void onResume() {
        super.onResume();
        checkRightViewVisibility();
        loadOrganizeList();
    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        // The right view is the create action, shown only after checkRightViewVisibility's reply
        // allowed it.
        showCreateOrganizeDialog();

    }

    public void showCreateOrganizeDialog() {
        // setDismissOnClick(false) keeps the dialog open after an empty entry so the user can
        // retry; it is dismissed by hand only on valid input or cancel.
        new InputDialog(this)
                .setDismissOnClick(false)
                .setCallback(new InputCallback() {
                    @Override
                    public void onInput(BaseDialog dialog, String text) {
                        // TextUtils.isEmpty already covers both null and length 0; whitespace-only
                        // text such as "  " passes this check and is sent as the name.
                        if (TextUtils.isEmpty(text) || text.length() == 0) {
                            toast(R.string.organize_name_not_empty);
                        } else {
                            dialog.dismiss();
                            createOrganizeByName(ChangeOranizeActivity.this, text);
                        }
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Sends only the group name, as base64 JSON in the request's encryptText, with no default
     * flag. On success it re-checks the create permission and reloads the list so the new group
     * appears; on failure it only shows the server message.
     */
    public final void createOrganize(String groupName) {
        RequestCreateOrganizeParameter requestCreateOrganizeParameter = new RequestCreateOrganizeParameter();
        requestCreateOrganizeParameter.setGroupName(groupName);
        String base64 = CommonUtil2.toBase64Json(requestCreateOrganizeParameter);
        RequestParameter requestParameter = new RequestParameter();
        requestParameter.setEncryptText(base64);
        Call<ResponseBody> call = HttpClient.getInstance().getApi().createOrganize(requestParameter);
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void success(String message, String data) {
                refreshRightView(ChangeOranizeActivity.this);
                reloadOrganizeList(ChangeOranizeActivity.this);
                toast(message);
            }

            @Override
            public void fail(String message, int code) {
                toast(message);

            }
        });

    }

    /**
     * Shows a loading dialog and posts an empty encryptText. On reply it parses the group list,
     * flags the current group and feeds the adapter; both callbacks hide the loading dialog first.
     */
    public final void loadOrganizeList() {
        //展示加载中
        showToastDialogCancelable("加载中....", false);

        String uniqId = "";
        RequestParameter requestParameter = new RequestParameter();
        requestParameter.setEncryptText(uniqId);
        Call<ResponseBody> call = HttpClient.getInstance().getApi().queryOrganizeList(requestParameter);
        //执行请求
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void success(String message, String data) {
                hideLoading();
                // An empty payload leaves the list and the current selection as they were.
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                OrgznizeList roleListEntity = new Gson().fromJson(data, OrgznizeList.class);
                // With no stored organization and no groups there is nothing to select, so the
                // adapter gets the empty list and no current group is set. Past this check, a null
                // stored organization means the list is non-empty, which is what lets get(0) below
                // work.
                if (CMApplication.getInstance().getOrganize() == null && roleListEntity.getGroupsList().isEmpty()) {
                    organizeAdapter.setList(roleListEntity.getGroupsList());
                    return;
                }
                //判断当前是否已经有选中的组织
                String groupId;
                // Prefers the organization already stored in the application; only when none
                // exists does the first group become current. For example, groups [A, B] with
                // nothing stored makes A current.
                if (CMApplication.getInstance().getOrganize() != null) {
                    groupId = CMApplication.getInstance().getOrganize().getGroupId();
                } else {
                    // 将列表第一个为组织选中
                    setCurrentOrganize(roleListEntity.getGroupsList().get(0));
                    groupId = roleListEntity.getGroupsList().get(0).getGroupId();
                }
                // Flags each entry whose id equals groupId and clears the rest; with duplicate ids
                // every match is flagged and the last match is the one left in currentOrganize.
                for (OrgznizeList.Organize organize : roleListEntity.getGroupsList()) {
                    if (organize.getGroupId().equals(groupId)) {
                        organize.setCurrentOrg(true);
                        setCurrentOrganize(organize);
                    } else {
                        organize.setCurrentOrg(false);
                    }
                }
                //传入当前组织
                setCurrentOrganize(CMApplication.getInstance().getOrganize());
                // The call just above re-applies whatever the application now holds. That is the
                // matched list entry if the loop found one; otherwise it is the previously stored
                // organization, which stays current even though no row is flagged.
                organizeAdapter.setList(roleListEntity.getGroupsList());
            }

            @Override
            public void fail(String message, int code) {
                // On failure only the loading dialog is hidden; the adapter keeps its previous
                // list and no message is shown.
                hideLoading();
            }
        });
    }


    /**
     * Asks the server whether this user may create an organization and shows the title bar's right
     * view only when the parsed flag is true; an empty reply or a failure leaves the visibility as
     * it was.
     */
    public final void checkRightViewVisibility() {
        RequestParameter requestParameter = new RequestParameter();
        requestParameter.setEncryptText("");
        Call<ResponseBody> call = HttpClient.getInstance().getApi().checkCreateOrganizeValid(requestParameter);
        //执行请求
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void success(String message, String data) {
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                CreateOrganizeValid createOrganizeValid = new Gson().fromJson(data, CreateOrganizeValid.class);
                if (createOrganizeValid.isFlag()) {
                    getTitleBar().getRightView().setVisibility(View.VISIBLE);
                } else {
                    getTitleBar().getRightView().setVisibility(View.GONE);
                }
            }

            @Override
            public void fail(String message, int code) {

            }
        });
    }

    /**
     * 跳转到组织用户权限信息
     */
    public void startRolePowerInfoActivity(OrgznizeList.Organize organize) {
        Intent intent = new Intent(this, RolePowerInfoActivity.class);
        intent.putExtra("roleId", organize.getGroupRoleId());
        intent.putExtra("roleName", organize.getRoleName());
        intent.putExtra("orgName", organize.getGroupName());
        intent.putExtra("roleCode", organize.getRoleCode());
        intent.putExtra("isVisibilityRoleName", true);

        //将当前组织传入
        intent.putExtra("orgId", organize.getGroupId());
        intent.putExtra("organize", organize);

        // The organization goes along both as separate extras and as a whole object. It is started
        // for result with requestCode, so a RESULT_OK reply closes this screen through
        // onActivityResult.
        startActivityForResult(intent, requestCode);

    }
    public static void createOrganizeByName(ChangeOranizeActivity changeOranizeActivity, String text) {
        changeOranizeActivity.createOrganize(text);
    }

    /**
     * Sends an update for the chosen group with its existing name and isDefaultGroup "Y". Only
     * after the server accepts does it store the group as the application's organization and close
     * the screen; on failure the previous global organization stays and the server message is
     * shown.
     */
    public final void setDefaultOrganize(OrgznizeList.Organize organize) {
        showProgress();
        RequestCreateOrganizeParameter requestCreateOrganizeParameter = new RequestCreateOrganizeParameter();
        requestCreateOrganizeParameter.setGroupName(organize.getGroupName());
        requestCreateOrganizeParameter.setGroupId(organize.getGroupId());
        requestCreateOrganizeParameter.setIsDefaultGroup("Y");
        String base64 = CommonUtil2.toBase64Json(requestCreateOrganizeParameter);
        RequestParameter requestParameter = new RequestParameter();
        requestParameter.setEncryptText(base64);
        Call<ResponseBody> call = HttpClient.getInstance().getApi().updateOrganize(requestParameter);
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void success(String message, String data) {
                hideLoading();
                toast(message);
                //修改全局的组织信息
                CMApplication.getInstance().setOrganize(organize);

                finish();

            }

            @Override
            public void fail(String message, int code) {
                hideLoading();
                toast(message);
            }
        });

    }

    public static void reloadOrganizeList(ChangeOranizeActivity changeOranizeActivity) {
        changeOranizeActivity.loadOrganizeList();

    }

    public static void refreshRightView(ChangeOranizeActivity changeOranizeActivity) {
        changeOranizeActivity.checkRightViewVisibility();

    }

    /**
     * Runs from the confirm dialog's positive button; the switch takes effect only in
     * setDefaultOrganize's success callback.
     */
    public static void switchOrganize(ChangeOranizeActivity changeOranizeActivity, OrgznizeList.Organize organize) {

        changeOranizeActivity.setDefaultOrganize(organize);

    }


    /**
     * Updates the field, the header text views when they are bound, and the application-wide
     * organization in one step; the view check lets it run before binding or after unbind. While
     * the views are bound the argument's names are read, so callers must pass a non-null
     * organization.
     */
    public void setCurrentOrganize(OrgznizeList.Organize organize) {
        this.currentOrganize = organize;
        if (mCurrentOrganizeName != null && mCurrentOrganizePhone != null) {
            mCurrentOrganizeName.setText(organize.getGroupNickName());
            mCurrentOrganizePhone.setText(organize.getGroupName());
        }
        CMApplication.getInstance().setOrganize(organize);

    }

    /**
     * Only the confirm button acts, calling switchOrganize with the given organization; cancel
     * sends nothing and leaves the selection as it was.
     */
    public void showSwitchConfirmDialog(Activity activity, OrgznizeList.Organize organize) {
        new ConfirmDialog(this)
                .setTitle(this.getString(R.string.common_hint_txt) + "")
                .setMessage(this.getString(R.string.common_confirm_switch_organize))
                .setConfirmText(this.getString(R.string.common_confirm) + "")
                .setCancelText(this.getString(R.string.common_cancel))
                .setCallback(new ConfirmListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        switchOrganize(ChangeOranizeActivity.this, organize);

                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                })
                .show();

    }

    /**
     * Asks for the same confirmation as the switch button, but without the button's
     * already-current check.
     */
    public void confirmSwitchOrganize(OrgznizeList.Organize organize) {

        showSwitchConfirmDialog(this, organize);

    }
}
