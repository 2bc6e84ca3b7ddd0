/*
 * Shortcuts for short or long toasts from a string or a string resource.
 */
package app.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast工具类
 */
public class ToastUtils {

    public static void showResourceToast(Context context, int resourceId) {
        // Concatenating with "" turns the resource's CharSequence into a plain String, so any
        // styling in the resource text is dropped.
        Toast.makeText(context, "" + context.getResources().getText(resourceId),Toast.LENGTH_SHORT).show();
    }

    public static void showShortToast(Context context,String message){
        Toast toast = Toast.makeText(context,message,Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showLongToast(Context context,String message){
        Toast toast = Toast.makeText(context,message,Toast.LENGTH_LONG);
        toast.show();
    }
}
