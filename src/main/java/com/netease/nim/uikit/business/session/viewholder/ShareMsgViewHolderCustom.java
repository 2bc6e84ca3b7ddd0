/*
 * Binds a share-card message showing a title, body text, source name and thumbnail, and opens the
 * shared link on tap. A tap does nothing unless the attachment's support list contains "app" and
 * the content type is 1. The link then gets a source query parameter for the current channel. It
 * opens either in the host's in-app H5 screen or through an ACTION_VIEW intent.
 */
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.business.session.extension.attachment.ShareMsgAttachment;
import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;

import java.util.ArrayList;

public class ShareMsgViewHolderCustom extends MsgViewHolderBase {

    private LinearLayout ll_root;
    private TextView tv_shareTitle;
    private TextView tv_shareContent;
    private TextView tv_sourceName;
    /**
     * These views are set by inflateContentView, which must run before bindContentView.
     */
    private ImageView iv_shareImage;

    public ShareMsgViewHolderCustom(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindContentView() {
        ShareMsgAttachment shareMsgAttachment = null;
        try {
            if (message.getAttachment() instanceof ShareMsgAttachment) {
                shareMsgAttachment = (ShareMsgAttachment) message.getAttachment();
            }


            if (shareMsgAttachment == null) {
                ll_root.setVisibility(View.GONE);
                return;
            } else {
                ll_root.setVisibility(View.VISIBLE);
            }

            // These are copied to finals so the click lambda can capture them; the lambda reads
            // the attachment at tap time.
            final ShareMsgAttachment finalAttachment = shareMsgAttachment;
            final ArrayList<String> supportList = shareMsgAttachment.getSupportList();

            ll_root.setOnClickListener(v -> {
                if (supportList == null || !supportList.contains("app")) {
                    return;
                }

                // 1：链接
                if (finalAttachment.getShareContentType() == 1) {

                    // 拼接来源地址
                    String url = finalAttachment.getShareUrl();

                    String source = "";

                    if (url.contains("http")) {
                        if (!url.contains("?")) {
                            source = "?source=" + YtoNimCache.getChannel();
                        } else {
                            if (!url.contains("&source=")) {
                                source = "&source=" + YtoNimCache.getChannel();
                            }
                        }
                    }

                    String nowUrl = url;

                    if (TextUtils.isEmpty(Uri.parse(url).getScheme())) {
                        nowUrl = "http://" + url;
                    }

                    String scheme = Uri.parse(nowUrl).getScheme();
                    // Any other scheme, such as "tel", ends the tap without opening anything.
                    if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
                        return;
                    }

                    if (finalAttachment.isOpenInner() && CommonUtil.getToH5Listener() != null) {
                        CommonUtil.getToH5Listener().onH5Activity(url + source, "", true);
                    } else {

                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(nowUrl + source));
                        ll_root.getContext().startActivity(intent);
                    }
                }
            });

            ll_root.setOnLongClickListener(longClickListener);

            tv_shareTitle.setText(shareMsgAttachment.getShareTitle());

            String text = shareMsgAttachment.getShareContent();

            if (shareMsgAttachment.isShowUrl()) {
                text = text + " " + shareMsgAttachment.getShareUrl();
            }

            tv_shareContent.setText(text);
            tv_sourceName.setText(shareMsgAttachment.getSourceName());

            // When there is no valid image, the bundled link icon is loaded, so a reused holder
            // does not keep the previous message's picture.
            if (StringUtil.isStringValid(shareMsgAttachment.getShareImage())) {
                Glide.with(context).load(shareMsgAttachment.getShareImage()).into(iv_shareImage);
            } else {
                Glide.with(context).load(R.mipmap.icon_lianjie2).into(iv_shareImage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_sharemsg_item_custom;
    }

    @Override
    public void inflateContentView() {
        ll_root = (LinearLayout) findViewById(R.id.ll_root);
        tv_shareTitle = (TextView) findViewById(R.id.tv_shareTitle);
        tv_shareContent = (TextView) findViewById(R.id.tv_shareContent);
        tv_sourceName = (TextView) findViewById(R.id.tv_sourceName);
        iv_shareImage = (ImageView) findViewById(R.id.iv_shareImage);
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
