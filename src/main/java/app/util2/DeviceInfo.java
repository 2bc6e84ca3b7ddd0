/*
 * Reports device and OS details from Build and, through reflection, from a hidden system property
 * and a vendor BuildEx class. getSystemInfo uses isHarmonyOs to choose between the HarmonyOS
 * platform version and the Android release. It then joins manufacturer, model, board and device
 * with "||". Reflection failures give defaults rather than exceptions.
 */
package app.util2;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

public class DeviceInfo {
    public static String getPlatformVersion() {
        // Empty when the property is unset or cannot be read.
        return getSystemProperty("hw_sc.build.platform.version", "");
    }

    public static final String getDevice() {
        return Build.DEVICE;
    }

    public static final String getModel() {
        return Build.MODEL;
    }

    public static final String getSystemInfo() {
        StringBuilder sb = new StringBuilder();
        sb.append("系统版本：");
        sb.append(isHarmonyOs() ? "HarmonyOS" : "Android");
        sb.append(isHarmonyOs() ? getPlatformVersion() : Build.VERSION.RELEASE);
        sb.append("||");
        sb.append("制造商:");
        sb.append(Build.MANUFACTURER);
        sb.append("||");
        sb.append("型号:");
        sb.append(Build.MODEL);
        sb.append("||");
        sb.append("品牌:");
        sb.append(Build.BOARD);
        sb.append("||");
        sb.append("设备名:");
        sb.append(Build.DEVICE);
        return sb.toString();
    }

    public static String getSystemProperty(String key, String defaultValue) {
        String value = null;

        try {
            @SuppressLint("PrivateApi")
            Class propertiesClass = Class.forName("android.os.SystemProperties");
            Method getMethod = propertiesClass.getDeclaredMethod("get", String.class);
            // get is static, so the receiver passed to invoke is ignored.
            value = (String)getMethod.invoke(propertiesClass, key);
            if (TextUtils.isEmpty((value))) {
                return defaultValue;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return defaultValue;
        }
        return value;
    }

    public static boolean isHarmonyOs() {
        boolean isHarmony = false;

        try {
            Class buildExClass = Class.forName("com.huawei.system.BuildEx");
            Method getOsBrand = buildExClass.getMethod("getOsBrand");
            // Comparing from the literal side means a null brand gives false. Any exception, such
            // as the class being absent, also leaves false.
            isHarmony = "harmony".equals(getOsBrand.invoke(buildExClass));
        } catch (Exception e) {
        }
        return isHarmony;
    }
}
