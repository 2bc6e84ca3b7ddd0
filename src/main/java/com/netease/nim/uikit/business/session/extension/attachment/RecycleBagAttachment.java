/*
 * Read-only title and content pair for a recycle-bag reminder, filled by parsing; in the data
 * object its fields are named msgTitle and msgContent.
 */
package com.netease.nim.uikit.business.session.extension.attachment;

/** 环保袋监控提醒。 */
public class RecycleBagAttachment extends CustomAttachment {
    private String msgTitle;
    private String msgContent;

    public String getMsgTitle() {
        return msgTitle;
    }

    public String getMsgContent() {
        return msgContent;
    }

    @Override
    public int getCustomType() {
        return CustomAttachmentType.RecycleBag;
    }
}
