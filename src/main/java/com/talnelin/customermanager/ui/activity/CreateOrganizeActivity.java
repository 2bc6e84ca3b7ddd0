/*
 * One form screen for both creating and editing an organization, where the presence of a groupId
 * extra selects edit mode. initData fills in the title, the name field and the default switch from
 * the intent. The confirm button sends either a create or an update request built from the name
 * and the switch, encoded as base64 JSON in the request's encryptText. The screen closes on
 * success.
 */
package com.talnelin.customermanager.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnClick;

import com.weldevan.widget.view.RegexEditText;
import com.talnelin.customermanager.entity.RequestParameter;
import com.talnelin.customermanager.entity.requestentity.RequestCreateOrganizeParameter;
import com.talnelin.customermanager.ui.common.CommonActivity;
import com.talnelin.nim.R;

import app.network.HttpClient;
import app.network.RequestCallback2;
import app.util2.CommonUtil2;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class CreateOrganizeActivity extends CommonActivity {

    @BindView(R.id.role_name_etxt)
    public RegexEditText mRoleName;
    @BindView(R.id.sw_is_default_organize)
    public Switch mSwitch;

    /**
     * Empty means create mode. getStringExtra gives null when the extra is absent, and
     * TextUtils.isEmpty treats null the same as empty, so both cases select create.
     */
    public String groupId = "";
    public String isDefaultGroup = "";
    public String organizeName = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_or_update_organize;
    }

    @Override
    public void initData() {
        //判断当前页面跳转模式是新增还是编辑
        groupId = getIntent().getStringExtra("groupId");
        if (!TextUtils.isEmpty(groupId)) {
            //设置标题栏
            setTitle(getString(R.string.update_organize));
            // In edit mode the name comes from the intent and the field is locked, so an update
            // can only change the default flag.
            isDefaultGroup = getIntent().getStringExtra("isDefaultGroup");
            organizeName = getIntent().getStringExtra("organizeName");
            mRoleName.setText(organizeName);
            mRoleName.setEnabled(false);
            // Only "Y" turns the switch on; any other value, or null, leaves it in its layout
            // state.
            if ("Y".equals(isDefaultGroup)) {
                mSwitch.setChecked(true);
            }
        } else {
            setTitle(getString(R.string.create_organize));
            mRoleName.setEnabled(true);
        }

    }

    @Override
    public void initView() {

    }

    @OnClick({R.id.bt_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_confirm:
                // groupId picks create or update on each click, the same way initData picked the
                // title.
                if (TextUtils.isEmpty(groupId)) {
                    saveNewOrganize();
                } else {
                    updateOrganize();
                }
                break;
        }
    }

    /**
     * Trims the name, rejects empty input with a toast, and sends the name plus "Y" or "N" taken
     * from the switch. For example, "  Team A " with the switch on is sent as name "Team A" and
     * isDefaultGroup "Y". Success shows the server message and closes; failure keeps the form open
     * for another try.
     */
    public final void saveNewOrganize() {
        String groupName = mRoleName.getText().toString().trim();
        if (TextUtils.isEmpty(groupName)) {
            toast(getString(R.string.create_organize_no_password));
            return;
        }

        RequestCreateOrganizeParameter requestCreateOrganizeParameter = new RequestCreateOrganizeParameter();
        requestCreateOrganizeParameter.setGroupName(groupName);
        if (mSwitch.isChecked()) {
            //如果选中 那么设置默认组织为 'Y'
            requestCreateOrganizeParameter.setIsDefaultGroup("Y");
        } else {
            requestCreateOrganizeParameter.setIsDefaultGroup("N");

        }
        String base64 = CommonUtil2.toBase64Json(requestCreateOrganizeParameter);
        RequestParameter requestParameter = new RequestParameter();
        requestParameter.setEncryptText(base64);
        Call<ResponseBody> call = HttpClient.getInstance().getApi().createOrganize(requestParameter);
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void success(String message, String data) {
                toast(message);
                finish();
            }

            @Override
            public void fail(String message, int code) {
                toast(message);
            }
        });
    }

    /**
     * Same steps as saveNewOrganize, but it also sends groupId and calls the update endpoint. The
     * empty-name check still runs, although the field is filled from the intent and disabled in
     * edit mode.
     */
    public final void updateOrganize() {
        String groupName = mRoleName.getText().toString().trim();
        if (TextUtils.isEmpty(groupName)) {
            toast(getString(R.string.create_organize_no_password));
            return;
        }

        RequestCreateOrganizeParameter requestCreateOrganizeParameter = new RequestCreateOrganizeParameter();
        requestCreateOrganizeParameter.setGroupName(groupName);
        requestCreateOrganizeParameter.setGroupId(groupId);

        if (mSwitch.isChecked()) {
            //如果选中 那么设置默认组织为 'Y'
            requestCreateOrganizeParameter.setIsDefaultGroup("Y");
        } else {
            requestCreateOrganizeParameter.setIsDefaultGroup("N");

        }
        String base64 = CommonUtil2.toBase64Json(requestCreateOrganizeParameter);
        RequestParameter requestParameter = new RequestParameter();
        requestParameter.setEncryptText(base64);
        Call<ResponseBody> call = HttpClient.getInstance().getApi().updateOrganize(requestParameter);
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void success(String message, String data) {
                toast(message);
                finish();
            }

            @Override
            public void fail(String message, int code) {
                toast(message);
            }
        });

    }
}
