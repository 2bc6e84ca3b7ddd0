/*
 * Wraps the app's private preferences file named below, with getters and setters for the saved
 * device name, device MAC and template key; every get call builds a new wrapper over the same
 * file.
 */
package printer.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrinterPrefs {
    public SharedPreferences preferences;

    public PrinterPrefs(Context ctx){
        preferences = ctx.getSharedPreferences("yto_printer", Context.MODE_PRIVATE);
    }
    public static PrinterPrefs get(Context ctx) {
        return new PrinterPrefs(ctx);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    /**
     * Changes made through this editor persist only once the caller calls apply or commit on it.
     */
    public SharedPreferences.Editor edit() {
        return preferences.edit();
    }

    public String getDeviceName() {
        // Returns an empty string until a name has been stored.
        return preferences.getString("BLUTH_DEVICE_NAME","");
    }

    public void setDeviceName(String deviceName) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("BLUTH_DEVICE_NAME", deviceName);
        // apply returns at once and writes to disk in the background, while reads through these
        // preferences see the new value straight away.
        editor.apply();
    }

    public String getDeviceMac() {
        return preferences.getString("BLUTH_DEVICE_MAC", "");
    }

    public void setDeviceMac(String deviceMac) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("BLUTH_DEVICE_MAC", deviceMac);
        editor.apply();
    }

    public String getTemplate(){
        return preferences.getString("template", "");
    }
    public void setTemplate(String templateKey){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("template", templateKey);
        editor.apply();
    }
}
