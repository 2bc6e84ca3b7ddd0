/*
 * Static string helpers that keep no state: emptiness, digit extraction, token and name checks,
 * and a same-origin test that parses both URLs with Uri.
 */
package app.util.common.tools;

import android.net.Uri;
import android.text.TextUtils;

/**
 * 字符串工具类
 */
public class StringUtils {

    public static boolean isNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }

    /**
     * The digits of the text in their order, e.g. "电话: 021-1234 5678" gives "02112345678".
     */
    public static String extractNumber(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '0' && c <= '9') {
                digits.append(c);
            }
        }
        return digits.toString();
    }

    /**
     * A token is usable when it holds more than white space.
     */
    public static boolean isValidToken(String token) {
        // A null token is rejected before trim is called; a token of only spaces or tabs trims to
        // length 0 and is rejected too.
        return token != null && token.trim().length() > 0;
    }

    public static boolean isSameName(String name, String other) {
        // A null first name always gives false, even when the other name is also null.
        return name != null && name.equals(other);
    }

    /** 判断两个地址是否同源（协议、主机、端口相同） */
    public static boolean isSameOrigin(String url, String startUrl) {
        // A null or empty URL on either side gives false, so a screen started without a start URL
        // never counts as same origin.
        if (TextUtils.isEmpty(startUrl) || TextUtils.isEmpty(url)) {
            return false;
        }
        Uri start = Uri.parse(startUrl);
        Uri target = Uri.parse(url);
        return start.getHost() != null && start.getHost().equalsIgnoreCase(target.getHost())
                && start.getScheme() != null && start.getScheme().equalsIgnoreCase(target.getScheme())
                && start.getPort() == target.getPort();
    }
}
