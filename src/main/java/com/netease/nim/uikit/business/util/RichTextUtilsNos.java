/*
 * Uploads a local image to the NIM NOS service with a 20-second timeout and reports the outcome
 * through UploadNosCallback. Each instance keeps one timeout Handler and the current upload
 * future, and a new call cancels the previous timer before starting. The callback receives the URL
 * with code -1 on success, an empty URL with the SDK code on failure, an empty URL with -1 and the
 * exception on exception, or an empty URL with 12345 on timeout.
 */
package com.netease.nim.uikit.business.util;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.nos.NosService;

import app.util.ToastUtils;

import java.io.File;

public class RichTextUtilsNos {
	private Handler handler;
	private AbortableFuture<String> uploadAvatarFuture;

	public interface UploadNosCallback {
		void onSuc(String secImgMp, int errCode, Throwable throwable);
	}

	/**
	 * Returns with no callback when the file is missing or not a regular file, and shows a toast
	 * with no callback when there is no network. The file is deleted after success, failure or
	 * exception only if isDelFile is set. Must run on a thread with a Looper, since new Handler()
	 * binds to it.
	 */
	public void uploadNos(final Activity activity, String uploadImgLp, final UploadNosCallback callback, final boolean isDelFile) {
		final File file = new File(uploadImgLp);
		if (!file.exists() || !file.isFile()) {
			return;
		}
		// 网络判断
		if (!NetworkUtil.isNetAvailable(activity)) {
			ToastUtils.showResourceToast(activity, R.string.network_is_not_available);
			return;
		}
		AbsNimLog.d(RichTextUtils.TAG, "NosService.upload start");
		// 开始上传
		removeHander();
		handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (uploadAvatarFuture != null) {
					uploadAvatarFuture.abort();
					AbsNimLog.d(RichTextUtils.TAG, "NosService.upload 上传超时");
					uploadAvatarFuture = null;
					if (null != callback) {
						callback.onSuc("", 12345, null);
					}
					removeHander();
				}
			}
		}, 20000);
		uploadAvatarFuture = NIMClient.getService(NosService.class).upload(file, "image/jpeg");
		uploadAvatarFuture.setCallback(new RequestCallback<String>() {
			@Override
			public void onSuccess(String nosUrl) {
				AbsNimLog.d(RichTextUtils.TAG, "NosService.upload/onSuccess, url=" + nosUrl);
				removeHander();
				if (isDelFile) {
					file.delete();
				}
				if (TextUtils.isEmpty(nosUrl)) {
					return;
				}
				if (null != callback) {
					callback.onSuc(nosUrl, -1, null);
				}
			}

			@Override
			public void onFailed(int code) {
				AbsNimLog.d(RichTextUtils.TAG, "NosService.upload/onFailed, code=" + code);
				removeHander();
				if (isDelFile) {
					file.delete();
				}
				if (null != callback) {
					callback.onSuc("", code, null);
				}
			}

			@Override
			public void onException(Throwable exception) {
				AbsNimLog.d(RichTextUtils.TAG, "NosService.upload/onException, exception=" + exception.getMessage());
				removeHander();
				if (isDelFile) {
					file.delete();
				}
				if (null != callback) {
					callback.onSuc("", -1, exception);
				}
			}
		});
	}

	private void removeHander() {
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
	}
}
