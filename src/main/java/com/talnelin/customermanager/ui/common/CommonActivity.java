/*
 * Base class for the app's screens. initLayout binds views and registers the screen with EventBus,
 * and onDestroy undoes both and clears the shared main-thread handler and the progress dialog. A
 * progress dialog and a StateLayout over the content view are created on first use and reused. Two
 * EventBus subscribers log the user out when a request reports an expired login or a changed
 * organization. checkVersionUpdate starts a chain: an update dialog if there is one, otherwise or
 * after it is declined the anniversary ad, whose click opens a web page with the session appended.
 */
package com.talnelin.customermanager.ui.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.talnelin.customermanager.CMApplication;
import com.talnelin.customermanager.R;
import com.talnelin.customermanager.entity.CheckAppVersionUpdate;
import com.talnelin.customermanager.entity.MessageEvent;
import com.talnelin.customermanager.entity.RequestParameter;
import com.talnelin.customermanager.entity.requestentity.DiagAndSuspensionAdMapEntity;
import com.talnelin.customermanager.entity.requestentity.RequestCheckAppVersionParameter;
import com.talnelin.customermanager.entity.requestentity.RequestDiagAndSuspensionAdMapParameter;
import com.talnelin.customermanager.ui.activity.BridgeWebViewActivity;
import com.talnelin.customermanager.ui.activity.CheckOrderAuthorActivity;
import com.talnelin.customermanager.ui.activity.LoginActivity;
import com.weldevan.base.BaseActivity;
import com.weldevan.base.BaseDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;

import app.dialog.AdListener;
import app.dialog.AdSuspensionDialog;
import app.dialog.AppUpdater;
import app.dialog.ConfirmDialog;
import app.dialog.ConfirmListener;
import app.network.HttpClient;
import app.network.RequestCallback2;
import app.statusbar.config.StatusBarConfig;
import app.util.common.tools.StringUtils;
import app.util2.CommonUtil2;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 项目中的 Activity 基类：ButterKnife 绑定、标题栏、加载与空数据状态、EventBus 注册。
 */
public abstract class CommonActivity extends BaseActivity {


    /**
     * Tied to the main looper, so runnables passed to post and postDelayed run on the UI thread;
     * onDestroy drops all of them, so none runs after the screen is gone.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Unbinder unbinder;
    private Dialog progressDialog;
    private StateLayout stateLayout;

    /**
     * ButterKnife binds only when the subclass declares a layout id above 0. EventBus.register
     * throws if this object is already registered, so the isRegistered check keeps a second
     * initLayout call from failing.
     */
    @Override
    protected void initLayout() {
        super.initLayout();
        if (getLayoutId() > 0) {
            unbinder = ButterKnife.bind(this);
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Pending runnables are removed first so none can reopen the dialog afterwards; the dialog is
     * dismissed so its window does not outlive the activity; unbinder is nulled so a repeated call
     * does nothing.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

    public TitleBar getTitleBar() {
        return mTitleBar;
    }

    public Context getContext() {
        return this;
    }

    public Activity getActivity() {
        return this;
    }

    public StatusBarConfig getStatusBarConfig() {
        return new StatusBarConfig(this);
    }

    public void startActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(this, clazz));
    }

    /** Starts the intent and closes this screen. */
    public void launchActivity(Intent intent) {
        startActivity(intent);
        finish();
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    public void log(Object object) {
        Log.d(getClass().getSimpleName(), String.valueOf(object));
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package it cannot see; flag 0 asks for no
     * extra package details.
     */
    public boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** 进度对话框，返回键可关闭 */
    public void showProgress() {
        // A null message hides the text view, leaving only the spinner.
        showToastDialogCancelable(null, true);
    }

    public void showToastDialog(String message) {
        showToastDialogCancelable(message, true);
    }

    /**
     * Does nothing once the activity is finishing, because showing a dialog on a finishing
     * activity can fail. The dialog is built once and reused: a later call only replaces the text
     * and the cancelable flag. For example, showToastDialog("保存中") followed by showProgress()
     * keeps the same dialog open and hides its text. Touches outside never close it; the back key
     * does only when cancelable is true.
     */
    public void showToastDialogCancelable(String message, boolean cancelable) {
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new Dialog(this, R.style.BaseDialogTheme_base);
            progressDialog.setContentView(R.layout.dialog_progress_base);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        TextView messageView = progressDialog.findViewById(R.id.tv_progress_base);
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        progressDialog.setCancelable(cancelable);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /** Closes the progress dialog and the loading or empty state. */
    public void hideLoading() {
        // Either the dialog or the state layout may never have been created, so each is checked
        // before it is closed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (stateLayout != null) {
            stateLayout.hide();
        }
    }

    /** 页面加载中 */
    public void showLoading() {
        getStateLayout().showLoading();
    }

    /** 页面空数据或出错的提示 */
    public void showLoadingMessage(String message) {
        getStateLayout().showMessage(0, message);
    }

    public void showLoadingResource(@DrawableRes int imageId, @StringRes int messageId) {
        getStateLayout().showMessage(imageId, getString(messageId));
    }

    /**
     * Made on first use over the window's content FrameLayout together with the title bar;
     * hideLoading only hides one that exists and never creates it.
     */
    private StateLayout getStateLayout() {
        if (stateLayout == null) {
            stateLayout = new StateLayout((FrameLayout) findViewById(android.R.id.content), mTitleBar);
        }
        return stateLayout;
    }

    /** 退出登录：清除登录信息，回到登录页 */
    public void logout() {
        // Clears the stored user first, which makes needLogin and changedOrganize ignore later
        // events of this kind.
        CMApplication.getInstance().saveUserInfo(null);
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK removes every activity of the task, so the login screen becomes
        // its only screen and Back cannot return to a signed-in page.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /** 查询运单轨迹：CheckOrderAuthorActivity 先查菜单权限，再打开轨迹页 */
    public void checkTrackingNumber(String waybillNo) {
        Intent intent = new Intent(this, CheckOrderAuthorActivity.class);
        // The receiving screen reads these two extras by key, so renaming a key breaks the lookup.
        intent.putExtra("fromChat", true);
        intent.putExtra("waybillNo", waybillNo);
        startActivity(intent);
    }

    /** 退出登录确认 */
    public void showLogoutConfirm() {
        // Only the confirm button logs out; cancel just closes the dialog.
        new ConfirmDialog(this)
                .setTitle(getString(R.string.login_out_tip))
                .setMessage("loginOut")
                .setConfirmText(getString(R.string.common_confirm))
                .setCancelText(getString(R.string.common_cancel))
                .setCallback(new ConfirmListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        logout();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                    }
                }).show();
    }

    /** HttpClient 收到 401：登录失效，已登录时退出登录 */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void needLogin(MessageEvent event) {
        // Each subscriber receives every MessageEvent and filters on its message text.
        // MAIN_ORDERED queues delivery on the main thread even when the event is posted there.
        // Because logout clears the user, several failed requests in a row start the login screen
        // only once.
        if ("needLogin".equals(event.getMessage()) && CMApplication.getInstance().getUserInfo() != null) {
            logout();
        }
    }

    /** HttpClient 收到 402：所在组织已变更，已登录时提示并退出登录 */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void changedOrganize(MessageEvent event) {
        if ("changedOrganize".equals(event.getMessage()) && CMApplication.getInstance().getUserInfo() != null) {
            // The toast is shown before logout finishes this screen.
            toast(R.string.organize_changed_loginout);
            logout();
        }
    }

    /**
     * 检查新版本：有新版本时弹出升级对话框，下载后安装；没有时 showLatest 提示已是最新版本，
     * 否则接着查询周年活动广告。
     */
    public void checkVersionUpdate(boolean showLatest) {
        RequestCheckAppVersionParameter parameter = new RequestCheckAppVersionParameter();
        parameter.setSoftwareVersion(CommonUtil2.getVersionName(this));
        RequestParameter requestParameter = new RequestParameter();
        requestParameter.setEncryptText(CommonUtil2.toBase64Json(parameter));
        HttpClient.getInstance().enqueue(HttpClient.getInstance().getApi().checkAppVersion(requestParameter), new RequestCallback2() {
            @Override
            public void success(String message, String data) {
                // The response can arrive after the user has left the screen; nothing is shown on
                // a finishing activity.
                if (isFinishing()) {
                    return;
                }
                // An empty body is treated as no update, with no parsing.
                CheckAppVersionUpdate update = TextUtils.isEmpty(data) ? null : new Gson().fromJson(data, CheckAppVersionUpdate.class);
                if (update != null && !TextUtils.isEmpty(update.getFileFullPath())) {
                    showUpdateDialog(update);
                } else if (showLatest) {
                    toast(R.string.update_no_update);
                } else {
                    fetchAnniversaryAd();
                }
            }

            @Override
            public void fail(String message, int code) {
                if (showLatest) {
                    toast(message);
                }
            }
        });
    }

    /**
     * Accepting the dialog starts the download; declining it moves on to the ad, so the ad appears
     * only when no update is pending or the update was refused.
     */
    private void showUpdateDialog(CheckAppVersionUpdate update) {
        AppUpdater.getInstance().showUpdateDialog(this, update, new AdListener() {
            @Override
            public void complete() {
                AppUpdater.downloadInBackground(CommonActivity.this, update.getFileFullPath(), new AppUpdater.UpdateCallback() {
                    @Override
                    public void onDownloadSuccess(File file) {
                        // runOnUiThread posts to the UI thread when it is called from another
                        // thread and runs the action at once when already on it, so install and
                        // toast always run on the UI thread, whatever thread the callback comes
                        // on.
                        runOnUiThread(() -> AppUpdater.installApk(CommonActivity.this, file));
                    }

                    @Override
                    public void onDownloadFailed() {
                        runOnUiThread(() -> toast(R.string.update_download_fail));
                    }
                });
            }

            @Override
            public void cancel() {
                fetchAnniversaryAd();
            }
        });
    }

    /** 周年活动弹窗广告：点击图片打开活动页 */
    public void fetchAnniversaryAd() {
        // The ad is chosen by module id and menu code sent as Base64 JSON like the version check;
        // a failed request is ignored.
        RequestDiagAndSuspensionAdMapParameter parameter = new RequestDiagAndSuspensionAdMapParameter();
        parameter.setModuleId("ANNIVERSARY");
        parameter.setMenuCode("DIAG-AD");
        RequestParameter requestParameter = new RequestParameter();
        requestParameter.setEncryptText(CommonUtil2.toBase64Json(parameter));
        HttpClient.getInstance().enqueue(HttpClient.getInstance().getApi().getDiagAndSuspensionAdMap(requestParameter), new RequestCallback2() {
            @Override
            public void success(String message, String data) {
                // An empty body means there is no ad; a finishing screen is also skipped.
                if (TextUtils.isEmpty(data) || isFinishing()) {
                    return;
                }
                DiagAndSuspensionAdMapEntity ad = new Gson().fromJson(data, DiagAndSuspensionAdMapEntity.class);
                // The literal "Y" comes first in the comparison, so a null isShow hides the ad
                // without an exception.
                if (!"Y".equals(ad.getIsShow()) || TextUtils.isEmpty(ad.getPictureUrl())) {
                    return;
                }
                AdSuspensionDialog.getInstance().show(CommonActivity.this, ad, new AdListener() {
                    @Override
                    public void complete() {
                        if (TextUtils.isEmpty(ad.getRedirectUrl())) {
                            return;
                        }
                        // Stays empty when there is no organization, so the link still has the
                        // groupId key with no value.
                        String groupId = "";
                        if (CMApplication.getInstance().getOrganize() != null) {
                            groupId = CMApplication.getInstance().getOrganize().getGroupId();
                        }
                        // For a redirect URL R the result reads
                        // R?token=T&userCode=U&groupId=G&phone=P, with the values appended as they
                        // are; this line needs a signed-in user, because getUserInfo is
                        // dereferenced.
                        String url = ad.getRedirectUrl() + "?token=" + CMApplication.getInstance().getToken()
                                + "&userCode=" + CMApplication.getInstance().getUserInfo().getUserId()
                                + "&groupId=" + groupId + "&phone=" + CMApplication.getInstance().getUserInfo().getMobile();
                        startActivity(new Intent(CommonActivity.this, BridgeWebViewActivity.class).putExtra("url", url));
                    }

                    @Override
                    public void cancel() {
                    }
                });
            }

            @Override
            public void fail(String message, int code) {
            }
        });
    }

    /** 判断地址是否与本页面启动地址同源 */
    protected boolean isSameOriginAsStartUrl(String url) {
        // Compares with the "url" extra that started this screen; when that extra is missing,
        // isSameOrigin returns false.
        return StringUtils.isSameOrigin(url, getIntent().getStringExtra("url"));
    }

    /**
     * A bitmap drawable's own bitmap; any other drawable, such as an animated or vector image, is
     * drawn into a new bitmap of the given size.
     */
    public static Bitmap drawableToBitmap(Drawable drawable, int width, int height) {
        // The drawable's own bitmap is returned, not a copy, so the caller shares it with the
        // drawable.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Any other drawable is drawn into a new ARGB_8888 bitmap: at 100 by 50 that takes 100 ×
        // 50 × 4 = 20,000 bytes. createBitmap throws for a width or height of 0. setBounds leaves
        // the drawable with the new bounds.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
