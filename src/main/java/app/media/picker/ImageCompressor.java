package app.media.picker;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.common.util.tools.ImageRotateUtils;

/**
 * 图片压缩: decodes the photo at a reduced size (its long side at most 1920 px), turns it as its
 * EXIF orientation says and writes it as a JPEG of quality 60 into the target directory.
 */
public class ImageCompressor {

    public static final int MAX_SIDE = 1920;
    public static final int QUALITY = 60;

    public static File compress(File source, String targetDir) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("Not an image: " + source);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight);
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("Cannot decode " + source);
        }
        bitmap = ImageRotateUtils.rotateBitmap(bitmap, ImageRotateUtils.getRotateDegree(source.getAbsolutePath()));
        File dir = new File(targetDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + targetDir);
        }
        File target = new File(dir, "compress_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(target)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out)) {
                throw new IOException("Cannot encode " + source);
            }
        }
        return target;
    }

    /**
     * The power of two that brings the long side to at most MAX_SIDE: 4000 x 3000 gives 4.
     */
    public static int sampleSize(int width, int height) {
        int sample = 1;
        while (Math.max(width, height) / sample > MAX_SIDE) {
            sample *= 2;
        }
        return sample;
    }
}
