package app.dialog;

import com.weldevan.base.BaseDialog;

/**
 *  dialog点击事件回调
 */
public interface LimitedInputCallback {
    /**
     * message is the trimmed, space-free field text, at most 20 by getByteLength.
     */
    void onInput(BaseDialog dialog, String message);

    void onCancel(BaseDialog dialog);
}
