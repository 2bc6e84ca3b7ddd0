// Stand-in for the NIM UIKit library (com.netease.nim.uikit, not served): the members the app calls,
// written from its callers.
package com.netease.nim.uikit.business.session.viewholder;

import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

/** Text messages; any other message without a holder of its own shows as a bracketed digest. */
public class MsgViewHolderText extends MsgViewHolderBase {
    private TextView bodyText;

    public MsgViewHolderText(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_text;
    }

    @Override
    public void inflateContentView() {
        bodyText = (TextView) findViewById(R.id.nim_message_item_text_body);
    }

    @Override
    public void bindContentView() {
        if (message.getMsgType() == MsgTypeEnum.text) {
            MoonUtil.identifyFaceExpression(context, bodyText, message.getContent(), 0);
        } else if (message.getAttachment() instanceof FileAttachment) {
            bodyText.setText("[文件] " + ((FileAttachment) message.getAttachment()).getDisplayName());
        } else {
            bodyText.setText("[" + message.getMsgType().name() + "]");
        }
        bodyText.setOnLongClickListener(longClickListener);
    }
}
