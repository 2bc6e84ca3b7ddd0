/*
 * Sets up each IM screen test with a signed-in backend user whose IM session is live before the
 * test body runs. The @Before step clears the IM server and client and signs in. It then stores
 * the order-trace token and its expiry in YtoNimCache, fetches an IM token from the backend and
 * logs the module in. It waits until the login is seen, and only then saves the app token and
 * registers the employee-info trigger. The helper next turns the last started intent into a set-up
 * activity, so a test can walk from screen to screen.
 */
package com.talnelin.nim;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nim.uikit.YtoNimCache;
import com.netease.nimlib.server.ImClient;
import com.netease.nimlib.server.ImServer;
import com.talnelin.customermanager.AppTestBase;
import com.talnelin.customermanager.CMApplication;
import com.talnelin.customermanager.entity.UserInfo;
import com.talnelin.customermanager.entity.requestentity.RequestCommonGroupIdParameter;
import com.talnelin.nim.im.session.SessionHelper;
import com.talnelin.nim.util.NimSPUtil;

import org.junit.Before;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The IM screens with a signed-in user: the IM token comes from the backend's getImToken and the
 * module logs in as the home screen does (app token in NimSPUtil, account, order-trace JWT, channel KHGJ); the employee
 * list is served to the module as the home screen registers it.
 */
public abstract class ImScreenTestBase extends AppTestBase {
    protected UserInfo user;

    @Before
    public void logInToIm() {
        // Both resets come before sign-in, so IM state left by an earlier test cannot reach this
        // one.
        ImServer.reset();
        ImClient.reset();
        SessionHelper.init();
        user = signIn(BOSS, PASSWORD);
        YtoNimCache.setJwtToken(user.getOrderTraceToken());
        YtoNimCache.setExpireTime(user.getOrderTraceTokenExpireTime());
        // The reply's data is a JSON string and only its token member is read; if that member is
        // absent, the getAsString call below fails with a NullPointerException.
        JsonObject imToken = JsonParser.parseString(call(api().getImToken(param(new Object()))).data).getAsJsonObject();
        YtoNimSDK.Login(user.getUserId(), user.getOrderTraceToken(), "KHGJ", imToken.get("token").getAsString());
        // Login completes asynchronously, so setup blocks until the module reports this user as
        // logged in; every later step assumes a live session.
        waitFor(() -> YtoNimSDK.isLogin(user.getUserId()));
        NimSPUtil.setParam("token", user.getToken());
        // Each employee-list request is answered through the backend, passing on the reply's data
        // on success or its message on failure. The group id is read from the application's
        // organize at call time, not at registration.
        YtoNimApiSDK.registerEmployeeInfoTrigger((bizParam, callback) -> {
            RequestCommonGroupIdParameter group = new RequestCommonGroupIdParameter();
            group.setGroupId(CMApplication.getInstance().getOrganize().getGroupId());
            Reply reply = call(api().getEmployeeInfo(param(group)));
            if (reply.ok) {
                callback.onSuccess(reply.data);
            } else {
                callback.onFailure(reply.message);
            }
        });
    }

    /** The screen the activity started last, built from the intent it started it with. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        // The test fails unless something was started and it is exactly the expected class. The
        // intent then goes to a fresh activity run through setup, so its extras reach onCreate.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
