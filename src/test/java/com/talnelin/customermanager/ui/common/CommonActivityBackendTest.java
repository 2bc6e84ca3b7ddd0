/*
 * Drives CommonActivity against the test backend from AppTestBase, so server replies arrive
 * asynchronously and each test polls with waitFor until the screen reacts. The update tests go
 * through AppUpdater's dialog, a download that fails while external storage is removed, a
 * successful download whose progress dialog fills, the install intent and then the
 * AdSuspensionDialog. The session tests expire a token or remove an employee on the backend, then
 * expect the next API call to clear the stored user, finish the screen and open LoginActivity.
 * Every test builds the bare Screen defined in CommonActivityTest. AppUpdater and
 * AdSuspensionDialog are singletons whose dialog fields outlive a test, so a test that watches
 * them resets them first.
 */
package com.talnelin.customermanager.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.talnelin.customermanager.AppTestBase;
import com.talnelin.customermanager.CMApplication;
import com.talnelin.customermanager.R;
import com.talnelin.customermanager.entity.UserInfo;
import com.talnelin.customermanager.entity.requestentity.RequestCommonGroupIdParameter;
import com.talnelin.customermanager.entity.requestentity.RequestEmployeeListParameter;
import com.talnelin.customermanager.entity.requestentity.RequestRemoveEmployeeParameter;
import com.talnelin.customermanager.ui.common.CommonActivityTest.Screen;
import com.talnelin.customermanager.ui.dialog.DownloadProgressDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import app.dialog.AdSuspensionDialog;
import app.dialog.AppUpdater;
import app.network.HttpClient;
import app.network.RequestCallback2;

public class CommonActivityBackendTest extends AppTestBase {

    /**
     * Polls until the AppUpdater singleton holds a dialog that is showing, then returns it.
     * Checking isShowing as well as null matters because the field can still hold a dismissed
     * dialog from an earlier check.
     */
    private static Dialog updateDialogShown() {
        waitFor(() -> AppUpdater.getInstance().updateDialog != null && AppUpdater.getInstance().updateDialog.isShowing());
        return AppUpdater.getInstance().updateDialog;
    }

    @Test
    public void aNewerVersionIsDownloadedWithProgressAndInstalledThenTheAdShows() throws Exception {
        // Clears dialogs left on the singletons by earlier tests, so the waits below can only be
        // satisfied by dialogs created in this test.
        AppUpdater.getInstance().updateDialog = null;
        AdSuspensionDialog.getInstance().dialog = null;
        UserInfo user = signIn(BOSS, PASSWORD);
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();

        // Passes false, the flag the next test sets to true when it expects an up-to-date toast.
        // Here a newer version exists, so the dialog appears instead.
        screen.checkVersionUpdate(false);
        Dialog update = updateDialogShown();
        // The dialog body must show the release notes exactly as the backend serves them, with a
        // newline between the two items.
        assertEquals("1. 打单速度提升\n2. 修复已知问题", ((TextView) update.findViewById(R.id.tv_content)).getText().toString());
        // With external storage reported as removed, clicking btn_later_update must not download
        // anything and must end in the update_download_fail toast.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        update.findViewById(R.id.btn_later_update).performClick();
        waitFor(() -> screen.getString(R.string.update_download_fail).equals(ShadowToast.getTextOfLatestToast()));

        // Second attempt with storage mounted. The progress dialog is read straight after the
        // click, while it is still the latest dialog shown.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        screen.checkVersionUpdate(false);
        updateDialogShown().findViewById(R.id.btn_later_update).performClick();
        DownloadProgressDialog progress = (DownloadProgressDialog) ShadowDialog.getLatestDialog();
        // The install intent only starts once the download has finished, so waiting for it also
        // guarantees the APK file is complete before it is read below.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent install = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.talnelin.customermanager.fileprovider", install.getData().getAuthority());
        File apk = new File(AppUpdater.updateDirPath, "CM_Android.apk");
        byte[] bytes = Files.readAllBytes(apk.toPath());
        // An APK is a zip archive, and zip data begins with 'P'. Max and progress both equal to
        // the file length show that the progress dialog reached the end.
        assertEquals('P', bytes[0]);
        assertEquals(bytes.length, progress.getMax());
        assertEquals(bytes.length, progress.getProgress());

        // The ad dialog is expected only after the install step. Tapping its image must open
        // BridgeWebViewActivity with the session token appended to the page address.
        waitFor(() -> AdSuspensionDialog.getInstance().dialog != null && AdSuspensionDialog.getInstance().dialog.isShowing());
        AdSuspensionDialog.getInstance().dialog.findViewById(R.id.iv_ad_suspension).performClick();
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.talnelin.customermanager.ui.activity.BridgeWebViewActivity", page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").startsWith("http://api.example/h5-web/activity/anniversary?token=" + user.getToken()));
    }

    @Test
    public void aCheckFromTheUserSaysWhenTheAppIsUpToDate() {
        // Sets the installed version name through the package manager shadow, so the backend
        // reports nothing newer than it.
        shadowOf(CMApplication.getInstance().getPackageManager())
                .getInternalMutablePackageInfo(CMApplication.getInstance().getPackageName()).versionName = "9.9.0";
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        // Passes true, so finding no update must produce the update_no_update toast and leave the
        // update dialog hidden.
        screen.checkVersionUpdate(true);
        waitFor(() -> screen.getString(R.string.update_no_update).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(AppUpdater.getInstance().updateDialog == null || !AppUpdater.getInstance().updateDialog.isShowing());
    }

    @Test
    public void anExpiredSessionLogsOutOnceAndASignedOutScreenStays() {
        UserInfo user = signIn(BOSS, PASSWORD);
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        // Expires the token on the backend only. The app finds out from the next call's reply, and
        // that reply alone must trigger the sign-out.
        backend.state().expireToken(user.getToken());

        call(api().getUserInfo(param(new RequestCommonGroupIdParameter())));
        waitFor(screen::isFinishing);
        assertNull(CMApplication.getInstance().getUserInfo());
        assertEquals("com.talnelin.customermanager.ui.activity.LoginActivity",
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // With the user already signed out, the same expired reply must neither finish a new
        // screen nor start another activity, so the logout happens once. The looper is idled
        // instead of waited on because nothing should happen.
        Screen signedOut = Robolectric.buildActivity(Screen.class).setup().get();
        call(api().getUserInfo(param(new RequestCommonGroupIdParameter())));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(signedOut.isFinishing());
        assertNull(shadowOf(signedOut).getNextStartedActivity());
    }

    /** The boss removes an employee; the employee's next call in that organisation signs them out. */
    @Test
    public void aCallInAnOrganisationThatRemovedTheUserSignsOut() {
        // Signs the employee in first to keep its UserInfo, then signs the boss in, so the removal
        // below runs with the boss's session.
        UserInfo employee = signIn(EMPLOYEE, PASSWORD);
        signIn(BOSS, PASSWORD);
        RequestRemoveEmployeeParameter remove = new RequestRemoveEmployeeParameter();
        remove.setGroupId("G2001");
        remove.setGroupsUserId("GU3002");
        // Removes the employee's membership from group G2001 while the boss is the current user.
        assertTrue(call(api().removeEmployee(param(remove))).ok);
        // Puts the removed employee's session back, so the next call goes out as that employee.
        CMApplication.getInstance().saveUserInfo(employee);
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();

        RequestEmployeeListParameter list = new RequestEmployeeListParameter();
        list.setGroupId("G2001");
        list.setPageNo(1);
        // The callback is empty on purpose: the sign-out must come from HttpClient's shared
        // handling of the reply, not from the caller.
        HttpClient.getInstance().enqueue(api().getEmployeeList(param(list)), new RequestCallback2() {
            @Override
            public void success(String message, String data) {
            }

            @Override
            public void fail(String error, int type) {
            }
        });
        waitFor(screen::isFinishing);
        // The organize_changed_loginout toast tells this case apart from the expired-token
        // sign-out.
        assertEquals(screen.getString(R.string.organize_changed_loginout), ShadowToast.getTextOfLatestToast());
        assertNull(CMApplication.getInstance().getUserInfo());
        assertEquals("com.talnelin.customermanager.ui.activity.LoginActivity",
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
