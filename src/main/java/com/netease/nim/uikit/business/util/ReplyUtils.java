/*
 * Sizes and aligns the views of a quoted-message preview. Each helper reads the view's existing
 * layout params, edits them and sets them back, which is what makes the change take effect. The
 * views must therefore already have layout params.
 */
package com.netease.nim.uikit.business.util;

import android.content.Context;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.common.util.media.ImageUtil;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/** 引用预览的排版：语音气泡宽度、缩略图大小、文件状态文字。 */
public class ReplyUtils {
    private static final int AUDIO_MIN_DP = 60;
    private static final int AUDIO_MAX_DP = 200;
    private static final long AUDIO_MAX_MS = 60_000;

    /** 在 FrameLayout 或 LinearLayout 中的对齐方式。 */
    public static void setGravity(View view, int gravity) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) lp).gravity = gravity;
        } else if (lp instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) lp).gravity = gravity;
        }
        // Reassigned even when neither type matched; other param types are left unchanged but are
        // still reapplied.
        view.setLayoutParams(lp);
    }

    /** 时长越长气泡越宽：0 秒为最短，60 秒及以上为最长。 */
    public static void setAudioBubbleWidth(long milliseconds, View bubble) {
        // Clamps to 0..60000 ms, so a negative length gives the shortest bubble.
        long ms = Math.max(0, Math.min(milliseconds, AUDIO_MAX_MS));
        // Width grows linearly from 60 to 200 dp; 30000 ms gives 60 + 140 * 30000 / 60000 = 130
        // dp. The product is computed as a long, so it cannot overflow.
        int dp = (int) (AUDIO_MIN_DP + (AUDIO_MAX_DP - AUDIO_MIN_DP) * ms / AUDIO_MAX_MS);
        ViewGroup.LayoutParams lp = bubble.getLayoutParams();
        lp.width = ScreenUtil.dip2px(dp);
        bubble.setLayoutParams(lp);
    }

    /** 图片或视频按原始宽高缩放到屏宽的 0.15～0.5 之间。 */
    public static ImageUtil.ImageSize setImageSize(View thumbnail, IMMessage message) {
        int width = 0;
        int height = 0;
        // Other attachment kinds leave width and height at 0 for the thumbnail calculation.
        if (message.getAttachment() instanceof ImageAttachment) {
            width = ((ImageAttachment) message.getAttachment()).getWidth();
            height = ((ImageAttachment) message.getAttachment()).getHeight();
        } else if (message.getAttachment() instanceof VideoAttachment) {
            width = ((VideoAttachment) message.getAttachment()).getWidth();
            height = ((VideoAttachment) message.getAttachment()).getHeight();
        }
        // The maximum is half the screen width and the minimum is 15 percent, in that argument
        // order.
        return ImageUtil.getThumbnailDisplaySize(width, height, ScreenUtil.screenWidth * 0.5f, ScreenUtil.screenWidth * 0.15f);
    }

    public static void setLayoutParams(int width, int height, View... views) {
        for (View view : views) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            lp.width = width;
            lp.height = height;
            view.setLayoutParams(lp);
        }
    }

    /** 文件大小，以及是否已在本机。 */
    public static void updateFileStatusLabelTipLayout(Context context, FileAttachment attachment, TextView label) {
        // Formatter picks the unit from the byte count; the suffix depends only on whether
        // getPathForSave returns non-null.
        String size = Formatter.formatFileSize(context, attachment.getSize());
        label.setText(size + (attachment.getPathForSave() != null ? "  已下载" : "  未下载"));
    }
}
