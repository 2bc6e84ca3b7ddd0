package com.talnelin.customermanager.ui.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.hjq.bar.TitleBar;
import com.talnelin.customermanager.CMApplication;
import com.talnelin.customermanager.R;
import com.weldevan.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

import app.statusbar.config.StatusBarConfig;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 项目中的 Activity 基类：ButterKnife 绑定、标题栏、加载与空数据状态、EventBus 注册。
 */
public abstract class CommonActivity extends BaseActivity {

    // Started by class name, so this base class compiles without the screens built on it.
    private static final String LOGIN_ACTIVITY = "com.talnelin.customermanager.ui.activity.LoginActivity";
    private static final String CHECK_ORDER_AUTHOR_ACTIVITY = "com.talnelin.customermanager.ui.activity.CheckOrderAuthorActivity";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Unbinder unbinder;
    private Dialog progressDialog;
    private StateLayout stateLayout;

    @Override
    protected void initLayout() {
        super.initLayout();
        if (getLayoutId() > 0) {
            unbinder = ButterKnife.bind(this);
        }
        if (hasSubscribers(getClass()) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /** EventBus refuses a subscriber without public @Subscribe methods. */
    private static boolean hasSubscribers(Class<?> type) {
        for (Method method : type.getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                return true;
            }
        }
        return false;
    }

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
        showToastDialogCancelable(null, true);
    }

    public void showToastDialog(String message) {
        showToastDialogCancelable(message, true);
    }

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

    private StateLayout getStateLayout() {
        if (stateLayout == null) {
            stateLayout = new StateLayout((FrameLayout) findViewById(android.R.id.content), mTitleBar);
        }
        return stateLayout;
    }

    /** 退出登录：清除登录信息，回到登录页 */
    public void logout() {
        CMApplication.getInstance().saveUserInfo(null);
        Intent intent = new Intent().setClassName(this, LOGIN_ACTIVITY);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /** 查询运单轨迹：CheckOrderAuthorActivity 先查菜单权限，再打开轨迹页 */
    public void checkTrackingNumber(String waybillNo) {
        Intent intent = new Intent().setClassName(this, CHECK_ORDER_AUTHOR_ACTIVITY);
        intent.putExtra("fromChat", true);
        intent.putExtra("waybillNo", waybillNo);
        startActivity(intent);
    }
}
