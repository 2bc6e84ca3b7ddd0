/*
 * Receives ConfirmDialog's confirm and cancel button clicks, with the dialog.
 */
package app.dialog;

import com.weldevan.base.BaseDialog;

/**
 * dialog点击事件回调
 */
public interface ConfirmListener {

    void onConfirm(BaseDialog dialog);

    void onCancel(BaseDialog dialog);
}
