/*
 * Base activity that runs the setup sequence (layout, initView, initData) in onCreate and links
 * the layout's first TitleBar to this activity as its listener. Subclasses implement the three
 * abstract steps and may override the title-bar hooks. startActivityForResult with a callback
 * picks the next request code from a cycling range, stores the callback under it, and
 * onActivityResult takes it out and calls it once.
 */
package com.weldevan.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import app.util.ToastUtils;

/**
 * Activity 基类：布局 getLayoutId()，然后 initView()、initData()；布局里的 TitleBar 左边返回，
 * 右边交给 onRightClick；startActivityForResult(Intent, OnActivityCallback) 把结果交给回调。
 */
public abstract class BaseActivity extends AppCompatActivity implements OnTitleBarListener {

    /** 界面跳转的结果回调 */
    public interface OnActivityCallback {
        void onActivityResult(int resultCode, @Nullable Intent data);
    }

    /**
     * The request codes of the callbacks, from 0x8000 up to 0xFFFF: above every code the screens
     * pass by hand, and within the 16 bits a FragmentActivity allows.
     */
    private static final int FIRST_CALLBACK_CODE = 0x8000;
    private static final int LAST_CALLBACK_CODE = 0xFFFF;

    /**
     * Pending callbacks by request code; kept only in this instance's memory.
     */
    private final SparseArray<OnActivityCallback> activityCallbacks = new SparseArray<>();
    /**
     * Next code to hand out, cycling between FIRST_CALLBACK_CODE and LAST_CALLBACK_CODE.
     */
    private int nextCallbackCode = FIRST_CALLBACK_CODE;

    protected Context mContext;
    /** The first TitleBar of the layout, or null when it has none. */
    protected TitleBar mTitleBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Runs after super.onCreate and mContext are set, so subclass initView and initData can
        // use mContext.
        initActivity();
    }

    protected void initActivity() {
        initLayout();
        initView();
        initData();
    }

    /** A layout id of 0 leaves the activity without a layout. */
    protected void initLayout() {
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
            // Searched from the content root, so only views of this layout are found.
            mTitleBar = findTitleBar(findViewById(android.R.id.content));
            if (mTitleBar != null) {
                mTitleBar.setOnTitleBarListener(this);
                // A title already set in the layout is kept; only an empty one takes the activity
                // title.
                if (TextUtils.isEmpty(mTitleBar.getTitle())) {
                    mTitleBar.setTitle(getTitle());
                }
            }
        }
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    /**
     * Depth-first, in child order: a TitleBar nested early in the first branch wins over one later
     * at a shallower level.
     */
    private static TitleBar findTitleBar(View view) {
        if (view instanceof TitleBar) {
            return (TitleBar) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TitleBar titleBar = findTitleBar(group.getChildAt(i));
                if (titleBar != null) {
                    return titleBar;
                }
            }
        }
        return null;
    }

    @Override
    public void setTitle(CharSequence title) {
        // Keeps the TitleBar in step with the activity title once initLayout has found it.
        super.setTitle(title);
        if (mTitleBar != null) {
            mTitleBar.setTitle(title);
        }
    }

    /** 标题栏左边：返回 */
    @Override
    public void onLeftClick(View v) {
        onBackPressed();
    }

    @Override
    public void onTitleClick(View v) {
    }

    @Override
    public void onRightClick(View v) {
    }

    public void toast(CharSequence text) {
        // Null or empty text shows nothing.
        if (!TextUtils.isEmpty(text)) {
            ToastUtils.showShortToast(this, text.toString());
        }
    }

    public void toast(@StringRes int id) {
        toast(getText(id));
    }

    /** Starts the intent; the result goes to the callback instead of onActivityResult. */
    public void startActivityForResult(Intent intent, OnActivityCallback callback) {
        int requestCode = nextCallbackCode;
        // Codes run 0x8000, 0x8001 and so on up to 0xFFFF, then restart at 0x8000; after 32768
        // calls a code still waiting is reused and put replaces its callback.
        nextCallbackCode = requestCode == LAST_CALLBACK_CODE ? FIRST_CALLBACK_CODE : requestCode + 1;
        activityCallbacks.put(requestCode, callback);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        OnActivityCallback callback = activityCallbacks.get(requestCode);
        if (callback != null) {
            // Removed before the call, so each callback runs at most once even if it starts
            // another activity.
            activityCallbacks.remove(requestCode);
            callback.onActivityResult(resultCode, data);
        }
    }
}
