/*
 * Collects a new password and its confirmation, then submits it either as a password change or as
 * a registration, depending on the int extra read under "target". startSettingPassword launches
 * the screen with the request parameter and handles its result for the caller: result 88, set
 * after a successful change, just finishes the caller, while RESULT_OK, set after registration and
 * carrying phoneNum and password, is passed on and the caller finishes. onClick validates the
 * input, writes the password into registerParameter, sends the request and disables the button
 * until a failure enables it again.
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

import com.weldevan.base.BaseActivity;
import com.talnelin.customermanager.R;
import com.talnelin.customermanager.entity.RequestParameter;
import com.talnelin.customermanager.entity.SmsType;
import com.talnelin.customermanager.entity.requestentity.RequestRegisterParameter;
import com.talnelin.customermanager.ui.common.CommonActivity;

import app.network.HttpClient;
import app.network.RequestCallback2;
import app.core.common.helper.KeyboardUtils;
import app.util2.CommonUtil2;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * 设置密码
 */
public class SettingPasswordActivity extends CommonActivity {
  
  @BindView(R.id.et_reset_password) public AppCompatEditText mResetPassword;
  @BindView(R.id.et_reset_password_confirm) public AppCompatEditText mSecondPassword;
  @BindView(R.id.btn_reset_commit) public AppCompatButton mResetCommit;
  /**
   * Only the MODIFY_PASSWORD and REGISTER indexes lead to a request.
   */
  public int smsType = SmsType.REGISTER.getIndex();
  
  /**
   * Deserialized from the "parameter" extra; if it is null, both submit methods return without
   * sending anything.
   */
  public RequestRegisterParameter registerParameter;
  
  
  
  /**
   * The caller must be a BaseActivity, because the cast is needed to register the result callback.
   */
  public static void startSettingPassword(Activity activity, RequestRegisterParameter parameter,
                                          int target) {
    Intent intent = new Intent(activity, SettingPasswordActivity.class);
    intent.putExtra(RegisterActivity.EXTRA_TARGET, target);
    intent.putExtra("parameter", parameter);
    
    ((BaseActivity) activity).startActivityForResult(intent, new BaseActivity.OnActivityCallback() {
      @Override
      public void onActivityResult(int resultCode, @Nullable Intent data) {
        // 88 is the code submitModifyPassword sets on success.
        if (resultCode == 88) {
          activity.finish();
        } else if (resultCode == Activity.RESULT_OK) {
          activity.setResult(RESULT_OK, data);
          activity.finish();
        }
      }
    });
  }
  
  @Override
  public void initData() {
    setTitle(getString(R.string.item_reset_password));
  }
  
  @Override
  public void initView() {
    smsType = getIntent().getIntExtra("target", SmsType.REGISTER.getIndex());
    registerParameter =
        (RequestRegisterParameter) getIntent().getSerializableExtra("parameter");
  }
  
  @Override
  public int getLayoutId() {
    return R.layout.activity_setting_password;
  }
  
  @OnClick(R.id.btn_reset_commit)
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_reset_commit:
        KeyboardUtils.hideKeyboard(mResetCommit);
        String password = mResetPassword.getText().toString().trim();
        String secondPassword = mSecondPassword.getText().toString().trim();
        // Validity is checked first and then the match. For example, "abc123" confirmed as
        // "abc124" passes validity but fails the equality check.
        if (!CommonUtil2.isPasswordValid(password)) {
          toast(getString(R.string.err_invalid_password));
        } else if (TextUtils.isEmpty(secondPassword) || !secondPassword.equals(password)) {
          toast(getString(R.string.err_diff_confirm_password));
        } else {
          // The password is stored before the request so that the request body and the
          // registration result both carry it.
          registerParameter.setPassword(password);
          if (smsType == SmsType.MODIFY_PASSWORD.getIndex()) {
            submitModifyPassword();
          } else if (smsType == SmsType.REGISTER.getIndex()) {
            submitRegisterPassword();
          }
          // Disabled to block a repeat submit; the fail callbacks enable it again, and success
          // finishes the screen.
          mResetCommit.setEnabled(false);
        }
        break;
    }
  }
  
  @Override
  public void onLeftClick(View view) {
    super.onLeftClick(view);
    // RESULT_CANCELED matches neither branch of the launcher's callback, so the calling screen
    // stays open.
    setResult(RESULT_CANCELED);
    finish();
  }
  
  /**
   * Shows progress and sends the whole serialized parameter; on failure the id passed to fail is
   * shown as the toast text.
   */
  public final void submitModifyPassword() {
    if (registerParameter != null) {
      showProgress();
      String encryptString = CommonUtil2.toBase64Json(registerParameter);
      RequestParameter re = new RequestParameter();
      re.setEncryptText(encryptString);
      Call<ResponseBody> call = HttpClient.getInstance().getApi().modifyPassword(re);
      HttpClient.getInstance().enqueue(call, new RequestCallback2() {
        @Override
        public void success(String id, String data) {
          hideLoading();
          setResult(88);
          finish();
        }
        
        @Override
        public void fail(String id, int errorCode) {
          hideLoading();
          toast(id);
          mResetCommit.setEnabled(true);
        }
      });
    }
  }
  
  /**
   * Sent without a progress indicator; on success the user name and the new password go back under
   * phoneNum and password.
   */
  public final void submitRegisterPassword() {
    if (registerParameter != null) {
      String encryptString = CommonUtil2.toBase64Json(registerParameter);
      RequestParameter re = new RequestParameter();
      re.setEncryptText(encryptString);
      Call<ResponseBody> call = HttpClient.getInstance().getApi().register(re);
      HttpClient.getInstance().enqueue(call, new RequestCallback2() {
        @Override
        public void success(String id, String data) {
          //注册成功，返回用户名及密码
          Intent intent = new Intent();
          intent.putExtra("phoneNum", registerParameter.getUserName());
          intent.putExtra("password", registerParameter.getPassword());
          setResult(RESULT_OK, intent);
          finish();
        }
        
        @Override
        public void fail(String id, int errorCode) {
          toast(id);
          mResetCommit.setEnabled(true);
        }
      });
    }
  }
  
}
