/*
 * Profile screen for the account given in the Intent extra "account". The avatar, name, account
 * and station are filled at once from local helpers. The remark and role arrive later through the
 * presenter's callbacks, showClientName and showRoleName. The presenter is created after the click
 * listeners are set, but those listeners only run on a later tap. Unsubscribing in onDestroy ends
 * its pending work.
 */
package com.talnelin.nim.im.main.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.talnelin.nim.R;
import com.talnelin.nim.im.main.bean.response.UnifiedAppResponse;
import com.talnelin.nim.im.main.contract.ContactProfileContract;
import com.talnelin.nim.im.main.presenter.ContactProfilePresenter;

import java.util.List;

/**
 * 联系人资料：头像、名称、网点、岗位，备注名可修改，可发起单聊。
 * OrderTeamOwnerName 有值时（订单群的客户）以它作为名称。
 */
public class ContactProfileActivity extends BaseNimActivity implements ContactProfileContract.IView {
    /**
     * Protected so subclasses can read the account. It is null if the Intent lacks the extra.
     */
    protected String account;
    private ContactProfilePresenter presenter;
    private TextView tvRemark;
    private TextView tvRole;
    private EditText etRemark;

    @Override
    public int getLayout() {
        return R.layout.activity_contact_profile;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        account = getIntent().getStringExtra("account");
        // For example, a non-empty OrderTeamOwnerName is shown as the name. An absent or empty one
        // falls back to UserInfoHelper's name for the account.
        String ownerName = getIntent().getStringExtra("OrderTeamOwnerName");
        findViewById(R.id.rl_title_bar).setBackgroundColor(YtoNimCache.getThemeColor());
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());
        ((HeadImageView) findViewById(R.id.iv_head)).loadBuddyAvatar(account);
        ((TextView) findViewById(R.id.tv_name)).setText(!TextUtils.isEmpty(ownerName) ? ownerName : UserInfoHelper.getUserName(account));
        ((TextView) findViewById(R.id.tv_account)).setText(account);
        ((TextView) findViewById(R.id.tv_station)).setText(UserInfoHelper.getUserStationName(account));
        tvRemark = findViewById(R.id.tv_remark);
        tvRole = findViewById(R.id.tv_role);
        etRemark = findViewById(R.id.et_remark);
        // The remark is trimmed before it is sent, so an input of only spaces becomes an empty
        // string. Nothing here blocks sending it.
        findViewById(R.id.btn_save_remark).setOnClickListener(v -> presenter.updateClientName(etRemark.getText().toString().trim(), account));
        // The screen finishes after starting the chat, so going back from the chat skips this
        // profile.
        findViewById(R.id.btn_send_message).setOnClickListener(v -> {
            NimUIKit.startP2PSession(this, account);
            finish();
        });
        presenter = new ContactProfilePresenter(this);
        // The view is attached before the two queries start, and their results come back through
        // showClientName and showRoleName.
        presenter.attachView(this);
        presenter.getClientName(account);
        presenter.getRoleByAccid(account);
    }

    @Override
    public void showClientName(List<UnifiedAppResponse.DataBean.ResultBean.NickListBean> nickList, String userId) {
        // Walks the whole list and sets the remark for each entry whose userId matches, so with
        // duplicates the last match wins. No match leaves the remark unchanged. userId must not be
        // null, or equals throws.
        for (UnifiedAppResponse.DataBean.ResultBean.NickListBean nick : nickList) {
            if (userId.equals(nick.getUserId())) {
                tvRemark.setText(nick.getNickName());
            }
        }
    }

    @Override
    public void showRoleName(String roleName) {
        tvRole.setText(roleName);
    }

    @Override
    public void onError(String msg) {
        ToastHelper.showToast(this, msg);
    }

    @Override
    public void updateClientName(String userId, String nickName, String msg) {
        // The remark view takes the nickName passed back here, not the text in the edit box.
        tvRemark.setText(nickName);
        ToastHelper.showToast(this, msg);
    }

    @Override
    public void onDestroy() {
        // Unsubscribing before super.onDestroy stops pending requests from calling back into a
        // destroyed screen.
        presenter.unsubscribe();
        super.onDestroy();
    }
}
