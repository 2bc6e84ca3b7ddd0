/*
 * Builds and caches a list of recent contacts as MessageEntity rows from the NIM message service
 * and filters it for search. It then shows a confirm dialog and sends text, image, file, video,
 * custom or forwarded messages to the chosen rows, and draws each row's avatar. A single shared
 * instance holds all state: contactList is filled by queryRecentContacts and later read by
 * getCorrelation, and selectedContacts marks search results as selected. commonData must be set
 * before confirmSend, or that method returns without showing anything. thoastMsg gathers the names
 * of failed sends for one toast.
 */
package com.talnelin.nim.im.session.viewmode;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.core.model.NameCodeContact;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.util.file.AttachmentStore;
import com.netease.nim.uikit.common.util.file.FileUtil;
import com.netease.nim.uikit.common.util.storage.StorageType;
import com.netease.nim.uikit.common.util.storage.StorageUtil;
import com.netease.nim.uikit.common.util.string.MD5;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.common.vo.MessageEntity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.talnelin.nim.R;
import com.talnelin.nim.mvp.view.widget.dialog.MessageSendDialog;

import app.util.ToastUtils;
import app.util.cache.StringCache;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Func0;
import rx.functions.Func1;

/**
 * 用于获取最近联系人
 */

public class ContactsTextUtil {

    /**
     * Comma-joined titles of sessions whose send failed in the current confirm; doConfirm resets
     * it to empty, and setThoastMsg appends to it.
     */
    public String thoastMsg = "";
    /**
     * Listener from the latest queryRecentContacts call; a new query replaces it, so only the most
     * recent caller is told when loading ends.
     */
    private CallBack callBack;

    /**
     * Returns the eagerly built shared instance; the constructor is private, so every caller sees
     * the same lists, counter and commonData.
     */
    public static ContactsTextUtil getInstance(){
        return instance;
    }

    /**
     * Called once the recent-contact list is built and every pending team member lookup has
     * returned; it receives the shared contactList itself, not a copy.
     */
    public interface CallBack {
        void requestFinish(List<MessageEntity> contactList);
    }

    private static ContactsTextUtil instance = new ContactsTextUtil();

    /**
     * Shared result list that is cleared and refilled in place by each query, so a list handed out
     * earlier changes with it.
     */
    private List<MessageEntity> contactList = new ArrayList<>();
    //用于转发的选择恢复
    private List<MessageEntity> selectedContacts = new ArrayList<>();

    /**
     * Returns the stored reference itself, so edits by the caller change this instance's state.
     */
    public List<MessageEntity> getSelectedContact() {
        return selectedContact;
    }

    /**
     * Replaces the reference with the caller's list; nothing is copied.
     */
    public void setSelectedContact(List<MessageEntity> selectedContact) {
        this.selectedContact = selectedContact;
    }

    //用于接收的选择回调
    private List<MessageEntity> selectedContact = new ArrayList<>();

    /**
     * This is the list getCorrelation checks to set the selected flag on search results.
     */
    public List<MessageEntity> getSelectedContacts() {
        return selectedContacts;
    }

    /**
     * Stores the caller's list by reference; later edits to it affect the selection marks in
     * getCorrelation.
     */
    public void setSelectedContacts(List<MessageEntity> selectedContacts) {
        this.selectedContacts = selectedContacts;
    }

    /**
     * Settings of the current picker screen (multi-select, forward, content kind, message);
     * confirmSend returns at once while this is null.
     */
    private ContactCommonData commonData;

    public ContactCommonData getCommonData() {
        return commonData;
    }

    public void setCommonData(ContactCommonData commonData) {
        this.commonData = commonData;
    }

    /**
     * Replaces commonData with a new object built from these four values; fields not passed here
     * keep the defaults of that constructor.
     */
    public void setCommonData(boolean isMultiSelect, boolean isForward, int isShowWhat ,IMMessage imMessage) {
        commonData = new ContactCommonData(isMultiSelect, isForward, isShowWhat, imMessage);
    }

    private ContactsTextUtil() {
    }

  /*get data **/

    /**
     * 获取最近联系人列表
     */
    public void queryRecentContacts(CallBack callBack) {
        // The counter is reset before the query, so lookups still pending from an earlier call can
        // push it below zero.
        this.callBack = callBack;
        count = 0;
        // The service answers asynchronously; the result is handled in onResult whatever the code,
        // and a null list is treated as empty.
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> recentContacts, Throwable exception) {
                // Cleared before refilling, so entries from an earlier query never mix with the
                // new ones.
                contactList.clear();
                // Observable.from without schedulers runs synchronously, so collect walks every
                // contact and the final subscribe runs before onResult returns.
                Observable.from(recentContacts == null ? new ArrayList<RecentContact>() : recentContacts).collect(new Func0<List<MessageEntity>>() {
                    @Override
                    public List<MessageEntity> call() {
                        return contactList;
                    }
                }, new Action2<List<MessageEntity>, RecentContact>() {
                    @Override
                    public void call(List<MessageEntity> messageEntities, RecentContact recentContact) {
                        // Each contact becomes one entity whose user id is the contact id: a team
                        // id for team sessions and an account id for P2P.
                        String accountId = recentContact.getContactId();
                        MessageEntity messageEntity = new MessageEntity();
                        messageEntity.setUserId(accountId);
                        // A 32-character contact id that has a non-empty value in StringCache uses
                        // that cached name; any other id falls back to UserInfoHelper. For
                        // example, a 10-character id always uses UserInfoHelper.
                        String userTitleName = recentContact.getContactId().length() == 32 && !TextUtils.isEmpty(StringCache.get(recentContact.getContactId())) ?
                                StringCache.get(recentContact.getContactId()) :
                                UserInfoHelper.getUserTitleName(recentContact.getContactId(), recentContact.getSessionType());
                        
                        messageEntity.setUserName(userTitleName);
                        messageEntity.setSessionType(recentContact.getSessionType());
                        messageEntity.setDepartName(UserInfoHelper.getUserStationName(accountId));

                        // Team rows also need their member list for search, so each one raises the
                        // pending counter before starting its member fetch.
                        if (recentContact.getSessionType() == SessionTypeEnum.Team){
                            count ++;
                            // The entity is added to contactList below before this fetch answers,
                            // so its member list is filled in place later.
                            NimUIKit.getTeamProvider().fetchTeamMemberList(accountId, (success, members, resultCode) -> {
                                // On failure or an empty result the member list is left unset, but
                                // the counter is still lowered below, so loading can finish.
                                if (success && members != null && !members.isEmpty()){
                                    Observable.from(members).collect(new Func0 <ArrayList<NameCodeContact>>() {
                                        @Override
                                        public ArrayList<NameCodeContact> call() {
                                            return new ArrayList<NameCodeContact>();
                                        }
                                    }, new Action2<ArrayList<NameCodeContact>, TeamMember>() {
                                        @Override
                                        public void call(ArrayList<NameCodeContact> nameCodeContacts, TeamMember teamMember) {
                                            NameCodeContact nameCodeContact = new NameCodeContact();
                                            // Member names come from TeamHelper with the current
                                            // user excluded, and the code is the member's account
                                            // id, which getCorrelation also matches against.
                                            nameCodeContact.setName(TeamHelper.getDisplayNameWithoutMe(accountId, teamMember.getAccount()));
                                            nameCodeContact.setCode(teamMember.getAccount());
                                            nameCodeContacts.add(nameCodeContact);
                                        }
                                    }).subscribe(messageEntity::setUserList);
                                }
                                // Locks on the shared instance so a decrement and its zero check
                                // happen together. The last lookup to return sends contactList to
                                // the listener.
                                synchronized (ContactsTextUtil.this){
                                    count--;
                                    if (count == 0 && callBack != null){
                                        callBack.requestFinish(contactList);
                                    }
                                }
                            });

                        }

                        contactList.add(messageEntity);
                    }
                }).subscribe(new Action1<List<MessageEntity>>() {
                    @Override
                    public void call(List<MessageEntity> messageEntities) {
                        // Fires here only when no team lookup is pending, for example when the
                        // recent list held only P2P sessions; otherwise the last member fetch
                        // fires it.
                        if (count == 0 && callBack != null){
                            callBack.requestFinish(contactList);
                        }

                    }
                });
            }
        });
    }

    /**
     * Number of team member fetches still pending; zero means the list is complete.
     */
    private volatile int count = 0;

    /**
     * 获取部分
     */
    public List<MessageEntity> getFirst(List<MessageEntity> contactList, int fist) {
        // Returns a new list of at most the first fist entries, in order. Asking for 5 from 3
        // entries gives all 3, and 0 gives an empty list.
        List<MessageEntity> first = new ArrayList<>();
        Observable.from(contactList).take(fist).subscribe(new Action1<MessageEntity>() {
            @Override
            public void call(MessageEntity messageEntity) {
                first.add(messageEntity);
            }
        });
        return first;
    }

    /**
     * 获取搜索后的模糊矫正信息
     */
    public List<MessageEntity> getCorrelation(String query, SessionTypeEnum sessionTypeEnum) {
        // Filled synchronously by the chain below, so it is complete when returned.
        List<MessageEntity> first = new ArrayList<>();

        Observable.from(contactList).
                collect(new Func0<List<MessageEntity>>() {
                            @Override
                            public List<MessageEntity> call() {
                                return first;
                            }
                        },
                        new Action2<List<MessageEntity>, MessageEntity>() {
                            @Override
                            public void call(List<MessageEntity> messageEntities, MessageEntity messageEntity) {
                                // Only rows of the requested session type are considered. An empty
                                // query adds nothing, so the result is empty rather than the full
                                // list.
                                if (messageEntity.getSessionType() == sessionTypeEnum){
                                    if (!StringUtil.isEmpty(query)) {
                                        // A plain case-sensitive substring match on name, id or
                                        // department. For example, query "3" matches a row with
                                        // user id "03". A null field here would throw.
                                        if (messageEntity.getUserName().contains(query) ||
                                                messageEntity.getUserId().contains(query) ||
                                                messageEntity.getDepartName().contains(query)) {
                                            messageEntities.add(messageEntity);
                                        }else {
                                            // A team row that fails the direct match is still kept
                                            // if any member's display name or account id contains
                                            // the query.
                                            if (messageEntity.getSessionType() == SessionTypeEnum.Team){
                                                // exists emits one Boolean for the whole member
                                                // list; a team whose member fetch failed has no list
                                                // here.
                                                Observable.from(messageEntity.getUserList()).exists(new Func1<NameCodeContact, Boolean>() {
                                                    @Override
                                                    public Boolean call(NameCodeContact nameCodeContact) {
                                                        return nameCodeContact.getName().contains(query) || nameCodeContact.getCode().contains(query);
                                                    }
                                                }).subscribe(new Action1<Boolean>() {
                                                    @Override
                                                    public void call(Boolean aBoolean) {
                                                        if (aBoolean){
                                                            messageEntities.add(messageEntity);
                                                        }
                                                    }
                                                });
                                            }
                                        }
                                    }
                                }
                            }
                        })
                .flatMap(new Func1<List<MessageEntity>, Observable<MessageEntity>>() {
                    @Override
                    public Observable<MessageEntity> call(List<MessageEntity> messageEntities) {
                        // Re-emits each kept entity so the next step can set its selected flag.
                        return Observable.from(messageEntities);
                    }
                }).subscribe(new Action1<MessageEntity>() {
            @Override
            public void call(MessageEntity messageEntity) {
                // A result is flagged selected when its user id equals that of any entry in
                // selectedContacts. This overwrites the flag on the shared entity each time a
                // search runs.
                Observable.from(selectedContacts).exists(new Func1<MessageEntity, Boolean>() {
                    @Override
                    public Boolean call(MessageEntity mess1) {
                        return messageEntity.getUserId().equals(mess1.getUserId());
                    }
                }).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isSelect) {
                        messageEntity.setSelected(isSelect);
                    }
                });
            }
        });
        return first;
    }



    /**
     * Acts only when i equals listSize, which callers pass as the last index, so only the callback
     * of the last message shows the failure toast and closes the screen.
     */
    private void finish(Activity context, int i, int listSize) {
        if (i == listSize){
            // The toast lists every name gathered so far. For example, failed sends to A and B
            // give "发送给A,B失败！".
            if (!TextUtils.isEmpty(thoastMsg)){
                ToastUtils.showShortToast(context,"发送给"+thoastMsg+"失败！");
            }
            context.setResult(Activity.RESULT_OK);
            context.finish();
        }
    }

    /**
     * Appends the failed message's session title, with a comma before every name except the first.
     */
    private void setThoastMsg(IMMessage imMessage){
        if (TextUtils.isEmpty(thoastMsg)){
            thoastMsg = UserInfoHelper.getUserTitleName(imMessage.getSessionId(), imMessage.getSessionType());
        }else {
            thoastMsg = thoastMsg + "," + UserInfoHelper.getUserTitleName(imMessage.getSessionId(), imMessage.getSessionType());
        }
    }

    /**
     * Shows a confirm dialog for the chosen rows. Nothing is sent until the user confirms, and
     * nothing happens at all without commonData.
     */
    public void confirmSend(Activity context, List<MessageEntity> list){
        if (commonData == null){
            return;
        }

        MessageSendDialog messageSendDialog = new MessageSendDialog(context, list);
        // Multi-select screens use dialog layout 0 and single-select screens use layout 1. Both
        // use the content kind as the image/text layout.
        if(commonData.isMultiSelect()){
            messageSendDialog.setImgTextLayout(commonData.getIsShowWhat()).setLayoutWhat(0);
        }else{
            messageSendDialog.setImgTextLayout(commonData.getIsShowWhat()).setLayoutWhat(1);
        }

        messageSendDialog.setButtonClick(new MessageSendDialog.OnClickListener() {
            @Override
            public void doCancel(View view) {

            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void doConfirm(View view) {
                // Cleared at each confirm so failure names from an earlier send are not repeated.
                thoastMsg = "";
                List<IMMessage> imMessageList = new ArrayList<>();
                for (MessageEntity messageEntity : list) {
                    IMMessage message = null;
                    // In forward mode every recipient gets the same stored message; otherwise
                    // getIsShowWhat picks how a new message is built for each row.
                    if (commonData.isForward()) {
                        message = commonData.getiMMessage();
                    } else {
                        if (commonData.getIsShowWhat() == 0) {
                            // Kind 0 sends text in the form 【title】url.
                            message = MessageBuilder.createTextMessage(messageEntity.getUserId(), messageEntity.getSessionType(), "【" + commonData.getForwardTitle() + "】" + commonData.getForwardUrl());
                        } else if (commonData.getIsShowWhat() == 1) {
                            // Kind 1 writes the bundled image to a file once per recipient; if the
                            // write fails, that recipient gets no message.
                            File imageFile = compressImage(context);
                            if (imageFile != null) {
                                message = MessageBuilder.createImageMessage(messageEntity.getUserId(), messageEntity.getSessionType(), imageFile);
                            }
                        } else if (commonData.getIsShowWhat() == 2) {
                            String content = "";
                            // Kind 2 sends "title url", or only the url when the title is empty.
                            if (!TextUtils.isEmpty(commonData.getForwardTitle())) {
                                content = commonData.getForwardTitle() + " " + commonData.getForwardUrl();
                            } else {
                                content = commonData.getForwardUrl();
                            }

                            message = MessageBuilder.createTextMessage(messageEntity.getUserId(), messageEntity.getSessionType(), content);
                        } else if (commonData.getIsShowWhat() == 3) {
                            // Kinds 3 and 4 read the file path from forwardUrl; kind 4 also passes
                            // the title to the file message.
                            message = MessageBuilder.createImageMessage(messageEntity.getUserId(), messageEntity.getSessionType(), new File(commonData.getForwardUrl()));
                        } else if (commonData.getIsShowWhat() == 4) {
                            message = MessageBuilder.createFileMessage(messageEntity.getUserId(), messageEntity.getSessionType(), new File(commonData.getForwardUrl()), commonData.getForwardTitle());
                        } else if (commonData.getIsShowWhat() == 5) {
                            File videoFile = new File(commonData.getForwardUrl());
                            // The MD5 of the video names the copy in the video storage path and is
                            // also passed to the video message.
                            String updateVideoMd5 = MD5.getStreamMD5(commonData.getForwardUrl());
                            String fileName = updateVideoMd5 + "." + FileUtil.getExtensionName(commonData.getForwardUrl());
                            String path = StorageUtil.getWritePath(fileName, StorageType.TYPE_VIDEO);
                            long size = AttachmentStore.copy(commonData.getForwardUrl(), path);
                            // A copy result of -1 shows an error toast and leaves message null, so
                            // this recipient is skipped.
                            if (size == -1) {
                                ToastHelper.showToast(context, com.netease.nim.uikit.R.string.video_exception);
                            } else {
                                MediaPlayer mediaPlayer = null;
                                try {
                                    // MediaPlayer reads duration and size from the copy; if it
                                    // cannot be created, all three values become 0 and the message
                                    // is still built from the original file.
                                    mediaPlayer = MediaPlayer.create(context, Uri.fromFile(new File(path)));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                long duration = mediaPlayer == null ? 0 : mediaPlayer.getDuration();
                                int videoHeight = mediaPlayer == null ? 0 : mediaPlayer.getVideoHeight();
                                int videoWidth = mediaPlayer == null ? 0 : mediaPlayer.getVideoWidth();
                                message = MessageBuilder.createVideoMessage(messageEntity.getUserId(),
                                        messageEntity.getSessionType(), videoFile, duration, videoWidth, videoHeight,
                                        updateVideoMd5);
                            }
                        } else if (commonData.getIsShowWhat() == 20 && commonData.getShareMsgAttachment() != null){
                            message = MessageBuilder.createCustomMessage(messageEntity.getUserId(), messageEntity.getSessionType(), commonData.getShareMsgAttachment());
                            if (commonData.getShareMsgAttachment().getShareContentType() == 1){
                                message.setContent("【链接】 " + commonData.getShareMsgAttachment().getShareTitle());
                            }else {
                                message.setContent(commonData.getShareMsgAttachment().getShareTitle());
                            }
                        }
                    }

                     // Kinds that fit no branch, or failed to build, stay null and are skipped, so
                     // imMessageList can be shorter than the row list.
                     if (message != null){
                         // Every built message, forwarded or new, is wrapped by
                         // createForwardMessage for this row's session before sending.
                         imMessageList.add(MessageBuilder.createForwardMessage(message, messageEntity.getUserId(), messageEntity.getSessionType()));
                     }
                }

                for (int i = 0; i < imMessageList.size(); i++) {
                    IMMessage imMessage = imMessageList.get(i);
                    imMessage.setMsgAck();
                    // The loop index is copied into an effectively final variable so each callback
                    // knows its position for finish.
                    int finalI = i;
                    NIMClient.getService(MsgService.class).sendMessage(imMessage, true).setCallback(new RequestCallback<Void>() {
                        @Override
                        public void onSuccess(Void param) {
                            finish(context,finalI, imMessageList.size() - 1);
                        }

                        @Override
                        public void onFailed(int code) {
                            // Only onFailed records the session name; onException goes to finish
                            // without adding a name to the toast.
                            setThoastMsg(imMessage);
                            finish(context,finalI, imMessageList.size() - 1);
                        }

                        @Override
                        public void onException(Throwable exception) {
                            finish(context,finalI, imMessageList.size() - 1);
                        }
                    });
                }


                // The screen is closed right after the sends are started, without waiting for
                // their callbacks; finish in those callbacks may close it again.
                context.setResult(Activity.RESULT_OK);
                context.finish();
            }
        });
        messageSendDialog.show();
    }

    /**
     * 设置個人圖像
     */
    public void setProfilePic(int avatarSize, HeadImageView headImageView, TextView title, MessageEntity messageEntity) {

        // P2P rows use the user's avatar when one is set and a text badge otherwise; team and
        // super-team rows use the team icon; other session types change nothing.
        if (messageEntity.getSessionType() == SessionTypeEnum.P2P) {
            UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(messageEntity.getUserId());
            // A missing user record counts as having no avatar.
            if (!TextUtils.isEmpty(userInfo != null ? userInfo.getAvatar() : "")) {
                // On the KHGJ channel, a user id that is null or not 32 characters long, and
                // starts with neither robot_khgj_znkf_ nor 99999, gets the fixed customer icon
                // instead of the stored avatar.
                if(YtoNimCache.getChannel().equals("KHGJ")
                        && (messageEntity.getUserId() == null || messageEntity.getUserId().length() != 32)
                        && !(messageEntity.getUserId() != null && messageEntity.getUserId().startsWith("robot_khgj_znkf_"))
                        && !(messageEntity.getUserId() != null && messageEntity.getUserId().startsWith("99999"))){

                    int resId = com.netease.nim.uikit.R.drawable.icon_customer_khgj;
                    headImageView.setVisibility(View.VISIBLE);
                    title.setVisibility(View.GONE);
                    headImageView.loadImage("", resId, HeadImageView.DEFAULT_AVATAR_THUMB_SIZE);

                }else{
                    headImageView.loadBuddyAvatar(messageEntity.getUserId(), avatarSize);
                    headImageView.setVisibility(View.VISIBLE);
                    title.setVisibility(View.GONE);
                }
            } else {
                // The badge text prefers the stored user name and falls back to UserInfoHelper's
                // title.
                String target;
                if(!TextUtils.isEmpty(messageEntity.getUserName())){
                    target = messageEntity.getUserName();
                }else{
                    target = UserInfoHelper.getUserTitleName(messageEntity.getUserId(), messageEntity.getSessionType());
                }

                if(YtoNimCache.getChannel().equals("KHGJ")){

                    // On KHGJ without an avatar, ids that are not 32 characters long get the fixed
                    // icon; 32-character ids get a round text badge, but only when there is text
                    // to show.
                    if(messageEntity.getUserId() == null || messageEntity.getUserId().length() != 32){
                        int resId = com.netease.nim.uikit.R.drawable.icon_customer_khgj;
                        headImageView.setVisibility(View.VISIBLE);
                        title.setVisibility(View.GONE);
                        headImageView.loadImage("", resId, HeadImageView.DEFAULT_AVATAR_THUMB_SIZE);
                    }else{
                        if(!TextUtils.isEmpty(target)){
                            title.setBackgroundResource(R.drawable.tv_background_round);
                            int length = target.length();
                            // The badge shows the last two characters. For example, "张三丰" shows
                            // "三丰", and a one-character name is shown whole.
                            title.setText(length >= 2 ? target.substring(length - 2, length) : target);
                            title.setVisibility(View.VISIBLE);
                            headImageView.setVisibility(View.GONE);
                        }
                    }
                }else{
                    //顾客
                    if (!TextUtils.isEmpty(target)) {
                        // Outside KHGJ, 32-character ids use the icon_customer background. All
                        // other ids use the round background tinted with the theme colour; the
                        // cast relies on that drawable being a GradientDrawable.
                        if(messageEntity.getUserId() != null && messageEntity.getUserId().length() == 32){
                            title.setBackgroundResource(R.drawable.icon_customer);
                        }else{
                            title.setBackgroundResource(R.drawable.tv_background_round);
                            GradientDrawable gd = (GradientDrawable) title.getBackground();
                            gd.setColor(YtoNimCache.getThemeColor());
                        }

                        int length = target.length();
                        title.setText(length >= 2 ? target.substring(length - 2, length) : target);
                        title.setVisibility(View.VISIBLE);
                        headImageView.setVisibility(View.GONE);
                    }
                }
            }
        } else if (messageEntity.getSessionType() == SessionTypeEnum.Team) {
            // Team and super-team rows load the icon from their own provider by team id and hide
            // the text badge.
            headImageView.loadTeamIconByTeam(NimUIKit.getTeamProvider().getTeamById(messageEntity.getUserId()));
            title.setVisibility(View.GONE);
        } else if (messageEntity.getSessionType() == SessionTypeEnum.SUPER_TEAM) {
            headImageView.loadSuperTeamIconByTeam(NimUIKit.getSuperTeamProvider().getTeamById(messageEntity.getUserId()));
            title.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the bundled advertising bitmap, encodes it as JPEG at quality 100 and writes it to the
     * external storage root. The file is named with a 14-digit timestamp to the second, so two
     * calls in the same second share one path.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private static File compressImage(Activity context) {
        Resources res = context.getResources();
        Bitmap compressBmp = ((BitmapDrawable) res.getDrawable(R.mipmap.img_advertising_map)).getBitmap();

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        compressBmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        SimpleDateFormat dateFormat=new SimpleDateFormat("yyyyMMddHHmmss");
        Date currentDate=new Date(System.currentTimeMillis());
        File file = new File(Environment.getExternalStorageDirectory(), dateFormat.format(currentDate) + ".png");
        // A failed write is logged and null is returned.
        try {
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(baos.toByteArray());
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        Log.d("=-=-=-=-=-", "compressImage: " + file);
        return file;
    }

    /**
     * Fills contactList with 12 sample rows whose ids run from "00" to "011". Even indexes are
     * teams with that many blank members (for example, index 4 gives "群聊4" with 4 members), and
     * odd indexes are P2P rows with a name and a department.
     */
    private void getTestList() {
        List<MessageEntity> messageEntities = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            MessageEntity messageEntity = new MessageEntity();
            if (i % 2 == 0) {
                messageEntity.setSessionType(SessionTypeEnum.Team);
                ArrayList<NameCodeContact> userList = new ArrayList<>();
                for (int j = 0; j < i; j++) {
                    userList.add(new NameCodeContact());
                }
                messageEntity.setUserList(userList);
                messageEntity.setUserName("群聊" + i);
            } else {
                messageEntity.setSessionType(SessionTypeEnum.P2P);
                messageEntity.setUserName("张" + i);
                messageEntity.setDepartName("营业部" + i);
            }
            messageEntity.setUserId("0" + i);
            messageEntities.add(messageEntity);
        }
        contactList.clear();
        contactList.addAll(messageEntities);
    }
}
