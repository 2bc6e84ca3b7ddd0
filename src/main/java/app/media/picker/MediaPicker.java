/*
 * Drives photo, video and gallery selection for a host FragmentActivity and shrinks the chosen
 * media. showSourceDialog offers the sources, gates each behind checkPermission and keeps the
 * choice in pendingAction, which onPermissionResult reruns once the system grants access. Capture
 * and pick methods only start activities under fixed request codes. The host's onActivityResult
 * reads the result, using getPhotoFile or getPathFromUri, and then calls compressImage,
 * compressVideo or cropImage. Video compression first transcodes at 720x1280 through a listener
 * and, on failure, falls back to CompressTask, which a 30-second Handler timer fails if it has not
 * finished.
 */
package app.media.picker;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.media.imagepicker.Utils;
import com.yalantis.ucrop.UCrop;
import com.talnelin.nim.R;

import app.dialog.ToastDialog;
import app.ui.dialog.sheet.ActionSheet;
import com.otaliastudios.transcoder.Transcoder;
import com.otaliastudios.transcoder.TranscoderListener;
import com.otaliastudios.transcoder.strategy.DefaultVideoStrategies;
import top.zibin.luban.Luban;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MediaPicker {
    public FragmentActivity activity;
    /**
     * Request codes passed to ActivityCompat.requestPermissions and matched again in
     * onPermissionResult; a RECORD_AUDIO request uses 5 and asks for CAMERA in the same prompt.
     */
    public final int storagePermissionCode = 1;
    public final int cameraPermissionCode = 2;
    public final int audioPermissionCode = 5;

    /**
     * Set by captureImage to the file the camera should write, so the host can find the photo
     * after request code 3 returns; it can be null if no file could be created.
     */
    public File photoFile;

    /**
     * Stored by setMediaType and returned by getMediaType; starts at 1.
     */
    public int mediaType = 1;
    /**
     * Latest fallback compression task; startCompressTask cancels and replaces it, and its timeout
     * timer compares against it to spot stale timers.
     */
    public CompressTask compressTask;
    /**
     * Selection from showSourceDialog waiting on a permission prompt; onPermissionResult clears it
     * before running it.
     */
    private Runnable pendingAction;

    public MediaPicker(FragmentActivity activity) {
        this.activity = activity;
    }

    public interface ResultCallback {
        void onFileReady(File file);
        void onFailed();
    }

    /**
     * ----------------部分调用照相机、录像或访问本地图库的方法
     */
    public void captureImage() {
        // Starts the camera with EXTRA_OUTPUT pointing at a new file from Utils.createFile (prefix
        // IMG_, suffix .jpg), so the full-size photo is written there, and the result arrives
        // under request code 3. Nothing is launched when no camera app resolves the intent or the
        // file cannot be created.
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (cameraIntent.resolveActivity(activity.getPackageManager()) != null) {
            if (Utils.existSDCard()) {
                photoFile = new File(Environment.getExternalStorageDirectory(), "/DCIM/camera/");
            } else {
                photoFile = Environment.getDataDirectory();
            }
            photoFile = Utils.createFile(photoFile, "IMG_", ".jpg");

            if (photoFile != null) {
                Uri uri;
                //判断是否是AndroidN以及更高的版本
                if (VERSION.SDK_INT <= VERSION_CODES.M) {
                    uri = Uri.fromFile(photoFile);
                } else {
                    uri = FileProvider.getUriForFile(activity, "com.talnelin.customermanager.fileprovider", photoFile);
                    // A content Uri needs explicit grants, so every activity that can handle the
                    // capture intent gets read and write access to it.
                    List<ResolveInfo> resInfoList = activity.getPackageManager().queryIntentActivities(cameraIntent, PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        activity.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                }
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                activity.startActivityForResult(cameraIntent, 3);
            }
        }
    }

    /**
     * Returns true only when the permission is already held, or always on API 16 and below.
     * Otherwise it fires an asynchronous request for CAMERA, WRITE_EXTERNAL_STORAGE or
     * RECORD_AUDIO and returns false, with the answer coming back through onPermissionResult. For
     * any other permission it returns false without asking.
     */
    public boolean checkPermission(@NonNull String permission) {
        boolean checkPermission = true;
        if (VERSION.SDK_INT > VERSION_CODES.JELLY_BEAN) {
            checkPermission = ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
            if (!checkPermission) {
                if (permission.equals(Manifest.permission.CAMERA)) {
                    ActivityCompat.requestPermissions(activity, new String[]{permission}, cameraPermissionCode);
                } else if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    ActivityCompat.requestPermissions(activity, new String[]{permission}, storagePermissionCode);
                } else if (permission.equals(Manifest.permission.RECORD_AUDIO)) {
                    ActivityCompat.requestPermissions(activity, new String[]{permission, Manifest.permission.CAMERA}, audioPermissionCode);
                }
            }
        }
        return checkPermission;
    }

    public void pickVideoFromGallery() {
        Intent intent;
        intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/*");
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        try {
            activity.startActivityForResult(intent, 6);
        } catch (ActivityNotFoundException e) {
            ToastHelper.showToast(activity, R.string.gallery_invalid);
        }
    }

    /**
     * Picks from the MediaStore video collection under request code 6; a SecurityException from
     * the launch is swallowed, so the user sees nothing.
     */
    public void pickVideoFromMedia() {
        Intent intent;
        intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        try {
            activity.startActivityForResult(intent, 6);
        } catch (ActivityNotFoundException e) {
            ToastHelper.showToast(activity, R.string.gallery_invalid);
        } catch (SecurityException e) {
        }
    }

    /**
     * Shrinks the image at path with Luban into the app cache directory and reports the file
     * through callback on the calling thread. A null result or an IOException reports onFailed
     * instead, and a null callback is accepted.
     */
    public void compressImage(String path, final ResultCallback callback) {
        File file = new File(path);
        try {
            File imgFile = Luban.with(activity)
                    .setTargetDir(activity.getCacheDir().getAbsolutePath())
                    .load(file)
                    .get();
            if (imgFile != null) {
                imgFile.getAbsolutePath();
                if (null != callback) {
                    callback.onFileReady(imgFile);
                }
            } else {
                if (null != callback) {
                    callback.onFailed();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (null != callback) {
                callback.onFailed();
            }
        }
    }

    /**
     * Transcodes the video at path with the 720x1280 strategy into a new temp file named
     * cm_compress_video*.mp4 under DCIM/cm_video. If that file cannot be created only a toast is
     * shown and callback is never called; a transcoding failure sends the same source to
     * startCompressTask as a fallback.
     */
    public void compressVideo(final String path, final ResultCallback callback) {
        File videoFile;
        try {
            videoFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "cm_video");
            // The mkdir result is not checked; if the directory still does not exist,
            // createTempFile throws and the toast branch runs.
            videoFile.mkdir();
            File tempVideoFile = File.createTempFile("cm_compress_video", ".mp4", videoFile);
            videoFile = tempVideoFile;
        } catch (IOException e) {
            Toast.makeText(activity, "Failed to create temporary file.", Toast.LENGTH_LONG).show();
            return;
        }
        final File finalVideoFile = videoFile;
        TranscoderListener callback1 = new TranscoderListener() {
            @Override
            public void onTranscodeCompleted(int successCode) {
                String compressVideoPath = finalVideoFile.getAbsolutePath();
                if (!TextUtils.isEmpty(compressVideoPath)) {
                    File file = new File(compressVideoPath);
                    // Success is reported only if the output file exists; otherwise neither
                    // callback method runs.
                    if (file.exists() && null != callback) {
                        callback.onFileReady(file);
                    }
                }
            }

            @Override
            public void onTranscodeProgress(double percent) {
            }

            @Override
            public void onTranscodeCanceled() {
            }

            @Override
            public void onTranscodeFailed(Throwable e) {
                // The fallback only starts when a callback is present, so with a null callback a
                // failed transcode ends here.
                if (null != callback) {
                    retryCompressVideo(MediaPicker.this, path, callback);
                }
            }
        };

        // transcode() works asynchronously, so this method returns at once and the outcome arrives
        // only through the listener above.
        Transcoder.into(finalVideoFile.getAbsolutePath())
                .addDataSource(path)
                .setVideoTrackStrategy(DefaultVideoStrategies.for720x1280())
                .setListener(callback1)
                .transcode();
    }

    /**
     * Static hook the transcoding listener uses to start the fallback compression on the given
     * picker.
     */
    public static void retryCompressVideo(MediaPicker picker, String path, ResultCallback callback) {
        picker.startCompressTask(path, callback);
    }

    /**
     * Runs a CompressTask writing into Movies/cm/videos and arms a 30-second timeout. mkdirs
     * returns false when the directory already exists, so isDirectory keeps that case going; if
     * the directory can be neither made nor found, no task starts and callback is not called. new
     * Handler() binds to the calling thread's Looper, so this must be called from a thread that
     * has one.
     */
    public final void startCompressTask(final String path, final ResultCallback callback) {
        final File dirFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + "/cm/videos");
        boolean mediaStorageDirExist = dirFile.mkdirs();
        if (mediaStorageDirExist || dirFile.isDirectory()) {
            // Only one task is tracked: an unfinished earlier one is cancelled, and AsyncTask then
            // delivers onCancelled instead of onPostExecute, so its callback is not called.
            if (compressTask != null) {
                compressTask.cancel(true);
            }
            compressTask = new CompressTask(activity, callback);
            compressTask.execute(path, dirFile.getPath());
            final CompressTask task = compressTask;
            final Handler handler = new Handler();
            handler.postDelayed(() -> {
                // The identity check keeps a stale timer quiet. Example: task A starts at 0 s and
                // task B at 10 s; A's timer fires at 30 s, sees compressTask is B, and does
                // nothing.
                if (compressTask == task && task.getStatus() != AsyncTask.Status.FINISHED && !task.isCancelled()) {
                    cancelCompressOnTimeout(callback);
                }
            }, 30 * 1000);
        }
    }

    /**
     * Reports onFailed first, then cancels the task so its onPostExecute is skipped and the caller
     * hears of the failure once. With a null callback nothing happens, not even the cancel.
     */
    private void cancelCompressOnTimeout(ResultCallback callback) {
        if (callback != null) {
            callback.onFailed();
            if (compressTask != null) {
                compressTask.cancel(true);
            }
        }
    }

    /**
     * Resolves a picked Uri to a file path from the DATA column of the first row the content
     * resolver returns; with no cursor the Uri's own path is used. Any exception while querying or
     * reading yields null.
     */
    public String getPathFromUri(Intent data) {
        String filePath;
        Uri uri = data.getData();
        try {
            Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null);
            if (cursor == null) {
                filePath = uri.getPath();
            } else {
                cursor.moveToFirst();
                String imageNumber = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
                filePath = imageNumber;
            }
        } catch (Exception e) {
            filePath = null;
        }
        return filePath;
    }

    /**
     * Clearing the field as well as cancelling means the task's pending timeout no longer matches
     * and stays silent.
     */
    public void cancelCompressTask() {
        if (compressTask != null) {
            compressTask.cancel(true);
            compressTask = null;
        }
    }

    public File getPhotoFile() {
        return photoFile;
    }

    public int getMediaType() {
        return mediaType;
    }

    /**
     * ----------------压缩方法部分
     */
    public class CompressTask extends AsyncTask<String, Integer, String> {
        public Context context;
        public ResultCallback callback;

        public CompressTask(Context context, ResultCallback callback) {
            this.context = context;
            this.callback = callback;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * params[0] is the source path and params[1] the output directory. Returns an empty string
         * if cancelled before work starts, null when transcoding throws, and the output path
         * otherwise; get() blocks this worker thread until the transcode ends.
         */
        @Override
        public String doInBackground(String... params) {
            if (isCancelled()) {
                return "";
            } else {
                String result = null;
                try {
                    // The fallback writes a smaller video (at most 360 x 480) into the directory.
                    String target = new File(params[1], "VID_" + System.currentTimeMillis() + ".mp4").getPath();
                    Transcoder.into(target).addDataSource(params[0])
                            .setVideoTrackStrategy(DefaultVideoStrategies.for360x480()).transcode().get();
                    result = target;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return result;
            }
        }

        @Override
        public void onPostExecute(String path) {
            super.onPostExecute(path);
            if (TextUtils.isEmpty(path)) {
                if (null != callback) {
                    callback.onFailed();
                }
            } else {
                File file = new File(path);
                if (file.length() <= 0) {
                    if (null != callback) {
                        callback.onFailed();
                    }
                } else {
                    if (null != callback) {
                        callback.onFileReady(file);
                    }
                }
            }
        }
    }

    /**
     * Resumes the action that was blocked by checkPermission: a choice made in showSourceDialog is
     * rerun; otherwise code 2 reruns captureImage and code 1 reruns pickImage.
     */
    public void onPermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // With a pending selection, every returned permission must be granted before it runs, and
        // an empty result array counts as denied. The field is cleared first so that a rerun that
        // meets another missing permission can store a fresh one.
        if (pendingAction != null && (requestCode == cameraPermissionCode || requestCode == storagePermissionCode
                || requestCode == audioPermissionCode)) {
            Runnable action = pendingAction;
            pendingAction = null;
            // Example: RECORD_AUDIO with CAMERA returns {GRANTED, DENIED}; granted goes true,
            // true, false, and the selection is dropped.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (granted) {
                action.run();
            }
            return;
        }
        if (requestCode == cameraPermissionCode) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //拍照权限已申请，调用拍照方法
                captureImage();
            }
        } else if (requestCode == storagePermissionCode) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickImage();
            }
        }
    }

    /**
     * Shows the error UCrop put into the crop result intent, or a fixed fallback message when the
     * intent holds none.
     */
    public void showCropError(@NonNull Intent data) {
        final Throwable cropError = UCrop.getError(data);
        if (cropError != null) {
            new ToastDialog(activity).setMessage(cropError.getMessage()).show();
        } else {
            new ToastDialog(activity).setMessage("出现异常").show();
        }
    }

    /**
     * Lets the user choose images or MP4 videos under request code 4. From KitKat on, the action
     * is replaced with ACTION_OPEN_DOCUMENT while the images collection stays as data, and a
     * SecurityException from the launch is swallowed.
     */
    public final void pickImageOrVideo() {
        Intent intent;
        if (VERSION.SDK_INT < VERSION_CODES.KITKAT) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/mp4"});

            intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
            try {
                activity.startActivityForResult(intent, 4);
            } catch (ActivityNotFoundException e) {
                ToastHelper.showToast(activity, R.string.gallery_invalid);
            }
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/mp4"});
            intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);

            try {
                activity.startActivityForResult(intent, 4);
            } catch (ActivityNotFoundException e) {
                ToastHelper.showToast(activity, R.string.gallery_invalid);
            } catch (SecurityException e) {
            }
        }
    }

    /**
     * Image-only variant: before KitKat it uses ACTION_GET_CONTENT with request code 6, from
     * KitKat on ACTION_PICK on the MediaStore images collection with request code 4, so image
     * results can arrive under either code.
     */
    public final void pickImage() {
        Intent intent;
        if (VERSION.SDK_INT < VERSION_CODES.KITKAT) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*"});

            intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
            try {
                activity.startActivityForResult(intent, 6);
            } catch (ActivityNotFoundException e) {
                ToastHelper.showToast(activity, R.string.gallery_invalid);
            }
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*"});

            intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);

            try {
                activity.startActivityForResult(intent, 4);
            } catch (ActivityNotFoundException e) {
                ToastHelper.showToast(activity, R.string.gallery_invalid);
            } catch (SecurityException e) {
            }
        }
    }

    /**
     * Records a video under request code 7; EXTRA_DURATION_LIMIT is given in seconds, so the
     * camera app is asked to stop at 10 seconds.
     */
    public final void captureVideo() {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 1);
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);
        activity.startActivityForResult(intent, 7);
    }

    /**
     * Builds an action sheet whose entries depend on type: 2 gives video capture then album, 3
     * gives photo, album, video capture, and any other value gives photo then album. The item
     * position, not its label, picks the action, so the order of these adds must match the
     * position branches below.
     */
    public void showSourceDialog(int type) {
        ArrayList<String> itemList = new ArrayList<>();
        if (type == 2) {
            itemList.add("摄像");
            itemList.add("相册");
        } else if (type == 3) {
            itemList.add("拍照");
            itemList.add("相册");
            itemList.add("摄像");
        } else {
            itemList.add("拍照");
            itemList.add("相册");
        }
        new ActionSheet(activity).buildView().addItems(itemList, new ActionSheet.OnItemSelectListener() {
            @Override
            public void onItemSelected(String item, int pos) {
                // Stored before any permission check so that, if a check sends a request,
                // onPermissionResult can rerun this same selection; the rerun checks again from
                // the start.
                pendingAction = () -> onItemSelected(item, pos);
                if (type == 2) {
                    if (pos == 0) {
                        // The && chain stops at the first missing permission, so each pass sends
                        // at most one permission request.
                        if (checkPermission(Manifest.permission.RECORD_AUDIO) && checkPermission(Manifest.permission.CAMERA)) {
                            onVideoCaptureChosen(MediaPicker.this);
                        }
                    } else {
                        if (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            onVideoPickChosen(MediaPicker.this);
                        }
                    }
                } else if (type == 3) {
                    if (pos == 0) {
                        if (checkPermission(Manifest.permission.CAMERA)) {
                            captureImage();
                        }
                    } else if (pos == 1) {
                        if (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            onImageVideoPickChosen(MediaPicker.this);
                        }
                    } else if (pos == 2) {
                        // Example: with nothing granted, the first pass asks for audio and camera;
                        // after both are granted the rerun reaches WRITE_EXTERNAL_STORAGE and asks
                        // for it, and only the third pass starts recording.
                        if (checkPermission(Manifest.permission.RECORD_AUDIO) && checkPermission(Manifest.permission.CAMERA) && checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            onVideoCaptureChosen(MediaPicker.this);
                        }
                    }

                } else {
                    if (pos == 0) {
                        if (checkPermission(Manifest.permission.CAMERA)) {
                            captureImage();
                        }
                    } else if (pos == 1) {
                        if (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            onImagePickChosen(MediaPicker.this);
                        }
                    }
                }
            }
        }, false).setCancelText(activity.getResources().getString(R.string.cancel), activity.getResources().getColor(R.color.common_theme_color)).show();
    }

    public final void pickVideo() {
        // KitKat and later use the MediaStore picker, earlier versions the generic content
        // chooser; both answer under request code 6.
        if (VERSION.SDK_INT >= VERSION_CODES.KITKAT) {
            pickVideoFromMedia();
        } else {
            pickVideoFromGallery();
        }
    }

    public void setMediaType(int type) {
        this.mediaType = type;
    }


    public void cropImage(@NonNull Uri uri) {
        // Every crop writes the same cache file, CMCropImage.jpg, replacing the previous one. It
        // opens at a 1:1 ratio, but free-style cropping lets the user change that, and output is
        // JPEG at quality 90. UCrop starts its activity from the host, which gets the result in
        // onActivityResult.
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(activity.getCacheDir(), "CMCropImage.jpg")))
                .withAspectRatio(1, 1);
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(90);
        options.setHideBottomControls(true);
        options.setFreeStyleCropEnabled(true);
        uCrop.withOptions(options);
        uCrop.start(activity);
    }

    //----------------------以下是方法回调的处理---------------------
    public static void onVideoCaptureChosen(MediaPicker picker) {
        // Static entry points the action sheet calls with the outer picker; each forwards to the
        // matching instance method.
        picker.captureVideo();
    }

    public static void onVideoPickChosen(MediaPicker picker) {
        picker.pickVideo();
    }

    public static void onImageVideoPickChosen(MediaPicker picker) {
        picker.pickImageOrVideo();
    }

    public static void onImagePickChosen(MediaPicker picker) {
        picker.pickImage();
    }

}
