// Stand-in for the NIM UIKit library (com.netease.nim.uikit, not served): the members the app calls,
// written from its callers.
package com.netease.nim.uikit.business.session.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text with emoticons: "[name]" tokens become the emoticon's picture where one is installed
 * (installEmoticon), the rest stays as written. The app adds waybill underlining (replaceYtoBill).
 */
public class MoonUtil {
    private static final Pattern EMOT = Pattern.compile("\\[[^\\[]{1,10}\\]");
    private static final Pattern WAYBILL = Pattern.compile("[6-9][0-9]{17}|(G|g)8[0-9]{16}|[Dd]{2}[8-9][0-9]{15}|(M|m)[0-9]{14}|(Y|y)(T|t)[0-9a-zA-Z]{13}|(Y|y)[0-9]{12}");
    private static final Map<String, Integer> emoticons = new HashMap<>();

    public static void installEmoticon(String token, int drawableRes) {
        emoticons.put(token, drawableRes);
    }

    public static Drawable getEmotDrawable(Context context, String text, float scale) {
        // Only tokens passed to installEmoticon are found here, so any other token gives null in
        // this stub. UIKit instead looks the token up in its bundled emoji set.
        Integer res = emoticons.get(text);
        if (res == null || context == null) {
            return null;
        }
        Drawable d = context.getResources().getDrawable(res);
        d.setBounds(0, 0, (int) (d.getIntrinsicWidth() * scale), (int) (d.getIntrinsicHeight() * scale));
        return d;
    }

    public static SpannableString replaceEmoticons(Context context, String value, float scale, int align) {
        SpannableString s = new SpannableString(value == null ? "" : value);
        Matcher m = EMOT.matcher(s);
        while (m.find()) {
            Drawable d = getEmotDrawable(context, m.group(), scale);
            if (d != null) {
                s.setSpan(new ImageSpan(d, align), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return s;
    }

    public static void identifyFaceExpression(Context context, View textView, String value, int align) {
        if (textView instanceof TextView) {
            ((TextView) textView).setText(replaceEmoticons(context, value, 0.6f, align));
        }
    }

    /** Shows text with each waybill number underlined; answers the text shown. */
    public static String replaceYtoBill(Context context, String text, TextView textView) {
        String value = text == null ? "" : text;
        SpannableString s = replaceEmoticons(context, value, 0.6f, ImageSpan.ALIGN_BOTTOM);
        Matcher m = WAYBILL.matcher(value);
        while (m.find()) {
            s.setSpan(new UnderlineSpan(), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(s);
        return value;
    }

    /** A calendar-task message shows as its label. */
    public static void parseYtoCalendarMsg(Context context, TextView textView, String content, int align) {
        textView.setText("示例日历任务提醒");
    }
}
