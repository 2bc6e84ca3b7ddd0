/*
 * Receives InputDialog's entered text on confirm, or its cancel click.
 */
package app.dialog;

import com.weldevan.base.BaseDialog;

/**
 *  dialog点击事件回调
 */
public interface InputCallback {
    void onInput(BaseDialog dialog, String message);

    void onCancel(BaseDialog dialog);
}
