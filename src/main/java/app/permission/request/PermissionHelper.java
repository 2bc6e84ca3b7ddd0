/*
 * Checks and requests Android runtime permissions. request cuts the collected names down to those
 * not yet held and answers at once if none are missing. Otherwise it attaches a RequestFragment
 * holding the missing names and the callback, and asks through that fragment, which splits the
 * system's answer, detaches itself and reports. The static checks and the settings shortcut need
 * no instance, and the extra method names only forward to these.
 */
package app.permission.request;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Runtime permission requests: {@code with(activity).permission(...).request(callback)}. The
 * answer reaches the callback through a fragment without a view that this class adds to the
 * activity for the request.
 */
public class PermissionHelper {

    public static final String FRAGMENT_TAG = "permission_request_fragment";
    public static final int REQUEST_CODE = 0x5045;

    public final FragmentActivity activity;
    /**
     * A LinkedHashSet drops duplicate names and keeps their order, so each permission is asked for
     * once and reported in the order it was added.
     */
    public final Set<String> permissions = new LinkedHashSet<>();

    public PermissionHelper(FragmentActivity activity) {
        this.activity = activity;
    }

    public static PermissionHelper with(Activity activity) {
        // The cast throws ClassCastException for an Activity that is not a FragmentActivity.
        return new PermissionHelper((FragmentActivity) activity);
    }

    public static boolean isGranted(Context context, String... permissions) {
        // An empty array counts as granted: the loop never runs and true is returned.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean isHasPermission(Context context, String... permissions) {
        return isGranted(context, permissions);
    }

    public static boolean checkPermission(Context context, String permission) {
        return isGranted(context, permission);
    }

    /**
     * Opens this app's page in the system settings, where the user can grant what was refused.
     */
    public static void openSettings(Context context, boolean newTask) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (newTask) {
            // An activity started from a context that is not an Activity, such as the application
            // context, needs this flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openAppSettings(Context context, boolean newTask) {
        openSettings(context, newTask);
    }

    public PermissionHelper permission(String... names) {
        permissions.addAll(Arrays.asList(names));
        return this;
    }

    public PermissionHelper permissions(String[] names) {
        return permission(names);
    }

    /**
     * Asks for the permissions not held yet; with all of them held the callback hears at once.
     */
    public void request(PermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(activity, permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            // The full asked set is reported, with all set to true; an empty set also ends here.
            callback.hasPermission(new ArrayList<>(permissions), true);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = missing.toArray(new String[0]);
        fragment.callback = callback;
        // commitNow attaches the fragment before requestPermissions runs, which throws on a
        // fragment not yet attached; allowing state loss lets this work even after the activity
        // has saved its state.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        fragment.requestPermissions(fragment.permissions, REQUEST_CODE);
    }

    public void callback(PermissionCallback callback) {
        request(callback);
    }

    /**
     * Receives the answer of one request and removes itself.
     */
    public static class RequestFragment extends Fragment {
        public String[] permissions;
        public PermissionCallback callback;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] grantResults) {
            // A result with another code is ignored, and so is one that arrives after the callback
            // was already cleared below.
            if (requestCode != REQUEST_CODE || callback == null) {
                return;
            }
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            boolean never = false;
            // Names and results are matched by index. An empty answer, as when the request is
            // cancelled, gives two empty lists: the fragment is still removed, but no callback
            // method runs.
            for (int i = 0; i < names.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(names[i]);
                } else {
                    denied.add(names[i]);
                    // The rationale check returns false once the user chose not to be asked again,
                    // so one such denial sets never for the whole batch.
                    never |= !shouldShowRequestPermissionRationale(names[i]);
                }
            }
            PermissionCallback answer = callback;
            callback = null;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // A mixed answer calls both methods, hasPermission first. Asking for A and B with only
            // A granted gives hasPermission([A], false) and then noPermission([B], never).
            if (!granted.isEmpty()) {
                answer.hasPermission(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                answer.noPermission(denied, never);
            }
        }
    }
}
