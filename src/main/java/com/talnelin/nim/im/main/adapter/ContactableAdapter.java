/*
 * Shows a two-section grouped list whose header rows fold and unfold their children: group 0 holds
 * phone details for a service point and group 1 holds people at stations. Each group's expand flag
 * drives getChildrenCount, so expandGroup and collapseGroup set the flag before they notify the
 * list. A phone field that holds a value gets a click listener. The listener checks the number and
 * then offers copy or dial in a bottom menu, splitting the value on double spaces when one field
 * holds several numbers. A person row either toggles a checkbox that feeds a shared selection list
 * and posts events, or opens a one-to-one chat, depending on the fragment's static show state.
 */
package com.talnelin.nim.im.main.adapter;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.donkingliang.groupedadapter.widget.SmoothCheckBox;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.core.model.NameCodeContact;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.talnelin.nim.R;
import com.talnelin.nim.entity.bean.CheckTelResponseInfo;
import com.talnelin.nim.entity.bean.Contactable;
import com.talnelin.nim.entity.bean.MenuItem;
import com.talnelin.nim.entity.bean.UserStationBean;
import com.talnelin.nim.entity.http.response.Station4UserResponse;
import com.talnelin.nim.im.event.ChooseContactEvent;
import com.talnelin.nim.im.main.activity.SearchShowActivity;
import com.talnelin.nim.im.main.model.ContactableGroupEntity;
import com.talnelin.nim.mvp.view.fragment.BottomMenuFragment;
import com.talnelin.nim.mvp.view.listeners.MenuItemOnClickListener;
import com.talnelin.nim.view.fragment.YunxinFragment;

import lib.common.android.util.PhoneUtils;
import app.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户单位信息及其对应的角色等
 */
public class ContactableAdapter extends GroupedRecyclerViewAdapter {

    private static final String TAG = "ContactableAdapter";
    private ArrayList<ContactableGroupEntity> mGroups;
    /**
     * Set by setParams. When it is non-empty, it is turned into a prebuilt text message and passed
     * to the chat opened from a person row.
     */
    private String wayBill;
    /**
     * Remembers each person's checkbox state by user code so that a recycled row can be restored.
     * A code with no entry is shown unchecked.
     */
    private Map<String, Boolean> checkStatus = new HashMap<>();

    public ContactableAdapter(Context context, ArrayList<ContactableGroupEntity> groups) {
        super(context);
        this.mGroups = groups;
    }

    public boolean isExpand(int groupPosition) {
        return mGroups.get(groupPosition).isExpand();
    }

    @Override
    public int getGroupCount() {
        return mGroups == null ? 0 : mGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A collapsed group reports zero children whatever its list holds. An expanded group with
        // a null list also reports zero.
        return isExpand(groupPosition) ? mGroups.get(groupPosition).getChildren() == null ? 0 : mGroups.get(groupPosition).getChildren().size() : 0;
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.adapter_contactable_header;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        // View type 1, which getChildViewType gives only to group 0, inflates the phone-detail
        // layout. Every other type uses the contact row layout.
        int layout = R.layout.fragment_search_contacts_item;
        if (viewType == 1) {
            layout = R.layout.item_check_tel_info;
        }
        return layout;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        ContactableGroupEntity groupEntity = mGroups.get(groupPosition);
        holder.setText(R.id.tv_contactable_group_name, groupEntity.getGroupName());
        // The arrow is turned 90 degrees while the group is expanded and back to 0 when it is
        // collapsed.
        ImageView ivState = (ImageView) holder.get(R.id.iv_state);
        if (groupEntity.isExpand()) {
            ivState.setRotation(90);
        } else {
            ivState.setRotation(0);
        }
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        ContactableGroupEntity contactableGroupEntity = mGroups.get(groupPosition);
        if (contactableGroupEntity == null){
            return;
        }
        ArrayList<Contactable> contactables = contactableGroupEntity.getChildren();
        if (contactables == null){
            return;
        }
        Contactable contactable = contactables.get(childPosition);
        // A row is bound only when the view type, the child's class and the group index all agree:
        // group 0 with a CheckTelResponseInfo, or group 1 with a station user.
        int layoutResId = getChildViewType(groupPosition, childPosition);
        if (layoutResId == 1 && contactable instanceof CheckTelResponseInfo && groupPosition == 0) {
            CheckTelResponseInfo checkTelResponseInfo = (CheckTelResponseInfo) contactable;
            holder.setText(R.id.tv_org_name, checkTelResponseInfo.getOrg_name());
            // The organisation name is written and then hidden, so it does not show in this row.
            holder.setVisible(R.id.tv_org_name, View.GONE);
            TextView tvHotline = (TextView) holder.get(R.id.tv_inquire_phone);
            setData(tvHotline, checkTelResponseInfo.getHotline());
            TextView tvCustomerServicePhone = (TextView) holder.get(R.id.tv_customer_service_phone);
            setData(tvCustomerServicePhone, checkTelResponseInfo.getCs_phone());
            TextView tvTakePhone = (TextView) holder.get(R.id.tv_pick_up_phone);
            setData(tvTakePhone, checkTelResponseInfo.getTake_phone());
            TextView tvComplainPhone = (TextView) holder.get(R.id.tv_complain_phone);
            setData(tvComplainPhone, checkTelResponseInfo.getComplaints_phone());
            String address = checkTelResponseInfo.getOrg_address();
            // An empty or null address is shown as "无".
            holder.setText(R.id.tv_address, TextUtils.isEmpty(address) ? "无" : address);
        } else if (layoutResId == 2 && contactable instanceof Station4UserResponse.DataBean.StationListBean && groupPosition == 1) {
            Station4UserResponse.DataBean.StationListBean bean = (Station4UserResponse.DataBean.StationListBean) contactable;
            final String code = bean.getUserCode();
            final String name = bean.getUserName();
            // Binding stops here for a person without a name, so the avatar-text substring below
            // never sees an empty string.
            if (TextUtils.isEmpty(name)){
                return;
            }
            int nameSize = name.length();
            // The avatar text is the last two characters of the name. "ABCD" (length 4) gives
            // position 2 and "CD", while a one-character name gives position 0 and the whole name.
            int position = nameSize >= 2 ? nameSize - 2 : 0;
            holder.setText(R.id.tv_head, name.substring(position, nameSize));
            holder.setText(R.id.tv_nickname, name + "-" + bean.getRole());
            holder.setText(R.id.tv_station_role, bean.getStationName());
            holder.setTextColor(R.id.tv_station_role, ContextCompat.getColor(mContext, R.color.text));
            // 选择联系人展示才有此功能
            if (YunxinFragment.showState == YunxinFragment.BottomShowState.CHOOSE_CONTACT) {
                SmoothCheckBox checkBox = (SmoothCheckBox) holder.get(R.id.scb_check_box);
                checkBox.setVisibility(View.VISIBLE);
                // Records the new state, then keeps SearchShowActivity.selectedIds in step with
                // it. An "add" or "remove" event is posted only when contains shows that the list
                // really changes, so setting the same state twice posts nothing.
                checkBox.setOnCheckedChangeListener((view, isChecked) -> {
                    checkStatus.put(code, isChecked);
                    NameCodeContact contact = new NameCodeContact();
                    contact.setCode(code);
                    contact.setName(name);
                    if (isChecked) {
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
                // Restores the state saved for this code, treating a missing entry as unchecked.
                checkBox.setChecked(checkStatus.get(code) != null ? checkStatus.get(code) : false);
                // A tap anywhere on the row flips the checkbox and stores the flipped state under
                // the user code.
                holder.itemView.setOnClickListener(v -> {
                    boolean originalChecked = checkBox.isChecked();
                    if (originalChecked) {
                        checkBox.setChecked(false);
                    } else {
                        checkBox.setChecked(true);
                    }
                    checkStatus.put(code, !originalChecked);
                });
            } else {
                holder.itemView.setOnClickListener(v -> {
                    // Removing any equal entry before addFirst moves this contact to the front of
                    // RECENT_CONTACTS rather than adding it a second time.
                    UserStationBean userStationBean = new UserStationBean(code, name, "user");
                    SearchShowActivity.RECENT_CONTACTS.remove(userStationBean);
                    SearchShowActivity.RECENT_CONTACTS.addFirst(userStationBean);
                    Log.i(TAG, "开始跟" + name + "(" + code + ")进行聊天");
                    // When a waybill is set, a P2P text message to this user carrying the waybill
                    // is built and handed to the session. Otherwise the chat opens with no
                    // prebuilt message.
                    if (!TextUtils.isEmpty(wayBill)) {
                        IMMessage message = MessageBuilder.createTextMessage(code, SessionTypeEnum.P2P, wayBill);
                        NimUIKit.startP2PSession(mContext, code, message);
                    } else {
                        NimUIKit.startP2PSession(mContext, code);
                    }
                });
            }
        }
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {
    }

    @Override
    public int getChildViewType(int groupPosition, int childPosition) {
        // Group 0 always gets view type 1 and every other group gets type 2. Both getChildLayout
        // and onBindChildViewHolder branch on this value.
        return groupPosition == 0 ? 1 : 2;
    }

    public void collapseGroup(int groupPosition) {
        // Without animation, the whole list is refreshed through notifyDataChanged.
        collapseGroup(groupPosition, false);
    }

    public void expandGroup(int groupPosition) {
        expandGroup(groupPosition, false);
    }

    /**
     * 关闭组
     */
    public void collapseGroup(int groupPosition, boolean animate) {
        //关闭组
        mGroups.get(groupPosition).setExpand(false);
        // The flag is set first because getChildrenCount reads it. The animated path then reports
        // this group's children as removed, while the other path refreshes everything.
        if (animate) {
            notifyChildrenRemoved(groupPosition);
        } else {
            notifyDataChanged();
        }
    }

    /**
     * 展开组
     */
    public void expandGroup(int groupPosition, boolean animate) {
        //展开组
        mGroups.get(groupPosition).setExpand(true);
        // The flag must be true before notifying so that getChildrenCount returns the real size
        // for the rows being inserted.
        if (animate) {
            notifyChildrenInserted(groupPosition);
        } else {
            notifyDataChanged();
        }
    }

    /**
     * 设置电话点击事件
     */
    private void setData(TextView phoneTv, String param) {
        // A non-empty number becomes clickable blue text, stored as the view tag for
        // onClickListener to read. An empty value shows "无" in black and drops any listener left
        // over from an earlier bind of a recycled view.
        if (!TextUtils.isEmpty(param)) {
            phoneTv.setText(param);
            phoneTv.setTag(param);
            phoneTv.setTextColor(mContext.getResources().getColor(R.color.blue_light));
            phoneTv.setOnClickListener(onClickListener);
        } else {
            phoneTv.setText("无");
            phoneTv.setTextColor(mContext.getResources().getColor(R.color.black));
            phoneTv.setOnClickListener(null);
        }
    }

    /**
     * 显示复制或拨打弹窗
     *
     * @param param 数据内容
     * @param view  参数
     */
    public void showCopyCallDialog(String param, View view) {
        // mContext must be an Activity, because the menu is shown through its fragment manager.
        // The menu has two entries: copy puts the value on the clipboard and shows a toast, and
        // dial hands the value to startCall.
        BottomMenuFragment bottomMenuFragment;
        bottomMenuFragment = new BottomMenuFragment();
        List<MenuItem> menuItems = new ArrayList<>();
        MenuItem copyItem = new MenuItem();
        copyItem.setText("复制");
        copyItem.setStyle(MenuItem.MenuItemStyle.COMMON);
        copyItem.setMenuItemOnClickListener(new MenuItemOnClickListener(bottomMenuFragment, copyItem) {
            @Override
            public void onClickMenuItem(View v, MenuItem menuItem) {
                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(param);
                ToastUtils.showShortToast(mContext, "已复制");
            }
        });
        MenuItem callItem = new MenuItem();
        callItem.setText("拨打");
        callItem.setStyle(MenuItem.MenuItemStyle.COMMON);
        callItem.setMenuItemOnClickListener(new MenuItemOnClickListener(bottomMenuFragment, callItem) {
            @Override
            public void onClickMenuItem(View v, MenuItem menuItem) {
                startCall(param);
            }
        });
        menuItems.add(copyItem);
        menuItems.add(callItem);
        bottomMenuFragment.setMenuItems(menuItems);
        bottomMenuFragment.show(((Activity) mContext).getFragmentManager(), "CopyCallDialog");
        bottomMenuFragment.setOnDialogDismissListener(() -> {

        });
    }

    /**
     * 选择拨打电话
     */
    private void startCall(String param) {
        // A value holding two spaces in a row is treated as several numbers. For example, "111
        // 222" splits into "111" and "222", and each becomes its own menu entry that formats and
        // dials the chosen number. A value with a single number is formatted and dialed directly.
        if (param.contains("  ")) {
            String[] phones = param.split("  ");
            BottomMenuFragment bottomMenuFragment = new BottomMenuFragment();
            List<MenuItem> menuItems = new ArrayList<>();
            for (int i = 0; i < phones.length; i++) {
                MenuItem menuItem = new MenuItem();
                menuItem.setText(phones[i]);
                menuItem.setStyle(MenuItem.MenuItemStyle.COMMON);
                menuItem.setMenuItemOnClickListener(new MenuItemOnClickListener(bottomMenuFragment, menuItem) {
                    @Override
                    public void onClickMenuItem(View v, MenuItem menuItem) {
                        call(PhoneUtils.formatPhoneNumber(menuItem.getText()));

                    }
                });
                menuItems.add(menuItem);
            }
            // This picker hides its cancel button, unlike the copy/dial menu.
            bottomMenuFragment.setCancelBtnInvisible();
            bottomMenuFragment.setMenuItems(menuItems);
            bottomMenuFragment.show(((Activity) mContext).getFragmentManager(), "CopyCallDialog");
            return;
        }
        call(PhoneUtils.formatPhoneNumber(param));
    }

    /**
     * 拨打电话
     */
    private void call(String param) {
        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
        // FLAG_ACTIVITY_NEW_TASK lets the dialer start even from a context that is not an
        // Activity.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + param));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    public View.OnClickListener onClickListener = view -> {
        // The tag set by setData holds the number. Values that PhoneUtils does not accept as a
        // phone number are ignored, so no menu opens for them.
        String param = (String) view.getTag();
        if (!PhoneUtils.isPhoneNumber(param)) {
            return;
        }
        showCopyCallDialog(param, view);
    };

    public void setParams(String wayBill, ArrayList<ContactableGroupEntity> groups) {
        // No notify method is called here, so the new groups and waybill show only after the
        // caller refreshes the list.
        this.wayBill = wayBill;
        this.mGroups = groups;
    }
}
