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
        return number == null ? "" : number.replaceAll("[\\s\\-()（）]", "");
    }

    /**
     * A number that can be dialled: 7 to 12 digits, with an optional leading '+'.
     */
    public static boolean isPhoneNumber(String number) {
        return number != null && formatPhoneNumber(number).matches("\\+?\\d{7,12}");
    }
}
