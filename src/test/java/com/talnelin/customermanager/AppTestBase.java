/*
 * Gives every Robolectric test of the app one shared harness: a Backend started before each test
 * class and reset to its seed before each test, along with fresh preferences, a new EventBus and
 * the ButterKnife tap guard switched back on. Tests start screens from intents, tap and type on
 * them, then pump the main looper with idle, waitFor or settle until backend replies and any calls
 * those replies start have been handled. call() and signIn() go through the app's own HttpClient
 * and ApiService, so the session and default organisation sit in CMApplication before a screen
 * reads them. Every screen opened through start() is recorded and torn down after the test, once
 * the calls still in flight have settled.
 */
package com.talnelin.customermanager;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.talnelin.customermanager.entity.OrgznizeList;
import com.talnelin.customermanager.entity.RequestParameter;
import com.talnelin.customermanager.entity.UserInfo;
import com.talnelin.customermanager.entity.requestentity.RequestAccountLoginParameter;
import com.talnelin.customermanager.entity.requestentity.RequestCommonGroupIdParameter;

import app.network.ApiService;
import app.permission.request.PermissionHelper;
import app.network.HttpClient;
import app.network.RequestCallback2;
import app.util2.CommonUtil2;
import app.util2.PrefsStore;

import backend.Backend;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import okhttp3.ResponseBody;

import org.junit.After;
import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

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

    /**
     * Static and shared so that tests and subclasses can read or check seeded rows through
     * backend.state(), for example find("orders", "orderCode", ...).
     */
    protected static Backend backend;

    @BeforeClass
    public static void startBackend() {
        // Runs before each test class, and the result is kept in the static field that every test
        // reads.
        backend = Backend.start();
    }

    /** The screens started by a test: destroyed after it, so none stays subscribed to events. */
    private static final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void resetBackend() {
        // Goes first so rows an earlier test deleted or reprinted are back to their seeded values
        // before any screen or call reads them.
        backend.state().reset();
        // A new process: the preferences helper reads this test's application.
        PrefsStore.getInstance().init();
        // AppUpdater keeps the download folder under the external storage of the test that first
        // loaded it: that storage stays the external storage of every test.
        java.io.File updates = new java.io.File(app.dialog.AppUpdater.updateDirPath);
        // The folder is created before its storage root is registered; mkdirs only returns false
        // when the folder already exists, and that result is ignored.
        updates.mkdirs();
        // The folder's grandparent becomes external storage, so for a path root/a/updates the app
        // sees root as its storage and still finds the folder beneath it.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(updates.getParentFile().getParentFile().toPath());
        // A tap's re-arming of ButterKnife's one-tap guard may have stayed in an earlier test's looper.
        org.robolectric.util.ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }

    @After
    public void closeScreens() {
        // Calls still on their way answer the test that made them, not the next one.
        settle();
        // Screens a test built directly with Robolectric.buildActivity are not in this list and
        // are not closed here; only those opened through start() are.
        for (ActivityController<?> controller : started) {
            try {
                // Pause, stop and destroy are called in the order the lifecycle requires.
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished and destroyed by the app itself
            }
        }
        // Cleared because the list is static and would otherwise carry controllers over into the
        // next test.
        started.clear();
    }

    /** Starts the activity the intent names, as the system does, and lets it settle. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T start(Intent intent) {
        try {
            // The class name comes from the intent's component, so only explicit intents can be
            // started, such as launch intents and the intents the app itself started.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent);
            // Recorded before setup() so that closeScreens() still reaches a screen whose setup
            // throws part way through.
            started.add(controller);
            T activity = controller.setup().get();
            // With idle(0) the work due now runs, such as work posted from onCreate or onResume,
            // without moving the clock on.
            idle(0);
            return activity;
        } catch (ClassNotFoundException e) {
            // Wrapped so the test fails without every caller having to declare the checked
            // exception.
            throw new AssertionError(e);
        }
    }

    /** A printer the phone is bonded with, as the system lists it. */
    protected static BluetoothDevice bondedPrinter(String name, String mac) {
        // The shadow then sets what the app reads when it lists bonded devices: name, bonded
        // state, classic type and device class.
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        ShadowBluetoothDevice shadow = shadowOf(device);
        shadow.setName(name);
        shadow.setBondState(BluetoothDevice.BOND_BONDED);
        shadow.setType(BluetoothDevice.DEVICE_TYPE_CLASSIC);
        // The device class is the IMAGING major class ORed with 0x80, built through
        // BluetoothClass's int constructor called by reflection.
        shadow.setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass.class,
                ReflectionHelpers.ClassParameter.from(int.class, BluetoothClass.Device.Major.IMAGING | 0x80)));
        return device;
    }

    protected static android.app.Application context() {
        return RuntimeEnvironment.getApplication();
    }

    /** The app as the launcher starts it: the manifest's MAIN/LAUNCHER activity. */
    protected static <T extends Activity> T launchApp() {
        android.content.Context app = context();
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** The intent of the next activity the app asked to start, or null (permission prompts aside). */
    protected static Intent nextIntent() {
        Intent intent;
        do {
            // Each call removes one intent from the start queue, so permission-request intents are
            // consumed and dropped until another intent or null comes up.
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction()));
        // The returned intent has been taken off the queue, so a later call will not see it again.
        return intent;
    }

    /** Waits for the app to start the given activity (other starts are passed over). */
    protected static Intent awaitStarted(Class<? extends Activity> type) {
        return awaitStarted(type.getName());
    }

    protected static Intent awaitStarted(String className) {
        // A one-element array, because the lambda can only capture an effectively final local.
        Intent[] found = new Intent[1];
        // Each poll consumes one started intent and drops any other class for good. If the wanted
        // one never comes, waitFor fails after 10 s.
        waitFor(() -> {
            Intent intent = nextIntent();
            if (intent != null && intent.getComponent() != null && intent.getComponent().getClassName().equals(className)) {
                found[0] = intent;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Follows the app to the next activity it started. */
    protected static <T extends Activity> T next(Class<T> expected) {
        // Reads only the very next start, with no waiting: if the app started LoginActivity and
        // then HomeActivity, next(HomeActivity.class) fails on the first.
        Intent intent = nextIntent();
        assertTrue("nothing started", intent != null);
        org.junit.Assert.assertEquals(expected.getName(), intent.getComponent().getClassName());
        return start(intent);
    }

    /** Lets the main thread run its queued work. */
    protected static void idle() {
        // Runs only what is due now. Delayed posts need idle(millis) with at least their delay, so
        // a 3000 ms post needs idle(3000).
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, moving its clock on by the given time. */
    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static String toast() {
        // The latest toast shown at any point, so a check against it holds only if the expected
        // toast was the last one shown.
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** A tap; the looper then runs, which also re-arms ButterKnife's one-tap-at-a-time guard. */
    protected static void click(View view) {
        // isShown needs the view and all its ancestors to be visible and attached; performClick is
        // false when no click listener ran. Either case fails the test.
        assertTrue("not clickable: " + view, view.isShown() && view.performClick());
        idle(0);
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        // Lets work posted by text watchers on the field run before the next step.
        idle(0);
    }

    /** The user grants what the pending permission request asks for. */
    protected static void grantPermissions(FragmentActivity activity) {
        // The helper's pending request is the fragment under its tag; no such fragment means
        // nothing is being asked.
        PermissionHelper.RequestFragment request = (PermissionHelper.RequestFragment)
                activity.getSupportFragmentManager().findFragmentByTag(PermissionHelper.FRAGMENT_TAG);
        assertTrue("no permission request", request != null);
        // Granted in the shadow application first, so later permission checks agree with the
        // result delivered below.
        shadowOf(activity.getApplication()).grantPermissions(request.permissions);
        // A new int array is all zeros, and PERMISSION_GRANTED is 0, so every permission reads as
        // granted.
        int[] granted = new int[request.permissions.length];
        request.onRequestPermissionsResult(PermissionHelper.REQUEST_CODE, request.permissions, granted);
        idle(0);
    }

    /** The texts a user sees on the view tree, in order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        // A view that is invisible or gone is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof androidx.viewpager2.widget.ViewPager2) {
            // Only the page shown, not the ones the pager keeps beside it.
            androidx.viewpager2.widget.ViewPager2 pager = (androidx.viewpager2.widget.ViewPager2) view;
            // The pager's first child is its internal RecyclerView. The layout manager gives the
            // current page's view, or null when it is not laid out, in which case nothing is
            // collected.
            View page = ((androidx.recyclerview.widget.RecyclerView) pager.getChildAt(0)).getLayoutManager()
                    .findViewByPosition(pager.getCurrentItem());
            if (page != null) {
                collectTexts(page, texts);
            }
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // Applies the transformation method so password fields report what is drawn, not the
            // raw text.
            CharSequence text = textView.getTransformationMethod() == null ? textView.getText()
                    : textView.getTransformationMethod().getTransformation(textView.getText(), textView);
            // Texts are trimmed, and blank ones are skipped.
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        // Depth-first in child order, which gives the texts in layout order.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    /** Screens of earlier tests stay registered on the default EventBus: each test gets a new one. */
    @Before
    public void newEventBus() throws ReflectiveOperationException {
        // Clears EventBus's private static default instance by reflection, so the next
        // EventBus.getDefault() creates a bus with no subscribers.
        Field defaultInstance = EventBus.class.getDeclaredField("defaultInstance");
        defaultInstance.setAccessible(true);
        defaultInstance.set(null, null);
    }

    /** The app's API, as the screens reach it. */
    protected static ApiService api() {
        // The same ApiService instance the screens use, so test calls take the same client path.
        return HttpClient.getInstance().getApi();
    }

    /** A request body as the app builds it: the Base64 of the parameter's JSON. */
    protected static RequestParameter param(Object parameter) {
        RequestParameter body = new RequestParameter();
        // A null parameter gives an empty text rather than encoding null.
        body.setEncryptText(parameter == null ? "" : CommonUtil2.toBase64Json(parameter));
        return body;
    }

    /** What HttpClient.enqueue handed its callback. */
    public static final class Reply {
        /**
         * ok stays false and code stays 0 unless the matching callback sets them; data is filled
         * only on success.
         */
        public boolean ok;
        public String message;
        public String data;
        public int code;
    }

    /** Runs a call through HttpClient.enqueue and waits on the main looper for its callback. */
    protected static Reply call(Call<ResponseBody> call) {
        Reply reply = new Reply();
        // A flag in an array so the anonymous callback can set it.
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
        // The callback runs while waitFor pumps the main looper; if neither success nor fail
        // arrives within 10 s, the test fails.
        waitFor(() -> done[0]);
        return reply;
    }

    /**
     * Runs the main looper until every call to the backend is answered and its reply handled, as a
     * user waits for a screen to load. A reply may start the next call (a tab loads twice on
     * opening; PrintUtil's K-code query starts the apply calls), so until none is left.
     */
    protected static void settle() {
        // The OkHttp dispatcher behind Retrofit's call factory; its running and queued counts tell
        // how many calls are still in flight.
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) HttpClient.getInstance().retrofit.callFactory()).dispatcher();
        // At most 20 rounds. If replies keep starting calls past that, settle returns without
        // failing.
        for (int round = 0; round < 20; round++) {
            // Each round waits for the network to go quiet, then runs the reply handlers. If they
            // started new calls the counts rise again and another round follows.
            waitFor(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
            shadowOf(Looper.getMainLooper()).idle();
            if (calls.runningCallsCount() + calls.queuedCallsCount() == 0) {
                return;
            }
        }
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    protected static void waitFor(BooleanSupplier condition) {
        // The deadline is in wall-clock time, not the looper's clock, because backend replies come
        // on network threads in real time.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            // Checked only after a false condition, so a condition already true never asserts.
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // A short sleep gives network threads time instead of spinning.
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
        // The reply message serves as the failure text, so a refused login shows the server's
        // reason.
        assertTrue(reply.message, reply.ok);
        UserInfo user = new Gson().fromJson(reply.data, UserInfo.class);
        CMApplication.getInstance().saveUserInfo(user);
        RequestCommonGroupIdParameter group = new RequestCommonGroupIdParameter();
        group.setIsDefaultGroup("Y");
        // "Y" asks for the default group only; this reply's ok flag is not checked before its data
        // is parsed.
        OrgznizeList organizes = new Gson().fromJson(call(api().getOrganizeList(param(group))).data, OrgznizeList.class);
        // The first group returned becomes the session's organisation; an empty list throws here.
        CMApplication.getInstance().setOrganize(organizes.getGroupsList().get(0));
        return user;
    }
}
