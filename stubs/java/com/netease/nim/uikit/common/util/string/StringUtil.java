// Stand-in for the NIM UIKit library (com.netease.nim.uikit, not served): the members the app calls,
// written from its callers.
package com.netease.nim.uikit.common.util.string;

import android.text.TextUtils;

import java.util.regex.Pattern;

/** The UIKit's string helpers, with the app's additions (isStringValid, isNotEmpty, matchPhoneCN). */
public class StringUtil {
    private static final Pattern PHONE_CN = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    public static boolean isNotEmpty(String s) {
        return !TextUtils.isEmpty(s);
    }

    /** Non-null with at least one non-blank character and not the text "null". */
    public static boolean isStringValid(String s) {
        return s != null && s.trim().length() > 0 && !"null".equalsIgnoreCase(s.trim());
    }

    /** An 11-digit mainland mobile number. */
    public static boolean matchPhoneCN(String s) {
        return s != null && PHONE_CN.matcher(s.trim()).matches();
    }
}
