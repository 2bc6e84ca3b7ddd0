// Stand-in for the NIM UIKit library (com.netease.nim.uikit, not served): the members the app calls,
// written from its callers.
package com.netease.nim.uikit.common.util.storage;

import com.netease.nim.uikit.api.NimUIKit;

import java.io.File;

public class StorageUtil {
    /** A path for the file name in the app's storage of that type. */
    public static String getWritePath(String fileName, StorageType type) {
        File dir = new File(NimUIKit.getContext().getFilesDir(), type.dir);
        dir.mkdirs();
        return new File(dir, fileName).getPath();
    }
}
