/*
 * Lets the user pick recent chats as targets for forwarding an IM message or sharing app content:
 * one chat at a time, or up to 10 in multi-select mode. The chosen targets and a ContactCommonData
 * describing the payload are kept on the ContactsTextUtil singleton, which also runs the
 * confirm-and-send step. onViewCreated reads the intent, loads recent contacts into dataList,
 * wires the list and calls setTextOrImg to build the payload. Selection then changes through row
 * clicks and through ContactEvent and ContactWebEvent on EventBus, and refreshButtom recounts
 * people and groups for the bottom bar. Results from child screens either close this screen or
 * forward the message to each returned account, and finish clears the singleton state.
 */
package com.talnelin.nim.view.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.groupedadapter.widget.SmoothCheckBox;
import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.business.event.OpreateEvent;
import com.netease.nim.uikit.business.session.extension.attachment.ShareMsgAttachment;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.ui.recyclerview.decoration.DividerItemDecoration;
import com.netease.nim.uikit.common.vo.MessageEntity;
import com.netease.nim.uikit.data.api.NimNetWorkUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.robot.model.RobotAttachment;
import com.talnelin.nim.R;
import com.talnelin.nim.entity.bean.NimToolItem;
import com.talnelin.nim.entity.bean.ShareBean;
import com.talnelin.nim.entity.event.ContactEvent;
import com.talnelin.nim.entity.event.ContactWebEvent;
import com.talnelin.nim.im.common.util.YtoTeamHelper;
import com.talnelin.nim.im.main.activity.BaseNimActivity;
import com.talnelin.nim.im.main.activity.H5CreateGroupActivity;
import com.talnelin.nim.im.main.activity.SearchShowActivity;
import com.talnelin.nim.im.session.activity.ContactSearchActivity;
import com.talnelin.nim.im.session.viewmode.ContactCommonData;
import com.talnelin.nim.im.session.viewmode.ContactsTextUtil;
import com.talnelin.nim.im.team.TeamCreateHelper;
import com.talnelin.nim.mvp.view.adapter.ContactsMemberAdapter;
import com.talnelin.nim.mvp.view.widget.CustomContactsDialog;
import com.talnelin.nim.util.CollectionUtils;
import com.talnelin.nim.view.activity.contact.MyImContactOfForwardMsgActivity;

import app.util.common.tools.StringUtils;
import app.ui.statusbar.StatusBarHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class ContactsActivity extends BaseNimActivity implements View.OnClickListener {

    /**
     * Rows shown by memberAdapter. It is refilled in place, so the adapter, which holds this same
     * list, sees new rows without being rebuilt.
     */
    public List<MessageEntity> dataList = new ArrayList<>();
    /**
     * Only ever cleared, when multi-select mode is entered.
     */
    public List<MessageEntity> dialogDataList = new ArrayList<>();
    public TextView tvCancel;
    public TextView tvMultiple;
    public RecyclerView rvContact;
    public RelativeLayout rlSubmit;
    public Button btnContactsSubmit;
    public CustomContactsDialog mCustomContactsDialog;
    public TextView et_contacts_search;
    public RelativeLayout search;
    public LinearLayout llContactsBtn;
    public TextView tvContactsButton;
    public ImageView ivContacts;
    public RelativeLayout rlChat;
    public ContactsMemberAdapter memberAdapter;
    /**
     * Boxed flag read from the "isForward" extra; it picks between forward mode and share mode in
     * setTextOrImg.
     */
    public Boolean isForward;
    /**
     * Set only in forward mode, and only when the "IMMessage" extra is present.
     */
    public IMMessage mIMMessage = null;
    /**
     * Chooses the payload kind in setTextOrImg: in forward mode 0 means message text and anything
     * else means image; in share mode the values 0–5 and 20 are handled.
     */
    public int isShowWhat;

    /**
     * The customer-picker path uses the literal request code 12 rather than a constant.
     */
    public static final int REQUEST_CODE_NORMAL = 1;
    public static final int REQUEST_CODE_CONTACT = 3;

    /**
     * The message is not sent here. It is copied for the target session and posted as an
     * OpreateEvent tagged "doForwardMessage" on EventBus.
     */
    private void doForwardMessage(final IMMessage message, String sessionId, SessionTypeEnum sessionType) {
        IMMessage forwardMessage;
        if (message.getMsgType() == MsgTypeEnum.robot) {
            // 对于机器人消息，构建一个文本消息发送
            forwardMessage = buildForwardRobotMessage(message, sessionId, sessionType);
        } else {
            forwardMessage = MessageBuilder.createForwardMessage(message, sessionId, sessionType);
        }
        // A null comes from buildForwardRobotMessage for robot replies and robot messages without
        // an attachment, so those show a toast and post nothing.
        if (forwardMessage == null) {
            ToastHelper.showToast(this, "该类型不支持转发");
            return;
        }

        EventBus.getDefault().post(new OpreateEvent("doForwardMessage", forwardMessage));
    }

    /**
     * 构建一个机器人消息的转发消息，从机器人消息中取文本消息转发
     */
    private IMMessage buildForwardRobotMessage(IMMessage fromMessage, String sessionId, SessionTypeEnum sessionType) {
        // Only robot messages whose RobotAttachment says they were not sent by the robot are
        // converted; robot replies give null.
        if (fromMessage.getMsgType() == MsgTypeEnum.robot && fromMessage.getAttachment() != null) {
            if (((RobotAttachment) fromMessage.getAttachment()).isRobotSend()) {
                return null;
            } else {
                // The user's text is re-sent as a plain text message to the new session.
                return MessageBuilder.createTextMessage(sessionId, sessionType, fromMessage.getContent());
            }
        }

        return null;
    }


    /**
     * Marks contact as selected when both user ids are equal. It returns the second argument, so
     * the onResume subscriber receives the selected entry rather than the row.
     */
    private static MessageEntity markSelectedIfSame(MessageEntity contact, MessageEntity selectedContact) {
        if (selectedContact.getUserId().equals(contact.getUserId())) {
            contact.setSelected(true);
        }
        return selectedContact;
    }

    /**
     * Sets the selection on the first row whose user id matches the event's contact and redraws
     * only that row. It then recounts from the entries of selectedContacts that are flagged
     * selected. For example, three entries with two flagged give a bar count of two.
     */
    private void reFreshItem(ContactEvent event, List<MessageEntity> dataList, List<MessageEntity> selectedContacts, ContactsMemberAdapter memberAdapter) {
        int size = dataList.size();
        List<MessageEntity> messageEntities = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            MessageEntity contact = dataList.get(i);
            if (contact.getUserId().equals(event.messageEntity.getUserId())) {
                contact.setSelected(event.isSelect);
                memberAdapter.notifyItemChanged(i);
                break;
            }
        }
        for (int i = 0; i < selectedContacts.size(); i++) {
            if (selectedContacts.get(i).isSelected()) {
                messageEntities.add(selectedContacts.get(i));
            }
        }
        refreshButtom(messageEntities);
    }


    @Override
    public int getLayout() {
        return R.layout.activity_contacts;
    }

    /**
     * initview must run first, because the theme colouring and every later step use the view
     * fields it fills.
     */
    @Override
    public void onViewCreated() {
        super.onViewCreated();

        initview();

        StatusBarHelper.setColor(this, YtoNimCache.getThemeColor());
        findViewById(R.id.rl_title_bar).setBackgroundColor(YtoNimCache.getThemeColor());
        tvContactsButton.setTextColor(YtoNimCache.getThemeColor());
        btnContactsSubmit.setBackgroundColor(YtoNimCache.getThemeColor());
        // Registration is undone in onDestroy; the two @Subscribe handlers receive events only
        // between these calls.
        EventBus.getDefault().register(this);

        Intent intent = getIntent();
        if (intent != null) {
            isShowWhat = intent.getIntExtra("isShowWhat", 0);
            isForward = intent.getBooleanExtra("isForward", false);

            //是否是转发
            if (isForward) {
                Serializable messageSerializable = intent.getSerializableExtra("IMMessage");
                if (messageSerializable != null) {
                    mIMMessage = (IMMessage) messageSerializable;
                }
            }
        }

        // The callback clears and refills dataList rather than replacing it, keeping the list
        // reference shared with the adapter.
        ContactsTextUtil.getInstance().queryRecentContacts(data -> {
            if (dataList != null) {
                dataList.clear();
            }
            dataList.addAll(data);
            memberAdapter.notifyDataSetChanged();
        });

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        rvContact.addItemDecoration(new DividerItemDecoration(this, 0));
        rvContact.setLayoutManager(manager);
        //数据显示
        memberAdapter = new ContactsMemberAdapter(R.layout.activity_team_member_item, dataList, 0, (cpid, code) -> {

        });

        rvContact.setAdapter(memberAdapter);
        // A visible checkbox means multi-select mode. The cap of 10 is checked against the
        // singleton's selected list, not the rows.
        memberAdapter.setOnItemClickListener((adapter, view, position) -> {
            SmoothCheckBox scb = view.findViewById(R.id.scb_check_box);
            if (scb.getVisibility() == View.VISIBLE) {
                List<MessageEntity> selectedContacts = ContactsTextUtil.getInstance().getSelectedContacts();
                // At the cap, a checked box can still be unchecked, but an unchecked one only
                // shows a tip and stays unchecked.
                if (null != selectedContacts && selectedContacts.size() >= 10) {
                    if (scb.isChecked()) {
                        scb.setChecked(!scb.isChecked());
                    } else {
                        showTip("最多只能选择10个聊天");
                    }
                } else {
                    if (scb.isChecked()) {
                        scb.setChecked(false);
                    } else {
                        scb.setChecked(true);
                    }
                }
            } else {
                // Single-select mode: the shared selection is replaced by the tapped row and the
                // send confirmation opens at once.
                ContactsTextUtil.getInstance().getSelectedContacts().clear();
                MessageEntity messageEntity = dataList.get(position);
                ContactsTextUtil.getInstance().getSelectedContacts().add(messageEntity);
                showSendDialog();
            }
        });
        // Runs after the intent has been read, because the payload depends on isForward,
        // isShowWhat and mIMMessage.
        setTextOrImg();
    }


    /**
     * 文字图片
     */
    private void setTextOrImg() {
        ContactCommonData data = new ContactCommonData();
        data.setMultiSelect(tvMultiple.getVisibility() == View.VISIBLE);
        data.setForward(isForward);
        data.setIsShowWhat(isShowWhat);
        data.setiMMessage(mIMMessage == null ? null : mIMMessage);

        if (isForward) {
            // Forward mode expects mIMMessage to be set, because its type and attachment are read
            // directly.
            if (isShowWhat == 0) {
                MsgTypeEnum type = mIMMessage.getMsgType();
                // 添加转发语音、视频、文件标识
                if (type == MsgTypeEnum.audio) {
                    data.setForwardText("【语音】");
                    data.setForwardTitle("【语音】");
                } else if (type == MsgTypeEnum.video) {
                    data.setForwardText("【视频】");
                    data.setForwardTitle("【视频】");
                } else if (type == MsgTypeEnum.file) {
                    data.setForwardText("【文件】");
                    data.setForwardTitle("【文件】");
                } else if (type == MsgTypeEnum.custom) {
                    if (mIMMessage.getAttachment() != null && mIMMessage.getAttachment() instanceof ShareMsgAttachment) {
                        String shareTitle = ((ShareMsgAttachment) mIMMessage.getAttachment()).getShareTitle();
                        if (((ShareMsgAttachment) mIMMessage.getAttachment()).getShareContentType() == 1) {
                            data.setForwardText("【链接】 " + shareTitle);
                        } else {
                            data.setForwardText(shareTitle);
                        }
                    }
                } else {
                    // Content starting with this fixed prefix is shown under a fixed label instead
                    // of its raw text. All other content is used as both text and title.
                    if (StringUtils.isNotEmpty(mIMMessage.getContent()) && mIMMessage.getContent().startsWith("7lRIUbwSvJyLuJ/rAU6uOCNxcZX6+IkYPXSulw74Lc8=://")) {
                        data.setForwardText("示例日历任务提醒");
                        data.setForwardTitle("示例日历任务提醒");
                    } else {
                        data.setForwardText(mIMMessage.getContent());
                        data.setForwardTitle(mIMMessage.getContent());
                    }
                }
            } else {
                // Any non-zero isShowWhat in forward mode is labelled as an image whatever the
                // message type; a non-image attachment gets the label but no bitmap.
                data.setForwardText("【图片】");
                data.setForwardTitle("【图片】");
                // If the thumbnail path passes StringUtils.isNotEmpty it is decoded now. Otherwise the attachment
                // is downloaded, and the image is filled in on success.
                if (mIMMessage.getAttachment() instanceof ImageAttachment) {
                    String thumbPath = ((ImageAttachment) mIMMessage.getAttachment()).getThumbPath();
                    if (StringUtils.isNotEmpty(thumbPath)) {
                        data.setForwardImg(BitmapFactory.decodeFile(thumbPath));
                    } else {
                        downloadAttachment(mIMMessage);
                    }
                }
            }
        } else {
            if (isShowWhat == 0) {
                // Share mode 0 uses fixed text, link and title and no intent extras.
                data.setForwardText("网点管家好帮手");
                data.setForwardUrl("http://cdn.example/web/wdgj.html");
                data.setForwardTitle("网点管家下载");
            } else if (isShowWhat == 1) {
                // Mode 1 shares a bundled drawable, read as a bitmap.
                data.setForwardImg(((BitmapDrawable) getResources().getDrawable(R.mipmap.img_advertising_map)).getBitmap());
            } else if (isShowWhat == 2) {
                Intent intent = getIntent();
                if (null != intent) {
                    String titleShare = intent.getStringExtra("titleShare");
                    String textShare = intent.getStringExtra("textShare");
                    // Mode 2 puts the shared text into the URL field; a null or empty extra
                    // becomes "".
                    data.setForwardUrl(TextUtils.isEmpty(textShare) ? "" : textShare);
                    data.setForwardTitle(TextUtils.isEmpty(titleShare) ? "" : titleShare);
                }
            } else if (isShowWhat == 3) {
                Intent intent = getIntent();
                if (null != intent) {
                    String imgPathShare = intent.getStringExtra("imgPathShare");
                    // Modes 3 and 5 pass the path extra unchanged, so it may be null. Mode 4 adds
                    // the file name as the title.
                    data.setForwardUrl(imgPathShare);
                }
            } else if (isShowWhat == 4) {
                Intent intent = getIntent();
                if (null != intent) {
                    String filePathShare = intent.getStringExtra("filePathShare");
                    String fileNameShare = intent.getStringExtra("fileNameShare");
                    data.setForwardUrl(filePathShare);
                    data.setForwardTitle(TextUtils.isEmpty(fileNameShare) ? "" : fileNameShare);
                }
            } else if (isShowWhat == 5) {
                Intent intent = getIntent();
                if (null != intent) {
                    String videoPathShare = intent.getStringExtra("videoPathShare");
                    data.setForwardUrl(videoPathShare);
                }
            } else if (isShowWhat == 20) {
                // 通用的H5界面的分享
                Intent intentTemp = getIntent();
                if (null != intentTemp) {
                    // Mode 20 copies the title and content from the serialized attachment and
                    // keeps the attachment itself on the payload. Values not listed set only the
                    // mode flags.
                    ShareMsgAttachment shareMsgAttachment = (ShareMsgAttachment) intentTemp.getSerializableExtra("shareMsgAttachment");
                    if (shareMsgAttachment != null) {
                        String titleShare = shareMsgAttachment.getShareTitle();
                        String textShare = shareMsgAttachment.getShareContent();
                        data.setForwardUrl(TextUtils.isEmpty(textShare) ? "" : textShare);
                        data.setForwardTitle(TextUtils.isEmpty(titleShare) ? "" : titleShare);
                        data.setShareMsgAttachment(shareMsgAttachment);
                    }
                }
            }
        }
        ContactsTextUtil.getInstance().setCommonData(data);
    }

    /**
     * Each clickable view is routed to onClick, which tells them apart by view id.
     */
    private void initview() {
        rvContact = findViewById(R.id.rv_contact);
        tvCancel = findViewById(R.id.tv_cancel);
        tvMultiple = findViewById(R.id.tv_multiple);
        rlSubmit = findViewById(R.id.rl_submit);
        tvContactsButton = findViewById(R.id.tv_contacts_button);
        btnContactsSubmit = findViewById(R.id.btn_contacts_submit);
        llContactsBtn = findViewById(R.id.ll_contacts_btn);
        ivContacts = findViewById(R.id.iv_contacts);
        search = findViewById(R.id.rl_search);
        et_contacts_search = findViewById(R.id.et_contacts_search);
        rlChat = findViewById(R.id.rl_chat);
        tvMultiple.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvContactsButton.setOnClickListener(this);
        llContactsBtn.setOnClickListener(this);
        btnContactsSubmit.setOnClickListener(this);
        search.setOnClickListener(this);
        et_contacts_search.setOnClickListener(this);
        rlChat.setOnClickListener(this);
    }


    /**
     * tvMultiple's visibility is the mode flag for the whole screen: visible means single-select,
     * gone means multi-select.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // In single-select mode cancel closes the screen. In multi-select mode it returns to
        // single-select, unchecks and hides every row box, and writes the mode back to the shared
        // data.
        if (id == R.id.tv_cancel) {
            if (tvMultiple.getVisibility() == View.VISIBLE) {
                finish();
            } else {
                tvMultiple.setVisibility(View.VISIBLE);
                rlSubmit.setVisibility(View.GONE);
                if (null != dataList && dataList.size() > 0) {
                    for (MessageEntity data : dataList) {
                        data.setSelected(false);
                        data.setShowBox(false);
                    }
                    memberAdapter.notifyDataSetChanged();
                }
                //设置多选
                ContactCommonData commonData = ContactsTextUtil.getInstance().getCommonData();
                commonData.setMultiSelect(tvMultiple.getVisibility() == View.VISIBLE);
                ContactsTextUtil.getInstance().setCommonData(commonData);
            }
        } else if (id == R.id.tv_multiple) {
            // Enters multi-select by showing row boxes and the submit bar. If already in
            // multi-select, only the refresh and the flag write-back below run.
            if (tvMultiple.getVisibility() == View.VISIBLE) {
                for (MessageEntity data : dataList) {
                    data.setShowBox(true);
                }
                tvMultiple.setVisibility(View.GONE);
                rlSubmit.setVisibility(View.VISIBLE);
                if (null != dialogDataList && dialogDataList.size() > 0) {
                    dialogDataList.clear();
                }

            }
            memberAdapter.notifyDataSetChanged();
            //设置多选
            ContactCommonData commonData = ContactsTextUtil.getInstance().getCommonData();
            commonData.setMultiSelect(tvMultiple.getVisibility() == View.VISIBLE);
            ContactsTextUtil.getInstance().setCommonData(commonData);
        } else if (id == R.id.ll_contacts_btn || id == R.id.tv_contacts_button) {
            // The dialog is built once over the singleton's selected list, and its callback opens
            // the send confirmation.
            if (mCustomContactsDialog == null) {
                List<MessageEntity> selectedContacts = ContactsTextUtil.getInstance().getSelectedContacts();
                mCustomContactsDialog = new CustomContactsDialog(this, selectedContacts);
                mCustomContactsDialog.setCallBack(() -> showSendDialog());
            }

            // The cancel listener drops the dialog, so the next tap builds a new one over the
            // current selection.
            mCustomContactsDialog.setOnCancelListener(dialog -> {
                mCustomContactsDialog = null;
            });
            mCustomContactsDialog.show();
        } else if (id == R.id.btn_contacts_submit) {
            showSendDialog();
        } else if (id == R.id.rl_search || id == R.id.et_contacts_search) {
            Intent intent = new Intent(this, ContactSearchActivity.class);
            // The flag is true in multi-select mode. The shared selection is rebuilt before the
            // search screen opens, and its OK result closes this screen through
            // REQUEST_CODE_CONTACT.
            boolean multiple = tvMultiple.getVisibility() != View.VISIBLE;
            setMultiSelectData(multiple);
            intent.putExtra("MULTI_SELECT", multiple);
            startActivityForResult(intent, REQUEST_CODE_CONTACT);
        } else if (id == R.id.rl_chat) {
            // On this channel a separate picker returns account and team ids under request code
            // 12, and onActivityResult forwards to each of them.
            if (YtoNimCache.getChannel().equals("KHGJ")) {
                Intent intent2 = new Intent(this, MyImContactOfForwardMsgActivity.class);
                intent2.putExtra("isSelectedCustomer", true);
                intent2.putExtra("message", mIMMessage);
                startActivityForResult(intent2, 12);
            } else {
                // Otherwise the current selection is turned into ShareBeans on the shared data.
                // Single-select mode opens the H5 "searchUser" page, and multi-select mode opens
                // the group-member picker; both return through REQUEST_CODE_CONTACT.
                ContactCommonData data = ContactsTextUtil.getInstance().getCommonData();
                data.setMultiSelect(tvMultiple.getVisibility() == View.VISIBLE);
                data.setShare(true);
                data.setShareBeanList(setChatData());
                ContactsTextUtil.getInstance().setCommonData(data);
                if (tvMultiple.getVisibility() == View.VISIBLE) {
                    NimToolItem item = new NimToolItem();
                    item.setItemHtmlPushUrl(NimNetWorkUtil.getNIM_H5_IP() + "searchUser");
                    item.setShowNavigationBar("N");
                    NimToolBridgeWebViewActivity.startToolBridgeWebViewActivity(ContactsActivity.this, item, null, null, REQUEST_CODE_CONTACT);
                } else {
                    SearchShowActivity.Option option = YtoTeamHelper.getCreateContactSelectOption(null, 200);
                    H5CreateGroupActivity.startActivityForResult(getContext(), option, REQUEST_CODE_CONTACT);
                }
            }
        }

    }

    /**
     * P2P contacts fill the user fields, with the department appended when present; user "A" in
     * department "Sales" gives "A-Sales". Every other session type fills the station fields. A
     * null or empty selection gives an empty list.
     */
    private List<ShareBean> setChatData() {
        List<ShareBean> shareBeanList = new ArrayList<>();
        List<MessageEntity> selectedContacts = ContactsTextUtil.getInstance().getSelectedContacts();
        if (selectedContacts != null && selectedContacts.size() > 0) {
            for (int i = 0; i < selectedContacts.size(); i++) {
                MessageEntity contact = selectedContacts.get(i);
                ShareBean bean = new ShareBean();
                if (contact.getSessionType() == SessionTypeEnum.P2P) {
                    bean.setUserCode(contact.getUserId());
                    if (!TextUtils.isEmpty(contact.getDepartName())) {
                        bean.setUserName(contact.getUserName() + "-" + contact.getDepartName());
                    } else {
                        bean.setUserName(contact.getUserName());
                    }
                } else {
                    bean.setStationCode(contact.getUserId());
                    bean.setStationName(contact.getUserName());
                }
                shareBeanList.add(bean);
            }
        }
        return shareBeanList;
    }

    /**
     * Clears the shared selection first. In multi-select mode it copies the selected rows of
     * dataList, in list order; otherwise it leaves a single new, empty MessageEntity.
     */
    private void setMultiSelectData(boolean multiSelect) {
        List<MessageEntity> selectedContacts = ContactsTextUtil.getInstance().getSelectedContacts();
        selectedContacts.clear();
        if (multiSelect) {
            Observable.from(dataList)
                    .filter(MessageEntity::isSelected)
                    .subscribe(data -> {
                        selectedContacts.add(data);
                    });
        } else {
            MessageEntity messageEntity = new MessageEntity();
            selectedContacts.add(messageEntity);
        }
    }

    /**
     * Results other than RESULT_OK are ignored. Anything thrown while reading them, for example
     * from a null data intent, is caught and printed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        try {
            if (requestCode == REQUEST_CODE_NORMAL) {
                // Account ids under "RESULT_DATA" start a normal team; an empty or missing list
                // gives a toast instead.
                ArrayList<String> selected = data.getStringArrayListExtra("RESULT_DATA");
                if (selected != null && !selected.isEmpty()) {
                    TeamCreateHelper.createNormalTeam(mContext, selected, false, null);
                } else {
                    ToastHelper.showToast(mContext, "请选择至少一个联系人！");// 返回数据有误或为空
                }
            } else if (requestCode == REQUEST_CODE_CONTACT) {
                // A search, web or group-picker screen returning OK ends this screen with OK as
                // well.
                setResult(RESULT_OK);
                finish();
            } else if (requestCode == 12) {
                // Forwards mIMMessage once per returned account and then once per team id. Two
                // accounts and one team post three OpreateEvents before the screen closes.
                List<String> selectedAccounts = data.getStringArrayListExtra("RESULT_DATA_P2P_ID_LIST");
                if (selectedAccounts != null) {
                    for (String account : selectedAccounts) {
                        doForwardMessage(this.mIMMessage, account, SessionTypeEnum.P2P);
                    }
                }
                List<String> selectedTids = data.getStringArrayListExtra("RESULT_DATA_TEAM_ID_LIST");
                if (selectedTids != null) {
                    for (String selectedTid : selectedTids) {
                        doForwardMessage(this.mIMMessage, selectedTid, SessionTypeEnum.Team);
                    }
                }
                setResult(RESULT_OK);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears any selection left on the singleton so this screen starts with none.
        ContactsTextUtil.getInstance().getSelectedContacts().clear();
    }

    /**
     * 显示发送确认对话框
     */
    private void showSendDialog() {
        // The shared list is passed as is, so the confirm step sees whatever clicks, events and
        // search have put into it.
        List<MessageEntity> contacts = ContactsTextUtil.getInstance().getSelectedContacts();
        ContactsTextUtil.getInstance().confirmSend(this, contacts);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Ignored in single-select mode. Events from a page other than -1 update the shared list, and
     * page -1 events update the visible row instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContactEvent(ContactEvent contactEvent) {
        if (tvMultiple.getVisibility() == View.VISIBLE) {
            return;
        }
        List<MessageEntity> contacts = ContactsTextUtil.getInstance().getSelectedContacts();
        if (contactEvent.page != -1) {
            // toList emits once even when nothing matches, so the select and deselect branches
            // always run.
            Observable.from(contacts)
                    .filter(selectedSessionContact -> selectedSessionContact.getUserId().equals(contactEvent.messageEntity.getUserId()))
                    .toList()
                    .subscribe(msg -> {
                        // Selecting adds the contact only if no entry has its user id, which keeps
                        // duplicates out. Deselecting removes just the first match.
                        if (contactEvent.isSelect) {
                            if (CollectionUtils.isEmpty(msg)) {
                                contactEvent.messageEntity.setShowBox(true);
                                contacts.add(contactEvent.messageEntity);
                                refreshButtom(contacts);
                            }
                        } else {
                            if (msg != null && msg.size() > 0) {
                                contacts.remove(msg.get(0));
                                refreshButtom(contacts);
                            }
                        }
                    });
        } else {
            reFreshItem(contactEvent, dataList, contacts, memberAdapter);
        }
    }

    /**
     * Only selections cause a recount here; deselect events change nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContactEvent(ContactWebEvent webEvent) {
        if (webEvent != null) {
            List<MessageEntity> selectedContacts = ContactsTextUtil.getInstance().getSelectedContacts();
            if (webEvent.isSelect) {
                refreshButtom(selectedContacts);
            }
        }
    }

    /**
     * Splits the list into P2P and Team contacts; any other session type is counted in neither.
     * Both sources are synchronous, so zip runs the combiner once, when subscribe() is called.
     */
    private void refreshButtom(List<MessageEntity> messageEntities) {
        //单聊
        Observable<List<MessageEntity>> p2pObservable = Observable.from(messageEntities)
                .filter(contact -> contact.getSessionType() == SessionTypeEnum.P2P)
                .toList();
        //群聊
        Observable<List<MessageEntity>> teamObservable = Observable.from(messageEntities)
                .filter(contact -> contact.getSessionType() == SessionTypeEnum.Team)
                .toList();
        Observable.zip(teamObservable, p2pObservable, (groupContacts, personalCOntacts) -> {
            String str = "已选择:";
            int teamSize = groupContacts.size();
            int p2pSize = personalCOntacts.size();
            // In single-select mode the bar is only hidden, and label and buttons keep their old
            // state.
            if (tvMultiple.getVisibility() == View.VISIBLE) {
                rlSubmit.setVisibility(View.GONE);
            } else {
                rlSubmit.setVisibility(View.VISIBLE);
                if (teamSize == 0 && p2pSize == 0) {
                    str += "";
                } else if (teamSize == 0 && p2pSize > 0) {
                    // Example: three people and two teams give the label prefix plus "3人,2群组" and
                    // a submit text of "确定(5/10)".
                    str += ("" + p2pSize + "人");
                } else if (teamSize > 0 && p2pSize == 0) {
                    str += ("" + teamSize + "群组");
                } else {
                    str += ("" + p2pSize + "人," + teamSize + "群组");
                }

                // With nothing selected, all three controls are disabled and the arrow icon is
                // hidden, so an empty send cannot start.
                if (teamSize > 0 || p2pSize > 0) {
                    llContactsBtn.setEnabled(true);
                    btnContactsSubmit.setEnabled(true);
                    tvContactsButton.setEnabled(true);
                    ivContacts.setVisibility(View.VISIBLE);
                } else {
                    llContactsBtn.setEnabled(false);
                    btnContactsSubmit.setEnabled(false);
                    tvContactsButton.setEnabled(false);
                    ivContacts.setVisibility(View.GONE);
                }
                tvContactsButton.setText(str);
                btnContactsSubmit.setText("确定(" + (p2pSize + teamSize) + "/10)");
            }
            // The value is not used; zip only needs the combiner to return something.
            return 0;
        }).subscribe();

    }

    /**
     * Downloads the thumbnail only (the true flag). On success the new thumb path is decoded into
     * whatever common data the singleton holds then; after finish has set it to null, the image is
     * dropped.
     */
    private void downloadAttachment(IMMessage imMessage) {
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess(Object param) {
                String thumbPath = ((ImageAttachment) imMessage.getAttachment()).getThumbPath();
                ContactCommonData commonData = ContactsTextUtil.getInstance().getCommonData();
                if (commonData != null) {
                    commonData.setForwardImg(BitmapFactory.decodeFile(thumbPath));
                }
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
            }
        };

        NIMClient.getService(MsgService.class)
                .downloadAttachment(imMessage, true)
                .setCallback(callback);
    }

    /**
     * When something is selected, each row is cleared and then re-marked if any selected contact
     * has its user id. The adapter is refreshed once per row-and-selection pair, so four rows and
     * two selections give eight refreshes.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            List<MessageEntity> contacts = ContactsTextUtil.getInstance().getSelectedContacts();
            if (contacts != null && contacts.size() > 0) {
                Observable.from(dataList)
                        .flatMap(messageEntity -> {
                            messageEntity.setSelected(false);
                            return Observable.from(ContactsTextUtil.getInstance()
                                    .getSelectedContacts())
                                    .map(selectedContact -> markSelectedIfSame(messageEntity, selectedContact));
                        }).subscribe(data -> {
                    //直接把选中状态存入实体，在列表显示的时候直接判断状态
                    memberAdapter.notifyDataSetChanged();
                });
            }
        } catch (Exception e) {
            // Errors here, such as a contact with no user id, are printed rather than thrown.
            e.printStackTrace();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The shared payload and selection are cleared on every finish, so the next use of this
        // screen starts empty. The closing animation runs with no enter animation.
        ContactsTextUtil.getInstance().setCommonData(null);
        ContactsTextUtil.getInstance().getSelectedContacts().clear();
        overridePendingTransition(0, R.anim.anim_finish);
    }
}
