/*
 * Search screen for people and stations, also used as a multi-select picker. Each edit calls
 * search, which posts the query with token and channel headers. When the latest reply arrives,
 * show spreads users and stations over three fragments: an all tab with up to three of each, a
 * contacts tab and a stations tab. Selection lives in the static selectedIds list, and
 * ChooseContactEvent posts make updateAmount redraw the counter. Confirm returns the selected
 * codes. The static YunxinFragment.showState is set on create and reset on destroy.
 */
package com.talnelin.nim.im.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.business.contact.core.model.NameCodeContact;
import com.netease.nim.uikit.data.api.NimNetWorkUtil;
import com.talnelin.nim.R;
import com.talnelin.nim.entity.bean.UserStationBean;
import com.talnelin.nim.im.event.ChooseContactEvent;
import com.talnelin.nim.im.main.fragment.CustomFragment;
import com.talnelin.nim.im.main.fragment.SearchAllFragment;
import com.talnelin.nim.im.main.fragment.SearchContactsFragment;
import com.talnelin.nim.im.main.fragment.SearchDepartmentFragment;
import com.talnelin.nim.im.main.model.GroupEntity;
import com.talnelin.nim.view.fragment.YunxinFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import app.http.HttpSubscriber;
import app.http.exception.ApiException;
import okhttp3.ResponseBody;

/**
 * 搜索人员与网点：页签“全部”“联系人”“网点”。带 Option（multi）打开时为选人模式，
 * 已选的人放在 selectedIds，确定后以 RESULT_DATA 返回其账号。
 */
public class SearchShowActivity extends BaseNimActivity implements View.OnClickListener {
    /**
     * Intent key for the Option. Without it the screen opens in plain search mode with the bottom
     * bar hidden.
     */
    public static final String EXTRA_DATA = "EXTRA_DATA";
    public static final String RESULT_DATA = "RESULT_DATA";

    /** 选人模式下已选的人，各页面共用。 */
    public static ArrayList<NameCodeContact> selectedIds = new ArrayList<>();
    /** 最近点过的人和网点，新的在前。 */
    public static LinkedList<UserStationBean> RECENT_CONTACTS = new LinkedList<>();

    /** 选人参数。 */
    public static class Option implements Serializable {
        /**
         * Defaults used when a caller sets nothing: title "搜索", single mode and a cap of 200.
         */
        public String title = "搜索";
        public boolean multi;
        /**
         * This class reads maxSelectNum only to build the confirm label.
         */
        public int maxSelectNum = 200;
        /**
         * Accounts to preselect. Each becomes a NameCodeContact with only its code set, so their
         * names are blank.
         */
        public ArrayList<String> alreadySelectedAccounts;
    }

    private Option option;
    private EditText etSearch;
    private TextView tvAmount;
    private Button btConfirm;
    /**
     * Fragments in tab order: 0 all, 1 contacts, 2 stations. showTab and show index this list and
     * tabs by the same position.
     */
    private final List<CustomFragment> fragments = new ArrayList<>();
    private final TextView[] tabs = new TextView[3];
    /**
     * The query most recently typed. Replies for older queries are dropped by comparing against
     * it.
     */
    private String lastQuery;

    @Override
    public int getLayout() {
        return R.layout.activity_search_show;
    }

    /**
     * Called from BaseNimActivity.onCreate right after setContentView, so these views exist before
     * this class's onCreate body runs.
     */
    @Override
    public void onViewCreated() {
        super.onViewCreated();
        findViewById(R.id.rl_title_bar).setBackgroundColor(YtoNimCache.getThemeColor());
        findViewById(R.id.ll_back).setOnClickListener(this);
        etSearch = findViewById(R.id.et_search);
        tvAmount = findViewById(R.id.tv_choose_contact_amount_show);
        btConfirm = findViewById(R.id.bt_choose_contacts_confirm);
        btConfirm.setOnClickListener(this);
        tabs[0] = findViewById(R.id.tv_tab_all);
        tabs[1] = findViewById(R.id.tv_tab_contacts);
        tabs[2] = findViewById(R.id.tv_tab_department);
        for (int i = 0; i < tabs.length; i++) {
            // The loop index is copied into a final local so each click handler keeps its own tab
            // number.
            final int index = i;
            tabs[i].setOnClickListener(v -> showTab(index));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // option is null when the extra is missing, and every later read of it checks for that.
        option = (Option) getIntent().getSerializableExtra(EXTRA_DATA);
        // The shared static list is cleared on each open, so picks from an earlier session do not
        // carry over.
        selectedIds.clear();
        if (option != null && option.multi) {
            // showState is a static flag on YunxinFragment. onDestroy sets it back to
            // NORMAL_SEARCH.
            YunxinFragment.showState = YunxinFragment.BottomShowState.CHOOSE_CONTACT;
            if (option.alreadySelectedAccounts != null) {
                for (String account : option.alreadySelectedAccounts) {
                    NameCodeContact contact = new NameCodeContact();
                    contact.setCode(account);
                    selectedIds.add(contact);
                }
            }
            findViewById(R.id.rl_choose_bottom).setVisibility(View.VISIBLE);
        } else {
            YunxinFragment.showState = YunxinFragment.BottomShowState.NORMAL_SEARCH;
            findViewById(R.id.rl_choose_bottom).setVisibility(View.GONE);
        }
        ((TextView) findViewById(R.id.tv_title)).setText(option != null ? option.title : "搜索");

        SearchAllFragment all = new SearchAllFragment();
        // The all tab reports a tab index through this listener, which switches to that tab.
        all.setListener(this::showTab);
        fragments.add(all);
        fragments.add(new SearchContactsFragment());
        fragments.add(new SearchDepartmentFragment());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (CustomFragment fragment : fragments) {
            transaction.add(R.id.fl_search_content, fragment);
        }
        // commitNow adds the fragments at once, so the showTab call below and any later search
        // reply find them attached.
        transaction.commitNow();
        showTab(0);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit sends a request. Out-of-date replies are filtered out later using
                // lastQuery.
                search(s.toString().trim());
            }
        });
        EventBus.getDefault().register(this);
        // Draws the initial counter. For example, two preselected accounts with the default cap
        // show "确定(2/200)".
        updateAmount(null);
    }

    /**
     * Shows one fragment and hides the others in a single synchronous commit, and colors the
     * chosen tab with the theme color. index must be 0 to 2, because tabs has three entries.
     */
    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            if (i == index) {
                transaction.show(fragments.get(i));
            } else {
                transaction.hide(fragments.get(i));
            }
            tabs[i].setTextColor(i == index ? YtoNimCache.getThemeColor() : getResources().getColor(R.color.text));
        }
        transaction.commitNow();
    }

    /** 按关键字查人员和网点，结果分给三个页签。 */
    private void search(final String query) {
        // Set before the request so that a reply for an earlier query fails the equals check.
        lastQuery = query;
        // An empty query clears all three tabs at once without sending a request.
        if (TextUtils.isEmpty(query)) {
            show(new ArrayList<>(), new ArrayList<>());
            return;
        }
        Map<String, String> headers = new HashMap<>();
        headers.put("token", YtoNimCache.getJwtToken());
        headers.put("channel", YtoNimCache.getChannel());
        JsonObject body = new JsonObject();
        body.addProperty("value", query);
        // The request goes to the contacts endpoint on the host from NimNetWorkUtil. The JSON body
        // carries only the value field.
        NimNetWorkUtil.getRetrofitManager(this, NimNetWorkUtil.getHOST_IP()).requestWithHeaders(NimNetWorkUtil.GET_NETEASE_YUNXIN_CONTACTS(),
                headers, body.toString(), new HttpSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JsonObject json = new Gson().fromJson(responseBody.string(), JsonObject.class);
                            // Out-of-date replies and replies with a non-zero status are dropped
                            // without a message. For example, if "ab" is typed and then "abc", a
                            // late "ab" reply is ignored.
                            if (!query.equals(lastQuery) || json.get("status").getAsInt() != 0) {
                                return;
                            }
                            JsonObject data = json.getAsJsonObject("data");
                            TypeToken<ArrayList<UserStationBean>> type = new TypeToken<ArrayList<UserStationBean>>() {
                            };
                            // Both lists are parsed into the same UserStationBean type, so users
                            // and stations share one row model.
                            ArrayList<UserStationBean> users = new Gson().fromJson(data.get("userList"), type.getType());
                            ArrayList<UserStationBean> stations = new Gson().fromJson(data.get("stationList"), type.getType());
                            show(users, stations);
                        } catch (Exception e) {
                            // Read or parse errors show a tip instead of crashing.
                            loadFailure(e.getMessage());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        loadFailure(e.getMessage());
                    }
                });
    }

    @SuppressWarnings("unchecked")
    private void show(ArrayList<UserStationBean> users, ArrayList<UserStationBean> stations) {
        ArrayList<GroupEntity> groups = new ArrayList<>();
        if (!users.isEmpty()) {
            groups.add(new GroupEntity("联系人", "查看更多联系人", new ArrayList<>(users.subList(0, Math.min(3, users.size())))));
        }
        if (!stations.isEmpty()) {
            groups.add(new GroupEntity("网点", "查看更多网点", new ArrayList<>(stations.subList(0, Math.min(3, stations.size())))));
        }
        // The indices used here are the tab positions fixed in onCreate.
        fragments.get(0).setGroups(groups);
        fragments.get(1).setDataList(users);
        fragments.get(2).setDataList(stations);
    }

    /**
     * Runs on the main thread for any ChooseContactEvent. The event's type is not read here; only
     * the size of the shared list matters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAmount(ChooseContactEvent event) {
        int amount = selectedIds.size();
        // For example, 0 selected shows "已选择:" and 3 selected shows "已选择:3人".
        tvAmount.setText(amount == 0 ? "已选择:" : "已选择:" + amount + "人");
        btConfirm.setText("确定(" + amount + "/" + (option != null ? option.maxSelectNum : 200) + ")");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_back) {
            finish();
        } else if (v.getId() == R.id.bt_choose_contacts_confirm) {
            // Codes are returned in list order, with the preselected accounts first because they
            // were added first.
            ArrayList<String> accounts = new ArrayList<>();
            for (NameCodeContact contact : selectedIds) {
                accounts.add(contact.getCode());
            }
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(RESULT_DATA, accounts));
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters from the event bus and resets the shared flag, so other screens see plain
        // search mode after this one closes.
        EventBus.getDefault().unregister(this);
        YunxinFragment.showState = YunxinFragment.BottomShowState.NORMAL_SEARCH;
        super.onDestroy();
    }
}
