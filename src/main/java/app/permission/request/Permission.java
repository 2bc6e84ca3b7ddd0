/*
 * Constant arrays of permission names meant to be requested together; the private constructor
 * blocks instances.
 */
package app.permission.request;

import android.Manifest;

/**
 * 权限组
 */
public final class Permission {

    public static final String[] STORAGE = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private Permission() {
    }
}
