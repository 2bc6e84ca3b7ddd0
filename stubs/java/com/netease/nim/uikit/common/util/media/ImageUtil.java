// Stand-in for the NIM UIKit library (com.netease.nim.uikit, not served): the members the app calls,
// written from its callers.
package com.netease.nim.uikit.common.util.media;

public class ImageUtil {
    public static class ImageSize {
        public int width;
        public int height;

        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    /**
     * Scales (w, h) to fit between the min and max edge, keeping the ratio: e.g. 1000x500 within
     * 100..400 gives 400x200; an unknown size gives the min edge square.
     */
    public static ImageSize getThumbnailDisplaySize(float srcWidth, float srcHeight, float dstMaxWH, float dstMinWH) {
        if (srcWidth <= 0 || srcHeight <= 0) {
            return new ImageSize((int) dstMinWH, (int) dstMinWH);
        }
        float scale = Math.min(dstMaxWH / Math.max(srcWidth, srcHeight), 1f);
        float w = srcWidth * scale;
        float h = srcHeight * scale;
        float up = Math.min(w, h) < dstMinWH ? dstMinWH / Math.min(w, h) : 1f;
        return new ImageSize((int) Math.min(w * up, dstMaxWH), (int) Math.min(h * up, dstMaxWH));
    }
}
