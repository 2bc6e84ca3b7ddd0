/*
 * Prepares chat images for rich-text messages and sizes their thumbnails. Images are compressed
 * either through Luban in compressImg, or in RichTextTask by downscaling, rotating by the degree
 * ImageRotateUtils reads from the file, re-encoding as JPEG and saving into the app-private
 * nim_rich_cache folder. Results reach the caller through CompressImgCallback or Callback. The
 * cache folder is created on demand by createRichCachePath before writing and removed by
 * deleteRichCachePath. setImageSize reads a "width,height" string, the format getImgWidthHeight
 * produces, to size a thumbnail view between screen-relative edge limits.
 */
package com.netease.nim.uikit.business.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.extension.attachment.RichTextList;
import com.netease.nim.uikit.common.ui.imageview.MsgThumbImageView;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.netease.nim.uikit.common.util.media.ImageUtil;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import app.util.CacheUtil;
import app.common.util.tools.ImageRotateUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class RichTextUtils {

	/**
	 * Subfolder of the app's internal files dir. The slashes on both sides let it be concatenated
	 * directly, and the string also serves as the marker RichTextTask and compressImg's log use to
	 * tell cached output from a source path.
	 */
	public static final String NIM_RICH_CACHE = "/nim_rich_cache/";
	public static final String TAG = "RichTextUtils";
	/**
	 * Size threshold in kilobytes: passed to Luban's ignoreBy and used as the target for
	 * compressImgMy, which also raises any smaller value to this one.
	 */
	public static final int sizeIgnore = 512;//512k


	/**
	 * Compresses secImgP asynchronously into the cache folder; the callback gets onSuc with the
	 * result path on success or null on error. GIFs and empty paths are filtered out of
	 * compression, and when a file is not processed the success path points back to the source,
	 * which the log detects by the missing cache folder segment.
	 */
	public static void compressImg(final Activity activity, final String secImgP, final CompressImgCallback callback) {
		// The target directory has to exist before Luban writes into it.
		RichTextUtils.createRichCachePath(activity);
		AbsNimLog.d(TAG, "compressImg/start...");
		Luban.with(activity)
				.load(secImgP)
				.ignoreBy(sizeIgnore)//小于512k的图片不需要压缩
				.setTargetDir(activity.getFilesDir().getAbsolutePath() + NIM_RICH_CACHE)
				.filter(s -> !TextUtils.isEmpty(s) && !s.toLowerCase().endsWith(".gif"))
				.setCompressListener(new OnCompressListener() {
					@Override
					public void onStart() {
					}

					@Override
					public void onSuccess(File file) {
						String path = file.getPath();
						AbsNimLog.d(TAG, "compressImg/onSuccess, path=" + path + "," + (!path.contains(RichTextUtils.NIM_RICH_CACHE) ? "内部判断未处理，返回源目录" : "成功压缩"));
						if (null != callback) {
							callback.onSuc(path);
						}
					}

					@Override
					public void onError(Throwable e) {
						AbsNimLog.d(TAG, "compressImg/onError..." + "exception=" + e.getMessage());
                        if (null != callback) {
                            callback.onSuc(null);
                        }
					}
				}).launch();
	}

	public interface CompressImgCallback {
		void onSuc(String path);
	}


    /**
     * Runs image preparation off the UI thread and delivers a map from the prepared file path to
     * its decoded bitmap. It holds the Activity for the task's lifetime to reach its files dir
     * when saving.
     */
    public static class RichTextTask extends AsyncTask<Void, Void, Map<String, Bitmap>> {

        private Activity activity;
        private String filePath;
        private Callback callback;

        public RichTextTask(Activity activity, String filePath, Callback callback) {
            this.activity = activity;
            this.filePath = filePath;
            this.callback = callback;

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Map<String, Bitmap> doInBackground(Void... voids) {
            String filePath = this.filePath;
            if (TextUtils.isEmpty(filePath)) {
                return null;
            }
            Bitmap bitmap;
            // Paths outside the cache are treated as raw sources: scaled to fit 1080x1920,
            // rotated, re-encoded to about 512 KB and saved as a new JPEG, so filePath is replaced
            // by the cached copy. Paths already in the cache are only decoded and rotated.
            if (!filePath.contains(NIM_RICH_CACHE)) {
                bitmap = getScaleImg(filePath, 1080, 1920);
                int degree = ImageRotateUtils.getRotateDegree(filePath);
                bitmap = ImageRotateUtils.rotateBitmap(bitmap, degree);
				bitmap = RichTextUtils.compressImgMy(bitmap, RichTextUtils.sizeIgnore);
                filePath = saveBitmapFile(activity, bitmap);
            } else {
                bitmap = BitmapFactory.decodeFile(filePath);
                int degree = ImageRotateUtils.getRotateDegree(filePath);
                bitmap = ImageRotateUtils.rotateBitmap(bitmap, degree);
            }
            Map<String, Bitmap> dataMap = new HashMap<String, Bitmap>();
            // saveBitmapFile yields null or an empty string on failure, so the map is left empty
            // rather than keyed by an unusable path.
            if (!TextUtils.isEmpty(filePath)) {
                dataMap.put(filePath, bitmap);
            }
            return dataMap;
        }

        @Override
        public void onPostExecute(Map<String, Bitmap> dataMap) {
            super.onPostExecute(dataMap);
            // A null result only comes from an empty input path; then the callback is not invoked,
            // while an empty map is still delivered.
            if (dataMap != null) {
                if (callback != null) {
                    callback.sendImage(dataMap);
                }
            }
        }
    }

    public interface Callback {
        void sendImage(Map<String, Bitmap> dataMap);
    }

    /**
     * Writes bitmap as a quality-100 JPEG to a file in the cache folder named by the current time
     * in milliseconds. Returns the path, null when bitmap is null, or an empty string when writing
     * throws.
     */
    public static String saveBitmapFile(Activity activity, Bitmap bitmap) {
        if (null == bitmap) {
            return null;
        }
        RichTextUtils.createRichCachePath(activity);
        String filePath = activity.getFilesDir().getAbsolutePath() + NIM_RICH_CACHE + System.currentTimeMillis() + ".jpg";
        BufferedOutputStream os = null;
        File file = new File(filePath);
        try {
            os = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            os.flush();
            os.close();
            return filePath;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


	/**
	 * Re-encodes image as JPEG at falling quality until the output is at most sizeIgnore
	 * kilobytes, then decodes that output into a new Bitmap of the same dimensions. Quality starts
	 * at 100, then tries 90, 80 and so on; for example 1400 KB at 100 followed by 480 KB at 90
	 * ends at quality 90 with a 512 limit. The kilobyte count uses integer division, so 512.9 KB
	 * passes. A null image is returned as is.
	 */
	public static Bitmap compressImgMy(Bitmap image, int sizeIgnore) {
		if (sizeIgnore < 512){
			sizeIgnore = 512;
		}
		if (image != null) {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			int options = 90;
			while (baos.toByteArray().length / 1024 > sizeIgnore) {
				baos.reset();
				image.compress(Bitmap.CompressFormat.JPEG, options, baos);
				options -= 10;
			}
			ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
			Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);
			return bitmap;
		} else {
			return image;
		}
	}

	/**
	 * Same idea with a coarser schedule: the first encode is at quality 50, and each further pass
	 * uses a quality that starts at 25 and halves with integer division, giving 25, 12, 6, 3, 1.
	 * bestSize is in kilobytes and image must not be null.
	 */
	public static Bitmap compressImage(Bitmap image, int bestSize) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int options = 50;
		image.compress(Bitmap.CompressFormat.JPEG, options, baos);
		int size = options / 2;
		while (baos.toByteArray().length / 1024 > bestSize) {
			baos.reset();
			image.compress(Bitmap.CompressFormat.JPEG, size, baos);
			size = size / 2;
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
		Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);
		return bitmap;
	}


	/**
	 * Decodes only the bounds, without allocating pixels, and returns them as "width,height", the
	 * format setImageSize parses.
	 */
	public static String getImgWidthHeight(String oriPath) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(oriPath, opts);
		return opts.outWidth + "," + opts.outHeight;
	}

	/**
	 * inSampleSize is the long edge divided by its limit using integer division. For example,
	 * 4000x3000 with maxRectWidth 1080 requests 4000 / 1080 = 3. Square images (w == h) use the
	 * width limit.
	 */
	public static Bitmap getScaleImg(String path, int maxRectWidth, int maxRectHeight) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);
		// The first decode only fills outWidth and outHeight; inJustDecodeBounds must be reset or
		// the second decode would return no bitmap.
		opts.inJustDecodeBounds = false;
		int w = opts.outWidth;
		int h = opts.outHeight;
		int ratio = 1;
		if (w >= h && w > maxRectWidth){
			ratio = w / maxRectWidth;
		}else if (w < h && h > maxRectHeight){
			ratio = h / maxRectHeight;
		}
		ratio = ratio > 0 ? ratio : 1;
		opts.inSampleSize = ratio;// 设置缩放比例
		return BitmapFactory.decodeFile(path, opts);
	}


	/**
	 * For a 1080 px wide screen this is 256 px (0.2375 x 1080 = 256.5, truncated).
	 */
	public static int getImageMinEdge() {
		return (int) (0.2375 * ScreenUtil.screenWidth);
	}

	/**
	 * For a 1080 px wide screen this is 556 px (556.875 truncated).
	 */
	public static int getImageMaxEdge() {
		return (int) (0.515625 * ScreenUtil.screenWidth);
	}

	public static int maskBg() {
		return R.drawable.nim_message_item_round_bg;
	}

	/**
	 * Sizes img from richTextList's "width,height" string. It falls back to 120x160 dp when the
	 * string is empty, has fewer than two parts, fails to parse or has a non-positive side, then
	 * clamps the size through ImageUtil between the screen-relative min and max edges. The view
	 * gets a placeholder drawable with the rounded mask, and the computed size is returned.
	 */
	public static ImageUtil.ImageSize setImageSize(MsgThumbImageView img, RichTextList richTextList) {
		int[] bounds = null;
		if (!TextUtils.isEmpty(richTextList.getSize())) {
			String[] arr = richTextList.getSize().split(",");
			if (arr != null && arr.length >= 2) {
				int width = 0;
				int height = 0;
				try {
					width = Integer.parseInt(arr[0]);
					height = Integer.parseInt(arr[1]);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (width <= 0 || height <= 0) {
					width = ScreenUtil.dip2px(120);
					height = ScreenUtil.dip2px(160);
				}
				bounds = new int[]{width, height};
			} else {
				bounds = new int[]{ScreenUtil.dip2px(120), ScreenUtil.dip2px(160)};
			}
		} else {
			bounds = new int[]{ScreenUtil.dip2px(120), ScreenUtil.dip2px(160)};
		}
		ImageUtil.ImageSize imageSize = ImageUtil.getThumbnailDisplaySize(bounds[0], bounds[1], RichTextUtils
				.getImageMaxEdge(), RichTextUtils.getImageMinEdge());
		RichTextUtils.setLayoutParams(imageSize.width, imageSize.height, img);
		img.loadAsResource(R.drawable.nim_image_default, RichTextUtils.maskBg());
		return imageSize;
	}

	/**
	 * Each view must already have layout params; they are changed in place and set again so the
	 * new size takes effect on the next layout pass.
	 */
	public static void setLayoutParams(int width, int height, View... views) {
		for (View view : views) {
			ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
			layoutParams.width = width;
			layoutParams.height = height;
			view.setLayoutParams(layoutParams);
		}
	}

	public static void createRichCachePath(Context context) {
		File dir = new File(context.getFilesDir().getAbsolutePath() + NIM_RICH_CACHE);
		if (!dir.exists()) {
			dir.mkdirs();
		}
	}

	/**
	 * Files are cleared first because File.delete removes a directory only when it is empty.
	 */
	public static void deleteRichCachePath(Context context) {
		CacheUtil.clear(context.getFilesDir().getAbsolutePath() + NIM_RICH_CACHE);
		new File(context.getFilesDir().getAbsolutePath() + NIM_RICH_CACHE).delete();
	}

	/**
	 * Copies in 1 KB chunks, overwriting newPath. Returns false when the source is missing, is not
	 * a regular file or is unreadable, or when any I/O step throws.
	 */
	public static boolean copyFile(String oldPath, String newPath) {
		try {
			File oldFile = new File(oldPath);
			if (!oldFile.exists()) {
				Log.i("copyFile", "copyFile:  oldFile not exist.");
				return false;
			} else if (!oldFile.isFile()) {
				Log.i("copyFile", "copyFile:  oldFile not file.");
				return false;
			} else if (!oldFile.canRead()) {
				Log.i("copyFile", "copyFile:  oldFile cannot read.");
				return false;
			}

			FileInputStream fileInputStream = new FileInputStream(oldPath);
			FileOutputStream fileOutputStream = new FileOutputStream(newPath);
			byte[] buffer = new byte[1024];
			int byteRead;
			while (-1 != (byteRead = fileInputStream.read(buffer))) {
				fileOutputStream.write(buffer, 0, byteRead);
			}
			fileInputStream.close();
			fileOutputStream.flush();
			fileOutputStream.close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}


}
