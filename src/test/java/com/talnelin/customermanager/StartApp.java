/*
 * Walks the app as a user would rather than checking outcomes. It pairs a printer, launches the
 * app, accepts the privacy dialog and permissions, waits out the splash ad, signs the first seeded
 * user in, and waits for the home page lists to fill. At each step it prints the class and visible
 * texts of the screen reached and of any dialog shown over it. Only the helpers' own checks can
 * fail it.
 */
package com.talnelin.customermanager;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.widget.CheckBox;

import com.talnelin.customermanager.ui.activity.HomeActivity;
import com.talnelin.customermanager.ui.activity.LaunchActivity;
import com.talnelin.customermanager.ui.activity.LoginActivity;
import com.talnelin.customermanager.ui.fragment.HomeFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in Robolectric against the backend replacement and follows its own flow, printing
 * each screen it reaches: `mvn -q test -Dtest=StartApp` (kept out of the normal test run).
 */
public class StartApp extends AppTestBase {

    private static void show(Activity screen) {
        // Moves the clock 100 ms so posted layout and animation steps run before the texts are
        // read.
        idle(100);
        System.out.println("== " + screen.getClass().getName());
        System.out.println("   " + visibleTexts(screen.getWindow().getDecorView()));
    }

    private static void show(Dialog dialog) {
        System.out.println("== dialog over it");
        System.out.println("   " + visibleTexts(dialog.getWindow().getDecorView()));
    }

    @Test
    public void start() {
        // The phone has Bluetooth on and the stand-in printer paired in its settings, under the
        // name and address of the user's seeded printer, so a print started from the app reaches it.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(
                Collections.singleton(bondedPrinter("QR-386A", "00:11:22:33:44:55")));

        // The launcher starts LaunchActivity; on a first start it asks for privacy consent.
        LaunchActivity launch = launchApp();
        show(launch);
        // On a first start this is the privacy dialog that LaunchActivity shows.
        Dialog privacy = ShadowDialog.getLatestDialog();
        show(privacy);
        click(privacy.findViewById(R.id.btn_agree));
        grantPermissions(launch);

        // The boot ad comes up and counts down, then the splash moves on by itself.
        idle(launch.splashDelay);
        // The skip button showing means the ad and its countdown are up.
        waitFor(launch.skipButton::isShown);
        show(launch);
        // After 4 s of clock, next() checks that the login screen was the very next start.
        idle(4000);
        LoginActivity login = next(LoginActivity.class);
        show(login);

        // A seeded account signs in with its password.
        click(login, R.id.tv_login_type);
        type(login, R.id.account, BOSS);
        type(login, R.id.password, PASSWORD);
        ((CheckBox) login.findViewById(R.id.compat_login_checkbox)).setChecked(true);
        click(login, R.id.account_login_commit);
        // awaitStarted is needed because the login reply arrives asynchronously, and other starts
        // are passed over.
        HomeActivity home = start(awaitStarted(HomeActivity.class));
        HomeFragment page = (HomeFragment) home.fragmentList.get(0);
        // The news, top menu and middle menu adapters all having items means the home page's loads
        // were answered.
        waitFor(() -> page.mYtoNews.getAdapter() != null && page.mYtoNews.getAdapter().getItemCount() > 0
                && page.mRvMenu.getAdapter().getItemCount() > 0 && page.mMiddleMenu.getAdapter().getItemCount() > 0);
        show(home);
        Dialog over = ShadowDialog.getLatestDialog();
        // The latest dialog can be the dismissed privacy dialog, so only one still showing is
        // printed.
        if (over != null && over.isShowing()) {
            show(over);
        }
    }
}
