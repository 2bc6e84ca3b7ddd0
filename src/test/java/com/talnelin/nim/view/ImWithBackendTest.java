/*
 * Runs the IM module against ImServer with a signed-in app user. Before every test, logInToIm
 * resets server and client and signs in. It fills YtoNimCache with the JWT and an expiry, then
 * logs into IM with a token ImServer issues and waits until the login holds. openChat starts a P2P
 * session and builds MessageActivity from the started intent once its list has rows. row forces a
 * layout so view holders exist for the positions the tests read. The tests click card buttons and
 * route links, turn push logs into chat messages, and check notifications and the image viewer.
 */
package com.talnelin.nim.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.recent.holder.RecentViewHolder;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nim.uikit.contract.PushLogContract;
import com.netease.nim.uikit.business.bean.QueryAllConfigBean;
import com.netease.nim.uikit.http.response.QueryRecentListResponse;
import com.netease.nim.uikit.http.response.QueryRecentLogsBean;
import com.netease.nim.uikit.presenter.PushLogPresenter;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.server.ImClient;
import com.netease.nimlib.server.ImServer;
import com.talnelin.customermanager.AppTestBase;
import com.talnelin.customermanager.CMApplication;
import com.talnelin.customermanager.entity.UserInfo;
import com.talnelin.customermanager.ui.activity.BridgeWebViewActivity;
import com.talnelin.customermanager.ui.activity.HomeActivity;
import com.talnelin.nim.YtoNimSDK;
import com.talnelin.nim.im.main.activity.SystemMsgActivity;
import com.talnelin.nim.im.session.SessionHelper;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import com.netease.nim.uikit.business.session.activity.ShowPicActivityNim;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.talnelin.nim.NeteaseIMHelper;
import com.talnelin.nim.mvp.handler.NeteaseMixPushMessageHandler;
import com.talnelin.nim.receiver.YtoModuleReceiver;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.util.ContextHolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The IM module against the backend replacement: business card buttons and the push messages. */
public class ImWithBackendTest extends AppTestBase {
    /**
     * Id of the signed-in user; it is also the IM account, and ImServer addresses its sent
     * messages to it.
     */
    private String userId;

    @Before
    public void logInToIm() {
        // Both sides are reset so registered accounts, teams and sessions from an earlier test
        // cannot leak into this one.
        ImServer.reset();
        ImClient.reset();
        SessionHelper.init();
        UserInfo user = signIn(BOSS, PASSWORD);
        userId = user.getUserId();
        ContextHolder.setContext(CMApplication.getInstance());
        // Clearing the config data lets the push-log test treat a non-null getData() as the sign
        // that queryAllConfigApp has finished.
        YtoNimCache.setData(null);
        YtoNimCache.setJwtToken(user.getToken());
        // The expiry is now plus 2 × 3,600,000 ms, which is two hours, written in "yyyy-MM-dd
        // HH:mm:ss" form.
        YtoNimCache.setExpireTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 2 * 3600_000L)));
        YtoNimSDK.Login(userId, YtoNimCache.getJwtToken(), "KHGJ", ImServer.get().issueToken(userId));
        // Login completes asynchronously, so waitFor polls until the SDK reports this account as
        // logged in.
        waitFor(() -> YtoNimSDK.isLogin(userId));
    }

    private MessageActivity openChat(String account) {
        NimUIKit.startP2PSession(CMApplication.getInstance(), account);
        Intent started = awaitStarted(MessageActivity.class);
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class, started).setup().get();
        // Tests index rows by position, so this waits until the seeded history has loaded at least
        // one row.
        waitFor(() -> ((RecyclerView) activity.findViewById(R.id.messageListView)).getAdapter().getItemCount() > 0);
        return activity;
    }

    private static View row(MessageActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.messageListView);
        // A RecyclerView that is not attached has no view holders until it is measured and laid
        // out. The 1080×4000 area is tall enough for the rows the tests read. A position outside
        // it gives a null holder, and itemView then throws.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void businessCardButtonSendsItsCallAndShowsTheAnswer() {
        MessageActivity chat = openChat("robot_khgj_znkf_01");
        View card = row(chat, 0);
        // Position 0 is the seeded business card; its title carries the waybill.
        assertEquals("运单YT8800000000001派送异常", card.<TextView>findViewById(R.id.tv_title).getText().toString());
        LinearLayout buttons = card.findViewById(R.id.ll_add);
        // The card has three buttons, and the one at index 2 is "催件".
        assertEquals(3, buttons.getChildCount());
        assertEquals("催件", buttons.getChildAt(2).<TextView>findViewById(R.id.tv_type).getText().toString());

        buttons.getChildAt(2).performClick();
        // The confirm dialog may appear only after asynchronous work, so this polls for it rather
        // than reading it at once.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("请确认此单号是否登记催件", confirm.<TextView>findViewById(R.id.tv_content).getText().toString());
        // Confirming sends the call. Success shows as the toast "操作成功", and the confirm dialog is
        // dismissed.
        confirm.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!confirm.isShowing());

        // The call is recorded: pressing again is refused with the backend's answer.
        buttons.getChildAt(2).performClick();
        // Requiring a dialog other than confirm proves that the refusal comes in a new dialog, not
        // in the old one shown again.
        waitFor(() -> ShadowDialog.getLatestDialog() != confirm && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("该消息已处理", ShadowDialog.getLatestDialog().<TextView>findViewById(R.id.tv_content).getText().toString());

        // The other seeded cards of the conversation render from their attachments.
        assertEquals("YT8800000000001", row(chat, 1).<TextView>findViewById(R.id.tv_title).getText().toString());
        assertEquals("查看全部", row(chat, 1).<TextView>findViewById(R.id.tv_to).getText().toString());
        assertEquals("春节期间收派安排", ((TextView) ((LinearLayout) row(chat, 2).findViewById(R.id.ll_root)).getChildAt(0).findViewById(R.id.tv_text)).getText().toString());
        assertEquals("寄件须知", row(chat, 3).<TextView>findViewById(R.id.tv_shareTitle).getText().toString());
    }

    /**
     * A single-or-more card's waybill row opens the waybill's menu, its status text none; with Home's
     * host callbacks, its button opens the route page of its waybills.
     */
    @Test
    public void singleOrMoreCardsOpenAWaybillsMenuAndTheRoutePageOfTheirWaybills() {
        // Home is started first so its host callbacks are registered; the route-page clicks rely
        // on them.
        start(new Intent(context(), HomeActivity.class));
        // ImServer delivers a type 105 card holding one waybill; the test reads it at position 5,
        // after the seeded rows.
        ImServer.get().sendCustom("robot_khgj_znkf_01", userId, SessionTypeEnum.P2P,
                "{\"type\":105,\"data\":{\"contentList\":[{\"title\":\"YT8800000000016\",\"content\":\"派送中\"}],\"count\":1}}");
        MessageActivity chat = openChat("robot_khgj_znkf_01");
        View waybillRow = ((LinearLayout) row(chat, 5).findViewById(R.id.ll_add)).getChildAt(0);
        // The latest dialog is recorded before the status text is tapped; assertSame then shows
        // that this tap opened nothing.
        Dialog shown = ShadowDialog.getLatestDialog();
        waybillRow.findViewById(R.id.tv_content).performClick();
        assertSame(shown, ShadowDialog.getLatestDialog());
        waybillRow.findViewById(R.id.tv_title).performClick();
        // Tapping the waybill title opens an AlertDialog titled with that waybill number.
        assertEquals("YT8800000000016", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
        // Row 1's button opens the route page for all five of its waybills, joined by commas. The
        // user code and token follow in the query, so only the prefix is fixed.
        row(chat, 1).findViewById(R.id.tv_to).performClick();
        String url = awaitStarted(BridgeWebViewActivity.class).getStringExtra("url");
        assertTrue(url, url.startsWith("http://api.example/h5-web/problem/detail/YT8800000000001,YT8800000000002,YT8800000000003,YT8800000000004,YT8800000000005?userCode=U1001&token="));
        // Row 4's button covers one waybill, and its URL also ends with the waybill and problem
        // fields.
        row(chat, 4).findViewById(R.id.tv_to).performClick();
        url = awaitStarted(BridgeWebViewActivity.class).getStringExtra("url");
        assertTrue(url, url.startsWith("http://api.example/h5-web/problem/list/YT8800000000003?userCode=U1001&token="));
        assertTrue(url, url.endsWith("&waybillNo=YT8800000000003&problemType=1&problemCode=P01"));
    }

    @Test
    public void pushLogsOpenAsPushCardsWithTheConfiguredButton() {
        // The presenter reports through the view, so logs collects each answer; onError fails the
        // test instead of letting it time out.
        List<QueryRecentLogsBean> logs = new ArrayList<>();
        PushLogPresenter presenter = new PushLogPresenter(CMApplication.getInstance());
        presenter.attachView(new PushLogContract.IView() {
            @Override
            public void OnAllConfig(ArrayList<QueryAllConfigBean> allConfigBeans, String msg) {
            }

            @Override
            public void OnQueryRecentList(QueryRecentListResponse response, String msg) {
            }

            @Override
            public void OnQueryRecentLogs(QueryRecentLogsBean response, String msg) {
                logs.add(response);
            }

            @Override
            public void onError(String errorInfo) {
                throw new AssertionError(errorInfo);
            }
        });
        // queryAllConfigApp fills YtoNimCache; the first app button of config entry 1 must carry
        // the push-handling URL.
        presenter.queryAllConfigApp();
        waitFor(() -> YtoNimCache.getData() != null);
        assertEquals("http://api.example/h5-web/push/handle?source=KHGJ", YtoNimCache.getData().get(1).getListButtonApp().get(0).getUrl());

        // This fetches the logs of push account "999990001"; the arguments 1 and 0 are passed
        // exactly as given.
        presenter.queryRecentLogs("999990001", 1, 0);
        waitFor(() -> !logs.isEmpty());
        List<IMMessage> messages = new ArrayList<>();
        // initMessages turns the two logs into two IMMessages, and setMessages stores them so that
        // openChat on the push account shows them.
        CommonUtil.initMessages(logs.get(0).getList(), messages);
        assertEquals(2, messages.size());
        CommonUtil.setMessages(messages);

        MessageActivity chat = openChat("999990001");
        // The newest message sits at the last adapter position, itemCount − 1.
        View newest = row(chat, ((RecyclerView) chat.findViewById(R.id.messageListView)).getAdapter().getItemCount() - 1);
        assertEquals("催件", newest.<TextView>findViewById(R.id.tv_title).getText().toString());
        assertEquals("去处理", newest.<TextView>findViewById(R.id.tv_left).getText().toString());
        assertEquals(View.VISIBLE, newest.findViewById(R.id.tv_left).getVisibility());
        assertNotNull(newest.findViewById(R.id.tv_content));
    }

    @Test
    public void aPushArrivingOverImPostsASystemNotification() {
        // setCls chooses the receiver class for the push, and initMsgData runs before ImServer
        // sends, so the push is handled when it arrives.
        NeteaseMixPushMessageHandler.setCls(YtoModuleReceiver.class);
        NeteaseIMHelper.initMsgData();
        // The type 101 payload's title must become the notification's title.
        ImServer.get().sendCustom("999990001", userId, SessionTypeEnum.P2P,
                "{\"type\":101,\"data\":{\"subType\":\"1\",\"title\":\"问题件提醒\",\"content\":\"运单YT8800000000003地址不详\"}}");
        waitFor(() -> !shadowOf((NotificationManager) CMApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
        Notification n = shadowOf((NotificationManager) CMApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("问题件提醒", n.extras.getString(Notification.EXTRA_TITLE));
        // The sending account is recorded as having unread pushes.
        assertTrue(CommonUtil.getYtopushUnreadList().contains("999990001"));
    }

    /** With Home signed in, a system-account notice shows on the system-message screen that its row opens. */
    @Test
    public void aSystemNoticeShowsOnTheSystemMessageScreen() {
        start(new Intent(context(), HomeActivity.class));
        // The system account is registered before its text is sent, and Home, started above,
        // receives it.
        ImServer.get().registerAccount(RecentViewHolder.SYS_MSG_ID, "系统通知", null, null);
        ImServer.get().sendText(RecentViewHolder.SYS_MSG_ID, userId, SessionTypeEnum.P2P, "系统维护通知");
        waitFor(() -> !shadowOf((NotificationManager) CMApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
        SystemMsgActivity screen = start(new Intent(context(), SystemMsgActivity.class));
        String shown = ((ListView) screen.findViewById(R.id.lv_system_msg)).getAdapter().getItem(0).toString();
        // The shown item starts with the sender name and the text, each followed by a line break;
        // whatever follows the second break is not checked.
        assertTrue(shown, shown.startsWith("系统通知\n系统维护通知\n"));
    }

    @Test
    public void imageViewerOpensAtTheTappedPictureAndClosesOnTap() {
        // With three URLs and Click_Index 1, the pager opens on its second page, and the count
        // text reads " 3" with a leading space.
        Intent intent = new Intent(CMApplication.getInstance(), ShowPicActivityNim.class)
                .putExtra("imgUrlArr", new String[]{"http://api.example/a.png", "http://api.example/b.png", "http://api.example/c.png"})
                .putExtra("Click_Index", 1);
        ShowPicActivityNim viewer = Robolectric.buildActivity(ShowPicActivityNim.class, intent).setup().get();
        ViewPager pager = viewer.findViewById(R.id.view_pager_show);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(" 3", viewer.<TextView>findViewById(R.id.allCount).getText().toString());
        // Tapping a page finishes the viewer.
        pager.getChildAt(0).performClick();
        assertTrue(viewer.isFinishing());
    }
}
