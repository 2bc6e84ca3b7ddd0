/*
 * Lists invited users fetched from the server and lets the user remove one after confirming. The
 * list is fetched again in onResume each time the screen comes back, so an invite added in
 * InviteUserActivity, opened from the title bar's right button, shows up once that screen closes.
 * Deletion goes from the confirm dialog to deleteUser, which on success drops the row from the
 * adapter locally instead of fetching the list again. An empty list is shown as a no-data message.
 */
package com.talnelin.customermanager.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.weldevan.base.BaseDialog;
import com.talnelin.nim.R;
import com.talnelin.customermanager.entity.DeleteUser;
import com.talnelin.customermanager.entity.InviteUserInfoList;
import com.talnelin.customermanager.entity.InviteUserInfoList.InviteUser;
import com.talnelin.customermanager.entity.RequestParameter;
import com.talnelin.customermanager.entity.requestentity.RequestDeleteUserParameter;
import com.talnelin.customermanager.ui.adapter.InviteUserAdapter;
import com.talnelin.customermanager.ui.common.CommonActivity;

import app.dialog.ConfirmDialog;
import app.dialog.ConfirmListener;
import app.network.HttpClient;
import app.network.RequestCallback2;
import app.util2.CommonUtil2;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class InviteUserListActivity extends CommonActivity {

    @BindView(R.id.invite_user_list)
    public RecyclerView mInviteUserList;

    /**
     * Created in initView with this activity passed in, then updated in place by every load and
     * delete.
     */
    public InviteUserAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_user_list;
    }

    @Override
    public void initView() {
        adapter = new InviteUserAdapter(this);
        mInviteUserList.setAdapter(adapter);
    }

    @Override
    public void initData() {
    }
    @Override
    public void onLeftClick(View v) {
        super.onLeftClick(v);
        onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than in initData refreshes the list every time the screen returns to
        // the foreground.
        loadUsers();
    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        startActivity(InviteUserActivity.class);
    }

    public final void loadUsers(){
        showProgress();
        RequestParameter parameter = new RequestParameter();
        parameter.setEncryptText("");
        Call<ResponseBody> call = HttpClient.getInstance().getApi().getInviteUserList(parameter);
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void fail(String message, int tag) {
                hideLoading();
                // On failure the no-data message appears only when the adapter holds zero items,
                // so rows from an earlier successful load stay visible.
                if(adapter != null && adapter.getData() != null && adapter.getData().size() < 1){
                    showLoadingMessage(getString(R.string.no_data));
                }
            }

            @Override
            public void success(String message, String data) {
                hideLoading();
                if(data != null){
                    Gson gson = new Gson();
                    InviteUserInfoList userList = gson.fromJson(data, InviteUserInfoList.class);
                    // A null parse result and a null or empty user list both lead to the no-data
                    // message; only a non-empty list is passed to the adapter's setList.
                    List<InviteUser> list = userList != null ? userList.getOrgUserList() : null;
                    if(list != null && list.size() > 0){
                        adapter.setList(list);
                    }
                    else{
                        showLoadingMessage(getString(R.string.no_data));
                    }

                }
            }
        });
    }

    /**
     * Asks before deleting: only confirming calls deleteUser, and cancelling does nothing.
     */
    public void showDeleteConfirm(InviteUser user){
        new ConfirmDialog(this)
                .setTitle(getString(R.string.tips))
                .setMessage(getString(R.string.operator_check))
                .setConfirmText(getString(R.string.common_confirm))
                .setCancelText(getString(com.talnelin.nim.R.string.common_cancel))
                .setCallback(new ConfirmListener() {
                    @Override
                    public void onConfirm(BaseDialog baseDialog) {
                        deleteUser(user);
                    }
                    @Override
                    public void onCancel(BaseDialog baseDialog) {

                    }
                })
                .show();
    }



    /**
     * The delete endpoint takes a list of employees, so the single user is wrapped as a
     * one-element list of DeleteUser carrying only the user id, then encoded the same way as the
     * invite request.
     */
    public void deleteUser(final InviteUser user){
        showProgress();
        RequestDeleteUserParameter parameter = new RequestDeleteUserParameter();
        DeleteUser user1 = new DeleteUser();
        user1.setUserId(user.getUserId());
        List<DeleteUser> list = new ArrayList<>();
        list.add(user1);
        parameter.setEmployeeList(list);
        String encryptText = CommonUtil2.toBase64Json(parameter);
        RequestParameter parameter1 = new RequestParameter();
        parameter1.setEncryptText(encryptText);
        Call<ResponseBody> call = HttpClient.getInstance().getApi().deleteEmployees(parameter1);
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void fail(String message, int tag) {
                hideLoading();
                toast(message);
            }

            @Override
            public void success(String message, String data) {
                hideLoading();
                toast(message);
                // The row is removed locally; when that leaves zero items, the no-data message is
                // shown.
                adapter.removeItem(user);
                if(adapter != null && adapter.getItemCount() <= 0){
                    showLoadingMessage(getString(R.string.no_data));
                }
            }
        });
    }
}
