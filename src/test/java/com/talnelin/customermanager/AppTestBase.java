package com.talnelin.customermanager;

import android.os.Looper;

import com.google.gson.Gson;
import com.talnelin.customermanager.entity.OrgznizeList;
import com.talnelin.customermanager.entity.RequestParameter;
import com.talnelin.customermanager.entity.UserInfo;
import com.talnelin.customermanager.entity.requestentity.RequestAccountLoginParameter;
import com.talnelin.customermanager.entity.requestentity.RequestCommonGroupIdParameter;

import app.network.ApiService;
import app.network.HttpClient;
import app.network.RequestCallback2;
import app.util2.CommonUtil2;

import backend.Backend;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Call;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the Robolectric tests: the backend replacement runs once per JVM and is back at its
 * seed before each test; the app starts from its manifest (CMApplication).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** Seeded users: the first administers 示例商贸 (G2001), the second is an employee there. */
    public static final String BOSS = "13800000001", EMPLOYEE = "13800000002", PASSWORD = "Test1234";

    protected static Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = Backend.start();
    }

    @Before
    public void resetBackend() {
        backend.state().reset();
    }

    /** Screens of earlier tests stay registered on the default EventBus: each test gets a new one. */
    @Before
    public void newEventBus() throws ReflectiveOperationException {
        Field defaultInstance = EventBus.class.getDeclaredField("defaultInstance");
        defaultInstance.setAccessible(true);
        defaultInstance.set(null, null);
    }

    /** The app's API, as the screens reach it. */
    protected static ApiService api() {
        return HttpClient.getInstance().getApi();
    }

    /** A request body as the app builds it: the Base64 of the parameter's JSON. */
    protected static RequestParameter param(Object parameter) {
        RequestParameter body = new RequestParameter();
        body.setEncryptText(parameter == null ? "" : CommonUtil2.toBase64Json(parameter));
        return body;
    }

    /** What HttpClient.enqueue handed its callback. */
    public static final class Reply {
        public boolean ok;
        public String message;
        public String data;
        public int code;
    }

    /** Runs a call through HttpClient.enqueue and waits on the main looper for its callback. */
    protected static Reply call(Call<ResponseBody> call) {
        Reply reply = new Reply();
        boolean[] done = {false};
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void success(String msg, String respInfo) {
                reply.ok = true;
                reply.message = msg;
                reply.data = respInfo;
                done[0] = true;
            }

            @Override
            public void fail(String error, int type) {
                reply.message = error;
                reply.code = type;
                done[0] = true;
            }
        });
        waitFor(() -> done[0]);
        return reply;
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Signs a user in with the app's own login call and keeps the session in CMApplication, with
     * the default organisation as the home screen stores it.
     */
    protected static UserInfo signIn(String mobile, String password) {
        RequestAccountLoginParameter login = new RequestAccountLoginParameter();
        login.setUserName(mobile);
        login.setPassword(password);
        login.setGraphicsCode("");
        login.setGraphicsKey("");
        Reply reply = call(api().accountLogin(param(login)));
        assertTrue(reply.message, reply.ok);
        UserInfo user = new Gson().fromJson(reply.data, UserInfo.class);
        CMApplication.getInstance().saveUserInfo(user);
        RequestCommonGroupIdParameter group = new RequestCommonGroupIdParameter();
        group.setIsDefaultGroup("Y");
        OrgznizeList organizes = new Gson().fromJson(call(api().getOrganizeList(param(group))).data, OrgznizeList.class);
        CMApplication.getInstance().setOrganize(organizes.getGroupsList().get(0));
        return user;
    }
}
