/*
 * Hosts a web page in a JS-bridge web view where the user picks people, then either sets up a
 * group chat or shares to the chosen users and stations. Which of the two runs depends on whether
 * the ContactsTextUtil shared data has its share flag set. onCreate reads the launch extras and
 * that shared data, loads the search page, and registers named handlers that the page calls to
 * close, fetch device and token info or login data, get the preselected people, cancel, or
 * confirm. In group mode, confirm parses the chosen members and uses the static request code to
 * either return their account codes or open NormalCreateTeamInfoActivity. In share mode, confirm
 * turns the picks into message entries for ContactsTextUtil.confirmSend.
 */
package com.talnelin.nim.im.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.uikit.JwtTokenSdk;
import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.core.model.NameCodeContact;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.vo.MessageEntity;
import com.netease.nim.uikit.data.api.NimNetWorkUtil;
import com.netease.nim.uikit.http.response.H5JwtTokenResponse;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.talnelin.nim.R;
import com.talnelin.nim.entity.bean.LoginData;
import com.talnelin.nim.entity.bean.PhoneInfoBean;
import com.talnelin.nim.entity.bean.ShareBean;
import com.talnelin.nim.entity.event.ContactWebEvent;
import com.talnelin.nim.im.main.model.H5TeamMember;
import com.talnelin.nim.im.session.viewmode.ContactCommonData;
import com.talnelin.nim.im.session.viewmode.ContactsTextUtil;
import com.talnelin.nim.util.AppUtil;
import com.talnelin.nim.util.CommonUtil;

import app.ui.statusbar.StatusBarHelper;
import app.util.AppLogger;
import app.util.DateUtils;
import app.util.GsonUtils2;
import app.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class H5CreateGroupActivity extends BaseNimActivity {
    private static final String TAG = "H5CreateGroupActivity";

    /**
     * Intent extra key for the SearchShowActivity.Option that parseIntentData reads.
     */
    public static final String EXTRA_DATA = "EXTRA_DATA";
    /**
     * Result extra key for the list of account codes returned when the request code is 102 or 104.
     */
    public static final String RESULT_DATA = "RESULT_DATA";

    /**
     * Accounts handed in through the launch option; in group mode the page receives them from
     * getGroupChatRoomMember as the people to preselect.
     */
    private ArrayList<String> alreadySelectedAccounts;

    /**
     * Filled with code-only contacts by parseIntentData, and cleared on cancel, on destroy, and
     * when the team-info screen answers with 7001.
     */
    private ArrayList<NameCodeContact> selectedTeamMembers = new ArrayList<>();//	已选择的人员
    public List<MessageEntity> mDialogDataList;

    public BridgeWebView webView;
    public List<ShareBean> mShareBeanList = new ArrayList<>();
    public Boolean isShare = false;
    /**
     * Shared state from the ContactsTextUtil singleton, refreshed in parseIntentData; a non-null
     * value whose getShare() is true switches every handler below into share mode.
     */
    public ContactCommonData commonData = null;

    /**
     * Static, so it is shared by all instances: startActivityForResult stores the caller's code
     * here, and createGroupChat later reads it to pick what to do with the chosen members.
     */
    public static int requestCode = 0;

    @Override
    public int getLayout() {
        return R.layout.activity_h5_create_group;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = (BridgeWebView) findViewById(R.id.webView);
        StatusBarHelper.setColor(this, YtoNimCache.getThemeColor());
        parseIntentData();
        webView.setWebViewClient(new GroupWebViewClient(webView));
        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(true);

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        //缓存数据的最大容量
        webSettings.setAppCacheMaxSize(1024 * 1024 * 5);
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webSettings.setAllowFileAccess(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        // Share mode adds forbidExistMember=0 to the searchGroup address; group mode loads it
        // without a query.
        String nimH5Url = "";
        if (commonData != null && commonData.getShare()) {
            nimH5Url = NimNetWorkUtil.getNIM_H5_IP() + "searchGroup?forbidExistMember=0";
        } else {
            nimH5Url = NimNetWorkUtil.getNIM_H5_IP() + "searchGroup";
        }
        webView.loadUrl(nimH5Url);
        // With a null callback getH5Token sends nothing, so the page only receives app info when
        // it calls getAppInfo itself.
        getH5Token(null);

        // The close request is posted to the main thread through runOnUiThread before the activity
        // finishes.
        webView.registerHandler("backClick", (s, function) -> runOnUiThread(this::finish));
        webView.registerHandler("getAppInfo", (s, function) -> {
            try {
                // Pages from another origin get no reply, as in H5SearchUserActivity.
                if (!H5SearchUserActivity.isH5Page(webView.getUrl())) return;
                getH5Token(function);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        webView.registerHandler("getUserInfo", (s, function) -> {//收取登陆时候拼接的UserInfo字符串
            try {
                if (!H5SearchUserActivity.isH5Page(webView.getUrl())) return;
                // Login data is cached as a JSON string; it is parsed into LoginData and
                // serialized again with dates, and the page gets no reply when parsing yields
                // null.
                LoginData loginData = GsonUtils2.fromJson2(YtoNimCache.getLoginData(), LoginData.class);
                if (loginData != null) {
                    function.onCallBack(GsonUtils2.toJsonWithDate(loginData));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        webView.registerHandler("getNewAppInfo", (s, function) -> {
            try {
                if (!H5SearchUserActivity.isH5Page(webView.getUrl())) return;
                refreshH5JwtToken(function);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        //cancle接口
        webView.registerHandler("cancleSearchUser", (s, function) -> {
            // In group mode, cancelling only drops the preselected contacts. In share mode, the
            // page sends its current list so the locked entries can be carried back.
            if (commonData == null || !commonData.getShare()) {
                selectedTeamMembers.clear();
            } else {
                if (s != null) {
                    List<ShareBean> list = GsonUtils2.fromJsonList(s, new TypeToken<List<ShareBean>>() {
                    });
                    if (list != null && list.size() > 0) {
                        for (ShareBean messageEntity : list) {
                            // Only entries the page marks as not selectable are kept; each becomes
                            // a selected P2P entry added to the shared selected-contacts list.
                            if (!messageEntity.isCanSelect()) {
                                MessageEntity entity = new MessageEntity();
                                entity.setUserId(messageEntity.getUserCode());
                                entity.setUserName(messageEntity.getUserName());
                                entity.setDepartName(messageEntity.getStationName());
                                entity.setDepartCode(messageEntity.getStationCode());
                                entity.setSessionType(SessionTypeEnum.P2P);
                                entity.setShowBox(true);
                                entity.setSelected(true);
                                ContactsTextUtil.getInstance().getSelectedContacts().add(entity);
                            }
                        }
                        // Other screens are told through EventBus that the shared selection
                        // changed, but only when the page sent a non-empty list; the activity
                        // finishes in every case.
                        EventBus.getDefault().post(new ContactWebEvent(true));
                    }
                }
            }
            finish();
        });

        //接口查找需要回调的人
        webView.registerHandler("getGroupChatRoomMember", (s, function) -> {
            String data = null;
            // Share mode answers with the shared ShareBean list, or with an empty JSON list when
            // that list is null or empty. Group mode answers with the preselected account codes,
            // or an empty list.
            if (commonData != null && commonData.getShare()) {
                List<ShareBean> list = commonData.getShareBeanList();
                if (list == null || list.size() <= 0) {
                    list = new ArrayList<>();
                }
                data = GsonUtils2.listToJson(list);
            } else {
                ArrayList<String> selectedMember;
                if (alreadySelectedAccounts == null) {
                    selectedMember = new ArrayList<String>();
                } else {
                    //跳转过来时需要在搜索页默认选中的人员帐号
                    selectedMember = alreadySelectedAccounts;
                }
                data = GsonUtils2.listToJson(selectedMember);
            }
            AppLogger.log(TAG, "getGroupChatRoomMember>>>data from native>>>" + data);
            function.onCallBack(data);
        });

        //接口创建单人/群组聊天
        webView.registerHandler("createGroupChatRoom", (data, function) -> {
            AppLogger.log(TAG, "handler = createGroupChatRoom, data from html = " + data);
            if (commonData == null || !commonData.getShare()) {
                createGroupChat(data);
            } else {
                // An empty payload does nothing in share mode; otherwise each ShareBean becomes
                // one message entry for confirmSend.
                if (!TextUtils.isEmpty(data)) {
                    List<MessageEntity> mDialog = new ArrayList<>();
                    List<ShareBean> shareBeanList = JSON.parseArray(data, ShareBean.class);
                    for (int i = 0; i < shareBeanList.size(); i++) {
                        MessageEntity messageEntity = new MessageEntity();
                        ShareBean shareBean = shareBeanList.get(i);
                        // A bean with a user code is a person chat, while one without it is
                        // treated as a station and becomes a Team session keyed by the station
                        // code. For example, {userCode:"u1"} yields P2P "u1", and
                        // {stationCode:"s9"} yields Team "s9".
                        if (!TextUtils.isEmpty(shareBean.getUserCode())) {
                            messageEntity.setUserId(shareBean.getUserCode());
                            messageEntity.setUserName(shareBean.getUserName());
                            messageEntity.setSessionType(SessionTypeEnum.P2P);
                        } else {
                            messageEntity.setUserId(shareBean.getStationCode());
                            messageEntity.setDepartName(shareBean.getStationName());
                            messageEntity.setSessionType(SessionTypeEnum.Team);
                        }
                        mDialog.add(messageEntity);
                    }
                    ContactsTextUtil.getInstance().confirmSend(this, mDialog);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // The web view is detached from its parent and has JavaScript switched off before
        // destroy(), and the two member lists are emptied before the base class teardown.
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }
        if (alreadySelectedAccounts != null) {
            alreadySelectedAccounts.clear();
        }
        if (selectedTeamMembers != null) {
            selectedTeamMembers.clear();
        }
        super.onDestroy();
    }

    /**
     * Empties the window's decor view before finishing, which takes the whole layout, web view
     * included, off the screen first.
     */
    @Override
    public void finish() {
        ((ViewGroup) (this.getWindow().getDecorView())).removeAllViews();
        super.finish();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed so that parseIntentData, which calls getIntent(), sees the new
        // extras instead of the original launch intent.
        setIntent(intent);
        parseIntentData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 6001 is the request code used when opening NormalCreateTeamInfoActivity; if that screen
        // answers with result 7001, the selection is dropped and this screen closes too.
        if (requestCode == 6001 && resultCode == 7001) {
            if (selectedTeamMembers != null) {
                selectedTeamMembers.clear();
            }
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key walks back through the page's own history first and only leaves the
        // activity when there is nothing to go back to.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack(); // goBack()表示返回webView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Replies to the page with the JSON from getAppInfo; with a null callback it does nothing.
     */
    private void getH5Token(CallBackFunction function) {
        if (function != null) {
            function.onCallBack(getAppInfo());
        }
    }

    /**
     * Builds the JSON the page uses for device and auth info: channel, the platform "Android",
     * device id and the cached JWT token. Version and model are filled only when non-empty, and
     * any exception makes it return an empty string.
     */
    private String getAppInfo() {
        try {
            PhoneInfoBean phoneBean = new PhoneInfoBean();
            phoneBean.setChannel(YtoNimCache.getChannel());
            phoneBean.setPlatform("Android");
            String systemVersion = AppUtil.getSystemVersion();
            if (!TextUtils.isEmpty(systemVersion)) {
                phoneBean.setVersion(systemVersion);
            }
            String systemModel = AppUtil.getSystemModel();
            if (!TextUtils.isEmpty(systemModel)) {
                phoneBean.setModel(systemModel);
            }
            phoneBean.setDeviceId(AppUtil.getDeviceId(this));
            phoneBean.setToken(YtoNimCache.getJwtToken());

            return GsonUtils2.toJsonWithDate(phoneBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private void createGroupChat(String data) {
        try {
            // Only members marked selected are used, and each keeps its code, name, role and
            // station name.
            List<H5TeamMember> h5TeamMembers = JSON.parseArray(data, H5TeamMember.class);
            String userCode = "";
            String userName = "";
            ArrayList<NameCodeContact> nameCodeContacts = new ArrayList();
            if (h5TeamMembers != null && h5TeamMembers.size() > 0) {
                for (H5TeamMember item : h5TeamMembers) {
                    if (item != null && item.isSelected()) {
                        userCode = item.getUserCode();
                        userName = item.getUserName();
                        if (!TextUtils.isEmpty(userCode)) {
                            // If any selected member is the logged-in account, the whole request
                            // stops after a toast, and no result is set or screen opened.
                            if (userCode.equals(NimUIKit.getAccount())) {
                                ToastUtils.showLongToast(this, "不能添加群主本人");
                                return;
                            }
                        }
                        NameCodeContact contact = new NameCodeContact();
                        contact.setCode(userCode);
                        contact.setName(userName);
                        contact.setSelect(item.isSelected());
                        contact.setRole(item.getRole());
                        contact.setStationName(item.getStationName());
                        nameCodeContacts.add(contact);
                    }
                }
                // The owner comes first, unselected, followed by the picks. For example, owner
                // "me" with picks A and B gives codes [me, A, B]. The owner is left out when
                // either the cached account or its user name is empty.
                ArrayList<NameCodeContact> myNameCodeContacts = new ArrayList<>();
                String account = YtoNimCache.getAccount();
                String user_name = UserInfoHelper.getUserName(account);
                NameCodeContact myContact = new NameCodeContact();
                if (!TextUtils.isEmpty(user_name) && !TextUtils.isEmpty(account)) {
                    myContact.setName(user_name);
                    myContact.setCode(account);
                    myContact.setSelect(false);
                    myNameCodeContacts.add(myContact);
                }
                myNameCodeContacts.addAll(nameCodeContacts);
                // Codes 102 and 104 return the codes as the result; codes 1 and 2 open the
                // team-info screen; any other code leaves the activity open with nothing done.
                if (requestCode == 102) {
                    Intent intent1 = new Intent();
                    ArrayList<String> strings1 = new ArrayList<>();
                    for (NameCodeContact item : myNameCodeContacts) {
                        strings1.add(item.getCode());
                    }
                    intent1.putStringArrayListExtra(RESULT_DATA, strings1);
                    setResult(Activity.RESULT_OK, intent1);
                    finish();
                } else if (requestCode == 1) {
                    Intent intent = new Intent(this, NormalCreateTeamInfoActivity.class);
                    intent.putExtra("EXTRA_DATA_NAME", myNameCodeContacts);
                    // The team-info screen is started with request 6001, and this activity
                    // finishes right after.
                    startActivityForResult(intent, 6001);
                    finish();
                } else if (requestCode == 104) {
                    Intent intent1 = new Intent();
                    ArrayList<String> strings1 = new ArrayList<>();
                    for (NameCodeContact item : myNameCodeContacts) {
                        strings1.add(item.getCode());
                    }
                    intent1.putStringArrayListExtra(RESULT_DATA, strings1);
                    setResult(Activity.RESULT_OK, intent1);
                    finish();
                } else if (requestCode == 2) {
                    Intent intent = new Intent(this, NormalCreateTeamInfoActivity.class);
                    intent.putExtra("EXTRA_DATA_NAME", myNameCodeContacts);
                    startActivityForResult(intent, 6001);
                    finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callers must pass an Activity context, since it is cast to Activity to start for result, and
     * the code is stored in the static field before launch.
     */
    public static void startActivityForResult(Context context, SearchShowActivity.Option option, int reqCode) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_DATA, option);
        requestCode = reqCode;
        intent.setClass(context, H5CreateGroupActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    private void parseIntentData() {
        // parse extras
        Intent intent = getIntent();
        if (intent != null) {
            try {
                // A missing option throws a NullPointerException here, which the catch swallows,
                // leaving the preselection unchanged; the shared data is still read afterwards.
                SearchShowActivity.Option option = (SearchShowActivity.Option) intent.getSerializableExtra(EXTRA_DATA);
                alreadySelectedAccounts = option.alreadySelectedAccounts;
                if (alreadySelectedAccounts != null) {
                    for (String item : alreadySelectedAccounts) {
                        NameCodeContact contact = new NameCodeContact();
                        contact.setCode(item);
                        selectedTeamMembers.add(contact);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        commonData = ContactsTextUtil.getInstance().getCommonData();
    }

    /**
     * When a cached token exists and DateUtils.isOverOneHour returns true for its expire time
     * against now, the page is answered at once; otherwise a refresh is requested and its result
     * cached before answering.
     */
    private void refreshH5JwtToken(CallBackFunction function) {
        // reuse the cached token while it is still valid, otherwise fetch a new one
        if (!TextUtils.isEmpty(YtoNimCache.getJwtToken()) && DateUtils.isOverOneHour(YtoNimCache.getExpireTime(), DateUtils.currentTimeString())) {
            if (function != null) {
                function.onCallBack(getAppInfo());
            }
        } else {
            JwtTokenSdk.refreshjwtToken(new JwtTokenSdk.RefreshjwtTokenCallBack() {
                @Override
                public void refreshjwtTokenCallBack(H5JwtTokenResponse h5JwtTokenResponse) {
                    // A null refresh response means the page's callback is never called.
                    if (h5JwtTokenResponse != null) {
                        YtoNimCache.setJwtToken(h5JwtTokenResponse.getJwtToken());
                        YtoNimCache.setExpireTime(h5JwtTokenResponse.getExpireTime());
                        h5JwtTokenResponse.getJwtToken();
                        CommonUtil.getInstance().setmH5JwtTokenResponse(h5JwtTokenResponse);
                        if (function != null) {
                            // The callback is run on the main thread through runOnUiThread, with
                            // app info built after the new token is cached so it carries that
                            // token.
                            runOnUiThread(() -> {
                                function.onCallBack(getAppInfo());
                            });
                        }
                    }
                }
            });
        }
    }

    /**
     * Adds nothing of its own; passing the web view to BridgeWebViewClient keeps the jsbridge
     * message routing that the registered handlers rely on.
     */
    public class GroupWebViewClient extends BridgeWebViewClient {
        public GroupWebViewClient(BridgeWebView webView) {
            super(webView);
        }
    }
}
