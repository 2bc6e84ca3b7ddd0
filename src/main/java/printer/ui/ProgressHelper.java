/*
 * Wraps a LoadingDialog as a modal, centered progress box: the constructor builds and styles it
 * once, showMessage fills in the text and shows it, and dismiss hides it.
 */
package printer.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.talnelin.printer.R;

/**
 * 进度框
 */
public class ProgressHelper {
    public LoadingDialog dialog;
    public TextView messageView;


    /**
     * construct method.
     */
    public ProgressHelper(Context context) {
        dialog = new LoadingDialog(context, R.style.module_Custom_Progress);
        dialog.setTitle("");
        dialog.setContentView(R.layout.module_progress_custom);
        // findViewById only finds the message view after setContentView above has inflated the
        // layout, so these two steps must stay in this order.
        messageView = (TextView) dialog.findViewById(R.id.message);
        // 设置是否可以按退回键取消
        dialog.setCancelable(false);
        // 让对话框显示在中央
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        // 设置背景层透明度
        android.view.WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // A dim of 0.2 darkens the screen behind the box slightly; setAttributes below pushes the
        // edited parameters back to the window.
        params.dimAmount = 0.2f;
        dialog.getWindow().setAttributes(params);

    }


    /**
     * dismiss the dialog.
     * */
    public void dismiss() {
        // Dismissing only while showing lets callers call this repeatedly or before any
        // showMessage.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * show message of progress.
     *
     * @param message message
     */
    public void showMessage(String message) {
        if (message != null && message.length() != 0) {
            messageView.setText(message);
        } else {
            // A null or empty message hides the text view; a later non-empty message sets the text
            // but does not change its visibility.
            messageView.setVisibility(View.GONE);
        }
        dialog.show();
    }

}
