/*
 * Copies text to, and reads text from, the clipboard service of the CMApplication instance.
 */
package app.util2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.talnelin.customermanager.CMApplication;

public class ClipboardUtil2 {
    public static void copyText(String text) {
        // Null or empty text leaves the clipboard unchanged.
        if(!TextUtils.isEmpty(text)){
            ClipboardManager clipboardManager = (ClipboardManager) CMApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText(null,text);
            clipboardManager.setPrimaryClip(clipData);
        }
    }

    public static String pasteText() {
        ClipboardManager clipboardManager = (ClipboardManager) CMApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        if(clipboardManager != null){
            // Checking hasPrimaryClip and the item count first means getPrimaryClip and
            // getItemAt(0) are never reached without a clip; in that case an empty string is
            // returned.
            if(clipboardManager.hasPrimaryClip()
                    && clipboardManager.getPrimaryClip().getItemCount() > 0){
                return String.valueOf(clipboardManager.getPrimaryClip().getItemAt(0).getText());
            }
        }
        return "";
    }
}
