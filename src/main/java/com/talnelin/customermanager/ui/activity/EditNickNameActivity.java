/*
 * Edits the user's nickname: the current value arrives as the "nickName" intent extra and is put
 * in the input box. While the user types, a text watcher strips every space and then caps the
 * trimmed text with checkNickNameLength. On commit the text is checked for being empty, for
 * passing CommonUtil2.isNickNameValid and for not being all digits. It is then sent as a
 * modifyNickName request, and on success the screen finishes with RESULT_OK.
 */
package com.talnelin.customermanager.ui.activity;

import android.app.Activity;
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

import com.talnelin.nim.R;
import com.talnelin.customermanager.entity.RequestParameter;
import com.talnelin.customermanager.entity.requestentity.RequestModifyNickNameParameter;
import com.talnelin.customermanager.ui.common.CommonActivity;

import app.network.HttpClient;
import app.network.RequestCallback2;
import app.util2.CommonUtil2;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class EditNickNameActivity extends CommonActivity {

    @BindView(R.id.input_nick_name)
    public AppCompatEditText mInputNickName;
    @BindView(R.id.commit_nick_name)
    public AppCompatButton mCommit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_nick_name;
    }

    @OnClick(R.id.commit_nick_name)
    public void onClick(View view) {
        // Only the commit button is bound to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.commit_nick_name:
                commitNickName();
                break;
        }
    }

    @Override
    public void onLeftClick(View v) {
        // The base handling runs first, then the screen closes as if Back were pressed.
        super.onLeftClick(v);
        onBackPressed();
    }

    @Override
    public void initView() {
        String oldNickName = getIntent().getStringExtra("nickName");
        mInputNickName.setText(oldNickName);
        // Returns true for any editor action that carries an Enter key event, which marks it
        // handled, so Enter does nothing in this box; all other actions return false and keep
        // their default behaviour.
        mInputNickName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event != null) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        return true;
                    }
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
                // Splitting on " " and joining the pieces removes every space, for example "a b c"
                // becomes "abc". setText fires this watcher again, but the new text has no spaces,
                // so this branch does not run a second time.
                if (s.toString().contains(" ")) {
                    String[] str = s.toString().split(" ");
                    StringBuffer stringBuffer = new StringBuffer();
                    for (int i = 0; i < str.length; i++) {
                        stringBuffer.append(str[i]);
                    }
                    mInputNickName.setText(stringBuffer.toString());
                    // start is where the edit began, so the cursor goes back to the spot where the
                    // space was typed: typing a space after "a" in "ab" gives "a b" with start 1,
                    // and the cursor ends up after "a" in "ab".
                    mInputNickName.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkNickNameLength(s, mInputNickName);
            }
        });
    }

    /**
     * Caps the trimmed text at 16 by CommonUtil2.getByteLength. When it is over, characters are
     * dropped from the end until it fits, and the text is set once. The cursor is then put at the
     * end.
     */
    public final void checkNickNameLength(Editable s, EditText editText) {
        String editable = s.toString().trim();
        int length = CommonUtil2.getByteLength(editable);
        if (length > 16) {
            // The whole text is already known to be over 16, so one character is dropped before
            // the loop tests again; characters are removed one at a time from the end until
            // getByteLength gives 16 or less.
            String str = editable.substring(0, editable.length() - 1);
            while (CommonUtil2.getByteLength(str) > 16) {
                str = str.substring(0, str.length() - 1);
            }
            // setText fires afterTextChanged again, but the shortened text is within the limit, so
            // the second pass changes nothing.
            editText.setText(str);
            editText.setSelection(editText.getText().toString().length());
        }
    }

    @Override
    public void initData() {
    }

    /**
     * The checks run in order, and the first one that fails shows its own toast and returns before
     * any request is made.
     */
    public final void commitNickName() {
        String nickName = mInputNickName.getText().toString().trim();

        if (TextUtils.isEmpty(nickName)) {
            toast(R.string.msg_nick_name_cannot_be_empty);
            return;
        }

        if (!CommonUtil2.isNickNameValid(nickName)) {
            toast(R.string.msg_nick_name_consists_of_letter_numbers_and_chinese);
            return;

        }

        if (CommonUtil2.isNumeric(nickName)) {
            toast(R.string.msg_nick_can_not_all_number);
            return;
        }

        showProgress();
        RequestModifyNickNameParameter parameter = new RequestModifyNickNameParameter();
        parameter.setNickName(nickName);
        // The parameter object is turned into text by CommonUtil2.toBase64Json and sent as the
        // encrypt text of a RequestParameter, the same envelope the other requests use.
        String encryptStr = CommonUtil2.toBase64Json(parameter);
        RequestParameter requestParameter = new RequestParameter();
        requestParameter.setEncryptText(encryptStr);
        Call<ResponseBody> call = HttpClient.getInstance().getApi().modifyNickName(requestParameter);
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void fail(String reason, int code) {
                // On failure the screen stays open with the text unchanged, so the user can edit
                // it and commit again.
                toast(reason);
                hideLoading();
            }

            @Override
            public void success(String msg, String data) {
                hideLoading();
                toast(msg);
                // RESULT_OK tells the activity that started this one that the nickname changed.
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }
}
