/*
 * Tests LaunchActivity's start sequence. The privacy dialog comes first on a fresh start. Consent
 * stores the app's version name, and the storage permission is requested. After splashDelay the
 * boot ad shows a skip button that counts down, and skipping or tapping the ad finishes the launch
 * screen and opens Login or Home.
 */
package com.talnelin.customermanager.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.talnelin.customermanager.AppTestBase;
import com.talnelin.customermanager.R;
import com.talnelin.customermanager.ui.common.CommonWebViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.permission.request.Permission;
import app.permission.request.PermissionHelper;
import app.util2.ApiConfig;
import app.util2.CommonUtil2;
import app.util2.PrefsStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's start from the manifest: privacy consent, storage permission, the boot ad, then Login or Home. */
public class LaunchActivityTest extends AppTestBase {

    /**
     * Returns the newest dialog and fails at once if none is showing, so each test starts from the
     * consent prompt.
     */
    private static Dialog privacyDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        return dialog;
    }

    @Test
    public void firstStartAsksForPrivacyConsentAndExitLeavesTheApp() {
        LaunchActivity launch = launchApp();
        Dialog dialog = privacyDialog();
        assertEquals("隐私政策", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.tv_link)).getText().toString().endsWith("《隐私政策》。"));

        CharSequence link = ((TextView) dialog.findViewById(R.id.tv_link)).getText();
        ((Spanned) link).getSpans(0, link.length(), ClickableSpan.class)[0].onClick(dialog.findViewById(R.id.tv_link));
        Intent policy = awaitStarted(CommonWebViewActivity.class);
        assertEquals(ApiConfig.PRIVACY_POLICY_URL, policy.getStringExtra("url"));

        click(dialog.findViewById(R.id.btn_exit));
        assertTrue(launch.isFinishing());
        // Exit starts nothing and leaves the consent key empty, so the next start asks again.
        assertNull(nextIntent());
        assertEquals("", PrefsStore.getInstance().getString2("privacy_read_state"));
    }

    @Test
    public void consentAndPermissionShowTheBootAdWhichCountsDownAndSkipsToLogin() {
        LaunchActivity launch = launchApp();
        click(privacyDialog().findViewById(R.id.btn_agree));
        // Consent is recorded as the current version name.
        assertEquals(CommonUtil2.getVersionName(launch), PrefsStore.getInstance().getString2("privacy_read_state"));
        grantPermissions(launch);

        idle(launch.splashDelay);
        waitFor(() -> launch.skipButton.getVisibility() == View.VISIBLE);
        assertTrue(launch.adImageView.getDrawable() != null);
        // The countdown text starts at 4 and drops by one per second; the launch screen starts
        // nothing until it is skipped or ends.
        assertEquals("4 | 跳过", launch.skipButton.getText().toString());
        idle(1000);
        assertEquals("3 | 跳过", launch.skipButton.getText().toString());
        assertNull(nextIntent());

        click(launch.skipButton);
        next(LoginActivity.class);
        assertTrue(launch.isFinishing());
    }

    @Test
    public void aRefusedPermissionIsAskedForAgain() {
        LaunchActivity launch = launchApp();
        click(privacyDialog().findViewById(R.id.btn_agree));
        PermissionHelper.RequestFragment request = (PermissionHelper.RequestFragment)
                launch.getSupportFragmentManager().findFragmentByTag(PermissionHelper.FRAGMENT_TAG);
        for (String permission : request.permissions) {
            // With a rationale to show, a denial leads to a toast and a repeat request instead of
            // giving up.
            shadowOf(launch.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        // Two denial results are passed, one for each entry in request.permissions.
        request.onRequestPermissionsResult(PermissionHelper.REQUEST_CODE, request.permissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        idle(0);
        assertEquals("需要存储权限，请允许", toast());
        idle(launch.splashDelay);
        grantPermissions(launch);
        idle(launch.splashDelay);
        waitFor(() -> launch.skipButton.isShown());
    }

    @Test
    public void aSignedInUserTappingTheAdGoesHomeWithTheAdPage() {
        signIn(BOSS, PASSWORD);
        // Consent and storage are prepared in advance so the launch skips the privacy dialog,
        // which is asserted next.
        PrefsStore.getInstance().init().putString("privacy_read_state", CommonUtil2.getVersionName(context()));
        shadowOf(context()).grantPermissions(Permission.STORAGE);
        LaunchActivity launch = launchApp();
        assertNull(ShadowDialog.getLatestDialog());

        idle(launch.splashDelay);
        waitFor(() -> launch.skipButton.getVisibility() == View.VISIBLE);
        click(launch.adImageView);
        Intent home = nextIntent();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Tapping the ad goes straight to Home for a signed-in user and passes the ad's page as
        // the adClick extra.
        assertEquals("http://api.example/h5-web/activity/boot", home.getStringExtra("adClick"));
        assertTrue(launch.isFinishing());
    }
}
