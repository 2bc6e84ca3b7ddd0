package app.toast;

import android.text.TextUtils;
import android.widget.Toast;

import com.talnelin.customermanager.CMApplication;

/**
 * Short toast.
 */
public class ToastUtil {

    public static void show(String text) {
        if (!TextUtils.isEmpty(text)) {
            Toast.makeText(CMApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
        }
    }
}
