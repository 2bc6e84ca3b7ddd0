/*
 * Adds spans in place to a SpannableString and returns the same object. Links are marked first.
 * Phone and waybill numbers are marked afterwards, and only where no URLSpan already overlaps, so
 * a number inside a link stays part of the link.
 */
package com.netease.nim.uikit.business.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** 文本中的链接、手机号与运单号：链接与手机号可点（打开/拨号），运单号加下划线。 */
public class RegexUtil {
    private static final Pattern LINK = Pattern.compile("(https?://|www\\.)[A-Za-z0-9\\-._~:/?#\\[\\]@!$&'()*+,;=%]+");
    /**
     * Eleven digits starting with 1; the lookarounds stop a match inside a longer run of digits.
     */
    private static final Pattern PHONE = Pattern.compile("(?<!\\d)1(3\\d|4[5-9]|5[0-35-9]|6[567]|7[0-8]|8\\d|9[0-35-9])\\d{8}(?!\\d)");
    private static final Pattern WAYBILL = Pattern.compile("(?<![0-9A-Za-z])([6-9][0-9]{17}|[Gg]8[0-9]{16}|[Dd]{2}[8-9][0-9]{15}|[Mm][0-9]{14}|[Yy][Tt][0-9a-zA-Z]{13}|[Yy][0-9]{12})(?![0-9A-Za-z])");

    public static SpannableString decorateTrendInSpannableString(Context context, SpannableString text) {
        String s = text.toString();
        Matcher m = LINK.matcher(s);
        while (m.find()) {
            String url = m.group().startsWith("www.") ? "http://" + m.group() : m.group();
            text.setSpan(new URLSpan(url), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        m = PHONE.matcher(s);
        while (m.find()) {
            if (text.getSpans(m.start(), m.end(), URLSpan.class).length == 0) {
                text.setSpan(new URLSpan("tel:" + m.group()), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        m = WAYBILL.matcher(s);
        while (m.find()) {
            // tel: spans are URLSpans too, so a digit run already marked as a phone number is not
            // underlined again.
            if (text.getSpans(m.start(), m.end(), URLSpan.class).length == 0) {
                text.setSpan(new UnderlineSpan(), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return text;
    }
}
