/*
 * Shows the conversation list screen: it hosts a RecentContactsFragment child, adapts the title
 * bar to the cached channel, and keeps the IM login and the JWT token current in initView and
 * onResume. Clicking a recent contact opens a team session, the system message screen or a P2P
 * session. For nine-character push contacts it first loads their logs from a local cache or from
 * PushLogPresenter, then hands the built messages to CommonUtil. State is shared through the
 * static showState, CommonUtil.isRequestYtoPush and NimUIKit.tipList. onCreate adds the child,
 * initView binds views, onActivityCreated attaches the presenter and list callback, and
 * onDestroyView unsubscribes the presenter.
 */
package com.talnelin.nim.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.netease.nim.uikit.JwtTokenSdk;
import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.bean.QueryAllConfigBean;
import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nim.uikit.business.recent.holder.RecentViewHolder;
import com.netease.nim.uikit.business.session.activity.YtoRecentContact;
import com.netease.nim.uikit.business.util.YtoPushCacheUtil;
import com.netease.nim.uikit.business.widget.MyLoadingDialog;
import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.contract.PushLogContract;
import com.netease.nim.uikit.data.api.NimNetWorkUtil;
import com.netease.nim.uikit.http.response.H5JwtTokenResponse;
import com.netease.nim.uikit.http.response.QueryRecentListResponse;
import com.netease.nim.uikit.http.response.QueryRecentLogsBean;
import com.netease.nim.uikit.http.response.RecentLogsList;
import com.netease.nim.uikit.presenter.PushLogPresenter;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.talnelin.nim.NeteaseIMHelper;
import com.talnelin.nim.R;
import com.talnelin.nim.YtoNimSDK;
import com.talnelin.nim.entity.bean.NimToolItem;
import com.talnelin.nim.entity.bean.UserInfo;
import com.talnelin.nim.entity.event.YunXinMainEvent;
import com.talnelin.nim.entity.http.response.QueryPromptResponse;
import com.talnelin.nim.im.common.util.YtoTeamHelper;
import com.talnelin.nim.im.main.activity.H5CreateGroupActivity;
import com.talnelin.nim.im.main.activity.SearchShowActivity;
import com.talnelin.nim.im.main.activity.SystemMsgActivity;
import com.talnelin.nim.im.main.fragment.BaseNimFragment;
import com.talnelin.nim.im.main.recent.RecentContactsFragment;
import com.talnelin.nim.im.team.TeamCreateHelper;
import com.talnelin.nim.util.NeteaseCache;
import com.talnelin.nim.util.NimDeviceUtil;
import com.talnelin.nim.util.StringUtil;
import com.talnelin.nim.view.activity.AutoReplyActivity;
import com.talnelin.nim.view.activity.NimNotifySetActivity;
import com.talnelin.nim.view.activity.contact.MyImContactActivity;
import com.talnelin.nim.view.activity.search_chat.GlobalSearchChatRecordActivity;
import com.talnelin.nim.view.widget.NimPopJumpList;

import app.util.AppLogger;
import app.util.DateUtils;
import app.util.GsonUtils2;
import app.http.HttpSubscriber;
import app.http.exception.ApiException;
import app.ui.statusbar.StatusBarHelper;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 会话列表
 */
public class YunxinFragment extends BaseNimFragment implements PushLogContract.IView, View.OnClickListener, OnClickCallback {
    private static final String TAG = YunxinFragment.class.getSimpleName();
    /**
     * 搜索请求码
     */
    public static final int REQUEST_CODE_NORMAL = 1;
    /**
     * Both request codes tag the group-creation pickers started from the popup menu:
     * REQUEST_CODE_NORMAL for the MyImContactActivity picker on channel KHGJ, and
     * REQUEST_CODE_ADVANCED for H5CreateGroupActivity on other channels. onActivityResult branches
     * on these values.
     */
    public static final int REQUEST_CODE_ADVANCED = 2;

    /**
     * Static, so every instance reads the value last written by any of them; onClick and
     * setPopJumpListXZ set it to CHOOSE_CONTACT before showing the popup.
     */
    public static BottomShowState showState;

    /**
     * Bundle key under which newInstance stores the UserInfo argument.
     */
    private static String USER_INFO = "user_info";
    /**
     * Request code passed with the overlay-permission settings screen that checkPermission opens.
     */
    private static final int SYSTEM_ALERT_WINDOW_PERMISSION_REQUEST_CODE = 1592;
    private UserInfo userInfo = new UserInfo();
    /**
     * Children that hideOthersFragment shows or hides; onCreate puts only mRecentContactsFragment
     * in it.
     */
    private List<Fragment> fragments;
    private FragmentManager fragmentManager;
    /**
     * Reassigned on every hideOthersFragment call and committed there, so it holds no pending work
     * between calls.
     */
    private FragmentTransaction transition;
    /**
     * Created in onCreate; the list callback stores the contact id of the session being opened on
     * it, and OnQueryRecentLogs later reads that id back to start the P2P session.
     */
    public RecentContactsFragment mRecentContactsFragment;
    private RecentContactsFragment fragment;
    private PushLogContract.IPresenter pushLogPresenter;
    /**
     * Built lazily by showMyLoadDialog and reused, so show and close always act on the same dialog
     * instance.
     */
    private MyLoadingDialog loadingDialog;

    public LinearLayout llJump;
    public ImageView ivJump;
    private TextView tv_custom_add;
    /**
     * Rebuilt by each popJumpInit call together with relatedToolItems; its item listener indexes
     * relatedToolItems by position, so the two lists must be built in the same order.
     */
    private NimPopJumpList popJumpList;
    public LinearLayout flRoot;
    public RelativeLayout relativeLayout;

    private List<NimToolItem> relatedToolItems;

    /**
     * Called from the click listener that setIv_custom_addOperate installs on tv_custom_add.
     */
    public interface IvCustomCallback {
        void onClick();
    }

    /**
     * CHOOSE_CONTACT is the value written to showState when the group-chat popup is opened.
     */
    public enum BottomShowState {
        NORMAL_SEARCH, CHOOSE_CONTACT
    }

    public YunxinFragment() {
    }

    /**
     * The UserInfo goes into the arguments Bundle under USER_INFO rather than a constructor, so it
     * is passed through setArguments.
     */
    public static YunxinFragment newInstance(UserInfo userInfo) {
        YunxinFragment fragment = new YunxinFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(USER_INFO, userInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    public RecentContactsFragment getmRecentContactsFragment() {
        return mRecentContactsFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_yunxin;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fragmentManager = getChildFragmentManager();
        fragments = new ArrayList<>();

        mRecentContactsFragment = new RecentContactsFragment();
        fragments.add(mRecentContactsFragment);

        hideOthersFragment(mRecentContactsFragment, true);
    }

    /**
     * Opens the system overlay-permission screen for this package only when
     * Settings.canDrawOverlays is false, and the result comes back with
     * SYSTEM_ALERT_WINDOW_PERMISSION_REQUEST_CODE. Any exception, such as a null activity, is
     * caught and printed.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void checkPermission() {
        try {
            if (!Settings.canDrawOverlays(getActivity())) {//true 已开启 false 已关闭
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getActivity().getPackageName()));
                startActivityForResult(intent, SYSTEM_ALERT_WINDOW_PERMISSION_REQUEST_CODE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when mView is still null, so it is harmless before the layout exists; otherwise
     * it toggles rl_title_bar between GONE and VISIBLE.
     */
    public void hideTitleBar(boolean hide) {
        if (mView != null) {
            mView.findViewById(R.id.rl_title_bar).setVisibility(hide ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Applies the theme color to the status bar and title bar, binds the views used later by
     * clicks and popups, and starts the config query and, if needed, the login. It then schedules
     * the prompt query and customises the title per channel. tv_custom_add and llJump are assigned
     * here, so setIv_custom_addOperate must only run after this method.
     */
    @Override
    public void initView() {
        StatusBarHelper.setColor(getActivity(), YtoNimCache.getThemeColor());
        mView.findViewById(R.id.rl_title_bar).setBackgroundColor(YtoNimCache.getThemeColor());
        tv_custom_add = (TextView) mView.findViewById(R.id.tv_custom_add);
        llJump = (LinearLayout) mView.findViewById(R.id.ll_jump);
        llJump.setOnClickListener(this);
        // Channel YI never shows the group-chat entry.
        if (YtoNimCache.getChannel().equals("YI")) {
            llJump.setVisibility(View.GONE);
        }
        ivJump = (ImageView) mView.findViewById(R.id.iv_jump);
        flRoot = (LinearLayout) mView.findViewById(R.id.fl_root);
        relativeLayout = (RelativeLayout) mView.findViewById(R.id.rl_yunxin_search_layout);
        relativeLayout.setOnClickListener(this);

        YtoNimSDK.queryAllConfigApp();
        // Login is attempted only when YtoNimSDK.isLogin reports the cached account as logged out.
        // KHGJ and YI call Login with the NIM token, and each argument is passed through
        // StringUtil.notNull. Every other channel uses prepareLogin.
        if (!YtoNimSDK.isLogin(YtoNimCache.getAccount())) {
            // The cached JWT is used directly when it is non-empty and
            // DateUtils.isOverOneHour(expireTime, now) returns true. Otherwise a fresh token is
            // fetched, stored with its expiry, and only then used for login; a null response skips
            // login entirely.
            if (!TextUtils.isEmpty(YtoNimCache.getJwtToken()) && DateUtils.isOverOneHour(YtoNimCache.getExpireTime(), DateUtils.currentTimeString())) {
                if (YtoNimCache.getChannel().equals("KHGJ") || YtoNimCache.getChannel().equals("YI")) {
                    YtoNimSDK.Login(StringUtil.notNull(YtoNimCache.getAccount()), StringUtil.notNull(YtoNimCache.getJwtToken()), StringUtil.notNull(YtoNimCache.getChannel()), StringUtil.notNull(YtoNimCache.getNimToken()));
                } else {
                    YtoNimSDK.prepareLogin(YtoNimCache.getAccount(), YtoNimCache.getJwtToken(), YtoNimCache.getChannel());
                }
            } else {
                JwtTokenSdk.refreshjwtToken(new JwtTokenSdk.RefreshjwtTokenCallBack() {
                    @Override
                    public void refreshjwtTokenCallBack(H5JwtTokenResponse h5JwtTokenResponse) {
                        if (h5JwtTokenResponse != null) {
                            YtoNimCache.setJwtToken(h5JwtTokenResponse.getJwtToken());
                            YtoNimCache.setExpireTime(h5JwtTokenResponse.getExpireTime());
                            if (YtoNimCache.getChannel().equals("KHGJ") || YtoNimCache.getChannel().equals("YI")) {
                                YtoNimSDK.Login(StringUtil.notNull(YtoNimCache.getAccount()), StringUtil.notNull(YtoNimCache.getJwtToken()), StringUtil.notNull(YtoNimCache.getChannel()), StringUtil.notNull(YtoNimCache.getNimToken()));
                            } else {
                                YtoNimSDK.prepareLogin(YtoNimCache.getAccount(), YtoNimCache.getJwtToken(), YtoNimCache.getChannel());
                            }
                        }
                    }
                });
            }
        }
        // The prompt query runs 500 ms later on the view's message queue, after the login steps
        // above have been started.
        relativeLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                queryPromptByChannelRefresh();
            }
        }, 500);

        // KHGJ shows the contact icon wired to onClick and its own title text; every other channel
        // keeps the icon INVISIBLE, so its space stays in the layout.
        if (YtoNimCache.getChannel().equals("KHGJ")) {
            mView.findViewById(R.id.iv_contact).setVisibility(View.VISIBLE);
            mView.findViewById(R.id.iv_contact).setOnClickListener(this);
            ((TextView) mView.findViewById(R.id.tv_title_yunxin)).setText("专属客服");
        } else {
            mView.findViewById(R.id.iv_contact).setVisibility(View.INVISIBLE);
            ((TextView) mView.findViewById(R.id.tv_title_yunxin)).setText("圆钉");
        }

        // For XZ the help icon is drawn right of the title with 4 dp padding. setBounds is needed
        // because setCompoundDrawables draws nothing for a drawable without bounds. Title clicks
        // go to onClickCallBack, which this class leaves empty.
        if (YtoNimCache.getChannel().equals("XZ")) {
            ((TextView) mView.findViewById(R.id.tv_title_yunxin)).setCompoundDrawablePadding(ScreenUtil.dip2px(4));
            Drawable drawable = getResources().getDrawable(R.mipmap.nim_icon_send_help);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            ((TextView) mView.findViewById(R.id.tv_title_yunxin)).setCompoundDrawables(null, null, drawable, null);
            ((TextView) mView.findViewById(R.id.tv_title_yunxin)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickCallBack(v);
                }
            });
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter is created here and unsubscribed in onDestroyView; queryRecentLogs results
        // come back to OnQueryRecentLogs and onError on this fragment.
        pushLogPresenter = new PushLogPresenter(getActivity());
        pushLogPresenter.attachView(this);

        if (mRecentContactsFragment != null) {
            mRecentContactsFragment.setCallback(new RecentContactsCallback() {
                @Override
                public void onRecentContactsLoaded() {
                }

                @Override
                public void onUnreadCountChange(int unreadCount) {
                    // Posts the new unread count on EventBus for listeners on the main screen. It
                    // then recomputes the push unread total on a new background thread and
                    // notifies NimUIKit's observable with it.
                    Log.i("yaoq", "Yunxinfragment:" + "CommonUtil.getYtopushUnreadList().size():" + CommonUtil.getYtopushUnreadList().size());
                    Log.i("yaoq", "Yunxinfragment:" + unreadCount);
                    EventBus.getDefault().post(new YunXinMainEvent(unreadCount));
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            NimUIKit.getYtoUnReadObservable().notifyYtoUnReadChanged(YtoNimSDK.getYtoNimUnRead());
                        }
                    }.start();
                }

                @Override
                public void onItemClick(final RecentContact recent) {
                    // Super teams only show a toast, teams open a team session, and P2P contacts
                    // are split into system messages, push contacts and plain chats; other session
                    // types do nothing.
                    if (recent.getSessionType() == SessionTypeEnum.SUPER_TEAM) {
                        ToastHelper.showToast(getActivity(), getString(com.netease.nim.uikit.R.string.super_team_impl_by_self));
                    } else if (recent.getSessionType() == SessionTypeEnum.Team) {
                        NimUIKit.startTeamSession(getActivity(), recent.getContactId());
                    } else if (recent.getSessionType() == SessionTypeEnum.P2P) {
                        // Opens the system message screen. After 300 ms it zeroes the item's
                        // unread count and marks the system pushes read, so the list changes after
                        // the new screen has started.
                        if (RecentViewHolder.isSysMsgcontactId(recent.getContactId())) {//系统消息
                            SystemMsgActivity.start(getActivity());
                            flRoot.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ((YtoRecentContact) recent).setUnreadCount(0);
                                    mRecentContactsFragment.setSysMsgPushRead();
                                }
                            }, 300);
                        } else {
                            mRecentContactsFragment.setContactId(recent.getContactId());
                            // IsYtoPush is the push flag of a YtoRecentContact, and false when
                            // the cast throws.
                            boolean IsYtoPush = false;
                            try {
                                IsYtoPush = ((YtoRecentContact) recent).isYtoPush();
                            } catch (Exception e) {
                                IsYtoPush = false;
                            }
                            // A push contact is one whose id is exactly nine characters and whose
                            // isYtoPush is true. For example, account "abc" with contact
                            // "123456789" gives the cache key "abc_123456789". Any other P2P
                            // contact clears the robot flag and opens a plain session.
                            if ((recent.getContactId().length() == 9) && IsYtoPush) {
                                String key = "";
                                key = YtoNimCache.getAccount() + "_" + recent.getContactId();
                                if (CommonUtil.isRequestYtoPush != null) {
                                    // 先从数据库查询，是否有缓存，如果有缓存，就将缓存的数据加载出来，放到messages，然后执行跳转。没有数据再发送请求，拉去数据
                                    if (CommonUtil.isRequestYtoPush.containsKey(key)) {
                                        // Only a key already mapped to TRUE tries the local cache.
                                        // A missing map, a missing key or FALSE all show the
                                        // loader, set the robot flag, request the logs from the
                                        // presenter and mark the key TRUE, so the next click reads
                                        // the cache.
                                        if (CommonUtil.isRequestYtoPush.get(key).booleanValue()) {
                                            showMyLoadDialog();
                                            ArrayList<String> list = YtoPushCacheUtil.readContent(getActivity(), YtoNimCache.getAccount(), recent.getContactId());
                                            // Each cached row is a JSON RecentLogsList, as written
                                            // by OnQueryRecentLogs. When it converts to at least
                                            // one message, the session opens, the messages are
                                            // handed to CommonUtil, and the push is marked read
                                            // 300 ms later.
                                            if (list != null && list.size() > 0) {
                                                ArrayList<RecentLogsList> recentLogsLists = new ArrayList<>();
                                                for (int i = 0; i < list.size(); i++) {
                                                    recentLogsLists.add(GsonUtils2.fromJson2(list.get(i), RecentLogsList.class));
                                                }
                                                CommonUtil.setIsMyrobot(true);//缓存里有数据直接跳转
                                                CommonUtil.isRequestYtoPush.put(key, Boolean.TRUE);
                                                List<IMMessage> messages = new ArrayList<>();
                                                CommonUtil.initMessages(recentLogsLists, messages);
                                                if (messages.size() > 0) {
                                                    Log.i("yaoq", "logs messages的条数_直接读取数据库：" + messages.size());
                                                    NimUIKit.startP2PSession(getActivity(), mRecentContactsFragment.getContactId());
                                                    CommonUtil.setMessages(messages);
                                                    flRoot.postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            mRecentContactsFragment.setYtoPushRead();
                                                        }
                                                    }, 300);
                                                } else {
                                                    Log.i("yaoq", "查询不到logs，直接跳转到自定义消息页面_直接读取数据库");
                                                    NimUIKit.startP2PSession(getActivity(), mRecentContactsFragment.getContactId());
                                                }
                                                // The loader is closed 200 ms later on both paths,
                                                // whether or not messages were built.
                                                flRoot.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        closeMyLoadDialog();
                                                    }
                                                }, 200);
                                            } else {
                                                // An empty or missing cache file falls back to the
                                                // same server request as an unknown key.
                                                showMyLoadDialog();
                                                CommonUtil.setIsMyrobot(true);
                                                pushLogPresenter.queryRecentLogs(recent.getContactId(), 1, 0);
                                                CommonUtil.isRequestYtoPush.put(key, Boolean.TRUE);
                                            }
                                        } else {
                                            showMyLoadDialog();
                                            CommonUtil.setIsMyrobot(true);
                                            pushLogPresenter.queryRecentLogs(recent.getContactId(), 1, 0);
                                            CommonUtil.isRequestYtoPush.put(key, Boolean.TRUE);
                                        }
                                    } else {
                                        showMyLoadDialog();
                                        CommonUtil.setIsMyrobot(true);
                                        pushLogPresenter.queryRecentLogs(recent.getContactId(), 1, 0);
                                        CommonUtil.isRequestYtoPush.put(key, Boolean.TRUE);
                                    }

                                } else {
                                    showMyLoadDialog();
                                    CommonUtil.setIsMyrobot(true);
                                    pushLogPresenter.queryRecentLogs(recent.getContactId(), 1, 0);
                                    CommonUtil.isRequestYtoPush.put(key, Boolean.TRUE);
                                }
                            } else {
                                // Clearing the robot flag keeps a plain P2P session from being
                                // treated like a push session opened earlier.
                                CommonUtil.setIsMyrobot(false);
                                NimUIKit.startP2PSession(getActivity(), recent.getContactId());
                            }
                        }
                    }
                }

                // Returning null for both digests leaves the list's default summaries in place.
                @Override
                public String getDigestOfAttachment(RecentContact recentContact, MsgAttachment msgAttachment) {
                    return null;
                }

                @Override
                public String getDigestOfTipMsg(RecentContact recentContact) {
                    return null;
                }
            });
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == REQUEST_CODE_NORMAL) {
            ArrayList<String> selected = intent.getStringArrayListExtra("RESULT_DATA");
            if (selected == null || selected.isEmpty()) {
                ToastHelper.showToast(mContext, "请选择至少一个联系人！");
            } else {
                TeamCreateHelper.createAdvancedNameTeam(NimUIKit.getContext(), selected, "客户管家高级群", null);
            }
        } else if (requestCode == REQUEST_CODE_ADVANCED) {
            final ArrayList<String> selected = intent.getStringArrayListExtra("RESULT_DATA");
            TeamCreateHelper.createAdvancedTeam(mContext, selected);
        }
    }

    /**
     * 隐藏除当前外所有fragment，并显示当前fragment
     *
     * @param showFragment 当前需要显示的fragment
     */
    private void hideOthersFragment(Fragment showFragment, boolean addFragment) {
        // With addFragment true the add and all show and hide calls go into one commit, so the
        // child never appears in a half-applied state. Fragments are matched with equals against
        // the fragments list.
        transition = fragmentManager.beginTransaction();
        if (addFragment) {
            transition.add(R.id.recent_contacts_fragment, showFragment);
        }
        for (Fragment frag : fragments) {
            if (showFragment.equals(frag)) {
                transition.show(frag);
            } else {
                transition.hide(frag);
            }
        }
        transition.commit();
    }

    @Override
    public void onClick(View v) {
        // Branches on view id: the jump entry opens the group-chat popup, the search bar opens
        // global chat-record search, and the contact icon opens the friend list with
        // isSelectedCustomer false.
        int id = v.getId();
        if (id == R.id.ll_jump) {//发起群聊
            // XZ goes through setPopJumpListXZ, which sets showState itself; the other path sets
            // it here before the shared popup.
            if (YtoNimCache.getChannel().equals("XZ")) {
                setPopJumpListXZ(ivJump, YunxinFragment.BottomShowState.CHOOSE_CONTACT);
            } else {
                showState = YunxinFragment.BottomShowState.CHOOSE_CONTACT;
                setPopJumpList();
            }
        } else if (id == R.id.rl_yunxin_search_layout) {//搜索
            GlobalSearchChatRecordActivity.start(getContext());
        } else if (id == R.id.iv_contact) {//我的好友
            Intent intent = new Intent(mContext, MyImContactActivity.class);
            intent.putExtra("isSelectedCustomer", false);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (pushLogPresenter != null) {
            pushLogPresenter.unsubscribe();
        }
    }

    /**
     * Shows tv_custom_add with the given text and, unless r is -1, the drawable as its left icon
     * with its bounds set. It then hides the group-chat entry, so the custom action takes its
     * place. A null callback makes the click a no-op. This needs initView to have run first.
     */
    public void setIv_custom_addOperate(@DrawableRes int r, String text, final IvCustomCallback ivCustomCallback) {
        tv_custom_add.setVisibility(View.VISIBLE);
        if (r != -1) {
            Drawable drawable = getResources().getDrawable(r);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_custom_add.setCompoundDrawables(drawable, null, null, null);
        }
        tv_custom_add.setText(text);
        tv_custom_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ivCustomCallback != null) {
                    ivCustomCallback.onClick();
                }
            }
        });

        llJump.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        // Every resume logs in again with the same channel split as initView if the account is
        // logged out. When logged in, it lowercases the account into NeteaseCache and reloads
        // message data. Any exception is caught and printed so resume always completes.
        super.onResume();
        try {
            if (!YtoNimSDK.isLogin(YtoNimCache.getAccount())) {
                if (YtoNimCache.getChannel().equals("KHGJ") || YtoNimCache.getChannel().equals("YI")) {
                    YtoNimSDK.Login(StringUtil.notNull(YtoNimCache.getAccount()), StringUtil.notNull(YtoNimCache.getJwtToken()), StringUtil.notNull(YtoNimCache.getChannel()), StringUtil.notNull(YtoNimCache.getNimToken()));
                } else {
                    YtoNimSDK.prepareLogin(YtoNimCache.getAccount(), YtoNimCache.getJwtToken(), YtoNimCache.getChannel());
                }

            } else {
                NeteaseCache.setAccount(YtoNimCache.getAccount().toLowerCase());
                NeteaseIMHelper.initMsgData();
            }

            // This is the opposite of the test in initView: refresh when the token is empty or
            // isOverOneHour returns false. A successful refresh only updates the cached token and
            // expiry, with no login.
            if (TextUtils.isEmpty(YtoNimCache.getJwtToken())|| !DateUtils.isOverOneHour(YtoNimCache.getExpireTime(), DateUtils.currentTimeString())) {
                JwtTokenSdk.refreshjwtToken(new JwtTokenSdk.RefreshjwtTokenCallBack() {
                    @Override
                    public void refreshjwtTokenCallBack(H5JwtTokenResponse h5JwtTokenResponse) {
                        if (h5JwtTokenResponse != null) {
                            YtoNimCache.setJwtToken(h5JwtTokenResponse.getJwtToken());
                            YtoNimCache.setExpireTime(h5JwtTokenResponse.getExpireTime());
                        }
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the given state and anchors the popup to the given view instead of ivJump; the
     * offset math matches setPopJumpList.
     */
    public void setPopJumpListXZ(View anchor, BottomShowState bottomShowState) {
        showState = bottomShowState;
        int width = popJumpInit();
        int anchorWidth = anchor.getWidth();//锚点控件的宽
        // Shifts the popup left by its own width and back right by half the anchor plus 15 dp. For
        // example, with width 300 px, an anchor 60 px wide and 15 dp equal to 45 px, xOff is -300
        // + 30 + 45 = -225.
        int xOff = -width + anchorWidth / 2 + NimDeviceUtil.dp2px(15);//PopupWindow的x坐标偏移量
        int yOff = NimDeviceUtil.dp2px(3);//PopupWindow的y坐标偏移量
        popJumpList.showPopupWindow(anchor, xOff, yOff);
    }

    /**
     * Same placement as setPopJumpListXZ but always anchored to ivJump, and it does not touch
     * showState.
     */
    private void setPopJumpList() {
        int width = popJumpInit();
        int anchorWidth = ivJump.getWidth();//锚点控件的宽
        int xOff = -width + anchorWidth / 2 + NimDeviceUtil.dp2px(15);//PopupWindow的x坐标偏移量
        int yOff = NimDeviceUtil.dp2px(3);//PopupWindow的y坐标偏移量
        popJumpList.showPopupWindow(ivJump, xOff, yOff);
    }

    /**
     * Builds a new menu on every call: the group-chat item always, plus auto-reply and reminder
     * settings only for WDGJ. It hides the soft keyboard, creates the popup and returns the
     * content width used for the offset.
     */
    private int popJumpInit() {
        relatedToolItems = new ArrayList<>();
        NimToolItem nimItem1 = new NimToolItem();
        nimItem1.setItemName("发起群聊");
        relatedToolItems.add(nimItem1);
        if (YtoNimCache.getChannel().equals("WDGJ")) {
            NimToolItem nimItem2 = new NimToolItem();
            nimItem2.setItemName("自动回复");
            relatedToolItems.add(nimItem2);
            NimToolItem nimItem3 = new NimToolItem();
            nimItem3.setItemName("提醒设置");
            relatedToolItems.add(nimItem3);
        }
        hideSoftInput(llJump.getWindowToken());
        // Items are told apart by their display text, so renaming a label here must be matched in
        // the comparisons below. The popup is dismissed after any choice.
        popJumpList = new NimPopJumpList(mContext, relatedToolItems, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String value = "";
                if (relatedToolItems != null) {
                    value = relatedToolItems.get(position).getItemName();
                }
                if ("发起群聊".equals(value)) {
                    if (YtoNimCache.getChannel().equals("KHGJ")) {
                        Intent intent = new Intent(mContext, MyImContactActivity.class);
                        intent.putExtra("isSelectedCustomer", true);
                        startActivityForResult(intent, REQUEST_CODE_NORMAL);
                    } else {
                        SearchShowActivity.Option option = YtoTeamHelper.getCreateContactSelectOption(null, 500);
                        H5CreateGroupActivity.startActivityForResult(getContext(), option, REQUEST_CODE_ADVANCED);
                    }
                } else if ("自动回复".equals(value)) {
                    startActivity(new Intent(mContext, AutoReplyActivity.class));
                } else if ("提醒设置".equals(value)) {
                    startActivity(new Intent(mContext, NimNotifySetActivity.class));
                }

                popJumpList.dismiss();
            }
        });

        // Measuring with UNSPECIFIED gives the content's natural width before the popup is shown;
        // without it getMeasuredWidth would be 0 and the offset would ignore the popup's width.
        popJumpList.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = popJumpList.getContentView().getMeasuredWidth();
        return width;
    }


    /**
     * 查询客户提示信息
     *
     */
    private void queryPromptByChannel() {
        // Sends the cached JWT and channel as headers and an empty JSON object as body to the push
        // service path.
        final Map<String, String> mHeader = new HashMap<>();
        mHeader.put("token", YtoNimCache.getJwtToken());
        mHeader.put("channel", YtoNimCache.getChannel());

        NimNetWorkUtil.CreateRetrofitManager(mContext, NimNetWorkUtil.getPushUrl()).postJson("v1/im/pushconfig/queryPromptByChannel", mHeader, "{}", new HttpSubscriber<ResponseBody>() {
            @Override
            public void onError(ApiException e) {
                AppLogger.error("yaoq", "queryPromptByChannel:" + e.getMessage());
            }

            @Override
            public void onNext(ResponseBody t) {
                try {
                    String json = new String(t.bytes());
                    AppLogger.info("yaoq", "queryPromptByChannel:" + json);
                    QueryPromptResponse response = GsonUtils2.fromJson2(json, QueryPromptResponse.class);
                    // A non-zero status is logged and ignored. Null or empty data also returns
                    // early, so the existing tip list is kept rather than cleared.
                    if (response == null || response.getStatus() != 0) {
                        AppLogger.error("yaoq", "queryPromptByChannel:" + response.getMessage());
                        return;
                    }
                    if (response.getData() == null || response.getData().size() <= 0){
                        return;
                    }
                    if (NimUIKit.tipList == null){
                        NimUIKit.tipList = new ArrayList<>();
                    }
                    // The list is filled in place, so any holder of the NimUIKit.tipList reference
                    // sees the new tips.
                    NimUIKit.tipList.clear();
                    NimUIKit.tipList.addAll(response.getData());
                } catch (Exception e) {
                    e.printStackTrace();
                    AppLogger.error("yaoq", "queryPromptByChannel:" + e.getMessage());
                }
            }
        });
    }

    /**
     * Uses the same token test as initView: a valid token queries at once, otherwise the token is
     * refreshed and stored first. A null refresh response means no query is sent.
     */
    private void queryPromptByChannelRefresh() {
        if (!TextUtils.isEmpty(YtoNimCache.getJwtToken())) {
            if (DateUtils.isOverOneHour(YtoNimCache.getExpireTime(), DateUtils.currentTimeString())) {
                queryPromptByChannel();
                return;
            }
        }

        JwtTokenSdk.refreshjwtToken(new JwtTokenSdk.RefreshjwtTokenCallBack() {
            @Override
            public void refreshjwtTokenCallBack(H5JwtTokenResponse h5JwtTokenResponse) {
                if (h5JwtTokenResponse != null) {
                    YtoNimCache.setJwtToken(h5JwtTokenResponse.getJwtToken());
                    YtoNimCache.setExpireTime(h5JwtTokenResponse.getExpireTime());
                    queryPromptByChannel();
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Forwards the hidden state to the recent-contacts child so it tracks this fragment's
        // visibility.
        if (mRecentContactsFragment != null) {
            mRecentContactsFragment.onHiddenChanged(hidden);
        }
    }

    /**
     * Receives title clicks set up for XZ in initView; nothing is done with them here.
     */
    @Override
    public void onClickCallBack(View tv_title_yunxin) {
    }


    @Override
    public void OnAllConfig(ArrayList<QueryAllConfigBean> allConfigBeans, String msg) {

    }

    @Override
    public void OnQueryRecentList(QueryRecentListResponse queryRecentListResponse, String msg) {

    }

    /**
     * Handles the server logs requested from the list callback. A non-empty list is cached as JSON
     * rows under the first entry's from-account, with false as the last argument. It then builds
     * messages, opens the session for the contact id stored on the child, and marks the push read
     * after 300 ms when there were messages.
     */
    @Override
    public void OnQueryRecentLogs(QueryRecentLogsBean response, String msg) {
        if (response != null) {
            ArrayList<RecentLogsList> list = response.getList();
            if (list != null) {
                if (list.size() > 0) {
                    ArrayList<String> arrsql=new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        arrsql.add(GsonUtils2.toJsonWithDate(list.get(i)));
                    }
                    // The cache is written before the messages are built, so the cache-read path
                    // in onItemClick finds these rows on the next click.
                    YtoPushCacheUtil.writeContent(getActivity(), YtoNimCache.getAccount(), list.get(0).getFromAccid(), arrsql, false);
                }
            }
            List<IMMessage> messages = new ArrayList<>();
            if (list != null) {
                CommonUtil.initMessages(list, messages);
            }
            if (messages.size() > 0) {
                Log.i("yaoq", "logs messages的条数：" + messages.size());
                NimUIKit.startP2PSession(getActivity(), mRecentContactsFragment.getContactId());
                CommonUtil.setMessages(messages);
                flRoot.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRecentContactsFragment.setYtoPushRead();
                    }
                }, 300);
            } else {
                Log.i("yaoq", "查询不到logs，直接跳转到自定义消息页面");
                NimUIKit.startP2PSession(getActivity(), mRecentContactsFragment.getContactId());
            }
        }
        // Runs even for a null response, so the loader shown before the request always closes, 200
        // ms later.
        flRoot.postDelayed(new Runnable() {
            @Override
            public void run() {
                closeMyLoadDialog();
            }
        }, 200);
    }

    /**
     * Closes the loader on a failed request, so it does not stay on screen.
     */
    @Override
    public void onError(String errorInfo) {
        closeMyLoadDialog();
    }

    /**
     * Shows the loader only if it is not already showing, so repeated clicks do not stack dialogs.
     * Back cancels it, and outside touches do not.
     */
    private void showMyLoadDialog() {
        if (loadingDialog == null) {
            loadingDialog = new MyLoadingDialog.Builder(getActivity())
                    .setMessage("加载中...")
                    .setCancelable(true)
                    .setCancelOutside(false)
                    .create();
        }
        if (!loadingDialog.isShowing())
            loadingDialog.show();
    }

    /**
     * Safe to call when the dialog was never built or is already dismissed.
     */
    private void closeMyLoadDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
