/*
 * Shows a quote preview above the session message list for a message being replied to, and clears
 * it again. Nothing is inflated when the object is built: the first show call runs init, which
 * inflates the preview into the list container and wires clicks. show picks one of five rows
 * (text, picture or video, file, audio) from the message type and stores the message. Tapping the
 * row reloads the list around that stored message. The clear button hides the preview and passes
 * null to the container proxy's onReplyMessage.
 */
package com.netease.nim.uikit.business.session.module.list;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.business.session.extension.attachment.ReplyAttachment;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.util.FileIcons;
import com.netease.nim.uikit.business.util.ReplyUtils;
import com.netease.nim.uikit.common.ui.imageview.MsgThumbImageView;
import com.netease.nim.uikit.common.ui.widget.ControlClickSpanTextView;
import com.netease.nim.uikit.common.util.media.ImageUtil;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nim.uikit.util.TeamUtil;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 引用消息
 */
public class ReplyTipLayout {
    /**
     * Root view that must contain the message_activity_list_view_container view; init inflates the
     * preview into that container.
     */
    private View view;
    private Context context;
    private RelativeLayout rl_reply_tip;
    private RelativeLayout rl_pic;
    private TextView tv_name_pic;
    private RelativeLayout rl_text;
    private TextView tv_name_text;
    private ControlClickSpanTextView tv_msg_reply;
    private RelativeLayout rl_file;
    private TextView tv_name_file;
    private LinearLayout ll_audio;
    private TextView tv_name_audio;
    private MsgThumbImageView thumbnail_pic;
    private LinearLayout message_item_video_play;
    private ImageView fileIcon;
    private TextView fileNameLabel, fileStatusLabel;
    private ProgressBar progressBar;

    private TextView durationLabel;
    private View containerViewAudio;
    private View unreadIndicator;
    private ImageView animationView;


    private LinearLayout ll_clear;

    /**
     * Its proxy receives onReplyMessage(null) from hide, and it is passed to the list panel when
     * reloading.
     */
    private Container container;
    private MessageListPanelEx messageListPanelEx;

    /**
     * Only stores references; the views stay null until the first show, so hide and isVisibility
     * must cope with an uninflated layout.
     */
    public ReplyTipLayout(Context context, View view, Container container, MessageListPanelEx messageListPanelEx) {
        this.context = context;
        this.view = view;
        this.container = container;
        this.messageListPanelEx = messageListPanelEx;
    }

    /**
     * Runs once, from show, when rl_reply_tip is still null. All later lookups go through
     * rl_reply_tip, so the inflated layout must define every id used here.
     */
    private void init() {
        ViewGroup parent = view.findViewById(R.id.message_activity_list_view_container);
        View.inflate(context, R.layout.nim_reply_tip_layout, parent);
        rl_reply_tip = parent.findViewById(R.id.rl_reply_tip);
        rl_text = rl_reply_tip.findViewById(R.id.rl_text);
        tv_name_text = rl_reply_tip.findViewById(R.id.tv_name_text);
        tv_msg_reply = rl_reply_tip.findViewById(R.id.tv_msg_reply);
        // Overrides any maximum width from the layout XML with 10000 pixels, so the name is
        // limited by its parent. The reply text is capped at three lines.
        tv_name_text.setMaxWidth(10000);
        tv_msg_reply.setMaxLines(3);
        tv_msg_reply.setMaxWidth(10000);

        rl_pic = rl_reply_tip.findViewById(R.id.rl_pic);
        tv_name_pic = rl_reply_tip.findViewById(R.id.tv_name_pic);
        thumbnail_pic = rl_reply_tip.findViewById(R.id.message_item_thumb_thumbnail);
        message_item_video_play = rl_reply_tip.findViewById(R.id.message_item_video_play);
        tv_name_pic.setMaxWidth(10000);
        // Keeps the quoted thumbnail between 50 and 100 dp tall, whatever size show later
        // computes.
        thumbnail_pic.setMaxHeight(ScreenUtil.dip2px(100));
        thumbnail_pic.setMinimumHeight(ScreenUtil.dip2px(50));

        rl_file = rl_reply_tip.findViewById(R.id.rl_file);
        tv_name_file = rl_reply_tip.findViewById(R.id.tv_name_file);
        fileIcon = rl_reply_tip.findViewById(R.id.message_item_file_icon_image);
        fileNameLabel = rl_reply_tip.findViewById(R.id.message_item_file_name_label);
        fileStatusLabel = rl_reply_tip.findViewById(R.id.message_item_file_status_label);
        progressBar = rl_reply_tip.findViewById(R.id.message_item_file_transfer_progress_bar);
        fileNameLabel.setMaxWidth(10000);

        ll_audio = rl_reply_tip.findViewById(R.id.ll_audio);
        tv_name_audio = rl_reply_tip.findViewById(R.id.tv_name_audio);
        durationLabel = rl_reply_tip.findViewById(R.id.message_item_audio_duration);
        containerViewAudio = rl_reply_tip.findViewById(R.id.message_item_audio_container);
        unreadIndicator = rl_reply_tip.findViewById(R.id.message_item_audio_unread_indicator);
        animationView = rl_reply_tip.findViewById(R.id.message_item_audio_playing_animation);
        // Clears the background of the audio animation view; layoutByDirection later gives it a
        // fixed, direction-specific frame drawable.
        animationView.setBackgroundResource(0);

        ll_clear = rl_reply_tip.findViewById(R.id.ll_clear);

        // Each of the four content rows opens the quoted message in the same way, using whatever
        // msg holds when the tap happens.
        rl_text.setOnClickListener(v -> onclikInfo());

        rl_pic.setOnClickListener(v -> onclikInfo());

        rl_file.setOnClickListener(v -> onclikInfo());

        ll_audio.setOnClickListener(v -> onclikInfo());

        // The clear button does not only hide the views; hide also clears the reply target through
        // the container proxy.
        ll_clear.setOnClickListener(v -> {
            hide();
        });


    }

    /**
     * Message currently quoted, read by onclikInfo. It stays null until the end of the first show
     * call.
     */
    private IMMessage msg;

    /**
     * Styles the audio row to match its direction. Incoming audio uses the left bubble background,
     * with the animation on the left and black duration text. Outgoing audio mirrors this with the
     * right background and white text, and also hides the unread indicator. The attachment cast
     * assumes an audio message, so this is only called from show's audio branch.
     */
    private void layoutByDirection(IMMessage message) {
        if (message.getDirect() == MsgDirectionEnum.In) {
            ReplyUtils.setGravity(animationView, Gravity.LEFT | Gravity.CENTER_VERTICAL);
            ReplyUtils.setGravity(durationLabel, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            containerViewAudio.setBackgroundResource(NimUIKitImpl.getOptions().messageLeftBackground);
            containerViewAudio.setPadding(ScreenUtil.dip2px(15), ScreenUtil.dip2px(8), ScreenUtil.dip2px(10), ScreenUtil.dip2px(8));
            animationView.setBackgroundResource(R.drawable.nim_audio_animation_list_left_3);
            durationLabel.setTextColor(Color.BLACK);
        } else {
            ReplyUtils.setGravity(animationView, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            ReplyUtils.setGravity(durationLabel, Gravity.LEFT | Gravity.CENTER_VERTICAL);
            unreadIndicator.setVisibility(View.GONE);
            containerViewAudio.setBackgroundResource(NimUIKitImpl.getOptions().messageRightBackground);
            containerViewAudio.setPadding(ScreenUtil.dip2px(10), ScreenUtil.dip2px(8), ScreenUtil.dip2px(15), ScreenUtil.dip2px(8));
            animationView.setBackgroundResource(R.drawable.nim_audio_animation_list_right_3);
            durationLabel.setTextColor(Color.WHITE);
        }
        AudioAttachment audio = (AudioAttachment) message.getAttachment();
        if (audio != null) {

            long durationTime = audio.getDuration();

            // Bubble width comes from the raw millisecond duration, before it is converted to
            // seconds.
            ReplyUtils.setAudioBubbleWidth(durationTime, containerViewAudio);
            long sec = TimeUtil.getSecondsByMilliseconds(durationTime);
            // A non-negative second count is shown with a trailing double quote mark, so 12
            // seconds reads 12". A negative value leaves the label empty.
            if (sec >= 0) {
                durationLabel.setText(sec + "\"");
            } else {
                durationLabel.setText("");
            }
        }
    }

    /**
     * 点进引用的消息
     */
    private void onclikInfo() {
        // Turns on the panel's double-load flag before asking it to reload around msg. Any
        // exception is printed and swallowed, so a failed jump leaves the current list unchanged.
        try {
            messageListPanelEx.setDoubleLoad(true);
            messageListPanelEx.reload(container, msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Safe to call before show: the visibility change is skipped when nothing is inflated, but the
     * proxy still receives onReplyMessage(null).
     */
    public void hide() {
        if (rl_reply_tip != null) {
            rl_reply_tip.setVisibility(View.GONE);
        }
        container.proxy.onReplyMessage(null);
    }

    /**
     * Returns false when the layout was never inflated, as well as when it is gone or invisible.
     */
    public boolean isVisibility() {
        if (rl_reply_tip != null && rl_reply_tip.getVisibility() == View.VISIBLE) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Inflates on first use, makes the preview visible, then selects a row by message type. Every
     * branch sets the visibility of all five sections, so only the matching row stays visible. The
     * sender name gets a full-width colon. msg is assigned after the try block, so it is updated
     * even if rendering throws.
     */
    public void show(IMMessage msg) {
        if (rl_reply_tip == null) {
            init();
        }
        try {
            rl_reply_tip.setVisibility(View.VISIBLE);
            String from = TeamUtil.getReplyName(msg);
            MsgTypeEnum msgType = msg.getMsgType();
            // Plain text is rendered through MoonUtil so emoji codes become image spans aligned to
            // the text bottom.
            if (msgType == MsgTypeEnum.text) {
                rl_text.setVisibility(View.VISIBLE);
                rl_pic.setVisibility(View.GONE);
                message_item_video_play.setVisibility(View.GONE);
                rl_file.setVisibility(View.GONE);
                ll_audio.setVisibility(View.GONE);
                tv_name_text.setText(from + "：");
                MoonUtil.identifyFaceExpression(context, tv_msg_reply, msg.getContent(), ImageSpan.ALIGN_BOTTOM);
            } else if (msg.getMsgType() == MsgTypeEnum.custom && msg.getAttachment() != null && msg.getAttachment() instanceof ReplyAttachment) {
                rl_text.setVisibility(View.VISIBLE);
                rl_pic.setVisibility(View.GONE);
                message_item_video_play.setVisibility(View.GONE);
                rl_file.setVisibility(View.GONE);
                ll_audio.setVisibility(View.GONE);
                tv_name_text.setText(from + "：");
                MoonUtil.identifyFaceExpression(context, tv_msg_reply, ((ReplyAttachment) msg.getAttachment()).getMsgContent(), ImageSpan.ALIGN_BOTTOM);
            } else if (msgType == MsgTypeEnum.image) {
                rl_text.setVisibility(View.GONE);
                rl_pic.setVisibility(View.VISIBLE);
                message_item_video_play.setVisibility(View.GONE);
                rl_file.setVisibility(View.GONE);
                ll_audio.setVisibility(View.GONE);
                tv_name_pic.setText(from + "：");
                // Computes the thumbnail size for the message, then lays it out at half that size;
                // for example, 400 by 300 becomes 200 by 150 before the height limits from init
                // apply.
                ImageUtil.ImageSize imageSize = ReplyUtils.setImageSize(thumbnail_pic, msg);
                ReplyUtils.setLayoutParams(imageSize.width / 2, imageSize.height / 2, thumbnail_pic);
                ImageAttachment attachment = (ImageAttachment) msg.getAttachment();
                if (attachment != null) {
                    Glide.with(context).load(attachment.getUrl()).into(thumbnail_pic);
                }
            } else if (msgType == MsgTypeEnum.video) {
                rl_text.setVisibility(View.GONE);
                rl_pic.setVisibility(View.VISIBLE);
                message_item_video_play.setVisibility(View.VISIBLE);
                rl_file.setVisibility(View.GONE);
                ll_audio.setVisibility(View.GONE);

                tv_name_pic.setText(from + "：");
                ImageUtil.ImageSize imageSize = ReplyUtils.setImageSize(thumbnail_pic, msg);
                ReplyUtils.setLayoutParams(imageSize.width / 2, imageSize.height / 2, thumbnail_pic);
                VideoAttachment attachment = (VideoAttachment) msg.getAttachment();
                if (attachment != null) {
                    String thumbPath = attachment.getThumbPath();
                    String thumbUrl = attachment.getThumbUrl();
                    // Thumbnail sources in priority order: the local thumb path, then the remote
                    // thumb URL. If both are empty, Glide decodes frame 0 of the video URL with
                    // centre crop.
                    if (!TextUtils.isEmpty(thumbPath)) {
                        Glide.with(thumbnail_pic.getContext()).load(thumbPath).into(thumbnail_pic);
                    } else if (!TextUtils.isEmpty(thumbUrl)) {
                        Glide.with(thumbnail_pic.getContext()).load(thumbUrl).into(thumbnail_pic);
                    } else {
                        Glide.with(thumbnail_pic.getContext()).setDefaultRequestOptions(new RequestOptions().frame(0).centerCrop()).load(attachment.getUrl()).into(thumbnail_pic);
                    }
                }
            } else if (msgType == MsgTypeEnum.audio) {
                // Audio reuses the picture-free row, and layoutByDirection does all the
                // direction-dependent styling and the duration label.
                rl_text.setVisibility(View.GONE);
                rl_pic.setVisibility(View.GONE);
                message_item_video_play.setVisibility(View.GONE);
                rl_file.setVisibility(View.GONE);
                ll_audio.setVisibility(View.VISIBLE);
                tv_name_audio.setText(from + "：");
                layoutByDirection(msg);
            } else if (msgType == MsgTypeEnum.file) {
                rl_text.setVisibility(View.GONE);
                rl_pic.setVisibility(View.GONE);
                message_item_video_play.setVisibility(View.GONE);
                rl_file.setVisibility(View.VISIBLE);
                ll_audio.setVisibility(View.GONE);
                tv_name_file.setText(from + "：");

                // The icon is chosen from the display name; the status label is shown and the
                // progress bar hidden, since the preview shows no transfer progress.
                FileAttachment attachment = (FileAttachment) msg.getAttachment();
                if (attachment != null) {
                    fileIcon.setImageResource(FileIcons.smallIcon(attachment.getDisplayName()));
                    fileNameLabel.setText(attachment.getDisplayName());
                    fileStatusLabel.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    ReplyUtils.updateFileStatusLabelTipLayout(context, attachment, fileStatusLabel);
                }
            } else {
                // Any other type hides all five sections, but the preview container itself stays
                // visible and msg is still stored.
                rl_text.setVisibility(View.GONE);
                rl_pic.setVisibility(View.GONE);
                message_item_video_play.setVisibility(View.GONE);
                rl_file.setVisibility(View.GONE);
                ll_audio.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        this.msg = msg;
    }
}
