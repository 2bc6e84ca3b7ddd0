/*
 * Screen for inviting a user by phone number: the commit button validates the typed number, sends
 * it to the server inside an encoded request and closes the screen once the server accepts it. The
 * checks run before any request, so empty or malformed input only shows a toast.
 */
package com.talnelin.customermanager.ui.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.talnelin.nim.R;
import com.talnelin.customermanager.entity.RequestParameter;
import com.talnelin.customermanager.entity.requestentity.RequestInviteUserParameter;
import com.talnelin.customermanager.ui.common.CommonActivity;

import app.network.HttpClient;
import app.network.RequestCallback2;
import app.util2.CommonUtil2;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * 邀请用户
 */
public class InviteUserActivity extends CommonActivity{

    @BindView(R.id.invite_user_phone)
    public AppCompatEditText inviteUserPhone;
    @BindView(R.id.invite_commit)
    public AppCompatButton inviteCommit;

    @Override
    public int getLayoutId() {
        return R.layout.invite_user;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
    }

    @OnClick({R.id.invite_commit})
    public void onClick(View view){
        // Only the commit button is bound to this handler, but the id is still checked, so any
        // other view routed here is ignored.
        if(view.getId() == R.id.invite_commit){
            submit();
        }
    }

    public final void submit(){
        // Trimmed so input made only of spaces counts as empty.
        String userPhone = inviteUserPhone.getText().toString().trim();
        if(TextUtils.isEmpty(userPhone)){
            toast(getString(R.string.invite_user_title1));
            return;
        }
        // CommonUtil2.isPhoneNumber decides validity; when it fails, no request is made.
        if(!CommonUtil2.isPhoneNumber(userPhone)){
            toast(getString(R.string.invalid_phone_number));
            return;
        }
        RequestInviteUserParameter inviteUserParameter = new RequestInviteUserParameter();
        inviteUserParameter.setMobile(userPhone);
        // The parameter object is converted by CommonUtil2.toBase64Json and sent as the single
        // encryptText field of the request.
        String encryptText = CommonUtil2.toBase64Json(inviteUserParameter);
        RequestParameter parameter = new RequestParameter();
        parameter.setEncryptText(encryptText);
        Call<ResponseBody> call = HttpClient.getInstance().getApi().inviteUser(parameter);
        // Both callbacks show the server's message, but only success leaves the screen, so after a
        // failure the user can correct the number and retry.
        HttpClient.getInstance().enqueue(call,new RequestCallback2() {
            @Override
            public void fail(String message, int tag) {
                toast(message);
            }

            @Override
            public void success(String message, String data) {
                toast(message);
                onBackPressed();
            }
        });

    }

    @Override
    public void onLeftClick(View v) {
        super.onLeftClick(v);
        onBackPressed();
    }
}
