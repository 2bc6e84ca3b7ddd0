/*
 * Lets the user turn sound on or off for new message alerts. The radio group starts from
 * NeteaseMixPushMessageHandler's flag. Each change sends "1" or "0" through CommonHttpPresenter,
 * and the local flag changes only if the request succeeds.
 */
package com.talnelin.nim.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RadioGroup;

import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.common.ToastHelper;
import com.talnelin.nim.R;
import com.talnelin.nim.mvp.handler.NeteaseMixPushMessageHandler;
import com.talnelin.nim.presenter.CommonHttpPresenter;

/** 提醒设置：新消息通知响铃或静音，保存到推送服务，本机通知随之改变。 */
public class NimNotifySetActivity extends Activity {
    public static final String SOUND_ON = "1";
    public static final String SOUND_OFF = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nim_notify_set);
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());
        RadioGroup group = findViewById(R.id.rg_notify_sound);
        // check is called before the listener is attached, so setting the initial state does not
        // send a request.
        group.check(NeteaseMixPushMessageHandler.isIsSound() ? R.id.rb_sound_on : R.id.rb_sound_off);
        group.setOnCheckedChangeListener((g, checkedId) -> {
            // Any checked id other than rb_sound_on counts as sound off.
            final boolean sound = checkedId == R.id.rb_sound_on;
            CommonHttpPresenter.notifySetRefresh(this, sound ? SOUND_ON : SOUND_OFF, YtoNimCache.getAccount(), (ok, msg, bean) -> {
                // After a failure the radio shows the new choice while the flag keeps the old one,
                // until the screen is opened again.
                if (ok) {
                    NeteaseMixPushMessageHandler.setIsSound(sound);
                }
                ToastHelper.showToast(this, msg);
            });
        });
    }
}
