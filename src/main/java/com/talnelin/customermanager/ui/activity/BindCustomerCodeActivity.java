/*
 * Takes a customer code typed by the user and sends it to the server. On success it opens
 * BindCustomerCodeActivity2 with the returned user info. When that next screen returns RESULT_OK
 * this one finishes too, so the user lands back where the flow began. A blank code is refused
 * locally with a hint and no request.
 */
package com.talnelin.customermanager.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.weldevan.base.BaseActivity;
import com.talnelin.customermanager.R;
import com.talnelin.customermanager.entity.KCodeUserInfo;
import com.talnelin.customermanager.entity.RequestParameter;
import com.talnelin.customermanager.entity.requestentity.RequestBindCustomCodeParameter;
import com.talnelin.customermanager.ui.common.CommonActivity;

import app.network.HttpClient;
import app.network.RequestCallback2;
import app.util2.CommonUtil2;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * 绑定客户码
 */
public class BindCustomerCodeActivity extends CommonActivity {

    @BindView(R.id.etPrivilegeCode)
    public AppCompatEditText mCustomerCode;
    @BindView(R.id.mConfirm)
    public AppCompatButton mConfirm;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_customer_code;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void onLeftClick(View view) {
        super.onLeftClick(view);
        onBackPressed();
    }

    @OnClick({R.id.mConfirm})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.mConfirm) {
            submitBindCode();
        }
    }

    public void submitBindCode() {
        // Trimmed first, so a code made only of spaces counts as empty.
        String customCode = this.mCustomerCode.getText().toString().trim();
        if (TextUtils.isEmpty(customCode)) {
            toast(getString(R.string.bind_contact_code_hint));
            return;
        }
        showProgress();
        RequestBindCustomCodeParameter parameter = new RequestBindCustomCodeParameter();
        parameter.setCode(customCode);
        // Sent like the other requests, with the parameter as base64 JSON in encryptText.
        String base64Parameter = CommonUtil2.toBase64Json(parameter);
        RequestParameter requestParameter = new RequestParameter();
        requestParameter.setEncryptText(base64Parameter);
        Call<ResponseBody> call = HttpClient.getInstance().getApi().bindCustomCode(requestParameter);

        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void success(String msg, String data) {
                hideLoading();
                // A success without data shows the server's message and stays on this screen so
                // the code can be changed.
                if (TextUtils.isEmpty(data)) {
                    toast(msg);
                    return;
                }
                KCodeUserInfo info = new Gson().fromJson(data, KCodeUserInfo.class);
                Intent intent = new Intent(BindCustomerCodeActivity.this, BindCustomerCodeActivity2.class);
                intent.putExtra("info", info);
                // The callback form of startActivityForResult from BaseActivity delivers the
                // result here; any result other than RESULT_OK keeps this screen open for another
                // try.
                startActivityForResult(intent, new BaseActivity.OnActivityCallback() {
                    @Override
                    public void onActivityResult(int resultCode, @Nullable Intent intent) {
                        if (resultCode == Activity.RESULT_OK) {
                            finish();
                        }
                    }
                });
            }

            @Override
            public void fail(String msg, int code) {
                // The server's message is shown, and the typed code stays in the field for another
                // attempt.
                toast(msg);
                hideLoading();
            }
        });
    }
}
