// Stand-in for the NIM UIKit library (com.netease.nim.uikit, not served): the members the app calls,
// written from its callers.
package com.netease.nim.uikit.common.util.file;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class AttachmentStore {
    /** Copies a file; the bytes copied, -1 on failure. */
    public static long copy(String srcPath, String dstPath) {
        try {
            File dst = new File(dstPath);
            if (dst.getParentFile() != null) {
                dst.getParentFile().mkdirs();
            }
            Files.copy(new File(srcPath).toPath(), dst.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return dst.length();
        } catch (Exception e) {
            return -1;
        }
    }
}
