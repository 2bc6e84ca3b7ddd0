/*
 * Shows a team's members, passed in through the intent, as a list sorted by index letter, with a
 * side bar for jumping between letters, a debounced search box and optional check boxes. onCreate
 * reads the extras, drops repeated member codes, marks every member as checked in checkStatus,
 * fills in display names, sorts the list and hands it to TeamMemberAdapter. It uses the views that
 * initViews binds from onViewCreated. Tapping a row either opens a contact profile or, in transfer
 * mode, asks for confirmation and hands team ownership over through TeamService. The confirm
 * button returns the codes whose boxes were cleared, and a search swaps the adapter's list for a
 * filtered copy.
 */
package com.talnelin.nim.im.main.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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
import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.core.model.NameCodeContact;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.business.widget.CommonDialog;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.util.TeamUtil;
import com.netease.nim.uikit.util.ViewParamsUtils;
import com.netease.nim.uikit.util.widget.WatermarkUtil;
import com.netease.nim.uikit.util.widget.WaveSideBar;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.talnelin.nim.R;
import com.talnelin.nim.view.activity.search_chat.view.ClearEditText;

import app.util.AppLogger;
import app.util.common.tools.StringUtils;
import app.util.ToastUtils;
import app.ui.statusbar.StatusBarHelper;

import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Has two modes, chosen by the "istransferTeam" extra: browsing members, where a row opens a
 * profile, and picking a new owner, where a row starts the ownership transfer.
 */
public class ShowTeamMemberActivity extends BaseNimActivity implements View.OnClickListener {
    public LinearLayout llBack;
    public LinearLayout llConfirm;
    public TextView tvTitle;
    public RecyclerView recyclerView;
    public static final String ALREADY_SELECTED_TEAM_MEMBERS = "alreadySelectedTeamMembers";
    private static final String TAG = "ShowTeamMemberActivity";
    /**
     * Full member list taken from the intent; onCreate removes repeats from it and sorts it in
     * place, and it is the source that every search filters.
     */
    private List<NameCodeContact> selectedTeamMembers = new ArrayList<>();
    private TeamMemberAdapter adapter;
    /**
     * Member code to check box state; every member starts as true, the check boxes update it, and
     * the confirm button returns the codes that are false.
     */
    private Map<String, Boolean> checkStatus = new HashMap<String, Boolean>();
    /**
     * When true, a row tap calls transferTeam instead of opening the profile, and the title reads
     * as a prompt to pick a new owner.
     */
    private boolean istransferTeam = false;

    private boolean isSelfAdmin;
    private String teamId;    // 群ID
    private Team team;
    /**
     * Reused holder for search matches; it is cleared and refilled on each non-empty query and
     * then becomes the adapter's list.
     */
    private List<NameCodeContact> teamMembersCache = new ArrayList<>();
    /**
     * 搜索布局
     */
    private ClearEditText mEtSearch;
    private TextView mTvCancelSearch;

    /**
     * 搜索
     */
    private Disposable mDisposable;
    private WaveSideBar mSideBar;
    /**
     * For members of an order team whose code starts with "ec_", the name passed to the profile
     * comes from the user info, or from TeamUtil.getOwnerName when that name is empty; otherwise
     * the extra is null.
     */
    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(NameCodeContact itemData, int pos) {
            if (!istransferTeam) {
                try {
                    String OrderTeamOwnerName = null;
                    if (team != null && TeamUtil.isOrderTeam(team.getExtServer()) && !TextUtils.isEmpty(itemData.getCode())
                            && itemData.getCode().startsWith("ec_")) {
                        NimUserInfo nimUserInfo =
                                (NimUserInfo) NimUIKit.getUserInfoProvider().getUserInfo(itemData.getCode());
                        if (nimUserInfo != null && !TextUtils.isEmpty(nimUserInfo.getName())) {
                            OrderTeamOwnerName = nimUserInfo.getName();
                        }
                        // Reached when the user info is missing or has no name, so the team's own
                        // data supplies the fallback.
                        if (!StringUtils.isNotEmpty(OrderTeamOwnerName)) {
                            OrderTeamOwnerName = TeamUtil.getOwnerName(team.getExtServer(), team.getName());
                        }
                    }
                    // Any exception while building or starting the profile intent is caught and
                    // printed, so a bad row doesn't crash the list.
                    Intent intent = new Intent(ShowTeamMemberActivity.this.getContext(), ContactProfileActivity.class);
                    intent.putExtra("account", itemData.getCode());
                    intent.putExtra("OrderTeamOwnerName", OrderTeamOwnerName);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    ShowTeamMemberActivity.this.getContext().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // In transfer mode the tapped member becomes the candidate new owner, after a
                // confirmation dialog.
                transferTeam(itemData);
            }
        }
    };

    /**
     * Each text change is debounced by 500 ms, so only the text that stays unchanged for half a
     * second reaches switchUImode, on the main thread. The subscription is held in mDisposable so
     * that onDestroy can end it.
     */
    private void initEditTextChangeListener() {
        //设置可观察的被观察者
        Observable<CharSequence> textWatherObservable = RxTextView.textChanges(mEtSearch);
        //处理事件流
        mDisposable =
                textWatherObservable.debounce(500, TimeUnit.MILLISECONDS).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence sequence) throws Exception {
                        switchUImode(sequence.toString());
                    }
                });
    }

    /**
     * Needs recyclerView, tvTitle and mSideBar to be bound already, because it uses them directly.
     * The title shows the member count when the "count" extra is non-empty, for example "群成员(12)"
     * for "12".
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getContext());
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager2);

        Intent intent = getIntent();
        if (intent != null) {
            // The extra may be missing, which leaves selectedTeamMembers null; every later step
            // checks for null, and the adapter then shows zero rows.
            selectedTeamMembers =
                    (List<NameCodeContact>) intent.getSerializableExtra(ALREADY_SELECTED_TEAM_MEMBERS);
            isSelfAdmin = intent.getBooleanExtra("isSelfAdmin", false);
            istransferTeam = intent.getBooleanExtra("istransferTeam", false);
            teamId = intent.getStringExtra("teamId");
            String showTeamName = intent.getStringExtra("titleName");
            String teamMemberCount = intent.getStringExtra("count");
            team = NimUIKit.getTeamProvider().getTeamById(teamId);

            if (!istransferTeam) {
                if (StringUtils.isNotEmpty(teamMemberCount)) {
                    teamMemberCount = "群成员" + "(" + teamMemberCount + ")";
                } else {
                    teamMemberCount = "群成员";
                }
                tvTitle.setText(teamMemberCount);
            } else {
                tvTitle.setText("选择新群主");
            }
            if (selectedTeamMembers != null) {
                //去掉重复
                try {
                    // Keeps the first member for each code: for codes [a, b, a], i = 2 matches j =
                    // 0, index 2 is removed, and i-- makes the loop check the element that shifted
                    // into index 2, giving [a, b].
                    for (int i = 0; i < selectedTeamMembers.size(); i++) {
                        for (int j = 0; j < i; j++) {
                            if (selectedTeamMembers.get(i).getCode().equals(selectedTeamMembers.get(j).getCode())) {
                                selectedTeamMembers.remove(i);
                                i--;
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after the repeats are removed, so each code is put into the map once,
                // marked true.
                for (NameCodeContact contact : selectedTeamMembers) {
                    checkStatus.put(contact.getCode(), true);
                }


            }
        }
        // Display names are resolved through TeamHelper for this team before sorting; search
        // matches on them and the transfer dialog shows them.
        if (selectedTeamMembers != null) {
            for (int i = 0; i < selectedTeamMembers.size(); i++) {
                String displayName = TeamHelper.getTeamMemberDisplayName(teamId, selectedTeamMembers.get(i).getCode());
                selectedTeamMembers.get(i).setDisplayName(displayName);
            }


            //排序
            try {
                // Sorts by index letter with "#" always last: indexes B, #, A come out as A, B, #.
                // A failed comparison, such as a null index, is caught and leaves the list in
                // whatever order the sort reached.
                Collections.sort(selectedTeamMembers, new Comparator<NameCodeContact>() {
                    @Override
                    public int compare(NameCodeContact nameCodeContact, NameCodeContact o1) {
                        if (nameCodeContact.getIndex().equals("#")) {
                            return 1;
                        }
                        if (o1.getIndex().equals("#")) {
                            return -1;
                        }
                        return nameCodeContact.getIndex().compareTo(o1.getIndex());
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The side bar is hidden when there is nothing to index, meaning a null or empty list.
        if (selectedTeamMembers != null && selectedTeamMembers.size() > 0) {
            mSideBar.setVisibility(View.VISIBLE);
        } else {
            mSideBar.setVisibility(View.GONE);

        }

        // The adapter holds a reference to selectedTeamMembers itself and does not copy it, so a
        // later refeshData with that list shows its current contents.
        adapter = new TeamMemberAdapter(ShowTeamMemberActivity.this, selectedTeamMembers, onItemClickListener);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_show_team_member;
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        initViews();
    }


    /**
     * Binds the views, starts the search subscription and paints the title bar and status bar in
     * the theme color from YtoNimCache.
     */
    private void initViews() {
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        llConfirm = (LinearLayout) findViewById(R.id.ll_remove_member_confirm);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        recyclerView = (RecyclerView) findViewById(R.id.remove_team_member_recycler_view);
        mEtSearch = (ClearEditText) findViewById(R.id.edit_query);
        initEditTextChangeListener();
        mTvCancelSearch = (TextView) findViewById(R.id.tv_cancel_search);
        mTvCancelSearch.setTextColor(YtoNimCache.getThemeColor());
        mTvCancelSearch.setOnClickListener(this);
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.ll_close).setOnClickListener(this);
        findViewById(R.id.ll_remove_member_confirm).setOnClickListener(this);
        findViewById(R.id.rl_title_bar)
                .setBackgroundColor(YtoNimCache.getThemeColor());
        StatusBarHelper.setColor(this,YtoNimCache.getThemeColor());

        WatermarkUtil.show(findViewById(R.id.view_water_mark), Color.WHITE);
        mSideBar = (WaveSideBar) findViewById(R.id.side_bar);
        // A side bar letter scrolls the first row whose index matches it to the top; a letter with
        // no matching row does nothing.
        mSideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {
                if (adapter.getDataList() == null) {
                    return;
                }
                // Scans adapter.getDataList(), meaning the list now shown, so during a search the
                // jump lands within the filtered rows.
                for (int i = 0; i < adapter.getDataList().size(); i++) {
                    String orderIndex = adapter.getDataList().get(i).getIndex();
                    if (StringUtils.isNotEmpty(orderIndex)) {
                        if (orderIndex.equals(index)) {
                            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                            layoutManager.scrollToPositionWithOffset(i, 0);
                            break;
                        }
                    }
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Back and close both hide the keyboard before finishing, so the soft input does not stay
        // open over the screen behind.
        int id = v.getId();
        if (id == R.id.ll_back || id == R.id.ll_close) {
            hideKeyboard(mEtSearch);
            finish();
        } else if (id == R.id.ll_remove_member_confirm) {
            // Collects only the entries marked false, the members whose boxes were cleared, and
            // returns them under "RESULT_DATA" with RESULT_OK.
            ArrayList<String> claerUserIds = new ArrayList<String>();
            for (Map.Entry entry : checkStatus.entrySet()) {
                if (!(Boolean) entry.getValue()) {
                    claerUserIds.add((String) entry.getKey());
                }
            }
            Intent intent = new Intent();
            intent.putStringArrayListExtra("RESULT_DATA", claerUserIds);
            this.setResult(RESULT_OK, intent);
            this.finish();
        } else if (id == R.id.tv_cancel_search) {
            hideKeyboard(mEtSearch);
            finish();
        }
    }

    /**
     * 列表项被点击时调用此接口.
     */
    public interface OnItemClickListener {
        public void onItemClick(NameCodeContact itemData, int position);
    }

    /**
     * Binds NameCodeContact rows whose order decides the index headers and divider lines, so
     * dataList must stay sorted by index. refeshData replaces the list and redraws every row.
     */
    public class TeamMemberAdapter extends RecyclerView.Adapter<TeamMemberHolder> {
        public Context context;
        public List<NameCodeContact> dataList;
        public OnItemClickListener listener;


        public TeamMemberAdapter(Context context, List<NameCodeContact> dataList, OnItemClickListener listener) {
            this.context = context;
            this.dataList = dataList;
            this.listener = listener;
        }

        public List<NameCodeContact> getDataList() {
            return dataList;
        }

        @NonNull
        @Override
        public TeamMemberHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.activity_show_team_member_item2, parent, false);
            return new TeamMemberHolder(view);
        }

        @Override
        public int getItemCount() {
            // A null list gives zero rows, so an activity opened without the members extra shows
            // an empty list.
            return (dataList != null) ? dataList.size() : 0;
        }

        /**
         * Sets the name, the avatar or text avatar, the role and station, the check box and the
         * letter header of one row. Each view is set on every branch where it can change, because
         * holders are reused across rows.
         */
        @Override
        public void onBindViewHolder(@NonNull final TeamMemberHolder holder, int i) {
            if (dataList != null && dataList.size() > 0) {
                final NameCodeContact bean = dataList.get(i);
                if (bean == null) {
                    return;
                }
                String account = bean.getCode();
                final NimUserInfo nimUserInfo =
                        (NimUserInfo) NimUIKit.getUserInfoProvider().getUserInfo(account);
                String photo = "";
                // "ec_" members of an order team get the name from their user info, or the team
                // owner name from TeamUtil when that is empty; other members use the display name
                // set in onCreate.
                if (team != null && TeamUtil.isOrderTeam(team.getExtServer()) && !TextUtils.isEmpty(bean.getCode())
                        && bean.getCode().startsWith("ec_")) {
                    if (nimUserInfo != null && !TextUtils.isEmpty(nimUserInfo.getName())) {
                        photo = nimUserInfo.getName();
                    }
                    if (!StringUtils.isNotEmpty(photo)) {
                        photo = TeamUtil.getOwnerName(team.getExtServer(), team.getName());
                    }
                    holder.tvMemberName.setText(photo);
                } else {
                    holder.tvMemberName.setText(bean.getDisplayName());
                }
                String icon = nimUserInfo != null ? nimUserInfo.getAvatar() : "";
                if (!TextUtils.isEmpty(icon)) {
                    // On the "KHGJ" channel, an account that is not 32 characters long and has
                    // neither the robot prefix nor the "99999" prefix gets the fixed
                    // icon_customer_khgj image in place of its own avatar.
                    if (YtoNimCache.getChannel().equals("KHGJ") && (account == null || account.length() != 32) &&
                            (account == null || !account.startsWith("robot_khgj_znkf_")) &&
                            (account == null || !account.startsWith("99999"))) {
                        int defResId = R.drawable.icon_customer_khgj;
                        holder.imgHeadShow.setVisibility(View.VISIBLE);
                        holder.tvHeadShow.setVisibility(View.GONE);
                        holder.imgHeadShow.loadImage("", defResId, HeadImageView.DEFAULT_AVATAR_THUMB_SIZE);
                    } else {
                        holder.imgHeadShow.loadBuddyAvatar(account, ViewParamsUtils.getWidthDp(holder.imgHeadShow));
                        holder.imgHeadShow.setVisibility(View.VISIBLE);
                        holder.tvHeadShow.setVisibility(View.GONE);
                    }
                } else {
                    // With no avatar URL, the head shows text instead: the last two characters of
                    // the name, so "abcd" shows "cd", and a one-character name shows whole.
                    if (team != null && TeamUtil.isOrderTeam(team.getExtServer()) && !TextUtils.isEmpty(bean.getCode())
                            && bean.getCode().startsWith("ec_")) {
                        holder.tvHeadShow.setBackgroundResource(R.drawable.icon_customer);
                        String name = "";
                        if (nimUserInfo != null && !TextUtils.isEmpty(nimUserInfo.getName())) {
                            name = nimUserInfo.getName();
                        }
                        if (!StringUtils.isNotEmpty(name)) {
                            name = TeamUtil.getOwnerName(team.getExtServer(), team.getName());
                        }
                        if (!TextUtils.isEmpty(name)) {
                            int length = name.length();
                            // If the name is empty the text head isn't updated, so a reused holder
                            // may keep the previous row's head.
                            name = length >= 2 ? name.substring(length - 2, length) : name;
                            holder.tvHeadShow.setText(name);
                            holder.tvHeadShow.setVisibility(View.VISIBLE);
                            holder.imgHeadShow.setVisibility(View.GONE);
                        }
                    } else {
                        String nickName = UserInfoHelper.getUserDisplayName(account);
                        String alias = NimUIKit.getContactProvider().getAlias(account);
                        if (!TextUtils.isEmpty(alias)) {
                            nickName = alias;
                        }
                        // Outside "KHGJ", a 32-character account gets the icon_customer background
                        // and any other account gets a round shape tinted with the theme color.
                        if (!YtoNimCache.getChannel().equals("KHGJ")) {
                            if (account != null && account.length() == 32) {
                                holder.tvHeadShow.setBackgroundResource(R.drawable.icon_customer);
                            } else {
                                holder.tvHeadShow.setBackgroundResource(R.drawable.tv_background_round);
                                // The cast needs tv_background_round to be a shape drawable, which
                                // inflates as a GradientDrawable; setColor then tints it.
                                GradientDrawable myGrad = (GradientDrawable) holder.tvHeadShow.getBackground();
                                myGrad.setColor(YtoNimCache.getThemeColor());
                            }

                            if (!TextUtils.isEmpty(nickName)) {
                                int length = nickName.length();
                                nickName = length >= 2 ? nickName.substring(length - 2, length) : nickName;
                                holder.tvHeadShow.setText(nickName);
                                holder.tvHeadShow.setVisibility(View.VISIBLE);
                                holder.imgHeadShow.setVisibility(View.GONE);
                            }

                        } else {
                            // On "KHGJ" the text head is used only for 32-character accounts; any
                            // other account shows the fixed icon_customer_khgj image.
                            if (account != null && account.length() == 32) {
                                if (!TextUtils.isEmpty(nickName)) {
                                    holder.tvHeadShow.setBackgroundResource(R.drawable.tv_background_round);
                                    int length = nickName.length();
                                    nickName = length >= 2 ? nickName.substring(length - 2, length) : nickName;
                                    holder.tvHeadShow.setText(nickName);
                                    holder.tvHeadShow.setVisibility(View.VISIBLE);
                                    holder.imgHeadShow.setVisibility(View.GONE);
                                }
                            } else {
                                int defResId = R.drawable.icon_customer_khgj;
                                holder.imgHeadShow.setVisibility(View.VISIBLE);
                                holder.tvHeadShow.setVisibility(View.GONE);
                                holder.imgHeadShow.loadImage("", defResId, HeadImageView.DEFAULT_AVATAR_THUMB_SIZE);
                            }
                        }
                    }
                }
                // Role and station come from the user info's extension map when it exists; without
                // user info, showUI reads them from the contact.
                if (nimUserInfo != null) {

                    Map<String, Object> only = nimUserInfo.getExtensionMap();
                    if (only != null) {
                        // The value is cast straight to String, so a non-string "stationName" in
                        // the map would throw here.
                        String stationName = (String) only.get("stationName");
                        String yzName = "";
                        if (only.containsKey("yzName")) {
                            yzName = (String) only.get("yzName");
                        }
                        String role = (String) only.get("role");
                        if (!TextUtils.isEmpty(role)) {
                            holder.tvMemberRole.setText("-  " + role);
                        } else {
                            holder.tvMemberRole.setText("");
                        }
                        // Accounts that YtoNimCache.isYIAccount accepts show "yzName" as the
                        // station, all others "stationName"; a missing value clears the text.
                        if (YtoNimCache.isYIAccount(account)) {
                            if (!TextUtils.isEmpty(yzName)) {
                                holder.tvMemberStation.setText(yzName);
                            } else {
                                holder.tvMemberStation.setText("");
                            }
                        } else {
                            if (!TextUtils.isEmpty(stationName)) {
                                holder.tvMemberStation.setText(stationName);
                            } else {
                                holder.tvMemberStation.setText("");
                            }
                        }

                    } else {
                        holder.tvMemberRole.setText("");
                        holder.tvMemberStation.setText("");
                    }
                } else {
                    showUI(holder, bean);
                }

                // Only admins see the check boxes; for others they stay hidden, and checkStatus
                // keeps its initial all-true values.
                if (isSelfAdmin) {
                    holder.smoothCheckBox.setVisibility(View.VISIBLE);
                    // The listener is replaced before setChecked, so a reused holder's old
                    // listener, tied to another member's code, isn't fired with this row's state.
                    holder.smoothCheckBox.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                            checkStatus.put(bean.getCode(), isChecked);
                        }
                    });

                    // A code missing from checkStatus shows as unchecked; every code from the
                    // intent list is present, as true, until changed.
                    holder.smoothCheckBox.setChecked(checkStatus.get(bean.getCode()) != null ? checkStatus.get(bean.getCode()) : false);
                    // Tapping anywhere on the row flips the box, and the flip reaches checkStatus
                    // through the listener.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (holder.smoothCheckBox.isChecked()) {
                                holder.smoothCheckBox.setChecked(false);
                            } else {
                                holder.smoothCheckBox.setChecked(true);
                            }
                        }
                    });
                } else {
                    holder.smoothCheckBox.setVisibility(View.GONE);
                }


                // Passes the member and the position captured at bind time to the activity's
                // listener; ll_item's handler is separate from the row click above.
                holder.ll_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(bean, i);
                        }
                    }
                });
                if (StringUtils.isNotEmpty(bean.getIndex())) {
                    holder.tv_index.setText(bean.getIndex());
                } else {
                    holder.tv_index.setText("");
                }
                // The letter header shows on the first row and on any row whose index differs from
                // the previous one: for indexes A, A, B, rows 0 and 2 show it and row 1 hides it.
                if (i != 0) {
                    if (dataList.get(i - 1).getIndex().equals(bean.getIndex())) {
                        holder.tv_index.setVisibility(View.GONE);
                    } else {
                        holder.tv_index.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.tv_index.setVisibility(View.VISIBLE);
                }
                // The divider shows only when the next row has the same index, so for A, A, B row
                // 0 has a line and rows 1 and 2 do not. The last row never has one.
                int k = i + 1;
                if (k <= dataList.size() - 1) {
                    if (dataList.get(k).getIndex().equals(bean.getIndex())) {
                        holder.bottomLine.setVisibility(View.VISIBLE);
                    } else {
                        holder.bottomLine.setVisibility(View.GONE);
                    }
                } else {
                    holder.bottomLine.setVisibility(View.GONE);
                }

            } else {
                AppLogger.log(TAG, "联系人数据为空");
            }
        }

        /**
         * Fallback when no user info exists: name, role and station come from the contact; an
         * empty name leaves the name text as it was.
         */
        private void showUI(@NonNull TeamMemberHolder holder, NameCodeContact bean) {
            String name = bean.getName();
            String role = bean.getRole();
            String stationName = bean.getStationName();
            if (!TextUtils.isEmpty(name)) {
                holder.tvMemberName.setText(name);
            }
            if (!TextUtils.isEmpty(role)) {
                holder.tvMemberRole.setText("-  " + role);
            } else {
                holder.tvMemberRole.setText("");
            }
            if (StringUtils.isNotEmpty(stationName)) {
                holder.tvMemberStation.setText(stationName);
            } else {
                holder.tvMemberStation.setText("");
            }
        }

        private void updateUI(@NonNull TeamMemberHolder holder, int i, NimUserInfo nimUserInfo) {
            holder.tvMemberName.setText(nimUserInfo.getName());
            Map<String, Object> only = nimUserInfo.getExtensionMap();
            if (only != null) {
                String stationCode = (String) only.get("stationCode");
                String stationName = (String) only.get("stationName");
                String yzName = "";
                if (only.containsKey("yzName")) {
                    yzName = (String) only.get("yzName");
                }
                String role = (String) only.get("role");
                if (!TextUtils.isEmpty(role)) {
                    holder.tvMemberRole.setText("-  " + role);
                }
                if (YtoNimCache.isYIAccount(nimUserInfo.getAccount())) {
                    if (!TextUtils.isEmpty(yzName)) {
                        holder.tvMemberStation.setText(yzName);
                    } else {
                        holder.tvMemberStation.setText("");
                    }
                } else {
                    if (StringUtils.isNotEmpty(stationName)) {
                        holder.tvMemberStation.setText(stationName);
                    } else {
                        holder.tvMemberStation.setText("");
                    }
                }
            }
        }


        /**
         * Replaces the list reference with the given list and redraws all rows; passing
         * teamMembersCache means later changes to that list change the data shown.
         */
        public void refeshData(List<NameCodeContact> cacheData) {
            dataList = cacheData;
            notifyDataSetChanged();
        }
    }

    /**
     * Holds one row's views, looked up once when the holder is created; the station text color is
     * fixed here, not on each bind.
     */
    public class TeamMemberHolder extends RecyclerView.ViewHolder {
        public LinearLayout ll_item;
        public TextView tv_index;
        public TextView tvHeadShow;
        public HeadImageView imgHeadShow;
        public TextView tvMemberName;
        public TextView tvMemberStation;
        public TextView tvMemberRole;
        public SmoothCheckBox smoothCheckBox;
        public View bottomLine;

        public TeamMemberHolder(@NonNull View itemView) {
            super(itemView);
            ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
            tv_index = (TextView) itemView.findViewById(R.id.tv_index);
            tvHeadShow = (TextView) itemView.findViewById(R.id.tv_head);
            imgHeadShow = (HeadImageView) itemView.findViewById(R.id.img_head);
            tvMemberName = (TextView) itemView.findViewById(R.id.tv_team_member_name);
            tvMemberRole = (TextView) itemView.findViewById(R.id.tv_member_role);
            tvMemberStation = (TextView) itemView.findViewById(R.id.tv_member_station);
            tvMemberStation.setTextColor(ContextCompat.getColor(getContext(), R.color.text));
            smoothCheckBox = (SmoothCheckBox) itemView.findViewById(R.id.scb_check_box);
            bottomLine = itemView.findViewById(R.id.bottom_line);
        }
    }

    /**
     * Disposes the search subscription so that a debounced change can't reach switchUImode after
     * the screen is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    /**
     * Empty text restores the full list; any other text keeps members whose display name contains
     * it, as a case-sensitive substring match. For example "Li" keeps "Li Na" but not "li".
     */
    private void switchUImode(String searchStr) {
        if (TextUtils.isEmpty(searchStr)) {
            adapter.refeshData(selectedTeamMembers);
        } else {
            if (teamMembersCache == null) {
                teamMembersCache = new ArrayList<>();
            }
            teamMembersCache.clear();
            for (int i = 0; i < selectedTeamMembers.size(); i++) {
                // Every member needs a non-null display name here, or contains throws on it;
                // onCreate fills them from TeamHelper.
                if (selectedTeamMembers.get(i).getDisplayName().contains(searchStr)) {
                    teamMembersCache.add(selectedTeamMembers.get(i));
                }
            }
            adapter.refeshData(teamMembersCache);
        }
    }


    /**
     * The dialog cannot be dismissed by tapping outside it or by back, so the user must choose
     * cancel or confirm; cancel only closes it.
     */
    private void transferTeam(final NameCodeContact data) {
        CommonDialog builder = new CommonDialog(this).builder();
        builder.setTitle("确定选择" + data.getDisplayName() + "为新群主，你将自动放弃群主身份。");
        builder.setCancelable(false);
        builder.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        builder.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks the team service to make the chosen member owner of teamId, passing false
                // as the last argument; the result comes back through the callback.
                NIMClient.getService(TeamService.class)
                        .transferTeam(teamId, data.getCode(), false)
                        .setCallback(new RequestCallback<List<TeamMember>>() {
                            @Override
                            public void onSuccess(List<TeamMember> param) {
                                // On success, returns RESULT_OK with "transferTeam" set to true so
                                // the opener can tell the owner changed.
                                ToastUtils.showLongToast(ShowTeamMemberActivity.this, "已转让");
                                Intent intent = new Intent();
                                intent.putExtra("transferTeam", true);
                                setResult(RESULT_OK, intent);
                                finish();
                            }

                            @Override
                            public void onFailed(int code) {
                                ToastUtils.showShortToast(ShowTeamMemberActivity.this, "转让失败：" + code);
                            }

                            @Override
                            public void onException(Throwable exception) {
                                ToastUtils.showShortToast(ShowTeamMemberActivity.this, "转让失败：" + exception.getMessage());
                            }
                        });
            }
        });
        builder.show();
    }
}
