/*
 * Lists the contacts currently held in SearchShowActivity.selectedIds as checkable rows, with
 * every row checked at the start. Each toggle is recorded in checkStatus by contact code. Checking
 * or unchecking also adds the contact to, or removes it from, the shared selectedIds list and
 * posts a ChooseContactEvent. On confirm, the codes whose box ends up unchecked are returned to
 * the caller under RESULT_DATA with RESULT_OK. The displayed rows come from a copy of selectedIds,
 * so unchecked rows stay visible while the shared list shrinks.
 */
package com.talnelin.nim.im.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.groupedadapter.widget.SmoothCheckBox;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.core.model.NameCodeContact;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.talnelin.nim.R;
import com.talnelin.nim.im.event.ChooseContactEvent;

import app.util.AppLogger;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RemoveTeamMemberActivity  extends BaseNimActivity implements View.OnClickListener {

    private static final String TAG = "RemoveTeamMemberAct";

    public LinearLayout llBack;

    public LinearLayout llConfirm;

    public TextView tvTitle;

    public RecyclerView recyclerView;

    /**
     * Maps contact code to the current box state. It is seeded with true for every code in
     * selectedIds and is the only state read when confirming.
     */
    private Map<String,Boolean> checkStatus = new HashMap<>();

    /**
     * A snapshot of selectedIds taken in onCreate. Later removals from the shared list do not
     * remove rows here, so an unchecked member can be checked again.
     */
    private List<NameCodeContact> dataList;

    private TeamMemberAdapter adapter;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_back) {
            finish();
        } else if (v.getId() == R.id.ll_remove_member_confirm) {
            ArrayList<String> selectedDataList = new ArrayList<>();
            // Collects the codes whose value is false, which means the box was unchecked. A code
            // that was never put into the map cannot appear in the result.
            for (Map.Entry<String, Boolean> entry : checkStatus.entrySet()) {
                if (!entry.getValue()) {
                    selectedDataList.add(entry.getKey());
                }
            }
            //传递Key值给上一个页面
            Intent intent = new Intent();
            intent.putStringArrayListExtra("RESULT_DATA", selectedDataList);
            setResult(RESULT_OK,intent);
            finish();
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_remove_team_member;
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        initViews();
    }

    private void initViews() {
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        llConfirm = (LinearLayout) findViewById(R.id.ll_remove_member_confirm);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        recyclerView = (RecyclerView) findViewById(R.id.remove_team_member_recycler_view);

        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.ll_remove_member_confirm).setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // recyclerView is used right after super.onCreate. It must already be assigned by
        // initViews through onViewCreated.
        super.onCreate(savedInstanceState);

        //1：设置列表的布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);


        //2:标记CheckBox的选中状态，默认都是选中状态
        for (NameCodeContact selectedId : SearchShowActivity.selectedIds) {
            // If several contacts share a code, they collapse to one map entry, so the result
            // lists that code at most once.
            checkStatus.put(selectedId.getCode(), true);
        }

        //3:获取数据源
        dataList = new ArrayList<>(SearchShowActivity.selectedIds);
        adapter = new TeamMemberAdapter(this,dataList);
        recyclerView.setAdapter(adapter);

    }

    /**
     * 适配器
     */
    public class TeamMemberAdapter extends RecyclerView.Adapter<TeamMemberHolder> {

        public Context context;

        public List<NameCodeContact> dataList;

        public TeamMemberAdapter(Context context, List<NameCodeContact> dataList) {
            this.context = context;
            this.dataList = dataList;
        }

        @Override
        public int getItemCount() {
            return dataList != null ? dataList.size() : 0;
        }

        @Override
        public void onBindViewHolder(@NonNull TeamMemberHolder teamMemberHolder, int i) {

            if (dataList != null && dataList.size() > 0) {
                NameCodeContact remoteMember = dataList.get(i);
                if (remoteMember != null){
                    String name = remoteMember.getName();
                    String code = remoteMember.getCode();
                    if (!TextUtils.isEmpty(name)) {
                        int length = name.length();
                        if (length >= 2) {
                            // The head badge shows the last two characters of the name. For
                            // example, "abcde" shows "de", while a one-character name is shown
                            // whole.
                            teamMemberHolder.tvHeadShow.setText(name.substring(length - 2, length));
                        } else {
                            teamMemberHolder.tvHeadShow.setText(name);
                        }
                    }
                    //设置用户昵称
                    teamMemberHolder.tvMemberName.setText(name);
                    //获取头像地址
                    NimUserInfo userInfo = (NimUserInfo) NimUIKit.getUserInfoProvider().getUserInfo(code);
                    if (userInfo != null) {
                        userInfo.getAvatar();
                    }
                    //从扩展信息中获取站点名称和角色
                    teamMemberHolder.tvMemberOrgRole.setText("");
                    if (userInfo != null) {
                        Map<String,Object> extensionMap = userInfo.getExtensionMap();
                        if (extensionMap != null) {
                            String stationCode = (String) extensionMap.get("stationCode");
                            String stationName = (String) extensionMap.get("stationName");
                            String role = (String) extensionMap.get("role");
                            if (stationCode != null){
                                // The label is written only when stationCode is present, in the
                                // form stationName-role. For example, "North-admin".
                                teamMemberHolder.tvMemberOrgRole.setText(stationName + "-" + role);
                            }
                        }
                    } else {
                        AbsNimLog.e(TAG,"userInfo is null");
                    }

                    teamMemberHolder.smoothCheckBox.setVisibility(View.VISIBLE);
                    teamMemberHolder.smoothCheckBox.setOnCheckedChangeListener((checkBox, isChecked) -> {
                        // The new state is recorded before the shared list is touched, so the
                        // confirm result reflects the last toggle even if no add or remove
                        // happens.
                        checkStatus.put(code,isChecked);

                        // A fresh object built from code and name is used for contains and remove.
                        // Matching therefore depends on how NameCodeContact defines equality.
                        NameCodeContact selectedItem = new NameCodeContact();
                        selectedItem.setCode(code);
                        selectedItem.setName(name);
                        if (isChecked){
                            // The contains checks keep the shared list free of duplicates. They
                            // also ensure an event is posted only when the list actually changes.
                            if (!SearchShowActivity.selectedIds.contains(selectedItem)){
                                SearchShowActivity.selectedIds.add(selectedItem);
                                EventBus.getDefault().post(new ChooseContactEvent("add"));
                            }
                        } else {
                            if (SearchShowActivity.selectedIds.contains(selectedItem)){
                                SearchShowActivity.selectedIds.remove(selectedItem);
                                EventBus.getDefault().post(new ChooseContactEvent("remove"));
                            }
                        }
                    });

                    //设置CheckBox的状态
                    teamMemberHolder.smoothCheckBox.setChecked(checkStatus.get(code) != null ? checkStatus.get(code) : false);

                    // A tap anywhere on the row flips the box and stores the opposite of the state
                    // read before the flip.
                    teamMemberHolder.itemView.setOnClickListener(v -> {
                        boolean isChecked = teamMemberHolder.smoothCheckBox.isChecked();
                        if (isChecked){
                            teamMemberHolder.smoothCheckBox.setChecked(false);
                        } else{
                            teamMemberHolder.smoothCheckBox.setChecked(true);
                        }
                        checkStatus.put(code,!isChecked);
                    });
                }

            } else {
                AppLogger.error(TAG,"联系人数据为空");
            }
        }

        @NonNull
        @Override
        public TeamMemberHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_remove_team_member_item,viewGroup,false);
            return new RemoveTeamMemberActivity.TeamMemberHolder(itemView);
        }
    }

    /**
     * 自定义ViewHolder
     */
    public class TeamMemberHolder extends RecyclerView.ViewHolder {

        public TextView tvHeadShow;

        public TextView tvMemberName;

        public TextView tvMemberOrgRole;

        public SmoothCheckBox smoothCheckBox;

        public TeamMemberHolder(@NonNull View itemView) {
            super(itemView);
            //头像
            tvHeadShow = itemView.findViewById(R.id.tv_head);
            //名称
            tvMemberName = itemView.findViewById(R.id.tv_team_member_name);
            tvMemberOrgRole = itemView.findViewById(R.id.tv_member_station_role);
            // getContext() here is the enclosing activity's context, not the item view's context.
            tvMemberOrgRole.setTextColor(ContextCompat.getColor(getContext(),R.color.text));

            //单选框
            smoothCheckBox = itemView.findViewById(R.id.scb_check_box);

        }
    }

}
