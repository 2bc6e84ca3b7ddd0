/*
 * Runs the splash screen that gates entry to the app. On creation it compares the stored privacy
 * acceptance with the current version name and either shows the privacy dialog or goes straight to
 * the storage permission request. Once permissions are granted, it waits one second and then
 * fetches the boot image settings. A loaded ad image starts a four-second skip countdown, and the
 * skip button, an ad tap or the end of the countdown all lead to navigateToHomeOrLogin. That
 * method opens Home when a user token exists, otherwise Login, and then finishes this screen.
 */
package com.talnelin.customermanager.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.talnelin.customermanager.CMApplication;
import com.talnelin.customermanager.R;
import com.talnelin.customermanager.entity.RequestParameter;
import com.talnelin.customermanager.entity.requestentity.BootMapEntity;
import com.talnelin.customermanager.entity.requestentity.RequestBootMapParameter;
import com.talnelin.customermanager.ui.common.CommonActivity;
import com.talnelin.customermanager.ui.common.CommonWebViewActivity;

import app.network.HttpClient;
import app.network.RequestCallback2;
import app.util2.ApiConfig;
import app.util2.CommonUtil2;
import app.util2.DisplayUtils;
import app.util.AppLogger;
import app.util2.PrefsStore;
import app.core.base.util.StatisticsManager;
import app.permission.request.Permission;
import app.permission.request.PermissionCallback;
import app.permission.request.PermissionHelper;
import app.statusbar.config.BarHideMode;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class LaunchActivity extends CommonActivity implements PermissionCallback {
    // 运行时需要申请的存储权限
    public static final String[] storagePermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    //广告图片展示框
    public AppCompatImageView adImageView;
    //跳过按钮
    public TextView skipButton;
    /**
     * Filled from the redirect URL in the boot image response; an ad tap counts only while this is
     * non-empty.
     */
    public String adClickUrl;
    /**
     * Set only by the ad image click listener; onFinish reads it to decide whether to pass the ad
     * URL on to Home.
     */
    public boolean adClicked;
    /**
     * Four seconds with one-second ticks, so the skip label counts down 3, 2, 1 before onFinish
     * navigates on.
     */
    public SkipCountDownTimer countDownTimer = new SkipCountDownTimer(4000, 1000);
    /**
     * One-second delay used both before the boot image request and before re-asking for denied
     * permissions.
     */
    public final int splashDelay = 1 * 1000;
    // Set once the boot image request has been scheduled, so it runs only once.
    private boolean bootMapScheduled;

    /**
     * Builds a modal privacy dialog that cannot be dismissed by back or by an outside tap. Exit
     * closes the splash screen; agree records acceptance and starts the permission request.
     */
    public void showPrivacyDialog() {
        Dialog dialog = new Dialog(this, R.style.privacy_dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_privacy_hint, null);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvLink = view.findViewById(R.id.tv_link);
        TextView btnExit = view.findViewById(R.id.btn_exit);
        TextView btnAgree = view.findViewById(R.id.btn_agree);
        String text = getString(R.string.privacy_dialog_message);
        tvLink.setText(buildPrivacyLink(text));
        tvLink.setMovementMethod(LinkMovementMethod.getInstance());

        tvTitle.setText(getString(R.string.privacy_dialog_title));
        btnExit.setText(getString(R.string.cancel));
        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        btnAgree.setText(getString(R.string.confirm));
        // The current version name is stored as the accepted state, so a new app version whose
        // name differs makes onCreate show the dialog again.
        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //保存接受状态
                PrefsStore.getInstance().init().putString("privacy_read_state", CommonUtil2.getVersionName(getContext()));
                dialog.dismiss();
                requestPermissions();
            }
        });

        // Must come before reading the layout params below: a view inflated with a null parent has
        // none until setContentView attaches it to the dialog's content frame.
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        //对话框宽度为屏幕宽度减去40dp
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        DisplayUtils disUtil = DisplayUtils.INSTANCE;
        layoutParams.width = disUtil.getScreenWidth(this) - disUtil.dp2px(this, 40);
        view.setLayoutParams(layoutParams);
        dialog.show();
    }

    /**
     * 可点击的隐私政策文字
     *
     * @param text 提示文字
     */
    public final SpannableString buildPrivacyLink( String text) {
        SpannableString spannableString = new SpannableString(text);
        // The link covers the six characters that end one before the last character; for a
        // 20-character message that is positions 13 to 19, so the text must end with the link
        // words plus one trailing character.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                StatisticsManager.getInstance().record(1);
                CommonWebViewActivity.start(getContext(), ApiConfig.PRIVACY_POLICY_URL);
            }
        }, text.length() - 7, text.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4C84FF")), text.length() - 7, text.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_launch;
    }

    @Override
    public void initView() {
        //初始化控件
        adImageView = (AppCompatImageView) findViewById(R.id.iv_ad_image);
        skipButton = (TextView) findViewById(R.id.tv_skip);
        // Calls onFinish directly to navigate at once, then cancels so no further ticks or a
        // second finish follow.
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (countDownTimer != null) {
                    countDownTimer.onFinish();
                    countDownTimer.cancel();
                }
            }
        });
        getStatusBarConfig().fullScreen(true).hideBar(BarHideMode.FLAG_HIDE_STATUS_BAR).transparentBar().apply();

        // Ad taps are wired only when a signed-in user id is present; for anyone else, tapping the
        // image does nothing.
        if (!CMApplication.getInstance().getSignedInUserId().isEmpty()) {
            adImageView.setOnClickListener(v -> {
                // Ignores taps that come before the boot response sets a URL or when the response
                // had no redirect.
                if (TextUtils.isEmpty(adClickUrl)) {
                    return;
                }
                adClicked = true;
                if (countDownTimer != null) {
                    countDownTimer.onFinish();
                    countDownTimer.cancel();
                }
            });
        }
    }


    @Override
    public void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String privacyState = PrefsStore.getInstance().init().getString2("privacy_read_state");
        // Acceptance counts only if it was recorded under the exact current version name; an empty
        // or older value shows the dialog.
        if (!TextUtils.isEmpty(privacyState) && privacyState.equals(CommonUtil2.getVersionName(getContext()))) {
            requestPermissions();//同意过继续检查后续逻辑
        } else {
            //没有同意过展示隐私政策
            showPrivacyDialog();
        }
    }


    /**
     * 开始请求授权
     */
    public final void requestPermissions() {
        // The outcome arrives through hasPermission or noPermission on this activity.
        PermissionHelper.with(this)
                .permission(storagePermissions)
                .request(this);
    }

    /**
     * Wraps the phone type as Base64 JSON in the request's encrypted text field. Every failure and
     * every no-show case calls navigateToNext, but an empty success payload returns without
     * navigating or starting the timer.
     */
    public final void requestBootMap() {
        RequestBootMapParameter requestBootMapParameter = new RequestBootMapParameter();
        requestBootMapParameter.setPhoneType("Android");
        String string = CommonUtil2.toBase64Json(requestBootMapParameter);
        RequestParameter requestParameter = new RequestParameter();
        requestParameter.setEncryptText(string);
        Call<ResponseBody> call = HttpClient.getInstance().getApi().getBootMap(requestParameter);
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void success(String t, String pm) {
                if (TextUtils.isEmpty(pm)) {
                    return;
                }
                AppLogger.d("bq:", pm);
                BootMapEntity bootMapData = new Gson().fromJson(pm, BootMapEntity.class);
                AppLogger.d("bq_bootMapData:", bootMapData.toString());
                // The image is shown only when the picture URL is non-null and the show flag is
                // exactly "Y"; a missing URL, an empty flag or any other flag value goes straight
                // to the next screen.
                if (bootMapData.getPictureUrl() != null && !TextUtils.isEmpty(bootMapData.getIsShow())) {
                    String url = bootMapData.getPictureUrl();
                    String isShow = bootMapData.getIsShow();
                    adClickUrl = bootMapData.getRedirectUrl();
                    //绑定数据
                    if ("Y".equals(isShow)) {
                        // Skips Glide when the activity is already finishing, because loading into
                        // a finishing activity's view is pointless and Glide rejects destroyed
                        // activities.
                        if (null != LaunchActivity.this && !LaunchActivity.this.isFinishing()) {
                            Glide.with(LaunchActivity.this)
                                    .load(url)
                                    .listener(new RequestListener<Drawable>() {
                                        @Override
                                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                            //图片加载成功要展示跳过按钮即开启倒计时
                                            skipButton.setVisibility(View.VISIBLE);
                                            // The countdown starts only once the image is actually
                                            // ready; returning false lets Glide still place the
                                            // drawable into the view.
                                            countDownTimer.start();
                                            return false;
                                        }

                                        @Override
                                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                            // A failed image load skips the ad and the countdown
                                            // entirely.
                                            navigateToNext();
                                            return false;
                                        }
                                    })
                                    .into(adImageView);
                        }
                    } else {//进入下一页
                        navigateToNext();
                    }
                } else {//进入下一页
                    navigateToNext();
                }
            }

            @Override
            public void fail(String msg, int code) {
                navigateToNext();
            }
        });
    }

    /**
     * A plain navigation with no extras, used whenever there is no ad click to report.
     */
    public final void navigateToNext() {
        navigateToHomeOrLogin(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops pending ticks and the finish callback so they cannot fire navigation after the
        // screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Left empty on purpose, so the back button cannot close the splash screen.
     */
    @Override
    public void onBackPressed() {
        // 拦截 back
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Discards all saved state, so a recreated splash screen starts the whole flow afresh
        // instead of restoring views.
        outState.clear();
    }

    /**
     * Extras from the given intent, such as the adClick URL, are copied only onto the Home intent;
     * the Login route drops them. Finishing removes the splash screen from the back stack.
     */
    public final void navigateToHomeOrLogin(Intent intent) {
        StatisticsManager.getInstance().record(1);
        if (CMApplication.getInstance().getUserInfo() != null && !TextUtils.isEmpty(CMApplication.getInstance().getUserInfo().getToken())) {
            Intent intent1 = new Intent();
            intent1.setClass(this, HomeActivity.class);
            if (intent != null) {
                intent1.putExtras(intent);
            }
            startActivity(intent1);
        } else {
            startActivity(LoginActivity.class);
        }
        finish();
    }

    /**
     * 计时器
     */
    public class SkipCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    需要倒计时的时间
         * @param countDownInterval 每隔多少毫秒回调
         */

        public SkipCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        //回调的剩余时间（以毫秒为单位）到下一个间隔。
        public void onTick(long millisUntilFinished) {
            // Integer division gives whole seconds, for example 2980 ms shows "2 | 跳过"; ticks
            // under 1000 ms keep the previous label.
            long l = millisUntilFinished / 1000;
            AppLogger.d("LaunchActivity", "倒计时：" + l + "///l====" + millisUntilFinished);
            if (millisUntilFinished >= 1000) {
                skipButton.setText(l + " | 跳过");
            }
        }


        //计时完毕时触发
        public void onFinish() {
            // Reached when the timer runs out and also when called directly from the skip button
            // or an ad tap.
            if (adClicked && !TextUtils.isEmpty(adClickUrl)) {
                //比如加点击广告
                Intent intent = new Intent();
                intent.putExtra("adClick", adClickUrl);
                navigateToHomeOrLogin(intent);
            } else {
                navigateToNext();
            }
            // Refers to the activity's timer field; it makes a manual onFinish call also stop the
            // running countdown.
            countDownTimer.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Runs when the user comes back, for example from the settings page, and resumes the flow only
     * if privacy was already accepted for this version.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        String privacyState = PrefsStore.getInstance().init().getString2("privacy_read_state");
        if (TextUtils.isEmpty(privacyState) || !privacyState.equals(CommonUtil2.getVersionName(getContext()))) {
            return;
        }
        boolean hasPermission = PermissionHelper.isGranted(this, Permission.STORAGE);
        if (hasPermission) {
            // Already granted, so the grant callback is triggered directly without prompting
            // again.
            hasPermission(null,true);
        } else {
            requestPermissions();
        }
    }

    @Override
    public void hasPermission(List<String> granted, boolean isAll) {
        // Both a permission result and onRestart can report a grant; this flag makes sure the
        // delayed boot request is scheduled only once.
        if (bootMapScheduled) {
            return;
        }
        bootMapScheduled = true;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                requestBootMap();
            }
        }, splashDelay);
    }

    @Override
    public void noPermission(List<String> denied, boolean quick) {
        // A quick denial sends the user to system settings, and onRestart checks again on their
        // return. Otherwise a hint is shown and the request repeats after one second, until the
        // permission is granted.
        if (quick) {
            //跳转权限设置页
            toast(R.string.permission_setting);
            PermissionHelper.openSettings(this, true);
        } else {
            toast(R.string.permission_regrant);
            LaunchActivity activity = this;
            postDelayed(() -> activity.requestPermissions(), splashDelay);
        }
    }
}
