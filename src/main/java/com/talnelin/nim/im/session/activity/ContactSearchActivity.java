/*
 * Searches recent contacts for forward targets as the user types. Each text change rebuilds the
 * list of people and teams from ContactsTextUtil. In single-select mode a tapped row becomes the
 * only entry in ContactsTextUtil's shared selection and is sent at once through confirmSend. In
 * multi-select mode row taps do nothing here, and each row shows a check box instead.
 */
package com.talnelin.nim.im.session.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.common.ui.recyclerview.decoration.DividerItemDecoration;
import com.netease.nim.uikit.common.vo.MessageEntity;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.talnelin.nim.R;
import com.talnelin.nim.im.main.activity.BaseNimActivity;
import com.talnelin.nim.im.session.viewmode.ContactsTextUtil;
import com.talnelin.nim.mvp.view.adapter.ContactsMemberAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 在最近联系人里搜索转发对象（人和群）。单选时点一行即确认发送；多选（MULTI_SELECT）时勾选的对象
 * 进入共用的已选列表，返回后在转发页确认。
 */
public class ContactSearchActivity extends BaseNimActivity {
    /**
     * The adapter is given this same list, so clearing it, refilling it and calling
     * notifyDataSetChanged updates the screen.
     */
    private final List<MessageEntity> dataList = new ArrayList<>();
    private ContactsMemberAdapter adapter;
    private boolean multiSelect;

    @Override
    public int getLayout() {
        return R.layout.activity_contact_search;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once at creation; when the extra is missing, the screen works in single-select
        // mode.
        multiSelect = getIntent().getBooleanExtra("MULTI_SELECT", false);
        findViewById(R.id.rl_title_bar).setBackgroundColor(YtoNimCache.getThemeColor());
        findViewById(R.id.tv_cancel).setOnClickListener(v -> finish());
        RecyclerView rv = findViewById(R.id.rv_contact);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.addItemDecoration(new DividerItemDecoration(this, 0));
        adapter = new ContactsMemberAdapter(R.layout.activity_team_member_item, dataList, 1, (position, size) -> {
        });
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            if (multiSelect) {
                return;
            }
            // The shared selection is cleared before the add, so exactly the tapped contact is
            // sent, even if earlier picks were stored there.
            List<MessageEntity> selected = ContactsTextUtil.getInstance().getSelectedContacts();
            selected.clear();
            selected.add(dataList.get(position));
            ContactsTextUtil.getInstance().confirmSend(this, selected);
        });
        EditText etSearch = findViewById(R.id.et_search);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so leading or trailing spaces do not change the match.
                String query = s.toString().trim();
                dataList.clear();
                // People come first, then teams. The list is rebuilt in full on each change, so
                // results never pile up between keystrokes.
                dataList.addAll(ContactsTextUtil.getInstance().getCorrelation(query, SessionTypeEnum.P2P));
                dataList.addAll(ContactsTextUtil.getInstance().getCorrelation(query, SessionTypeEnum.Team));
                for (MessageEntity entity : dataList) {
                    // Every result gets the check-box flag of the current mode, so boxes appear
                    // only in multi-select.
                    entity.setShowBox(multiSelect);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }
}
