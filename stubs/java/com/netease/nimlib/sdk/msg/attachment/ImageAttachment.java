// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk, not served in the version the code
// calls): the members the app calls, backed by the in-memory IM service in com.netease.nimlib.server.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.File;

public class ImageAttachment extends FileAttachment {
    private int width;
    private int height;
    private String thumbPath;

    public ImageAttachment() {
    }

    public ImageAttachment(File file) {
        super(file);
        android.graphics.BitmapFactory.Options o = new android.graphics.BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeFile(file.getPath(), o);
        width = Math.max(o.outWidth, 0);
        height = Math.max(o.outHeight, 0);
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /** The picture itself stands as its thumbnail on the device that holds it. */
    public String getThumbPath() {
        return thumbPath != null ? thumbPath : getPathForSave();
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    /**
     * Answers the full-size URL itself. The SDK instead derives a separate thumbnail URL from the
     * original image URL.
     */
    public String getThumbUrl() {
        return url;
    }
}
