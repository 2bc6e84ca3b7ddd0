/*
 * Contacts tab of the search screen, listing UserStationBean results. Each row behaves in one of
 * two ways, chosen at bind time by the static YunxinFragment.showState. In the CHOOSE_CONTACT
 * state, each row shows a check box whose state is kept in checkStatus by user code and mirrored
 * into the shared SearchShowActivity.selectedIds list, with a ChooseContactEvent posted on
 * EventBus for each add or remove. In any other state, tapping a row moves the contact to the
 * front of SearchShowActivity.RECENT_CONTACTS and opens a peer-to-peer chat.
 */
package com.talnelin.nim.im.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.groupedadapter.widget.SmoothCheckBox;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.core.model.NameCodeContact;
import com.talnelin.nim.R;
import com.talnelin.nim.entity.bean.UserStationBean;
import com.talnelin.nim.im.event.ChooseContactEvent;
import com.talnelin.nim.im.main.activity.SearchShowActivity;
import com.talnelin.nim.view.fragment.YunxinFragment;

import app.util.AppLogger;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchContactsFragment extends CustomFragment<UserStationBean> {

    private static final String TAG = "SearchContactsFragment";
    private ContactsAdapter myAdapter;

    public RecyclerView recyclerView;
    private Context context;
    public View emptyBg;
    /**
     * Check state keyed by user code. It lives on the fragment, not on the adapter or the holders,
     * so choices survive view recycling and the fresh adapters that setDataList builds.
     */
    private Map<String, Boolean> checkStatus = new HashMap<>();

    public SearchContactsFragment() {
        super("联系人");
    }

    public SearchContactsFragment(String title) {
        super(title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_contacts_layout;
    }

    @Override
    public void initEventAndData() {
        super.initEventAndData();
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // recyclerView is already set by initView, which runs inside onCreateView before this
        // hook.
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void initView() {
        super.initView();
        recyclerView = mView.findViewById(R.id.search_contacts_recycler_view);
        emptyBg = mView.findViewById(R.id.emptyBg);
        // The empty background stays visible until setDataList delivers a non-empty list.
        emptyBg.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept separately and handed to each ContactsAdapter, which uses it to resolve the role
        // text color.
        this.context = context;
    }

    @Override
    public void setDataList(List dataList) {
        super.setDataList(dataList);

        // emptyBg is null when results arrive before the view is created; the adapter is still
        // built, and it is attached only once recyclerView exists.
        if (emptyBg != null) {
            if (dataList == null || dataList.size() == 0) {
                emptyBg.setVisibility(View.VISIBLE);
            } else {
                emptyBg.setVisibility(View.GONE);
            }
        }
        myAdapter = new ContactsAdapter(context, dataList);
        if (recyclerView != null) {
            recyclerView.setAdapter(myAdapter);
        }
        myAdapter.notifyDataSetChanged();
    }

    public class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.ContactsHolder> {
        public Context context;
        public List<UserStationBean> dataList;

        public ContactsAdapter(Context context, List<UserStationBean> dataList) {
            this.context = context;
            this.dataList = dataList;
        }

        public class ContactsHolder extends RecyclerView.ViewHolder {
            public TextView tvNickName, tvHeadShow, tvStationRole;
            public SmoothCheckBox smoothCheckBox;

            public ContactsHolder(@NonNull View itemView) {
                super(itemView);
                tvHeadShow = itemView.findViewById(R.id.tv_head);
                tvNickName = itemView.findViewById(R.id.tv_nickname);
                tvStationRole = itemView.findViewById(R.id.tv_station_role);
                // context here is the adapter's field, the one passed in from setDataList.
                tvStationRole.setTextColor(ContextCompat.getColor(context, R.color.text));
                smoothCheckBox = itemView.findViewById(R.id.scb_check_box);
            }
        }

        @NonNull
        @Override
        public ContactsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_search_contacts_item, parent, false);
            return new ContactsHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ContactsHolder holder, int position) {

            if (dataList != null && dataList.size() > 0) {
                UserStationBean userStationBean = dataList.get(position);

                if (userStationBean != null) {
                    final String userCode = userStationBean.getUserCode();
                    final String userName = userStationBean.getUserName();

                    if (!TextUtils.isEmpty(userName)) {
                        int len = userName.length();
                        // The avatar text is the last two characters of the name. For a
                        // five-character name, only the fourth and fifth characters appear; a
                        // one-character name is shown as is. An empty name leaves the text
                        // unchanged.
                        holder.tvHeadShow.setText(len >= 2 ? userName.substring(len - 2, len) : userName);
                    }
                    holder.tvNickName.setText(userName);
                    holder.tvStationRole.setText(userStationBean.getStationName());

                    // The mode is read on every bind, so rows rebound after the state changes
                    // switch behaviour.
                    if (YunxinFragment.showState == YunxinFragment.BottomShowState.CHOOSE_CONTACT) {
                        holder.smoothCheckBox.setVisibility(View.VISIBLE);
                        //保持选择
                        holder.smoothCheckBox.setOnCheckedChangeListener((smoothCheckBox, checked) -> {
                            // Records the new state first, then builds a contact from code and
                            // name to compare against selectedIds.
                            checkStatus.put(userCode, checked);
                            NameCodeContact contact = new NameCodeContact();
                            contact.setCode(userCode);
                            contact.setName(userName);
                            if (checked) {
                                // An event is posted only when contains reports that membership
                                // actually changes, so checking the same contact again does not
                                // add it twice.
                                if (!SearchShowActivity.selectedIds.contains(contact)) {
                                    SearchShowActivity.selectedIds.add(contact);
                                    EventBus.getDefault().post(new ChooseContactEvent("add"));
                                }

                            } else {
                                if (SearchShowActivity.selectedIds.contains(contact)) {
                                    SearchShowActivity.selectedIds.remove(contact);
                                    EventBus.getDefault().post(new ChooseContactEvent("remove"));
                                }
                            }
                        });

                        // A missing entry counts as unchecked, so a user never toggled starts
                        // clear. This also restores a recycled row to its own user's state instead
                        // of the previous occupant's.
                        boolean checkBoxStatus = checkStatus.get(userCode) == null ? false : checkStatus.get(userCode);
                        holder.smoothCheckBox.setChecked(checkBoxStatus);


                        // Tapping anywhere on the row flips the box and records the opposite of
                        // the old state in checkStatus.
                        holder.itemView.setOnClickListener(v -> {
                            boolean checked = holder.smoothCheckBox.isChecked();
                            if (checked) {
                                holder.smoothCheckBox.setChecked(false);
                            } else {
                                holder.smoothCheckBox.setChecked(true);
                            }
                            checkStatus.put(userCode, !checked);


                        });


                    } else {
                        //发起聊天

                        holder.itemView.setOnClickListener(view -> {
                            // remove followed by addFirst puts this contact at the head of
                            // RECENT_CONTACTS, after dropping any entry that remove treats as
                            // equal.
                            final UserStationBean userStationBean1SB = new UserStationBean(userCode, userName, "user");
                            SearchShowActivity.RECENT_CONTACTS.remove(userStationBean1SB);
                            SearchShowActivity.RECENT_CONTACTS.addFirst(userStationBean1SB);
                            AppLogger.info(TAG, "开始跟" + userName + "(" + userCode + ")" + "进行聊天");
                            // The enclosing fragment's activity is the launch context for the
                            // chat.
                            NimUIKit.startP2PSession(getActivity(), userCode);
                        });

                    }
                }
            } else {
                AppLogger.error(TAG, "联系人数据为空");
            }


        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, so the adapter shows no rows rather than failing.
            return dataList != null ? dataList.size() : 0;
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only logs when the fragment becomes hidden; no data is reloaded here.
        if (!isVisibleToUser) {
            Log.i(TAG, "setUserVisibleHint刷新数据");
        }

    }
}
