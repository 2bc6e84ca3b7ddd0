/*
 * Lets the user pick group members from a list passed in through the intent, in one of two modes
 * chosen by the "pushName" extra. When it equals "dingItemName", each contact's select flag holds
 * the choice, a select-all bar keeps in step with the rows, and the contact list itself is
 * returned. Otherwise only a code-to-boolean map is kept, and the checked codes are returned as
 * strings. onCreate loads and filters the list and builds TeamMemberAdapter. The adapter's row
 * listeners write into the shared list or map, and onClick turns that state into the activity
 * result.
 */
package com.talnelin.nim.im.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.groupedadapter.widget.SmoothCheckBox;
import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.core.model.NameCodeContact;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.ui.recyclerview.decoration.DividerItemDecoration;
import com.netease.nim.uikit.util.ViewParamsUtils;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.talnelin.nim.R;

import app.util.AppLogger;
import app.ui.statusbar.StatusBarHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class H5RemoveTeamMemberActivity extends BaseNimActivity implements View.OnClickListener {
    /**
     * Contacts shown in the list, taken from the ALREADY_SELECTED_TEAM_MEMBERS extra. It is null
     * when that extra is absent, which the adapter and onClick both tolerate. In "dingItemName"
     * mode each element's select flag is the selection state.
     */
    private List<NameCodeContact> selectedTeamMembers = new ArrayList<>();
    /**
     * Selection state in removal mode, keyed by contact code and seeded with false for every
     * listed code. Contacts sharing a code collapse into one entry.
     */
    private Map<String, Boolean> checkStatus = new HashMap<>();
    private TeamMemberAdapter adapter;
    /**
     * Mode switch read from the "pushName" extra; every mode check compares it with
     * "dingItemName".
     */
    private String pushName;

    // 传递的参数
    public final static String ALREADY_SELECTED_TEAM_MEMBERS = "alreadySelectedTeamMembers";

    private final static String TAG = "H5RemoveTeamMemberAct";

    public LinearLayout llBack;
    public TextView tvTitle;
    public RecyclerView recyclerView;
    public LinearLayout llConfirm;
    private boolean isCheck = false;

    public RelativeLayout rlAllCheck;
    public SmoothCheckBox scbAllCheckBox;

    /**
     * True means the select-all box listener may act. Code that calls setChecked on that box sets
     * it to false first and back to true after, so the change is not fed back into setCheckBox.
     */
    public boolean ignoreCheckChanges = true;


    /**
     * 初始化 View
     */
    private void initViews() {
        // Looks up the views that onCreate uses right after super.onCreate; they must be assigned
        // before that point or those calls fail.
        llBack = findViewById(R.id.ll_back);
        llConfirm = findViewById(R.id.ll_remove_member_confirm);
        tvTitle = findViewById(R.id.tv_title);
        recyclerView = findViewById(R.id.remove_team_member_recycler_view);
        scbAllCheckBox = findViewById(R.id.scb_all_check_box);
        rlAllCheck = findViewById(R.id.rl_all_check);

        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.ll_remove_member_confirm).setOnClickListener(this);
        findViewById(R.id.rl_all_check).setOnClickListener(this);

    }

    @Override
    public int getLayout() {
        return R.layout.activity_remove_team_member;
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        //返回
        if (viewId == R.id.ll_back) {
            finish();
            //确定
        } else if (viewId == R.id.ll_remove_member_confirm) {
            // In "dingItemName" mode the whole list goes back, including unselected contacts, each
            // carrying its select flag; the receiver tells them apart by isSelect. An empty or
            // null list is sent as null.
            if (!TextUtils.isEmpty(pushName) && pushName.equals("dingItemName")) {
                // 发送选择后的联系人
                Intent intent = new Intent();
                if (null != selectedTeamMembers && selectedTeamMembers.size() > 0) {
                    intent.putExtra("RESULT_DATA", (Serializable) selectedTeamMembers);
                } else {
                    intent.putExtra("RESULT_DATA", (Serializable) null);
                }
                setResult(Activity.RESULT_OK, intent);

            } else {
                // 获得选择的联系人
                ArrayList<String> selectedTeamMembersID = new ArrayList<>();
                // Removal mode returns only the codes whose map value is true, in HashMap order
                // rather than list order.
                for (Map.Entry<String, Boolean> entry : checkStatus.entrySet()) {
                    String key = entry.getKey();
                    Boolean value = entry.getValue();
                    if (value == true) {
                        selectedTeamMembersID.add(key);
                    }
                }
                // 发送选择后的联系人
                Intent intent = new Intent();
                intent.putStringArrayListExtra("RESULT_DATA", selectedTeamMembersID);
                setResult(Activity.RESULT_OK, intent);

            }

            finish();
            //全选
        } else if (viewId == R.id.rl_all_check) {
            // Passes the box's current state, so a checked box clears every row and an unchecked
            // one selects every row.
            setCheckBox(scbAllCheckBox,scbAllCheckBox.isChecked());
        }
    }

    /**
     * 全选按钮点击事件
     *
     * @param smoothCheckBox
     * @param checkStatus
     */
    private void setCheckBox(SmoothCheckBox smoothCheckBox, boolean checkStatus){
        // Does nothing outside "dingItemName" mode, because the select-all bar is hidden there.
        // checkStatus is true when the box was checked before the click. For example, true sets
        // the box to false and clears every contact's flag. The guard flag stops that setChecked
        // from reaching the box listener again.
        if (!TextUtils.isEmpty(pushName) && pushName.equals("dingItemName")) {
            //全不选
            if(checkStatus){
                ignoreCheckChanges = false;
                smoothCheckBox.setChecked(false);
                ignoreCheckChanges = true;
                for(NameCodeContact nameCodeContact:selectedTeamMembers){
                    nameCodeContact.setSelect(false);
                }
            }else {
                //全选
                ignoreCheckChanges = false;
                smoothCheckBox.setChecked(true);
                ignoreCheckChanges = true;
                for(NameCodeContact nameCodeContact:selectedTeamMembers){
                    nameCodeContact.setSelect(true);
                }
            }
            // Rebinding every row makes each row checkbox show its contact's new flag.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar and status bar both take the cached theme colour.
        findViewById(R.id.rl_title_bar).setBackgroundColor(YtoNimCache.getThemeColor());
        StatusBarHelper.setStatusBarColor(this, YtoNimCache.getThemeColor());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(new DividerItemDecoration(H5RemoveTeamMemberActivity.this, 0));
        recyclerView.setLayoutManager(layoutManager);
        // 获得已经有的联系人
        final Intent intent = getIntent();
        if (null != intent) {
            pushName = intent.getStringExtra("pushName");
            if (!TextUtils.isEmpty(pushName) && pushName.equals("dingItemName")) {
                tvTitle.setText("选择接收人");
                rlAllCheck.setVisibility(View.VISIBLE);
            } else {
                tvTitle.setText("删除群成员");
                rlAllCheck.setVisibility(View.GONE);
            }
            // This cast assumes the extra was put as a serializable List of NameCodeContact.
            selectedTeamMembers = (List<NameCodeContact>) intent.getSerializableExtra(ALREADY_SELECTED_TEAM_MEMBERS);

            if (null != selectedTeamMembers && selectedTeamMembers.size() > 0) {
                // Removes the user's own account in both modes, and codes starting with
                // "robot_khgj_znkf_" only in removal mode. After a removal, i is stepped back so
                // the element that shifted into slot i is checked too. For example, [A, self, B]
                // removes self at i=1, and the loop then tests B at index 1.
                for (int i = 0; i < selectedTeamMembers.size(); i++) {
                    String teamMemberCode = selectedTeamMembers.get(i).getCode();
                    //如果是自己
                    if (!TextUtils.isEmpty(teamMemberCode) && teamMemberCode.equals(NimUIKit.getAccount())) {
                        selectedTeamMembers.remove(i);
                        i--;
                    } else {
                        if (TextUtils.isEmpty(pushName) || !pushName.equals("dingItemName")) {
                            if (!TextUtils.isEmpty(teamMemberCode) && teamMemberCode.startsWith("robot_khgj_znkf_")) {
                                selectedTeamMembers.remove(i);
                                i--;
                            }
                        }
                    }
                }
            } else {
                // An empty or missing list hides the select-all bar even in "dingItemName" mode.
                rlAllCheck.setVisibility(View.GONE);
            }
            if (null != selectedTeamMembers) {
                for (NameCodeContact teamMember : selectedTeamMembers) {
                    checkStatus.put(teamMember.getCode(), false);
                }
            }
        } else {
            tvTitle.setText("删除群成员");
        }
        adapter = new TeamMemberAdapter(this, selectedTeamMembers);
        recyclerView.setAdapter(adapter);

        // When the box itself is tapped, isChecked is already the new state. It is inverted to
        // match setCheckBox's "was checked" meaning, so checking the box selects every row.
        scbAllCheckBox.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                if(!ignoreCheckChanges){
                    return;
                }
                setCheckBox(scbAllCheckBox,!isChecked);
            }
        });
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        initViews();
    }

    /**
     * Binds the filtered contacts to rows that hold an avatar, a name with role, a station line
     * and a checkbox. The rows' checkboxes write into the activity's list or map.
     */
    public class TeamMemberAdapter extends RecyclerView.Adapter<TeamMemberHolder> {
        public Context context;
        public List<NameCodeContact> dataList;

        public TeamMemberAdapter(Context context, List<NameCodeContact> data) {
            this.context = context;
            this.dataList = data;
        }


        @NonNull
        @Override
        public TeamMemberHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_remove_team_member_item2, viewGroup, false);
            TeamMemberHolder holder = new TeamMemberHolder(itemView);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull TeamMemberHolder viewHolder, final int position) {
            // An empty or null list logs a warning and leaves the holder untouched.
            if (null == dataList || dataList.size() <= 0) {
                AppLogger.warn(TAG, "联系人数据为空");
                return;
            }

            NameCodeContact teamMember = dataList.get(position);

            if (null != teamMember) {
                final String account = teamMember.getCode();
                final String title = teamMember.getName();
                viewHolder.tvMemberName.setText(title);
                // The avatar URL and the extension fields both come from the UIKit user info; a
                // missing record gives an empty URL.
                NimUserInfo uinfo = (NimUserInfo) NimUIKit.getUserInfoProvider().getUserInfo(account);
                String urlUser = uinfo != null ? uinfo.getAvatar() : "";
                // 是否设置头像
                if (!TextUtils.isEmpty(urlUser)) {
                    // With an avatar URL, the "KHGJ" channel shows the fixed icon_customer_khgj
                    // image for accounts that are not 32 characters long and start with neither
                    // "robot_khgj_znkf_" nor "99999". Any other account loads its buddy avatar at
                    // the image view's width.
                    if (YtoNimCache.getChannel().equals("KHGJ") &&
                            (account == null || account.length() != 32) &&
                            (account==null || !account.startsWith("robot_khgj_znkf_"))
                            && (account==null || !account.startsWith("99999"))
                    ) {
                        int resId = R.drawable.icon_customer_khgj;
                        viewHolder.tvHeadShow.setVisibility(View.GONE);
                        viewHolder.ivHeadShow.setVisibility(View.VISIBLE);
                        viewHolder.ivHeadShow.loadImage("", resId, HeadImageView.DEFAULT_AVATAR_THUMB_SIZE);

                    } else {
                        viewHolder.ivHeadShow.loadBuddyAvatar(account, ViewParamsUtils.getWidthDp(viewHolder.ivHeadShow));
                        viewHolder.ivHeadShow.setVisibility(View.VISIBLE);
                        viewHolder.tvHeadShow.setVisibility(View.GONE);
                    }
                } else {
                    // 加载文本信息
                    String headTitle = UserInfoHelper.getUserTitleName(account, SessionTypeEnum.P2P);
                    // 头像文字：名称不少于两位时显示最后两位，否则显示全部
                    if (!YtoNimCache.getChannel().equals("KHGJ")) {
                        if (!TextUtils.isEmpty(headTitle)) {

                            if ((account != null && account.length() == 32)) {
                                viewHolder.tvHeadShow.setBackgroundResource(R.drawable.icon_customer);
                            } else {
                                viewHolder.tvHeadShow.setBackgroundResource(R.drawable.tv_background_round);
                                GradientDrawable myGrad = (GradientDrawable) viewHolder.tvHeadShow.getBackground();

                                myGrad.setColor(YtoNimCache.getThemeColor());

                            }
                            // Shows the last two characters, so "张三丰" becomes "三丰", while a
                            // one-character title is shown whole.
                            int length = headTitle.length();
                            String s = length >= 2 ? headTitle.substring(length - 2, length) : headTitle;
                            viewHolder.tvHeadShow.setText(s);
                            viewHolder.tvHeadShow.setVisibility(View.VISIBLE);
                            viewHolder.ivHeadShow.setVisibility(View.GONE);


                        }
                    } else {
                        // In "KHGJ" without an avatar, only 32-character accounts get a text head,
                        // on an untinted round background. All others get the fixed icon.
                        if ((account != null && account.length() == 32)) {
                            if (!TextUtils.isEmpty(headTitle)) {
                                viewHolder.tvHeadShow.setBackgroundResource(R.drawable.tv_background_round);
                                int length = headTitle.length();
                                String s = length >= 2 ? headTitle.substring(length - 2, length) : headTitle;
                                viewHolder.tvHeadShow.setText(s);
                                viewHolder.tvHeadShow.setVisibility(View.VISIBLE);
                                viewHolder.ivHeadShow.setVisibility(View.GONE);

                            }
                        } else {
                            int resId = R.drawable.icon_customer_khgj;
                            viewHolder.tvHeadShow.setVisibility(View.GONE);
                            viewHolder.ivHeadShow.setVisibility(View.VISIBLE);
                            viewHolder.ivHeadShow.loadImage("", resId, HeadImageView.DEFAULT_AVATAR_THUMB_SIZE);
                        }
                    }
                }

                // With a user record, the name line becomes "name - role" and the second line
                // shows yzName for accounts YtoNimCache.isYIAccount accepts, stationName for the
                // rest. "无" fills any empty value.
                if (null != uinfo) {
                    Map<String, Object> extensionMap = uinfo.getExtensionMap();
                    if (null != extensionMap) {
                        String stationName = (String) extensionMap.get("stationName");

                        String yzName = "";
                        if (extensionMap.containsKey("yzName")) {
                            yzName = (String) extensionMap.get("yzName");
                        }

                        String role = (String) extensionMap.get("role");
                        if (YtoNimCache.isYIAccount(account)) {
                            if(!TextUtils.isEmpty(yzName)){
                                viewHolder.tvMemberOrgRole.setText(yzName);
                            }else{
                                viewHolder.tvMemberOrgRole.setText("无");
                            }
                        } else {
                            if (!TextUtils.isEmpty(stationName)) {
                                viewHolder.tvMemberOrgRole.setText(stationName);
                            } else {
                                viewHolder.tvMemberOrgRole.setText("无");
                            }
                        }
                        if (!TextUtils.isEmpty(role)) {
                            viewHolder.tvMemberName.setText(title +" - "+ role);
                        } else {
                            viewHolder.tvMemberName.setText(title +" - "+ "无");
                        }
                    }
                } else {
                    // Without a user record, the same lines are built from the contact's own name,
                    // role and station fields.
                    showUI(viewHolder, teamMember);
                }
                // 多选设置点击状态；
                viewHolder.smoothCheckBox.setVisibility(View.VISIBLE);
                // The listener is attached before the stored state is restored below, so any
                // callback from setChecked writes to this row's record and not to the one the
                // holder showed before.
                viewHolder.smoothCheckBox.setOnCheckedChangeListener((checkBox, isChecked) -> {
                    if (!TextUtils.isEmpty(pushName) && pushName.equals("dingItemName")) {
                        teamMember.setSelect(isChecked);
                        //判断是否全选中
                        int temp = 1;
                        for (NameCodeContact tm : dataList) {
                            if (!tm.isSelect()) {
                                temp = 0;
                                break;
                            }
                        }
                        //设置ignoreCheckChanges为false，防止点击下面的checkbox导致上面的全选checkbox出现不是全选的情况
                        ignoreCheckChanges = false;
                        if (0 == temp) {
                            scbAllCheckBox.setChecked(false);
                        } else {
                            //选择的结果集和联系人一样，全选上
                            scbAllCheckBox.setChecked(true);
                        }
                        ignoreCheckChanges = true;
                    } else {
                        // In removal mode only the map entry matters; the result is built from it
                        // in onClick.
                        checkStatus.put(account, isChecked);

                        NameCodeContact contact = new NameCodeContact();
                        contact.setCode(account);
                        contact.setName(title);
                    }
                });
                //设置是否选中
                if (!TextUtils.isEmpty(pushName) && pushName.equals("dingItemName")) {
                    viewHolder.smoothCheckBox.setChecked(teamMember.isSelect());
                } else {
                    // A code missing from the map counts as unchecked.
                    viewHolder.smoothCheckBox.setChecked(null != checkStatus.get(account)
                            ? checkStatus.get(account) : false);
                }
                // Tapping anywhere on the row flips its checkbox, which then runs the listener
                // above.
                viewHolder.itemView.setOnClickListener(v -> {
                    // 多选设置点击状态；
                    boolean smoothCheckBoxChecked = viewHolder.smoothCheckBox.isChecked();
                    isCheck = true;
                    if (smoothCheckBoxChecked) {// 选中状态 变为未选中
                        viewHolder.smoothCheckBox.setChecked(false);
                    } else {// 没有选中的话
                        viewHolder.smoothCheckBox.setChecked(true);
                    }
                });
            }
            // 设置分割线
            if ((dataList.size() - 1) == position) {
                viewHolder.bottomLine.setVisibility(View.GONE);
            } else {
                viewHolder.bottomLine.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {

            // 数据长度
            return dataList != null ? dataList.size() : 0;
        }

        /**
         * Fallback text for contacts with no user record. A non-empty name is set first, then
         * replaced by the "name - role" form, where "无" stands in for an empty role or station.
         */
        private void showUI(final @NonNull TeamMemberHolder viewHolder, NameCodeContact teamMember) {
            String name = teamMember.getName();
            String teamMemberRole = teamMember.getRole();
            String orgName = teamMember.getStationName();
            if (!TextUtils.isEmpty(name)) {
                viewHolder.tvMemberName.setText(name);
            }
            if (!TextUtils.isEmpty(orgName)) {
                viewHolder.tvMemberOrgRole.setText(orgName);
            } else {
                viewHolder.tvMemberOrgRole.setText("无");
            }
            if (!TextUtils.isEmpty(teamMemberRole)) {
                viewHolder.tvMemberName.setText(name +" - "+ teamMemberRole);
            } else {
                viewHolder.tvMemberName.setText(name +" - "+ "无");
            }
        }
    }

    /**
     * Holds one row's views, looked up once when the holder is created.
     */
    public class TeamMemberHolder extends RecyclerView.ViewHolder {

        public View bottomLine;
        public TextView tvMemberName;
        public TextView tvMemberOrgRole;
        public SmoothCheckBox smoothCheckBox;

        /**
         * 头像显示
         */
        public TextView tvHeadShow;
        private HeadImageView ivHeadShow;

        /**
         * constructor
         *
         * @param itemView
         */
        public TeamMemberHolder(@NonNull View itemView) {
            super(itemView);

            tvHeadShow = itemView.findViewById(R.id.tv_head);
            ivHeadShow = itemView.findViewById(R.id.iv_head);
            tvMemberName = itemView.findViewById(R.id.tv_team_member_name);
            tvMemberOrgRole = itemView.findViewById(R.id.tv_member_station_role);
            // The station line's colour is set once here, not on each bind.
            tvMemberOrgRole.setTextColor(ContextCompat.getColor(getContext(), R.color.text));
            smoothCheckBox = itemView.findViewById(R.id.scb_check_box);
            bottomLine = itemView.findViewById(R.id.bottom_line);
        }
    }

}
