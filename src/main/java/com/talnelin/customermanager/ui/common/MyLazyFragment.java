/*
 * Base for fragments that wrap their layout in a frame, bind its views through ButterKnife, and
 * run initView() then initData() only on the first onResume after the view is made. onCreateView
 * builds the frame and binds the views. It also hooks the first TitleBar in the tree to this
 * listener and registers with EventBus when the class has a public @Subscribe method.
 * onDestroyView undoes all of that and clears the loaded flag, so a recreated view is initialised
 * again. Loading and empty states come from a StateLayout built on first use over the same frame.
 */
package com.talnelin.customermanager.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.weldevan.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 懒加载 Fragment 基类：第一次显示时才 initView()、initData()。
 */
public abstract class MyLazyFragment<A extends CommonActivity> extends Fragment implements OnTitleBarListener {

    private A activity;
    private FrameLayout rootView;
    private Unbinder unbinder;
    private TitleBar titleBar;
    private StateLayout stateLayout;
    /**
     * Set on the first onResume after the view is created. It is reset in onDestroyView, so a new
     * view gets initView() and initData() again.
     */
    private boolean loaded;

    @SuppressWarnings("unchecked")
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast checks only against CommonActivity, the erasure of A. A host that isn't a
        // CommonActivity throws ClassCastException here.
        activity = (A) requireActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    /** The layout sits in a frame that also holds the loading and empty states. */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = new FrameLayout(inflater.getContext());
        // The layout is inflated with attachToRoot false so its own layout params apply inside the
        // frame. StateLayout later adds its view as a sibling on top of it.
        rootView.addView(inflater.inflate(getLayoutId(), rootView, false));
        unbinder = ButterKnife.bind(this, rootView);
        titleBar = StateLayout.findTitleBar(rootView);
        if (titleBar != null) {
            titleBar.setOnTitleBarListener(this);
        }
        // EventBus throws when asked to register a class with no @Subscribe methods, so that check
        // comes first. The isRegistered test avoids registering the same instance twice.
        if (hasSubscribers(getClass()) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    private static boolean hasSubscribers(Class<?> type) {
        // getMethods() lists only public methods, inherited ones included. A public @Subscribe in
        // a superclass counts; a non-public one is not seen.
        for (Method method : type.getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!loaded) {
            loaded = true;
            initView();
            initData();
        }
        // This runs on every resume, not only the first, so the status bar is set again whenever
        // the page comes back.
        if (isStatusBarEnabled()) {
            getAttachActivity().getStatusBarConfig().transparentBar().apply();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here, together with the view, stops events from arriving while the
        // fragment has no views.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        rootView = null;
        titleBar = null;
        // The state layout belongs to the old frame. Dropping it makes getStateLayout build a new
        // one over the next view.
        stateLayout = null;
        loaded = false;
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    public A getAttachActivity() {
        return activity;
    }

    /** Whether this page lays a transparent status bar over itself when shown. */
    public boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    public void onLeftClick(View v) {
    }

    @Override
    public void onTitleClick(View v) {
    }

    @Override
    public void onRightClick(View v) {
    }

    /** The back key reaches the page before the activity; true consumes it. */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public <V extends View> V findViewById(int id) {
        // Works only between onCreateView and onDestroyView. Outside that span rootView is null
        // and this throws NullPointerException.
        return rootView.findViewById(id);
    }

    public void toast(CharSequence text) {
        // activity is set only between onAttach and onDetach, so toasts outside that span throw.
        activity.toast(text);
    }

    public void toast(@StringRes int id) {
        activity.toast(id);
    }

    public void startActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(getContext(), clazz));
    }

    public void startActivityForResult(Intent intent, BaseActivity.OnActivityCallback callback) {
        activity.startActivityForResult(intent, callback);
    }

    public void showLoading() {
        getStateLayout().showLoading();
    }

    /** Hides the loading or empty state. */
    public void showComplete() {
        // If no state was ever shown, this does nothing rather than inflating a state view just to
        // hide it.
        if (stateLayout != null) {
            stateLayout.hide();
        }
    }

    public void showLayout(@DrawableRes int imageId, @StringRes int messageId) {
        getStateLayout().showMessage(imageId, getString(messageId));
    }

    private StateLayout getStateLayout() {
        // Built on the first showLoading or showLayout, over the current rootView and title bar.
        if (stateLayout == null) {
            stateLayout = new StateLayout(rootView, titleBar);
        }
        return stateLayout;
    }
}
