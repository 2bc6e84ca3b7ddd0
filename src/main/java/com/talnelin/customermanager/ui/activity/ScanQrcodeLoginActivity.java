/*
 * Confirms a login request carried by a scanned QR code. initView reads the code text from the
 * "1000" extra and, when it is missing or lacks the "Steward_Authorized_Login#" prefix, switches
 * to an error state whose button reads "返回" and only closes the screen. Otherwise the button sends
 * the mark through requestScanLogin, and the screen closes on success or failure. A scan result
 * arriving under request code 1000 also sends the request directly.
 */
package com.talnelin.customermanager.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.talnelin.customermanager.entity.requestentity.RequestScanLogin;
import com.talnelin.customermanager.ui.common.CommonActivity;
import com.talnelin.nim.R;

import app.network.HttpClient;
import app.network.RequestCallback2;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class ScanQrcodeLoginActivity extends CommonActivity {

    /**
     * The scanned code text sent to the server; set from the intent or from a scan result.
     */
    public String mark;
    @BindView(R.id.image)
    public ImageView mImg;
    @BindView(R.id.image_error)
    public ImageView mImgError;
    @BindView(R.id.note)
    public TextView mNote;
    @BindView(R.id.btn)
    public Button mBtn;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_qrcode_login;
    }

    @Override
    public void initView() {
        if (getIntent() != null) {
            mark = getIntent().getStringExtra("1000");
        }
        // Null or "" shows the error state, as does "abc"; text beginning with the prefix keeps
        // the layout's default confirm view.
        if (TextUtils.isEmpty(mark) || (!TextUtils.isEmpty(mark) && !mark.startsWith("Steward_Authorized_Login#"))) {
            mImgError.setVisibility(View.VISIBLE);
            mImg.setVisibility(View.GONE);
            mNote.setText("该二维码非客户管家系统，请更换");
            mBtn.setText("返回");
        }
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.btn)
    public void onClick(View view) {
        // The button text doubles as the mode flag: only the error state sets it to "返回", so a
        // match closes the screen and anything else sends the login request.
        if ("返回".equalsIgnoreCase(mBtn.getText().toString())) {
            finish();
            return;
        }
        //确认登录
        requestScanLogin();
    }

    public final void requestScanLogin() {
        showProgress();
        RequestScanLogin requestScanLogin = new RequestScanLogin();
        // The mark is sent in a RequestScanLogin object as is, without the Base64 wrapping used by
        // the role screens.
        requestScanLogin.setMark(mark);

        Call<ResponseBody> responseBodyCall = HttpClient.getInstance().getApi().scanLogin(requestScanLogin);

        HttpClient.getInstance().enqueue(responseBodyCall, new RequestCallback2() {
            @Override
            public void fail(String errorCode, int status) {
                // A failure shows the error and still closes the screen, so the user must scan
                // again to retry.
                toast(errorCode);
                hideLoading();
                finish();
            }

            @Override
            public void success(String responseObject, String responseString) {
                hideLoading();
                finish();
            }
        });

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result_type 1 with text sends the request; 1 with empty text or 2 shows a parse failure
        // toast; other types, a missing intent or missing extras are ignored. Only emptiness is
        // checked before sending here.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1000:
                    if (data == null) {
                        return;
                    }
                    Bundle mBundle = data.getExtras();
                    if (mBundle == null) {
                        return;
                    }
                    if (mBundle.getInt("result_type") == 1) {
                        mark = mBundle.getString("result_string");
                        if (TextUtils.isEmpty(mark)) {
                            toast("解析二维码失败");
                        } else {//解析二维码成功
                            requestScanLogin();
                        }
                    } else if (mBundle.getInt("result_type") == 2) {
                        toast("解析二维码失败");
                    }
                    break;
            }
        }
    }

    /**
     * The title bar's left button closes the screen without sending anything.
     */
    @Override
    public void onLeftClick(View v) {
        super.onLeftClick(v);
        finish();
    }
}
