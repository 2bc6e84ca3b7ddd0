/*
 * Checks whether the current organization's menu list grants access to an order page, then opens
 * that page in a web view or closes. onCreate builds the page URL for launches from chat and
 * starts the menu request. The reply either launches CommonWebViewActivity with that URL or shows
 * a no-permission or error toast. Each callback path finishes this activity.
 */
package com.talnelin.customermanager.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.talnelin.customermanager.CMApplication;
import com.talnelin.customermanager.entity.HomeMenuList;
import com.talnelin.customermanager.entity.RequestParameter;
import com.talnelin.customermanager.entity.requestentity.RequestCommonGroupIdParameter;
import com.talnelin.customermanager.ui.common.CommonWebViewActivity;
import com.talnelin.nim.R;

import app.network.HttpClient;
import app.network.RequestCallback2;
import app.util2.CommonUtil2;

import app.widget.toast.ToastUtil;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class CheckOrderAuthorActivity extends FragmentActivity {
    public String webUrl;

    public static String getWebUrl(CheckOrderAuthorActivity activity) {
        return activity.webUrl;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // webUrl is built only for fromChat launches; otherwise it stays null. The base is
        // CMApplication's getDeviceToken value, followed by waybillNo, flag, token, userCode and
        // groupId parameters. groupId is left empty when no organization is stored, giving for
        // example base?waybillNo=W1&...&groupId=.
        if (getIntent().getBooleanExtra("fromChat", false)) {
            String waybillNo = getIntent().getStringExtra("waybillNo");
            webUrl = CMApplication.getInstance().getDeviceToken()  + "?waybillNo=" + waybillNo + "&flag=fromByYuanDing" + "&token=" + CMApplication.getInstance().getToken() + "&userCode=" + CMApplication.getInstance().getUserInfo().getUserId() + "&groupId=" + (CMApplication.getInstance().getOrganize() != null ? CMApplication.getInstance().getOrganize().getGroupId() : "");
        }
        checkMenuPermission();
        super.onCreate(savedInstanceState);
    }

    /**
     * Sends the stored group id, which is left unset when no organization exists, as base64 JSON;
     * the returned menu list decides where the user goes.
     */
    public final void checkMenuPermission() {
        RequestCommonGroupIdParameter requestCommonGroupIdParameter = new RequestCommonGroupIdParameter();
        if (CMApplication.getInstance().getOrganize() != null) {
            requestCommonGroupIdParameter.setGroupId(CMApplication.getInstance().getOrganize().getGroupId());
        }
        RequestParameter requestParameter = new RequestParameter();
        requestParameter.setEncryptText(CommonUtil2.toBase64Json(requestCommonGroupIdParameter));

        Call<ResponseBody> call = HttpClient.getInstance().getApi().queryHomeMenuList(requestParameter);
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void success(String message, String data) {
                // A missing payload counts as no access and closes the screen without a message.
                if (TextUtils.isEmpty(data)) {
                    finish();
                    return;
                }
                HomeMenuList homeMenuList = new Gson().fromJson(data, HomeMenuList.class);
                if (homeMenuList != null && homeMenuList.getMenuList().size() > 0) {
                    // The first menu whose code equals "F001010" opens the page; finishing right
                    // after the launch keeps this screen off the back stack.
                    for (HomeMenuList.Menu menu : homeMenuList.getMenuList()) {
                        if ("F001010".equals(menu.getMenuCode())) {
                            CommonWebViewActivity.start(CheckOrderAuthorActivity.this, getWebUrl(CheckOrderAuthorActivity.this));
                            finish();
                            return;
                        }
                    }

                }

                // Reached when the list is empty or has no matching code.
                ToastUtil.show(getString(R.string.check_order_no_author));
                finish();

            }

            @Override
            public void fail(String message, int code) {
                // A network or server failure shows a generic error instead of the no-permission
                // message, and still closes the screen.
                ToastUtil.show(getString(R.string.common_exception_hint));
                finish();

            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
