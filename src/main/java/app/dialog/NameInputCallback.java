package app.dialog;

import com.weldevan.base.BaseDialog;

/**
 *  dialog点击事件回调
 */
public interface NameInputCallback {
    /**
     * message is the trimmed, space-free field text, at most 16 by getByteLength.
     */
    void onInput(BaseDialog dialog, String message);

    void onCancel(BaseDialog dialog);
}
