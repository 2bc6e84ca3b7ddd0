package app.permission.request;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {

    @Test
    public void asksForMissingPermissionsAndReportsTheAnswer() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Shadows.shadowOf(activity).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        List<String> heard = new ArrayList<>();
        PermissionCallback callback = new PermissionCallback() {
            @Override
            public void hasPermission(List<String> granted, boolean all) {
                heard.add("has " + granted + " " + all);
            }

            @Override
            public void noPermission(List<String> denied, boolean never) {
                heard.add("no " + denied);
            }
        };

        PermissionHelper.with(activity).permission(Manifest.permission.READ_EXTERNAL_STORAGE).request(callback);
        PermissionHelper.with(activity).permission(Permission.STORAGE).permission(Manifest.permission.CAMERA).request(callback);
        PermissionHelper.RequestFragment fragment = (PermissionHelper.RequestFragment)
                activity.getSupportFragmentManager().findFragmentByTag(PermissionHelper.FRAGMENT_TAG);
        assertEquals("[android.permission.WRITE_EXTERNAL_STORAGE, android.permission.CAMERA]",
                java.util.Arrays.toString(fragment.permissions));
        fragment.onRequestPermissionsResult(PermissionHelper.REQUEST_CODE, fragment.permissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});

        assertEquals("[has [android.permission.READ_EXTERNAL_STORAGE] true, "
                + "has [android.permission.WRITE_EXTERNAL_STORAGE] false, no [android.permission.CAMERA]]", heard.toString());
    }
}
