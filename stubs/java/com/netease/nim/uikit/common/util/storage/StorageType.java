// Stand-in for the NIM UIKit library (com.netease.nim.uikit, not served): the members the app calls,
// written from its callers.
package com.netease.nim.uikit.common.util.storage;

public enum StorageType {
    TYPE_VIDEO("nim/video/"), TYPE_FILE("nim/file/"), TYPE_IMAGE("nim/image/");

    final String dir;

    StorageType(String dir) {
        this.dir = dir;
    }
}
