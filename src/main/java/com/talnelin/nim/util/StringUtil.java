/*
 * One static helper for String values; a non-null input comes back as the same instance.
 */
package com.talnelin.nim.util;

public class StringUtil {
    /** null 变为空串。 */
    public static String notNull(String s) {
        return s == null ? "" : s;
    }
}
