/*
 * Screen that confirms and creates a group. The member list comes in as a serialized extra and is
 * shown by display name. On the create tap it is reduced to the other members' accounts and handed
 * to TeamCreateHelper with the typed name. On success the screen sets result 7001 and finishes; on
 * failure it only re-enables the button.
 */
package com.talnelin.nim.im.main.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.core.model.NameCodeContact;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;
import com.talnelin.nim.R;
import com.talnelin.nim.im.team.TeamCreateHelper;

import java.util.ArrayList;

/**
 * 建群信息：列出选中的成员（第一位是自己），填群名后创建高级群；建成后打开群聊，返回 7001。
 * 从运单建群时（WAYBILL）群名默认是运单号。
 */
public class NormalCreateTeamInfoActivity extends BaseNimActivity {
    /**
     * The only result code this screen sets. Leaving any other way keeps the default result.
     */
    public static final int RESULT_CREATED = 7001;

    private ArrayList<NameCodeContact> members;
    private EditText etTeamName;

    @Override
    public int getLayout() {
        return R.layout.activity_normal_create_team_info;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.rl_title_bar).setBackgroundColor(YtoNimCache.getThemeColor());
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());
        members = (ArrayList<NameCodeContact>) getIntent().getSerializableExtra("EXTRA_DATA_NAME");
        // A missing extra becomes an empty list, so the screen still opens, shows 0 members, and
        // refuses to create.
        if (members == null) {
            members = new ArrayList<>();
        }
        etTeamName = findViewById(R.id.et_team_name);
        String waybill = getIntent().getStringExtra("WAYBILL");
        // The waybill number only pre-fills the name box, and the user can still edit it.
        if (!TextUtils.isEmpty(waybill)) {
            etTeamName.setText(waybill);
        }
        ArrayList<String> names = new ArrayList<>();
        for (NameCodeContact member : members) {
            // Members without a name are listed by code. For example, a member with an empty name
            // and code "abc" shows as "abc".
            names.add(TextUtils.isEmpty(member.getName()) ? member.getCode() : member.getName());
        }
        ((TextView) findViewById(R.id.tv_member_count)).setText("群成员(" + members.size() + ")");
        ((ListView) findViewById(R.id.lv_members)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        findViewById(R.id.btn_create).setOnClickListener(this::create);
    }

    private void create(View v) {
        ArrayList<String> accounts = new ArrayList<>();
        for (NameCodeContact member : members) {
            // Blank codes and your own account are dropped. For example, [self, A, B] sends [A,
            // B], while a list holding only yourself sends nothing and the tip below appears.
            if (!TextUtils.isEmpty(member.getCode()) && !member.getCode().equals(NimUIKit.getAccount())) {
                accounts.add(member.getCode());
            }
        }
        if (accounts.isEmpty()) {
            showTip("建群人数不足！");
            return;
        }
        // The button is disabled before the async call so a double tap cannot create two teams.
        // Both failure callbacks turn it back on.
        v.setEnabled(false);
        // The name is trimmed but not checked for emptiness here.
        TeamCreateHelper.createAdvancedNameTeam(this, accounts, etTeamName.getText().toString().trim(), new RequestCallback<CreateTeamResult>() {
            @Override
            public void onSuccess(CreateTeamResult result) {
                setResult(RESULT_CREATED);
                finish();
            }

            @Override
            public void onFailed(int code) {
                v.setEnabled(true);
            }

            @Override
            public void onException(Throwable exception) {
                v.setEnabled(true);
            }
        });
    }
}
