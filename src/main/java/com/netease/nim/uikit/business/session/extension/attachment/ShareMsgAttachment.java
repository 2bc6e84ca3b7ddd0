/*
 * Fully mutable share attachment: every field has a setter, so a share can be built locally, sent
 * through toJson, and read back by CustomAttachParser under type ShareMsg. Fields absent from
 * incoming data keep Java defaults, so openInner and showUrl read false and shareContentType reads
 * 0.
 */
package com.netease.nim.uikit.business.session.extension.attachment;

import java.io.Serializable;
import java.util.ArrayList;

/** 分享消息：标题、内容、来源、图片与链接（shareContentType 1 为链接）。 */
public class ShareMsgAttachment extends CustomAttachment implements Serializable {
    /**
     * Null unless data or setSupportList provides it; the setter stores the list it is given.
     */
    private ArrayList<String> supportList;
    private int shareContentType;
    private String shareUrl;
    /**
     * openInner and showUrl are primitives, so toJson always writes them, even when they are
     * false.
     */
    private boolean openInner;
    private String shareTitle;
    private String shareContent;
    private boolean showUrl;
    private String sourceName;
    /**
     * Image reference kept as a String and written under data only when it is non-null.
     */
    private String shareImage;

    public ArrayList<String> getSupportList() {
        return supportList;
    }

    public void setSupportList(ArrayList<String> supportList) {
        this.supportList = supportList;
    }

    public int getShareContentType() {
        return shareContentType;
    }

    public void setShareContentType(int shareContentType) {
        this.shareContentType = shareContentType;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public boolean isOpenInner() {
        return openInner;
    }

    public void setOpenInner(boolean openInner) {
        this.openInner = openInner;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public boolean isShowUrl() {
        return showUrl;
    }

    public void setShowUrl(boolean showUrl) {
        this.showUrl = showUrl;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getShareImage() {
        return shareImage;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    @Override
    public int getCustomType() {
        return CustomAttachmentType.ShareMsg;
    }
}
