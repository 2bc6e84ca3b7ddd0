/*
 * Builds a dialog from a content view and settings, then hosts it in a DialogFragment added to the
 * activity, so the fragment manager shows it and takes it down with the activity. Builder collects
 * settings and listeners, and build makes the BaseDialog. show hands that dialog to a new fragment
 * before committing the transaction, and onCreateDialog only returns it. The dialog lives only in
 * the fragment's field, so a fragment that is recreated has none, and onCreate removes it at once.
 */
package com.weldevan.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.talnelin.customermanager.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 承载 Builder 创建的对话框的 DialogFragment：对话框随 Activity 一起关闭。
 */
public class BaseDialogFragment extends DialogFragment {

    /**
     * Set only by Builder.show before the fragment is added and never saved, so it is null in a
     * recreated instance.
     */
    private BaseDialog dialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (dialog == null) {
            // Restored after the activity was recreated: the builder that made the dialog is gone.
            setShowsDialog(false);
            // Showing is turned off first so the framework never asks onCreateDialog for the
            // missing dialog. The removal allows state loss so it goes through even after the
            // activity has saved its state.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Nothing is made here: the Builder has already set the content, window and listeners of
        // the dialog it handed over.
        return dialog;
    }

    /**
     * 对话框构建器。子类在构造方法里 setLayoutRes 之后即可 findView。
     */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder> {

        private final FragmentActivity activity;
        /**
         * Bound to the main looper, so work given to postDelayed runs on the UI thread whichever
         * thread posts it.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());
        /**
         * Kept here and copied into each new dialog in build, because the BaseDialog does not
         * exist before build.
         */
        private final List<BaseDialog.OnShowListener> showListeners = new ArrayList<>();
        private View contentView;
        /**
         * The dialog of the latest build, or null before any build. dismiss and getDialog follow
         * it.
         */
        private BaseDialog dialog;
        private int animStyle = BaseDialog.AnimStyle.DEFAULT;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private boolean focusable = true;

        public Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        /** Inflates the layout at once, so the views can be looked up right after. */
        public B setLayoutRes(@LayoutRes int id) {
            // A throwaway FrameLayout serves as parent, with attach false, so the root's layout_*
            // attributes are resolved without adding the view anywhere.
            return setContentView(LayoutInflater.from(activity).inflate(id, new FrameLayout(activity), false));
        }

        /** Same as setLayoutRes. */
        public B setContentView(@LayoutRes int id) {
            return setLayoutRes(id);
        }

        public B setContentView(@NonNull View view) {
            contentView = view;
            return (B) this;
        }

        /** The window animation, e.g. BaseDialog.AnimStyle.DEFAULT. */
        public B setStyle(int animStyle) {
            this.animStyle = animStyle;
            return (B) this;
        }

        /** Same as setStyle. */
        public B setAnimStyle(int animStyle) {
            return setStyle(animStyle);
        }

        public B setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return (B) this;
        }

        public B setCanceledOnTouchOutside(boolean cancel) {
            canceledOnTouchOutside = cancel;
            return (B) this;
        }

        /** A dialog that is not focusable takes no key input and lets the screen keep its keyboard. */
        public B setFocusable(boolean focusable) {
            this.focusable = focusable;
            return (B) this;
        }

        public B addOnShowListener(BaseDialog.OnShowListener listener) {
            showListeners.add(listener);
            return (B) this;
        }

        public <V extends View> V findView(int id) {
            // Before setLayoutRes or setContentView, contentView is null and this throws
            // NullPointerException.
            return contentView.findViewById(id);
        }

        /** Same as findView. */
        public <V extends View> V findViewById(int id) {
            return findView(id);
        }

        public BaseDialog build() {
            if (contentView == null) {
                throw new IllegalArgumentException("The dialog has no content view");
            }
            // Each call makes a new dialog and copies the builder fields as they are at this
            // moment.
            dialog = new BaseDialog(activity, R.style.BaseDialogTheme_base);
            dialog.setContentView(contentView);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            for (BaseDialog.OnShowListener listener : showListeners) {
                dialog.addOnShowListener(listener);
            }
            Window window = dialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(animStyle);
                window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.CENTER);
                if (!focusable) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                }
            }
            return dialog;
        }

        /** Builds the dialog and shows it in a BaseDialogFragment of the activity. */
        public BaseDialog show() {
            BaseDialog built = build();
            BaseDialogFragment fragment = new BaseDialogFragment();
            fragment.dialog = built;
            // DialogFragment applies its own cancelable flag to the dialog it shows, so the flag
            // is set here too or it would override the dialog's setting.
            fragment.setCancelable(cancelable);
            // The commit is asynchronous and allows state loss, so show never throws after state
            // is saved, but the fragment may then be lost on restore.
            activity.getSupportFragmentManager().beginTransaction()
                    .add(fragment, BaseDialogFragment.class.getName()).commitAllowingStateLoss();
            // Returned before the transaction runs, so the dialog is not showing yet;
            // addOnShowListener reports when it is.
            return built;
        }

        public void dismiss() {
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        public BaseDialog getDialog() {
            return dialog;
        }

        public FragmentActivity getActivity() {
            return activity;
        }

        public Context getContext() {
            return activity;
        }

        public int getColor(@ColorRes int id) {
            return ContextCompat.getColor(activity, id);
        }

        public void postDelayed(Runnable runnable, long delayMillis) {
            handler.postDelayed(runnable, delayMillis);
        }
    }
}
