/*
 * Lists the customer codes bound to the current organization, lets the user unbind one, and opens
 * either the bind screen or a web page from its two buttons. Each time the screen resumes,
 * getCustomerCodeInfo posts the organization's group id as an encoded parameter and fills the
 * adapter created in initView from the reply. This also refreshes the list after the user returns
 * from binding. confirmUnbindCustomerCode asks for confirmation, and requestUnbindCustomerCode
 * then calls the server, clears the stored default print code if it matches, and reloads the list.
 * Both requests show progress first and hide it in each callback.
 */
package com.talnelin.customermanager.ui.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.weldevan.base.BaseDialog;
import com.talnelin.customermanager.CMApplication;
import com.talnelin.customermanager.entity.CustomerCodeInfoList;
import com.talnelin.customermanager.entity.RequestParameter;
import com.talnelin.customermanager.entity.print.KCodeEntity;
import com.talnelin.customermanager.entity.requestentity.RequestCommonGroupIdParameter;
import com.talnelin.customermanager.entity.requestentity.RequestUnbindCutomerCodeParameter;
import com.talnelin.customermanager.ui.adapter.CustomerCodeAdapter;
import com.talnelin.customermanager.ui.common.CommonActivity;
import com.talnelin.customermanager.ui.common.CommonWebViewActivity;
import com.talnelin.nim.R;

import app.dialog.ConfirmDialog;
import app.dialog.ConfirmListener;
import app.network.HttpClient;
import app.network.RequestCallback2;
import app.util2.CommonUtil2;
import app.util2.PrefsStore;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * 客户编码信息
 */
public class CustomerCodeInfoActivity extends CommonActivity {

    /**
     * Shows the bound codes, and is filled only through customerCodeAdapter.
     */
    @BindView(R.id.customer_code_info_view)
    public RecyclerView mCustomerCodeInfoView;

    @BindView(R.id.app_button)
    public AppCompatButton mAppCompatButton;

    /**
     * Created once in initView and reused for every reload; getCustomerCodeInfo replaces its whole
     * list rather than appending to it.
     */
    public CustomerCodeAdapter customerCodeAdapter;

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
    }

    @Override
    public void onLeftClick(View view) {
        super.onLeftClick(view);
        // The title-bar back button behaves like the system back key.
        onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return 2131492903;
    }

    @Override
    public void initView() {

        // initView has to run before the first fetch in onResume, because the success callback
        // writes into this adapter without checking it for null.
        customerCodeAdapter = new CustomerCodeAdapter(this);
        mCustomerCodeInfoView.setAdapter(customerCodeAdapter);

    }

    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        // Fetching here, and not only once at setup, reloads the list whenever the user comes
        // back, for example after binding a new code.
        getCustomerCodeInfo();
        super.onResume();
    }

    @OnClick({R.id.bind_button, R.id.app_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bind_button:
                //绑定客户编码
                startActivity(BindCustomerCodeActivity.class);
                break;
            case R.id.app_button:
                // Stays empty when no organization is selected, so the query string still carries
                // the groupId key with no value.
                String groupId = "";
                if (CMApplication.getInstance().getOrganize() != null) {
                    groupId = CMApplication.getInstance().getOrganize().getGroupId();
                }
                // The value of getOrgId is the base, and the token, user id, group id and mobile
                // are added as query parameters; for a base "B" with no organization this gives
                // "B?token=T&userCode=U&groupId=&phone=P".
                String url = CMApplication.getInstance().getOrgId() + "?token=" + CMApplication.getInstance().getToken() + "&userCode=" + CMApplication.getInstance().getUserInfo().getUserId() + "&groupId=" + groupId + "&phone=" + CMApplication.getInstance().getUserInfo().getMobile();
                CommonWebViewActivity.start(this, url);
                break;
        }
    }


    /**
     * 功能：客户编码解绑
     *
     * @param capitalCode 客户编码
     */
    public void confirmUnbindCustomerCode(final String capitalCode) {
        //解绑
        ConfirmDialog unbindDialog = new ConfirmDialog(this);
        // Only confirming sends the unbind request; the cancel callback does nothing here.
        unbindDialog.setTitle(getString(2131821337)).setMessage(getString(2131821542))
                .setConfirmText(getString(2131820852))
                .setCancelText(getString(R.string.common_cancel))
                .setCallback(new ConfirmListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        // capitalCode is declared final so that this anonymous listener can
                        // capture it.
                        requestUnbindCustomerCode(capitalCode);
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                }).show();

    }

    /**
     * Sends the unbind request for one code. On success it cleans up the stored default print code
     * and reloads the list; on failure it only reports the message.
     */
    public final void requestUnbindCustomerCode(String capitalCode) {
        showProgress();
        // Copied into a final local so the callback can later compare it with the stored default
        // code.
        final String code = capitalCode;
        RequestUnbindCutomerCodeParameter requestBean = new RequestUnbindCutomerCodeParameter();
        requestBean.setCode(capitalCode);
        // Without a selected organization, the group id on the request is left unset.
        if (CMApplication.getInstance().getOrganize() != null) {
            requestBean.setGroupId(CMApplication.getInstance().getOrganize().getGroupId());
        }

        // The request bean is turned into encoded JSON by CommonUtil2.toBase64Json and wrapped as
        // encryptText; the API call receives only this wrapper.
        String beanJson = CommonUtil2.toBase64Json(requestBean);
        RequestParameter parameter = new RequestParameter();
        parameter.setEncryptText(beanJson);

        final Call<ResponseBody> call = HttpClient.getInstance().getApi().unbindCustomerCode(parameter);

        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void success(String result, String payload) {
                PrefsStore sp = PrefsStore.getInstance();
                // The default print code is stored as a KCodeEntity JSON string, and an empty
                // string means there is no default.
                String strKCode = sp.getString2("print_default_kcode");
                if (!TextUtils.isEmpty(strKCode)) {
                    Gson gson = new Gson();
                    KCodeEntity kCode = gson.fromJson(strKCode, KCodeEntity.class);
                    if (kCode != null) {
                        String currKCode = kCode.getKcode();
                        //当前解绑的K码与打印默认K码一致时删除默认K码
                        if (code.equals(currKCode)) {
                            // Writing an empty string instead of removing the key makes the
                            // isEmpty check above treat it as no default next time.
                            sp.putString("print_default_kcode", "");
                        }
                    }
                }

                hideLoading();
                // The toast shows the server's result text.
                toast(result);
                //刷新客户编码信息
                getCustomerCodeInfo();
            }

            @Override
            public void fail(String message, int code) {
                hideLoading();
                toast(message);
            }
        });
    }

    public final void getCustomerCodeInfo() {
        showProgress();
        RequestCommonGroupIdParameter requestCommonGroupIdParameter = new RequestCommonGroupIdParameter();
        if (CMApplication.getInstance().getOrganize() != null) {
            requestCommonGroupIdParameter.setGroupId(CMApplication.getInstance().getOrganize().getGroupId());
        }

        String beanJson = CommonUtil2.toBase64Json(requestCommonGroupIdParameter);
        RequestParameter parameter = new RequestParameter();
        parameter.setEncryptText(beanJson);

        final Call<ResponseBody> call = HttpClient.getInstance().getApi().getCustomerCodeInfo(parameter);

        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void success(String result, String payload) {
                // Progress is hidden before the payload is examined, so every success path leaves
                // no spinner.
                hideLoading();

                // An empty payload counts as a failed load, and the list already shown is left
                // unchanged.
                if (TextUtils.isEmpty(payload)) {
                    //加载失败效果
                    showLoading();
                    return;
                }

                Gson gson = new Gson();
                CustomerCodeInfoList customerCodeInfoList = gson.fromJson(payload, CustomerCodeInfoList.class);

                // Only a non-empty code list replaces the adapter contents. A null parse result or
                // an empty list clears the adapter before showLoading, so codes from an earlier
                // load are not left on screen.
                if (customerCodeInfoList != null && customerCodeInfoList.getBindKCodes().size() > 0) {
                    customerCodeAdapter.setList(customerCodeInfoList.getBindKCodes());
                } else {
                    // 加载为空效果
                    customerCodeAdapter.setList(new ArrayList<>());
                    showLoading();
                }
            }

            @Override
            public void fail(String message, int code) {
                hideLoading();
                toast(message);
                // On failure the existing rows are kept; showLoading runs only when nothing is
                // shown yet, so a failed refresh does not hide codes already loaded.
                if (customerCodeAdapter != null) {
                    if (customerCodeAdapter.getItemCount() < 1) {
                        //加载失败效果
                        showLoading();
                    }
                }
            }
        });
    }
}
