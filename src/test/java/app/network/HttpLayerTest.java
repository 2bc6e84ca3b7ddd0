/*
 * Exercises the app's HTTP layer against a backend inherited from AppTestBase. It covers sign-in
 * by password, image code and SMS code, calls that use the session, the 401 and 402 failure paths,
 * employee management and the IM module's token refresh. Most calls go through the inherited api,
 * param and call helpers and are checked on the returned Reply's ok, code, message and data
 * fields. backend.state() exposes the codes and token controls that the client cannot see, and the
 * post helper serves the IM client, which uses its own Retrofit manager and a callback.
 */
package app.network;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nim.uikit.data.api.NimNetWorkUtil;
import com.talnelin.customermanager.AppTestBase;
import com.talnelin.customermanager.CMApplication;
import com.talnelin.customermanager.entity.MessageEvent;
import com.talnelin.customermanager.entity.SMSCodeResponse;
import com.talnelin.customermanager.entity.SmsType;
import com.talnelin.customermanager.entity.UserInfo;
import com.talnelin.customermanager.entity.requestentity.RequestAccountLoginParameter;
import com.talnelin.customermanager.entity.requestentity.RequestAddEmployeeParameter;
import com.talnelin.customermanager.entity.requestentity.RequestCheckSMSCodeParameter;
import com.talnelin.customermanager.entity.requestentity.RequestCommonGroupIdParameter;
import com.talnelin.customermanager.entity.requestentity.RequestEmployeeListParameter;
import com.talnelin.customermanager.entity.requestentity.RequestSendSMSCodeParameter;

import app.http.HttpSubscriber;
import app.http.exception.ApiException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class HttpLayerTest extends AppTestBase {

    /**
     * Builds a password login request; the tests pass empty strings for key and code when no image
     * code has been asked for.
     */
    private static RequestAccountLoginParameter login(String mobile, String password, String key, String code) {
        RequestAccountLoginParameter login = new RequestAccountLoginParameter();
        login.setUserName(mobile);
        login.setPassword(password);
        login.setGraphicsKey(key);
        login.setGraphicsCode(code);
        return login;
    }

    @Test
    public void passwordSignInOpensTheSessionLaterCallsUse() {
        UserInfo user = signIn(BOSS, PASSWORD);
        // Status 0 marks a sign-in that went through, as against 1 when an image code is demanded
        // below.
        assertEquals(0, user.getStatus());
        assertEquals("U1001", user.getUserId());

        // This call succeeding right after signIn shows that later calls use the session it
        // opened; if it fails, the reply's message is shown.
        Reply me = call(api().getUserInfo(param(new RequestCommonGroupIdParameter())));
        assertTrue(me.message, me.ok);
        assertEquals(BOSS, new Gson().fromJson(me.data, UserInfo.class).getMobile());
        assertEquals("G2001", CMApplication.getInstance().getOrganize().getGroupId());
    }

    @Test
    public void wrongPasswordFailsAndRepeatedFailuresAskForTheImageCode() {
        Reply wrong = call(api().accountLogin(param(login(BOSS, "wrong-one", "", ""))));
        assertFalse(wrong.ok);
        assertEquals("账号或密码错误", wrong.message);

        call(api().accountLogin(param(login(BOSS, "wrong-two", "", ""))));
        Reply third = call(api().accountLogin(param(login(BOSS, "wrong-three", "", ""))));
        UserInfo refused = new Gson().fromJson(third.data, UserInfo.class);
        assertEquals(1, refused.getStatus());
        // The image is expected to contain the graphics key that identifies the demanded code.
        assertTrue(refused.getGraphicsCodeImage().contains(refused.getGraphicsKey()));

        // The expected answer is read straight from the backend state, so the retry below carries
        // the right password together with a valid image code.
        String code = backend.state().captchaCode(refused.getGraphicsKey());
        Reply right = call(api().accountLogin(param(login(BOSS, PASSWORD, refused.getGraphicsKey(), code))));
        assertEquals(0, new Gson().fromJson(right.data, UserInfo.class).getStatus());
    }

    @Test
    public void wrongSmsCodeIsRefusedAndTheCodeSentSignsIn() {
        RequestSendSMSCodeParameter send = new RequestSendSMSCodeParameter();
        send.setMobile(EMPLOYEE);
        send.setSmsType(SmsType.LOGIN.getIndex());
        send.setGraphicsKey("");
        send.setGraphicsCode("");
        SMSCodeResponse sent = new Gson().fromJson(call(api().sendSmsCode(param(send))).data, SMSCodeResponse.class);

        String code = backend.state().smsCode(EMPLOYEE);
        RequestCheckSMSCodeParameter check = new RequestCheckSMSCodeParameter();
        check.setUserName(EMPLOYEE);
        check.setSmsKey(sent.getSmsKey());
        // Picks a code that is sure to differ from the real one: when the real code is 000000 the
        // test sends 111111, otherwise it sends 000000.
        check.setSmsCode(code.equals("000000") ? "111111" : "000000");
        check.setGraphicsKey("");
        check.setGraphicsCode("");
        Reply wrong = call(api().smsCodeLogin(param(check)));
        assertFalse(wrong.ok);
        assertEquals("短信验证码错误", wrong.message);

        // The same request object is reused with only the code corrected, so it keeps the SMS key
        // from the send step.
        check.setSmsCode(code);
        UserInfo user = new Gson().fromJson(call(api().smsCodeLogin(param(check))).data, UserInfo.class);
        assertEquals(0, user.getStatus());
        assertEquals("U1002", user.getUserId());
    }

    /**
     * Records the last MessageEvent posted on the default EventBus, which calls the public
     * Subscribe-annotated method.
     */
    public static class NeedLogin {
        public MessageEvent event;

        @Subscribe
        public void onEvent(MessageEvent event) {
            this.event = event;
        }
    }

    @Test
    public void expiredTokenTakesTheAppsNeedLoginPath() {
        UserInfo user = signIn(BOSS, PASSWORD);
        // The backend marks the token as expired, so the next call must take the failure path with
        // code 401.
        backend.state().expireToken(user.getToken());
        NeedLogin subscriber = new NeedLogin();
        // Registered before the call so that the event raised by the failure is captured, and
        // unregistered in finally so the subscriber never outlives the test.
        EventBus.getDefault().register(subscriber);
        try {
            Reply reply = call(api().getUserInfo(param(new RequestCommonGroupIdParameter())));
            assertFalse(reply.ok);
            assertEquals(401, reply.code);
            assertEquals(reply.message, ShadowToast.getTextOfLatestToast());
            assertEquals("needLogin", subscriber.event.getMessage());
        } finally {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    @Test
    public void aGroupThatNoLongerHoldsTheCallerFailsTheCallAndTakesTheChangedOrganisationPath() {
        signIn(BOSS, PASSWORD);
        NeedLogin subscriber = new NeedLogin();
        EventBus.getDefault().register(subscriber);
        try {
            RequestCommonGroupIdParameter group = new RequestCommonGroupIdParameter();
            // G9999 is not a group holding the caller, and the backend answers that with code 402.
            group.setGroupId("G9999");
            Reply reply = call(api().queryHomeMenuList(param(group)));
            assertFalse(reply.ok);
            assertEquals(402, reply.code);
            assertEquals("changedOrganize", subscriber.event.getMessage());
        } finally {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    @Test
    public void anEmployeeAddedShowsInTheEmployeeList() {
        signIn(BOSS, PASSWORD);
        RequestAddEmployeeParameter add = new RequestAddEmployeeParameter();
        add.setGroupId("G2001");
        add.setMobile("13911112222");
        add.setNickName("新员工");
        add.setRoleId("R4002");
        Reply added = call(api().addEmployee(param(add)));
        assertTrue(added.message, added.ok);
        // The add reply carries the new account's loginId, which is matched below against the
        // listed employee's userId.
        String loginId = JsonParser.parseString(added.data).getAsJsonObject().get("loginId").getAsString();

        RequestEmployeeListParameter list = new RequestEmployeeListParameter();
        list.setGroupId("G2001");
        list.setPageNo(1);
        // The new nickname is passed as remark, and the test expects the first group and its first
        // employee to be the ones just added.
        list.setRemark("新员工");
        JsonObject group = JsonParser.parseString(call(api().getEmployeeList(param(list))).data).getAsJsonObject()
                .getAsJsonArray("orgUserList").get(0).getAsJsonObject();
        assertEquals("R4002", group.get("roleId").getAsString());
        assertEquals(loginId, group.getAsJsonArray("employeeList").get(0).getAsJsonObject().get("userId").getAsString());

        // Repeating the identical add is refused.
        assertFalse(call(api().addEmployee(param(add))).ok);
    }

    /** The IM module's client: a JWT for the signed-in account opens the push host. */
    @Test
    public void imClientRefreshesItsJwtAndReadsThePushHost() {
        signIn(BOSS, PASSWORD);
        Map<String, String> headers = new HashMap<>();
        // The refresh starts with an empty token and the fixed channel header; the returned
        // jwtToken then replaces it for the push host calls.
        headers.put("token", "");
        headers.put("channel", "KHGJ");
        JsonObject refreshed = post(NimNetWorkUtil.getHOST_IP(), NimNetWorkUtil.GET_NETEASE_YUNXIN_TOKEN(), headers, "{\"accid\":\"U1001\"}");
        headers.put("token", refreshed.getAsJsonObject("data").get("jwtToken").getAsString());

        JsonObject prompts = post(NimNetWorkUtil.getPushUrl(), "v1/im/pushconfig/queryPromptByChannel", headers, "{}");
        assertEquals(0, prompts.get("status").getAsInt());
        // A valid JWT gets a status 0 reply whose data holds two entries.
        assertEquals(2, prompts.getAsJsonArray("data").size());

        // With a stale token, both the push host and a refresh for another account reply with
        // status 401 in the body, which post parses like any other reply.
        headers.put("token", "stale");
        assertEquals(401, post(NimNetWorkUtil.getPushUrl(), "v1/im/pushconfig/queryPromptByChannel", headers, "{}").get("status").getAsInt());
        assertEquals(401, post(NimNetWorkUtil.getHOST_IP(), NimNetWorkUtil.GET_NETEASE_YUNXIN_TOKEN(), headers, "{\"accid\":\"U1003\"}").get("status").getAsInt());
    }

    private static JsonObject post(String host, String path, Map<String, String> headers, String json) {
        // A one-element array lets the anonymous callback hand back the parsed body, and waitFor
        // holds until it is filled.
        JsonObject[] reply = {null};
        NimNetWorkUtil.CreateRetrofitManager(CMApplication.getInstance(), host).post(path, headers, json, new HttpSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody body) {
                try {
                    reply[0] = JsonParser.parseString(body.string()).getAsJsonObject();
                } catch (IOException e) {
                    throw new AssertionError(e);
                }
            }

            @Override
            public void onError(ApiException e) {
                throw new AssertionError(e);
            }
        });
        waitFor(() -> reply[0] != null);
        return reply[0];
    }
}
