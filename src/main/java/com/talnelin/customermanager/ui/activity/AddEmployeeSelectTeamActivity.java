/*
 * Lets the user pick teams from those fetched for the logged-in user, then hands the picks back to
 * the caller. Teams chosen earlier arrive in the "selectedTeamList" extra and go into
 * selectedTeams. Each load replaces allTeams and flags the teams that match by tid, so the choices
 * survive reloads. The search field filters allTeams locally into the adapter, and select-all acts
 * on whatever the adapter shows at that moment. markSelectedTeams, selectAll and
 * onTeamSelectChanged keep selectedTeams, the select-all icon and the "(n)" count in step, and the
 * complete button returns selectedTeams in the same extra with RESULT_OK.
 */
package com.talnelin.customermanager.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.weldevan.widget.view.ClearEditText;
import com.talnelin.customermanager.CMApplication;
import com.talnelin.customermanager.R;
import com.talnelin.customermanager.entity.CustomerTeam;
import com.talnelin.customermanager.entity.RequestParameter;
import com.talnelin.customermanager.entity.requestentity.ReqGetTeamByLoginIdParameter;
import com.talnelin.customermanager.ui.adapter.CustomerTeamListAdapter;
import com.talnelin.customermanager.ui.common.CommonActivity;

import app.network.HttpClient;
import app.network.RequestCallback2;
import app.util2.CommonUtil2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class AddEmployeeSelectTeamActivity extends CommonActivity implements ClearEditText.DelImgCallBack {

    @BindView(R.id.mRvTeamList)
    public RecyclerView mRvTeamList;
    /**
     * Created in initData and used by loadTeams, filterTeams and selectAll, which swap or read its
     * list.
     */
    public CustomerTeamListAdapter adapter;
    @BindView(R.id.clearSearchEditText)
    public ClearEditText clearSearchEditText;
    @BindView(R.id.tvSearch)
    public TextView tvSearch;

    /*全部班组*/
    public List<CustomerTeam> allTeams = new ArrayList<>();
    /*已选择班组*/
    public List<CustomerTeam> selectedTeams = new ArrayList<>();
    /*已选择班组个数*/
    @BindView(R.id.tvTotalCount)
    public TextView tvTotalCount;
    /*全选*/
    @BindView(R.id.ivSelectAll)
    public AppCompatImageView ivSelectAll;
    /**
     * Starts false and is flipped only by the select-all controls; markSelectedTeams and
     * onTeamSelectChanged change the icon but not this flag, so the next tap sets the opposite of
     * the last select-all tap.
     */
    public boolean allSelected = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_employee_select_team;
    }

    @Override
    public void onLeftClick(View view) {
        super.onLeftClick(view);
        onBackPressed();
    }

    @Override
    public void initView() {
        // The caller's earlier picks are copied in before any load so markSelectedTeams can flag
        // them once the teams arrive; a missing extra leaves the selection empty.
        List<CustomerTeam> list = (List<CustomerTeam>) getIntent().getSerializableExtra("selectedTeamList");
        if (list != null) {
            selectedTeams.addAll(list);
        }
        clearSearchEditText.setHint(getResources().getString(R.string.team_search_et_hint));
        clearSearchEditText.setDelImgCallBack(this);
        clearSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action filters; returning false for other actions
                // lets the field handle them as usual.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    filterTeams();
                    return true;
                }
                return false;
            }
        });

    }


    @Override
    public void initData() {
        adapter = new CustomerTeamListAdapter(this);
        mRvTeamList.setAdapter(adapter);
        loadTeams();
    }

    /**
     * The login id falls back to an empty string when no user info is held, and the parameter is
     * sent as base64 JSON in encryptText. The shown list is replaced only when data comes back
     * non-empty.
     */
    public final void loadTeams() {
        showProgress();
        ReqGetTeamByLoginIdParameter parameter = new ReqGetTeamByLoginIdParameter();
        parameter.setLoginId(CMApplication.getInstance().getUserInfo() != null ? CMApplication.getInstance().getUserInfo().getUserId() : "");

        String base64Parameter = CommonUtil2.toBase64Json(parameter);
        RequestParameter requestParameter = new RequestParameter();
        requestParameter.setEncryptText(base64Parameter);
        Call<ResponseBody> call = HttpClient.getInstance().getApi().getTeamByLoginId(requestParameter);

        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void success(String msg, String data) {
                hideLoading();
                if (!TextUtils.isEmpty(data)) {
                    // allTeams receives the same references, so the adapter's list and allTeams
                    // share the team objects and their selection flags.
                    List<CustomerTeam> list = new Gson().fromJson(data, new TypeToken<List<CustomerTeam>>() {
                    }.getType());

                    allTeams.clear();
                    allTeams.addAll(list);
                    // Must run after allTeams is refilled, since it compares the selection count
                    // with allTeams.size().
                    markSelectedTeams(list);
                    adapter.setList(list);
                    if (list.size() <= 0) {
                        showLoadingMessage(getResources().getString(R.string.activity_task_notask));
                    }
                } else {
                    // With empty data, the no-data text appears only when the adapter has no list
                    // or an empty one, so a list already shown stays in place.
                    if (adapter != null && adapter.getData() != null) {
                        if (adapter != null && adapter.getData() != null && adapter.getData().size() <= 0) {
                            showLoadingMessage(getResources().getString(R.string.activity_task_notask));
                        }
                    } else {
                        showLoadingMessage(getResources().getString(R.string.activity_task_notask));
                    }
                }
            }

            @Override
            public void fail(String msg, int code) {
                hideLoading();
                // On failure the no-data text is shown only if the adapter holds a non-null, empty
                // list.
                if (adapter != null && adapter.getData() != null && adapter.getData().size() <= 0) {
                    showLoadingMessage(getResources().getString(R.string.activity_task_notask));
                }
            }
        });
    }

    /**
     * Flags each loaded team whose tid is in selectedTeams, then syncs the icon and count.
     * Example: 4 loaded and 4 selected gives the checked icon and "(4)"; 4 loaded and 2 selected
     * gives unchecked and "(2)". When more are selected than loaded, or both are 0, neither branch
     * runs and the icon stays as it was.
     */
    public final void markSelectedTeams(List<CustomerTeam> list) {
        for (CustomerTeam team : list) {
            for (CustomerTeam item : selectedTeams) {
                if (item.getTid().equals(team.getTid())) {
                    team.setSelected(true);
                    break;
                }
            }
        }
        if (selectedTeams.size() < allTeams.size()) {
            ivSelectAll.setImageResource(R.drawable.uncheckbox_n);
        } else if (selectedTeams.size() > 0 && selectedTeams.size() == allTeams.size()) {
            ivSelectAll.setImageResource(R.drawable.checkbox_p);
        }
        tvTotalCount.setText("(" + selectedTeams.size() + ")");
    }

    @Override
    public void fastSearchDelCallBack() {
        filterTeams();
    }

    /**
     * Filters locally by case-sensitive substring of the team name, with no request. An empty key
     * restores allTeams, or shows the no-data text when no team was loaded.
     */
    public final void filterTeams() {
        String key = this.clearSearchEditText.getText().toString().trim();
        hideLoading();
        if (TextUtils.isEmpty(key)) {
            if (adapter != null && adapter.getData() != null) {
                if (allTeams.size() <= 0) {
                    showLoadingMessage(getResources().getString(R.string.activity_task_notask));
                } else {
                    adapter.setList(allTeams);
                }
            } else {
                showLoadingMessage(getResources().getString(R.string.activity_task_notask));
            }

        } else {
            List<CustomerTeam> newList = new ArrayList<>();
            for (CustomerTeam item : allTeams) {
                // Filtered items are the same objects as in allTeams, so picks made while filtered
                // stay flagged when the key is cleared.
                if (item.getTname().contains(key)) {
                    newList.add(item);
                }
            }
            adapter.setList(newList);
            if (newList.size() <= 0) {
                showLoadingMessage(getString(R.string.activity_deliver_search_nodata_hint));
            }
        }
    }

    @OnClick({R.id.tvSearch, R.id.btn_complete, R.id.ivSelectAll, R.id.btnSelectAll})
    public void onClick(View view) {
        switch (view.getId()) {
            // The selection is an ArrayList, so the cast to Serializable holds.
            case R.id.btn_complete:
                Intent intent = new Intent();
                // Uses the same extra key that initView reads, so the caller can pass the result
                // straight back in on the next visit.
                intent.putExtra("selectedTeamList", (Serializable) selectedTeams);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.tvSearch:
                filterTeams();
                break;
            case R.id.ivSelectAll:
            case R.id.btnSelectAll:
                allSelected = !allSelected;
                selectAll(allSelected);
                break;
        }
    }

    /**
     * Clears the flag on every loaded team, sets it only on the adapter's current list, then
     * replaces selectedTeams with that list or empties it. Example: 10 loaded, a filter shows 3,
     * select all leaves 3 selected with "(3)" and the checked icon, and drops any earlier pick
     * outside the filter.
     */
    public final void selectAll(boolean selected) {
        List<CustomerTeam> list = adapter.getData();
        for (CustomerTeam team : allTeams) {
            team.setSelected(false);
        }
        for (CustomerTeam team : list) {
            team.setSelected(selected);
        }
        selectedTeams.clear();
        if (selected) {
            selectedTeams.addAll(list);
            ivSelectAll.setImageResource(R.drawable.checkbox_p);
        } else {
            ivSelectAll.setImageResource(R.drawable.uncheckbox_n);
        }
        tvTotalCount.setText("(" + selectedTeams.size() + ")");
        // The flags were changed directly on the items, so the whole list is redrawn.
        adapter.notifyDataSetChanged();
    }

    /**
     * Expects team.isSelected() to hold the new state already. This method only mirrors that state
     * into selectedTeams by tid, then refreshes the icon and count by the same rule as
     * markSelectedTeams.
     */
    public void onTeamSelectChanged(CustomerTeam team) {
        if (team.isSelected()) {
            if (!isTeamSelected(team)) {
                selectedTeams.add(team);
            }
        } else {
            if (isTeamSelected(team)) {
                // Loops over a copy because removing from selectedTeams while iterating it would
                // throw ConcurrentModificationException; every entry with the matching tid is
                // removed.
                List<CustomerTeam> removeList = new ArrayList<>();
                removeList.addAll(selectedTeams);
                for (CustomerTeam team1 : removeList) {
                    if (team1.getTid().equals(team.getTid())) {
                        selectedTeams.remove(team1);
                    }
                }
            }
        }
        if (selectedTeams.size() < allTeams.size()) {
            ivSelectAll.setImageResource(R.drawable.uncheckbox_n);
        } else if (selectedTeams.size() > 0 && selectedTeams.size() == allTeams.size()) {
            ivSelectAll.setImageResource(R.drawable.checkbox_p);
        }
        tvTotalCount.setText("(" + selectedTeams.size() + ")");
    }

    public final boolean isTeamSelected(CustomerTeam team) {
        for (CustomerTeam team1 : selectedTeams) {
            if (team1.getTid().equals(team.getTid())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume; because each load re-marks teams from selectedTeams, the user's
        // picks are kept across the reload.
        loadTeams();
    }
}
