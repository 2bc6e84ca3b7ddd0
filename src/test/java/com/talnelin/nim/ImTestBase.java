/*
 * Gives each IM test a clean in-process IM service with two registered accounts and the UI kit
 * started, then logs in as the first account. Reset, kit init, account registration and the custom
 * attachment parser all precede the login, because the login draws its token from the service for
 * an account already registered there.
 */
package com.talnelin.nim;

import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.extension.attachment.CustomAttachParser;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.server.ImClient;
import com.netease.nimlib.server.ImServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the IM tests: a fresh IM service with two accounts, and the app's IM module started
 * with the first one logged in, as YtoNimSDK.init and YtoNimSDK.Login do.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ImTestBase {
    protected static final String ME = "u1001";
    protected static final String PEER = "u2002";

    protected Application app;

    @Before
    public void startIm() {
        ImServer.reset();
        ImClient.reset();
        app = RuntimeEnvironment.getApplication();
        NimUIKit.init(app);
        ImServer.get().registerAccount(ME, "张三", null, null);
        ImServer.get().registerAccount(PEER, "李四", null, null);
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
        loginAs(ME);
    }

    /** Logs in with a token the IM service issued for the account. */
    protected static void loginAs(String account) {
        // Logging out first lets a test switch accounts partway through. The looper is then idled
        // so the queued login callbacks run before the caller continues.
        NIMClient.getService(AuthService.class).logout();
        NIMClient.getService(AuthService.class).login(new LoginInfo(account, ImServer.get().issueToken(account)));
        NimUIKit.setAccount(account);
        idle();
    }

    protected static void idle() {
        // Runs every task now queued on the main looper, so callbacks posted by the IM module are
        // delivered before a test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
