package app.core.base.helper;

import android.app.Activity;

import app.util2.KeyboardHeightWatcher;

/**
 * Tells a listener when the soft keyboard opens (with its height) and closes, using the
 * window-height detection of {@link KeyboardHeightWatcher}.
 */
public class KeyboardWatcher implements KeyboardHeightWatcher.KeyboardListener {

    public final Activity activity;
    public SoftKeyboardStateListener listener;

    public interface SoftKeyboardStateListener {
        void hideBottomNavigation(int keyboardHeight);

        void showBottomNavigation();
    }

    public KeyboardWatcher(Activity activity) {
        this.activity = activity;
    }

    public static KeyboardWatcher with(Activity activity) {
        return new KeyboardWatcher(activity);
    }

    public static KeyboardWatcher bind(Activity activity) {
        return with(activity);
    }

    public KeyboardWatcher setListener(SoftKeyboardStateListener listener) {
        this.listener = listener;
        KeyboardHeightWatcher.watch(activity, this);
        return this;
    }

    @Override
    public void onKeyboardShown(int keyboardSize) {
        if (listener != null) {
            listener.hideBottomNavigation(keyboardSize);
        }
    }

    @Override
    public void onKeyboardHidden(int keyboardSize) {
        if (listener != null) {
            listener.showBottomNavigation();
        }
    }
}
