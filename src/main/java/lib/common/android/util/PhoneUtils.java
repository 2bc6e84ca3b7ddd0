/*
 * Strips the written formatting from phone numbers and checks whether a text holds one or more
 * numbers that can be dialled. Each number goes through the same stripping before the digit check.
 */
package lib.common.android.util;

/**
 * 电话号码工具类
 */
public class PhoneUtils {

    /**
     * The number without the spaces, dashes and brackets people write in it: "(021) 1234-5678"
     * gives "02112345678".
     */
    public static String formatPhoneNumber(String number) {
        // Removes whitespace, '-' and both ASCII and full-width brackets; null gives "".
        return number == null ? "" : number.replaceAll("[\\s\\-()（）]", "");
    }

    /**
     * A number that can be dialled: 7 to 12 digits, with an optional leading '+'. Several numbers
     * stand apart by two spaces ("A  B", which ContactableAdapter offers in a picker); each must be
     * one.
     */
    public static boolean isPhoneNumber(String number) {
        if (number == null || number.trim().isEmpty()) {
            return false;
        }
        // Three spaces between numbers also pass, since the leftover space is stripped before
        // matching.
        for (String one : number.trim().split("  ")) {
            if (!formatPhoneNumber(one).matches("\\+?\\d{7,12}")) {
                return false;
            }
        }
        return true;
    }
}
