/*
 * Renders a rich-text message as a vertical stack of rows inside ll_root. Each entry in the
 * attachment's content list becomes either a styled text row or a tappable image row. Text rows go
 * through highStrOperate, which takes the emoticon-spanned string from replaceRichText and adds
 * size, colour and weight spans from the entry's style list. Image rows are loaded with Glide and
 * open ShowPicActivityNim when tapped. inflateContentView must run before bindContentView, because
 * binding uses the ll_root that it looks up.
 */
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.activity.ShowPicActivityNim;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.business.session.extension.attachment.RichTextList;
import com.netease.nim.uikit.business.session.extension.attachment.RichTextMsgAttachment;
import com.netease.nim.uikit.business.session.extension.attachment.RichTextStyleList;
import com.netease.nim.uikit.business.util.RichTextUtils;
import com.netease.nim.uikit.common.ui.imageview.MsgThumbImageView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RichTextViewHolderCustom extends MsgViewHolderBase {

    /**
     * Container for the generated rows; it is cleared and refilled on every bind, so the holder
     * can be reused for another message.
     */
    private LinearLayout ll_root;

    public RichTextViewHolderCustom(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    /**
     * Sets one entry's text on textView. With no styles the plain text is set, so emoticon tokens
     * stay as text. With styles, the emoticon-spanned string gets spans for each valid range, and
     * any range that fails to parse or falls outside the text is skipped without notice.
     */
    private void highStrOperate(TextView textView, RichTextList richTextList) {

        ArrayList<RichTextStyleList> styleLists = richTextList.getStyle();

        if (styleLists == null || styleLists.size() <= 0) {
            textView.setText(richTextList.getText());
        } else {

            // Ranges are checked against the raw text length, which equals the SpannableString
            // length because replaceRichText does not change the characters.
            int maxSize = richTextList.getText().length();

            SpannableString s = replaceRichText(
                    NimUIKit.getContext(), richTextList.getText(), 0);
            for (int i = 0; i < styleLists.size(); i++) {
                String scope = styleLists.get(i).getRange();
                String fontSize = styleLists.get(i).getFont();
                String fontColor = styleLists.get(i).getColor();
                boolean bold = styleLists.get(i).IsBlod();
                int fontBold = bold ? Typeface.BOLD : Typeface.NORMAL;
                // parseInt maps any unparsable part to -1, so a range part written as "-1" is
                // rejected the same way as garbage.
                String[] scopArr = scope.split(",");
                // "range":"0,10", 0 开始的位置    10 长度
                if (scopArr == null || scopArr.length < 2
                        || parseInt(scopArr[0]) == -1 || parseInt(scopArr[1]) == -1) {
                    continue;
                }

                // Example: range "3,5" gives start 3 and end 8, so on a 6-character text end
                // exceeds maxSize and the style is dropped, while "3,2" covers characters 3 and 4.
                int start = parseInt(scopArr[0]);
                int end = parseInt(scopArr[0]) + parseInt(scopArr[1]);

                // Also rejects zero-length ranges, where start equals end, and starts past the
                // last character.
                if (start > maxSize - 1 || end > maxSize || start >= end) {
                    continue;
                }

                // 设置字体大小
                int fontSizeInt = parseFontInt(fontSize);
                // The size span is always applied, even when the style names no font, in which
                // case parseFontInt falls back to the medium size.
                AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(fontSizeInt);
                s.setSpan(absoluteSizeSpan, start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Colour must be "R,G,B" in decimal, so "255,0,0" becomes Color.rgb(255, 0, 0). If
                // any part fails to parse, no colour span is added, but size and weight are still
                // applied.
                String[] colorArr = fontColor == null ? null : fontColor.split(",");
                if (colorArr == null || colorArr.length < 3
                        || parseInt(colorArr[0]) == -1 || parseInt(colorArr[1]) == -1 || parseInt(colorArr[2]) == -1) {
                } else {
                    int R = parseInt(colorArr[0]);
                    int G = parseInt(colorArr[1]);
                    int B = parseInt(colorArr[2]);

                    // 设置字体颜色
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.rgb(R, G, B));
                    s.setSpan(foregroundColorSpan, start, end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                // 设置字体粗细
                StyleSpan styleSpan = new StyleSpan(fontBold);
                // A NORMAL StyleSpan is still set when bold is false.
                s.setSpan(styleSpan, start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setText(s);
        }
    }

    /**
     * Maps size codes to pixels through dip2px: "s" is 14dp, "m" 17dp, "l" 20dp and "xl" 23dp.
     * Empty, null and unknown codes all get 17dp, and matching is case-sensitive, so "L" falls to
     * the default.
     */
    private int parseFontInt(String fontSize) {
        if (TextUtils.isEmpty(fontSize)) {
            fontSize = "m";
        }

        if (fontSize.equals("s")) {
            return ScreenUtil.dip2px(14f);
        } else if (fontSize.equals("m")) {
            return ScreenUtil.dip2px(17f);
        } else if (fontSize.equals("l")) {
            return ScreenUtil.dip2px(20f);
        } else if (fontSize.equals("xl")) {
            return ScreenUtil.dip2px(23f);
        } else {
            return ScreenUtil.dip2px(17f);
        }
    }

    /**
     * Returns -1 on any parse failure, including null, so a real value of -1 cannot be told apart
     * from bad input.
     */
    private int parseInt(String intStr) {
        try {
            int i = Integer.parseInt(intStr);
            return i;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Builds a SpannableString over text, with null or empty text becoming "", and replaces
     * emoticon tokens with images that MoonUtil scales by 0.60. align is passed to each ImageSpan
     * as its vertical alignment. A failure while matching is printed, and any spans already set
     * are kept.
     */
    public static SpannableString replaceRichText(
            Context context, String text, int align) {
        if (TextUtils.isEmpty(text)) {
            text = "";
        }

        SpannableString s = new SpannableString(text);

        try {
            Pattern p = Pattern
                    .compile("(((([A-Za-z]{3,9}:(?:\\/\\/)?)(?:[\\-;:&=\\+\\$,\\w]+@)?[A-Za-z0-9\\.\\-]+|(?:www\\.|"
                            + "[\\-;:&=\\+\\$,\\w]+@)[A-Za-z0-9\\.\\-]+)((:[0-9]+)?)((?:\\/[\\+~%\\/\\.\\w\\-]*)?\\??(?:"
                            + "[\\-\\+=&;%@\\.\\w]*)#?(?:[\\.\\!\\/\\\\\\w]*))?))|(\\[[^\\[]{1,10}\\])"
                            + "|(1(3\\d|4[5-9]|5[0-35-9]|6[567]|7[0-8]|8\\d|9[0-35-9])\\d{8})"
                            + "|([6-9][0-9]{17}|(G|g)8[0-9]{16}|[Dd]{2}[8-9][0-9]{15}|(M|m)[0-9]{14}|(Y|y)(T|t)[0-9a-zA-Z]{13}|(Y|y)[0-9]{12})");
            Matcher m = p.matcher(text);
            while (m.find()) {
                // 1，外网连接 2，电话号码 3,运单号码
                String all = m.group(1);
                String emot = m.group(8);
                String phoneNum = m.group(9);
                String orderNum = m.group(11);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(
                        YtoNimCache.getThemeColor());
                // A span is added only for a bracketed token of 1 to 10 non-'[' characters (group
                // 8), and only when MoonUtil returns a drawable for that exact token. Unknown
                // bracketed text stays as typed.
                if (emot != null) {
                    int pos = m.start(8);
                    int length = emot.length();

                    Drawable d = MoonUtil.getEmotDrawable(context, text.substring(pos, pos
                            + length), .60f);
                    if (d != null) {
                        ImageSpan span = new ImageSpan(d, align);
                        s.setSpan(span, pos, pos + length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return s;
    }

    @Override
    public void bindContentView() {
        try {
            // An attachment of any other type hides the content instead of failing on the cast.
            RichTextMsgAttachment customRichTextAttachment = null;
            if (message.getAttachment() instanceof RichTextMsgAttachment) {
                customRichTextAttachment = (RichTextMsgAttachment) message.getAttachment();
            }

            if (customRichTextAttachment == null) {
                ll_root.setVisibility(View.GONE);
                return;
            } else {
                ll_root.setVisibility(View.VISIBLE);
            }

            // Taps on the container go to the base onItemClick. The long-press listener is also
            // set on each row's text or image view below, since those views take their own
            // touches.
            ll_root.setOnClickListener(v -> onItemClick());

            ll_root.setOnLongClickListener(longClickListener);

            // 在刷新时，先清空
            ll_root.removeAllViews();

            // A null content list leaves the container empty but visible.
            ArrayList<RichTextList> list = customRichTextAttachment.getContent();
            if (list == null) {
                return;
            }

            for (int i = 0; i < list.size(); i++) {

                // Text takes priority: an entry with both text and an image shows only the text,
                // and an entry with neither adds no row.
                if (!TextUtils.isEmpty(list.get(i).getText())) {// 文字

                    // 文字布局
                    View view1 = LayoutInflater.from(context).inflate(R.layout.nim_richtextmsg_item_custom_view1, null);
                    TextView tv_text = (TextView) view1.findViewById(R.id.tv_text);
                    // 处理富文本
                    RichTextViewHolderCustom.this.highStrOperate(tv_text, list.get(i));

                    tv_text.setOnLongClickListener(longClickListener);
                    ll_root.addView(view1);
                } else if (!TextUtils.isEmpty(list.get(i).getImg())) {// 图片

                    View view2 = LayoutInflater.from(context).inflate(R.layout.nim_richtextmsg_item_custom_view2, null);
                    MsgThumbImageView iv_img = (MsgThumbImageView) view2.findViewById(R.id.iv_img);
                    RichTextList richTextList = list.get(i);
                    final String url = richTextList.getImg();
                    // The URL is stored as a view tag and read back inside the click handler,
                    // which opens whatever URL is tagged at click time.
                    iv_img.setTag(R.id.richTextTag, url);

                    // The thumbnail is sized from the entry before Glide loads it, and Glide
                    // caches both source and result on disk.
                    RichTextUtils.setImageSize(iv_img, richTextList);

                    Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_img);

                    iv_img.setOnClickListener(v -> {
                        final String url1 = (String) v.getTag(R.id.richTextTag);
                        Intent intent = new Intent(context, ShowPicActivityNim.class);
                        // The viewer receives a one-element array under "imgUrlArr", so only the
                        // tapped image is shown.
                        intent.putExtra("imgUrlArr", new String[]{url1});
                        context.startActivity(intent);
                    });

                    iv_img.setOnLongClickListener(longClickListener);
                    ll_root.addView(view2);
                }
            }
        } catch (Exception e) {
            // Any failure while binding is printed, and the rows added before it stay in place.
            e.printStackTrace();
        }
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_richtextmsg_item_custom;
    }

    @Override
    public void inflateContentView() {
        // ll_root comes from the layout returned by getContentResId, and it must be found before
        // bindContentView runs.
        ll_root = (LinearLayout) findViewById(R.id.ll_root);
    }

    @Override
    public int leftBackground() {
        return NimUIKitImpl.getOptions().messageLeftBackground;
    }

    @Override
    public int rightBackground() {
        return NimUIKitImpl.getOptions().messageRightBackground;
    }
}
