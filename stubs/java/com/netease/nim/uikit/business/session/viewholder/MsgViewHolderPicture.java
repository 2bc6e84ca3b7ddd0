// Stand-in for the NIM UIKit library (com.netease.nim.uikit, not served): the members the app calls,
// written from its callers.
package com.netease.nim.uikit.business.session.viewholder;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.imageview.MsgThumbImageView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;

/** Image and video messages: the thumbnail, from the local file first, else from its URL. */
public class MsgViewHolderPicture extends MsgViewHolderBase {
    private MsgThumbImageView thumbnail;

    public MsgViewHolderPicture(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_picture;
    }

    @Override
    public void inflateContentView() {
        thumbnail = (MsgThumbImageView) findViewById(R.id.message_item_thumb_thumbnail);
    }

    @Override
    public void bindContentView() {
        FileAttachment f = (FileAttachment) message.getAttachment();
        String local = f instanceof ImageAttachment ? ((ImageAttachment) f).getThumbPath() : ((VideoAttachment) f).getThumbPath();
        String remote = f instanceof ImageAttachment ? f.getUrl() : ((VideoAttachment) f).getThumbUrl();
        Object source = local != null ? local : remote;
        if (source == null) {
            thumbnail.loadAsResource(R.drawable.nim_image_default, 0);
        } else {
            Glide.with(context).load(source).error(R.drawable.nim_image_default).into(thumbnail);
        }
    }
}
