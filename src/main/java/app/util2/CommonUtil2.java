/*
 * Static helpers that turn objects into JSON or Base64 JSON, check nickname, password, phone and
 * number input, mask phone numbers, and read package details and manifest meta-data. toBase64Json
 * runs Gson serialization, which also prints the JSON to standard output, and then passes the
 * result to the CodecUtils Base64 helper. Package lookups catch their exceptions and return null
 * or an empty string instead.
 */
package app.util2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import app.util.AppLogger;
import app.util.codec.CodecUtils;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.regex.Pattern;

public class CommonUtil2 {

    public static String toJsonString(Object object)
    {
        String str = new Gson().toJson(object);
        System.out.println(str);
        return str;
    }

    public static boolean isNickNameValid(String nickName) {
        try {
            // Decoding the GB2312 bytes as ISO-8859-1 gives one character per byte, so the length
            // counts Chinese characters as 2 and ASCII as 1. Eight Chinese characters give 16 and
            // pass; nine give 18 and fail.
            String ms = new String(nickName.getBytes("GB2312"), "ISO-8859-1");
            AppLogger.log("nickNameLength", ms.length()+"");
            return ms.length() <= 16;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only when GB2312 is unsupported.
        return false;
    }

    public static boolean isPasswordValid(String password) {
        // Both limits are inclusive, so 8 to 20 characters pass.
        return !TextUtils.isEmpty(password) && password.length() >= 8 && password.length() <= 20;
    }

    public static String base64Encode(String text) {
        return CodecUtils.Helpers.base64Encode(text);
    }

    public static String toBase64Json(Object object)
    {
        return base64Encode(toJsonString(object));
    }

    public static String maskPhone(String phone) {
        // Keeps the first three and last four characters, so 13812345678 becomes 138****5678.
        // Fewer than four characters throws StringIndexOutOfBoundsException.
        return phone.substring(0,3) + "****" + phone.substring(phone.length() - 4, phone.length());
    }

    public static String nullToEmpty(String text)
    {
        return text == null ? "" : text;
    }

    public static String getMetaData(Context context, String key) {
        // A null context or empty key returns null before any PackageManager lookup.
        if ((context == null) || (TextUtils.isEmpty(key))) {
            return null;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                return null;
            }
            // Without GET_META_DATA, metaData is null.
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if ((applicationInfo == null) || (applicationInfo.metaData == null)) {
                return null;
            }
            Bundle metaData = applicationInfo.metaData;
            return metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getVersionName(Context context) {
        String v = "";
        try {
            // Any failure, including a null package name from getPackageName, leaves the empty
            // string.
            v = context.getPackageManager().getPackageInfo(getPackageName(context), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return v;
    }

    public static String getPackageName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    // 得到字符串的字节长度，输入汉字字符算2个长度单位
    public static int getByteLength(String phone) {
        if (phone == null || phone.length() == 0) {
            return 0;
        }
        int l = 0;
        char[] chars = phone.toCharArray();
        for (char c : chars) {
            // Characters above 255 count as 2, so "ab中" gives 4.
            l += c > 255 ? 2 : 1;
        }
        return l;
    }

    public static boolean isPhoneNumber(String phoneNumber) {
        // Checks only the length and the leading 1, not whether the rest are digits.
        return phoneNumber.length() == 11 && phoneNumber.startsWith("1");
    }

    /**
     * The pattern allows an optional sign followed by any number of digits, so an empty string,
     * "+" and "-" also match.
     */
    public static boolean isNumeric(String str){ Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
         return pattern.matcher(str).matches();
    }
}
