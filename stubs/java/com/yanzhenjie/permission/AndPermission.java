// Stand-in for the AndPermission library (com.yanzhenjie:permission, not served by Maven Central):
// with(host).runtime().permission(names).onGranted(a).onDenied(b).start() asks for the runtime
// permissions that are not granted yet and reports the outcome.
package com.yanzhenjie.permission;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class AndPermission {
    private final FragmentActivity activity;

    private AndPermission(FragmentActivity activity) {
        this.activity = activity;
    }

    public static AndPermission with(FragmentActivity activity) {
        return new AndPermission(activity);
    }

    public static AndPermission with(Fragment fragment) {
        return new AndPermission(fragment.requireActivity());
    }

    /**
     * Unlike the library, where runtime() opens a separate option with a rationale step, this stub
     * returns the same object and offers no rationale, so the system dialog is asked for directly.
     */
    public AndPermission runtime() {
        return this;
    }

    public Request permission(String[] permissions) {
        return new Request(activity, permissions);
    }

    public static final class Request {
        private final FragmentActivity activity;
        private final String[] permissions;
        private Action<List<String>> granted;
        private Action<List<String>> denied;

        Request(FragmentActivity activity, String[] permissions) {
            this.activity = activity;
            this.permissions = permissions;
        }

        public Request onGranted(Action<List<String>> action) {
            this.granted = action;
            return this;
        }

        public Request onDenied(Action<List<String>> action) {
            this.denied = action;
            return this;
        }

        /**
         * All granted already: onGranted at once. Otherwise the system asks for the missing ones
         * and onGranted or onDenied follows the answer.
         */
        public void start() {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                report(true, Arrays.asList(permissions));
                return;
            }
            RequestFragment fragment = new RequestFragment();
            fragment.request = this;
            Bundle args = new Bundle();
            args.putStringArray("permissions", missing.toArray(new String[0]));
            fragment.setArguments(args);
            activity.getSupportFragmentManager().beginTransaction().add(fragment, "and_permission").commitAllowingStateLoss();
        }

        void report(boolean allGranted, List<String> names) {
            Action<List<String>> action = allGranted ? granted : denied;
            if (action != null) {
                action.onAction(names);
            }
        }
    }

    /**
     * Headless fragment that carries one system permission request and its answer.
     */
    public static final class RequestFragment extends Fragment {
        Request request;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestPermissions(requireArguments().getStringArray("permissions"), 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permissions[i]);
                }
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (request != null) {
                request.report(denied.isEmpty(), denied.isEmpty() ? Arrays.asList(permissions) : denied);
            }
        }
    }
}
