/*
 * Shows the host's employees, minus entries without a login id and the current account, in a
 * ListView through ContactDataAdapter, filtered by the search text. refresh rebuilds the adapter
 * items and clears the ListView's position-based checks, so the checked state is mirrored in
 * selectedAccounts, keyed by login id. syncSelection copies the checks into that set before each
 * rebuild, and restoreSelection checks matching rows again afterwards, so selections survive
 * filtering. confirm returns the set in insertion order. Subclasses can change the view holders,
 * the items, click handling and the result.
 */
package com.talnelin.nim.view.activity.contact;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;
import com.netease.nim.uikit.business.contact.core.query.TextQuery;
import com.talnelin.nim.R;
import com.talnelin.nim.YtoNimApiSDK;
import com.talnelin.nim.im.main.activity.BaseNimActivity;
import com.talnelin.customermanager.entity.ContactUser;
import com.talnelin.customermanager.entity.requestentity.IMEmployee;
import com.talnelin.nim.view.activity.search_chat.provider.SearchContactUserHolder;
import com.talnelin.nim.view.activity.search_chat.provider.UserDataProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 我的好友：宿主提供的同组织员工（不含自己），可按姓名、昵称、手机号搜索。
 * isSelectedCustomer 为 true 时多选，确定后以 RESULT_DATA 返回所选账号；否则点一位好友打开单聊。
 */
public class MyImContactActivity extends BaseNimActivity {
    public static final String RESULT_DATA = "RESULT_DATA";
    /**
     * The view type under which addViewHolders registers SearchContactUserHolder.
     */
    protected static final int TYPE_FRIEND = 1;

    protected boolean isSelectedCustomer;
    protected ListView listView;
    protected ContactDataAdapter adapter;
    protected final List<IMEmployee> employees = new ArrayList<>();
    protected TextQuery query = new TextQuery("");
    private Button btnConfirm;
    /**
     * The source of truth for the selection. Login ids are unique here, and iteration follows the
     * order in which each account was first added during a sync, which is the order of the result
     * list.
     */
    private final Set<String> selectedAccounts = new LinkedHashSet<>();

    @Override
    public int getLayout() {
        return R.layout.activity_my_im_contact;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isSelectedCustomer = getIntent().getBooleanExtra("isSelectedCustomer", false);
        findViewById(R.id.rl_title_bar).setBackgroundColor(YtoNimCache.getThemeColor());
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText(isSelectedCustomer ? "选择联系人" : "我的好友");
        btnConfirm = findViewById(R.id.btn_confirm);
        btnConfirm.setVisibility(isSelectedCustomer ? View.VISIBLE : View.GONE);
        btnConfirm.setOnClickListener(v -> confirm());
        listView = findViewById(R.id.lv_contact);
        // In multiple choice mode the ListView tracks the checks. In none mode isItemChecked is
        // always false, so selectedAccounts stays empty.
        listView.setChoiceMode(isSelectedCustomer ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_NONE);
        adapter = new ContactDataAdapter(this);
        addViewHolders(adapter);
        listView.setAdapter(adapter);
        // In multiple mode the ListView toggles the row's check before this listener runs, so
        // onItemClick already sees the new state.
        listView.setOnItemClickListener((parent, view, position, id) -> onItemClick(adapter.getItem(position)));
        ((EditText) findViewById(R.id.et_search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every text change builds a new trimmed query and a full refresh, which also
                // saves and restores the selection.
                query = new TextQuery(s.toString().trim());
                refresh();
            }
        });
        // Runs before any data exists, so the button first shows a count of 0.
        updateConfirm();
        loadContacts();
    }

    protected void addViewHolders(ContactDataAdapter adapter) {
        adapter.addViewHolder(TYPE_FRIEND, SearchContactUserHolder.class);
    }

    /** 向宿主要员工列表。 */
    private void loadContacts() {
        showLoadingDialog();
        YtoNimApiSDK.queryEmployeeInfo(new HashMap<>(), new YtoNimApiSDK.BizApiResultCallback() {
            @Override
            public void onSuccess(String result) {
                closeLoadingDialog();
                // Expects result to be a JSON array of IMEmployee; malformed JSON makes Gson throw
                // inside this callback. A null parse leaves the list empty.
                List<IMEmployee> list = new Gson().fromJson(result, new TypeToken<List<IMEmployee>>() {
                }.getType());
                employees.clear();
                if (list != null) {
                    for (IMEmployee employee : list) {
                        // Entries without a login id are dropped because selection and sessions
                        // are keyed by it; the current NimUIKit account is dropped so the user
                        // cannot pick themselves.
                        if (employee.getLogInId() != null && !employee.getLogInId().equals(NimUIKit.getAccount())) {
                            employees.add(employee);
                        }
                    }
                }
                refresh();
            }

            @Override
            public void onFailure(String result) {
                closeLoadingDialog();
                showTip(result);
            }
        });
    }

    protected List<AbsContactItem> items() {
        return UserDataProvider.provide(query, employees);
    }

    protected void refresh() {
        // The order matters. The sync must read the checks while the old items still sit at their
        // positions; clearChoices then removes checks that would land on the wrong rows once the
        // items change; restore checks rows again by account. For example, B checked at row 2,
        // then a query that moves B to row 0: B is saved, the checks are cleared, the list is
        // rebuilt and row 0 is checked.
        syncSelection();
        listView.clearChoices();
        adapter.setItems(query, items());
        restoreSelection();
        updateConfirm();
    }

    /**
     * Only rows currently in the adapter are examined. An account hidden by the filter keeps its
     * entry, because removal happens only for visible unchecked rows.
     */
    private void syncSelection() {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof ContactUser) {
                String account = ((ContactUser) adapter.getItem(i)).getEmployee().getLogInId();
                if (listView.isItemChecked(i)) {
                    selectedAccounts.add(account);
                } else {
                    selectedAccounts.remove(account);
                }
            }
        }
    }

    /**
     * Only adds checks and never removes them; the clearChoices call before it in refresh makes
     * that enough.
     */
    private void restoreSelection() {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof ContactUser
                    && selectedAccounts.contains(((ContactUser) adapter.getItem(i)).getEmployee().getLogInId())) {
                listView.setItemChecked(i, true);
            }
        }
    }

    /**
     * In select mode a click only updates the count. Otherwise a ContactUser opens a one-to-one
     * chat, and other item kinds are ignored.
     */
    protected void onItemClick(AbsContactItem item) {
        if (isSelectedCustomer) {
            updateConfirm();
        } else if (item instanceof ContactUser) {
            NimUIKit.startP2PSession(this, ((ContactUser) item).getEmployee().getLogInId());
        }
    }

    /**
     * Syncs before counting so the label reflects the checks on screen at this moment.
     */
    private void updateConfirm() {
        syncSelection();
        btnConfirm.setText("确定(" + selectedAccounts.size() + ")");
    }

    /**
     * Syncs once more to capture the latest checks. An empty selection still returns RESULT_OK
     * with an empty list, not a cancel.
     */
    protected void confirm() {
        syncSelection();
        ArrayList<String> accounts = new ArrayList<>(selectedAccounts);
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(RESULT_DATA, accounts));
        finish();
    }
}
