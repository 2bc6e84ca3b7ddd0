/*
 * Decodes the image, then reads it one row at a time into a reused int array. It sets one bit per
 * dark pixel in a zero-filled buffer and optionally compresses the whole buffer.
 */
package com.printer.psdk.frame.extension;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;
import java.util.zip.Deflater;

/**
 * Turns an encoded image into the printer's 1-bit raster: one row after another, ceil(width / 8)
 * bytes a row, the leftmost dot in the highest bit, a set bit for a dark (printed) dot. A dot is
 * dark when it is mostly opaque and its luminance is below half. With compress the raster is
 * deflated (zlib), as the compressed bitmap mode takes it.
 */
public final class PsdkExtJ {

    private PsdkExtJ() {
    }

    public static byte[] processImage(byte[] image, boolean compress) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
        // decodeByteArray returns null for undecodable bytes, which is reported as
        // IllegalArgumentException.
        if (bitmap == null) {
            throw new IllegalArgumentException("Unreadable image data");
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Rounds up: width 50 needs 7 bytes, and the 6 unused low bits of each row's last byte
        // stay 0.
        int rowBytes = (width + 7) / 8;
        byte[] raster = new byte[rowBytes * height];
        int[] row = new int[width];
        for (int y = 0; y < height; y++) {
            bitmap.getPixels(row, 0, width, 0, y, width, 1);
            for (int x = 0; x < width; x++) {
                int color = row[x];
                // Integer luminance with per-mille weights: pure red gives 76, so it is dark; pure
                // yellow gives 225, so it is light.
                int luminance = (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000;
                if (Color.alpha(color) >= 128 && luminance < 128) {
                    // x 10 lands in byte 1 of the row with mask 0x80 >> 2, which is 0x20.
                    raster[y * rowBytes + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        return compress ? deflate(raster) : raster;
    }

    private static byte[] deflate(byte[] data) {
        // A default Deflater writes the zlib wrapper. The loop drains output in 1024-byte chunks
        // until the stream ends, and end frees the native memory the Deflater holds.
        Deflater deflater = new Deflater();
        deflater.setInput(data);
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length / 2 + 16);
        byte[] buffer = new byte[1024];
        while (!deflater.finished()) {
            out.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();
        return out.toByteArray();
    }
}
