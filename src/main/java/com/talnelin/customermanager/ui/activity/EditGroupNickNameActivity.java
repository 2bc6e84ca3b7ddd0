/*
 * Edits the user's nickname within the current group and sends it to the server. The field starts
 * with the nickName extra, and while the user types, spaces are stripped and the text is cut to at
 * most 16 bytes. Commit validates the trimmed text and posts it with the group id as an encoded
 * parameter. On success it returns the new name in a nickName extra with RESULT_OK and finishes.
 */
package com.talnelin.customermanager.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.talnelin.customermanager.CMApplication;
import com.talnelin.customermanager.entity.RequestParameter;
import com.talnelin.customermanager.entity.requestentity.RequestModifyGroupNickNameParameter;
import com.talnelin.customermanager.ui.common.CommonActivity;
import com.talnelin.nim.R;

import app.network.HttpClient;
import app.network.RequestCallback2;
import app.util2.CommonUtil2;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class EditGroupNickNameActivity extends CommonActivity {


    @BindView(R.id.input_nike_name)
    public AppCompatEditText mInputNickName;

    @BindView(R.id.commit)
    public AppCompatButton mCommit;




    @Override
    public int getLayoutId() {
        return 2131492926;
    }

    @Override
    public void initView() {
        String nickName = getIntent().getStringExtra("nickName");
        mInputNickName.setText(nickName);
        mInputNickName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The Enter key event is consumed so it has no effect on the field; actions that
                // come without a key event fall through as unhandled.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });
        mInputNickName.addTextChangedListener(new TextWatcher() {



            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //监听输入框是否输入了空格
                if(s.toString().contains(" ")){
                    String[] str = s.toString().split(" ");
                    StringBuffer sb = new StringBuffer();
                    for(int i=0;i<str.length;i++){
                        sb.append(str[i]) ;
                    }
                    mInputNickName.setText(sb.toString());
                    // Puts the cursor back where the change began.
                    mInputNickName.setSelection(start);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including those made by setText here and inside the
                // method itself; the nested call sees text already short enough and does nothing.
                limitNickNameLength(s, mInputNickName);
            }
        });


    }

    @Override
    public void initData() {


    }

    @Override
    public void onLeftClick(View view) {
        super.onLeftClick(view);
        onBackPressed();
    }

    @OnClick({R.id.commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commit:
                commitNickName();
                break;
        }
    }

    /**
     * 字符串长度超过16字节时从末尾去掉字符，直至不超过16字节
     */
    public final void limitNickNameLength(Editable s, EditText editText) {
        // Trimming before measuring means leading and trailing whitespace never counts toward the
        // limit.
        String temp = s.toString().trim();
        int nameLength = CommonUtil2.getByteLength(temp);
        if (nameLength > 16) {
            // Removes one character at a time from the end until getByteLength reports 16 or less,
            // then moves the cursor to the end of the shortened text.
            while (CommonUtil2.getByteLength(temp) > 16) {
                temp = temp.substring(0, temp.length() - 1);
            }
            editText.setText(temp);
            editText.setSelection(editText.getText().toString().length());
        }
    }

    public final void commitNickName() {
        final String nickName = mInputNickName.getText().toString().trim();
        // The checks run in the order empty, valid, all digits; the first one that fails shows its
        // message and nothing is sent.
        if (TextUtils.isEmpty(nickName)) {
            toast(2131820922);
            return;
        }

        if (!CommonUtil2.isNickNameValid(nickName)) {
            toast(2131820923);
            return;
        }

        if (CommonUtil2.isNumeric(nickName)) {
            toast(2131820924);
            return;
        }

        showProgress();

        RequestModifyGroupNickNameParameter requestBean = new RequestModifyGroupNickNameParameter();

        // Without a selected organization, the group id is left unset.
        if(CMApplication.getInstance().getOrganize() != null){
            requestBean.setGroupId(CMApplication.getInstance().getOrganize().getGroupId());
        }

        requestBean.setGroupNickName(nickName);

        String beanJson = CommonUtil2.toBase64Json(requestBean);
        RequestParameter parameter = new RequestParameter();
        parameter.setEncryptText(beanJson);

        Call<ResponseBody> call = HttpClient.getInstance().getApi().modifyGroupNickName(parameter);

        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void success(String result, String payload) {
                // The name that was sent, not a value from the server, is what gets returned to
                // the caller.
                hideLoading();
                toast(result);
                Intent intent = new Intent();
                intent.putExtra("nickName", nickName);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void fail(String message, int code) {
                // The screen stays open after a failure so the user can try again.
                toast(message);
                hideLoading();
            }
        });
    }
}
