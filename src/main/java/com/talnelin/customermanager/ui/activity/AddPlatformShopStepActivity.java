/*
 * Walks the user through authorizing a platform shop passed in the "shop" extra. The first step
 * opens the shop's authorization page in another app, and the second text names the platform
 * account to log in with. The third step closes the screen with RESULT_OK so the caller knows the
 * steps were done.
 */
package com.talnelin.customermanager.ui.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talnelin.customermanager.R;
import com.talnelin.customermanager.entity.BusinessShop;
import com.talnelin.customermanager.ui.common.CommonActivity;

public class AddPlatformShopStepActivity extends CommonActivity {

    @BindView(R.id.tvFirst)
    public AppCompatTextView mTvFirst;
    @BindView(R.id.tvSecond)
    public AppCompatTextView mTvSecond;
    @BindView(R.id.tvThird)
    public AppCompatTextView mTvThird;

    public BusinessShop shop;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_platform_shop_step;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // With no shop extra, the second text keeps its layout text and openShopAuthPage does
        // nothing; an empty platform name still gives the sentence, just without a name.
        shop = (BusinessShop) getIntent().getSerializableExtra("shop");
        if (shop != null) {
            if (!TextUtils.isEmpty(shop.getPaltformName())) {
                mTvSecond.setText("使用" + shop.getPaltformName() + "店铺账号登录，完成授权");
            } else {
                mTvSecond.setText("使用 店铺账号登录，完成授权");
            }
        }
    }

    @OnClick({R.id.tvFirst, R.id.tvThird})
    public void OnClick(View view) {
        int id = view.getId();
        if (id == R.id.tvFirst) {
            openShopAuthPage();
        } else if (id == R.id.tvThird) {
            // Only this path sets RESULT_OK; leaving by back gives the caller the default canceled
            // result.
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * The shop's getMallDesc value is used as the auth page URL and opened with ACTION_VIEW. With
     * no shop or no value, nothing is opened.
     */
    public final void openShopAuthPage() {
        String url = shop != null ? shop.getMallDesc() : null;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No app can open this page.
        }
    }


}
