package app.common.core.ui.widget.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 网页的文件选择：要视频时录像，要拍照时打开相机，否则打开相册；结果由WebViewManager回传
 */
public class MediaChromeClient extends WebChromeClient {

    private final Activity activity;
    private ValueCallback<Uri[]> pendingCallback;

    public MediaChromeClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        pendingCallback = filePathCallback;
        boolean video = false;
        for (String type : fileChooserParams.getAcceptTypes()) {
            if (type != null && type.startsWith("video")) {
                video = true;
            }
        }
        if (video) {
            openVideoRecorder(true);
        } else if (fileChooserParams.isCaptureEnabled()) {
            openCamera();
        } else {
            start(fileChooserParams.createIntent());
        }
        return true;
    }

    /**
     * @param record true：录像；false：从相册选视频
     */
    public void openVideoRecorder(boolean record) {
        if (record) {
            start(new Intent(MediaStore.ACTION_VIDEO_CAPTURE));
        } else {
            start(new Intent(Intent.ACTION_GET_CONTENT).setType("video/*"));
        }
    }

    public void openCamera() {
        start(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
    }

    private void start(Intent intent) {
        ValueCallback<Uri[]> callback = pendingCallback;
        pendingCallback = null;
        WebViewManager.getInstance().startFileRequest(activity, intent, callback);
    }
}
