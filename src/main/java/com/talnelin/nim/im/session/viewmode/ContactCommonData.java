/*
 * A mutable bean that describes one forward or share request. It holds selection and forward
 * flags, an int content kind, the message being forwarded, preview fields (text, title, URL,
 * bitmap), and share data as a card attachment plus a list. It has no logic: each getter returns
 * whatever its setter last stored. The four-argument constructor fills only the two flags, the
 * kind and the message, so the preview and share fields stay null until they are set.
 */
package com.talnelin.nim.im.session.viewmode;

import android.graphics.Bitmap;

import com.netease.nim.uikit.business.session.extension.attachment.ShareMsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.talnelin.nim.entity.bean.ShareBean;

import java.util.List;

/**
 * 转发/分享的内容：单选或多选、是否转发、内容类型（isShowWhat）、被转发的消息，
 * 以及预览用的文字、标题、链接、图片和分享卡片。
 */
public class ContactCommonData {
    private boolean multiSelect;
    private boolean forward;
    /**
     * A bare int with no constants here, so the meaning of each value lives in the code that sets
     * and reads it.
     */
    private int isShowWhat;
    /**
     * Null after the no-argument constructor until setiMMessage is called.
     */
    private IMMessage iMMessage;
    private String forwardText;
    private String forwardTitle;
    private String forwardUrl;
    /**
     * Holds the Bitmap itself, so the image stays in memory for as long as this object is
     * reachable.
     */
    private Bitmap forwardImg;
    private ShareMsgAttachment shareMsgAttachment;
    /**
     * Unlike the primitive flags, this is a boxed Boolean that starts as false. setShare(null) is
     * accepted, so a caller that unboxes getShare() must be ready for null.
     */
    private Boolean share = false;
    /**
     * Stays null until it is set; no empty list is ever supplied by default.
     */
    private List<ShareBean> shareBeanList;

    public ContactCommonData() {
    }

    public ContactCommonData(boolean multiSelect, boolean forward, int isShowWhat, IMMessage iMMessage) {
        this.multiSelect = multiSelect;
        this.forward = forward;
        this.isShowWhat = isShowWhat;
        this.iMMessage = iMMessage;
    }

    public boolean isMultiSelect() {
        return multiSelect;
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    public boolean isForward() {
        return forward;
    }

    public void setForward(boolean forward) {
        this.forward = forward;
    }

    public int getIsShowWhat() {
        return isShowWhat;
    }

    public void setIsShowWhat(int isShowWhat) {
        this.isShowWhat = isShowWhat;
    }

    public IMMessage getiMMessage() {
        return iMMessage;
    }

    public void setiMMessage(IMMessage iMMessage) {
        this.iMMessage = iMMessage;
    }

    public String getForwardText() {
        return forwardText;
    }

    public void setForwardText(String forwardText) {
        this.forwardText = forwardText;
    }

    public String getForwardTitle() {
        return forwardTitle;
    }

    public void setForwardTitle(String forwardTitle) {
        this.forwardTitle = forwardTitle;
    }

    public String getForwardUrl() {
        return forwardUrl;
    }

    public void setForwardUrl(String forwardUrl) {
        this.forwardUrl = forwardUrl;
    }

    public Bitmap getForwardImg() {
        return forwardImg;
    }

    public void setForwardImg(Bitmap forwardImg) {
        this.forwardImg = forwardImg;
    }

    public ShareMsgAttachment getShareMsgAttachment() {
        return shareMsgAttachment;
    }

    public void setShareMsgAttachment(ShareMsgAttachment shareMsgAttachment) {
        this.shareMsgAttachment = shareMsgAttachment;
    }

    public Boolean getShare() {
        return share;
    }

    public void setShare(Boolean share) {
        this.share = share;
    }

    public List<ShareBean> getShareBeanList() {
        return shareBeanList;
    }

    public void setShareBeanList(List<ShareBean> shareBeanList) {
        this.shareBeanList = shareBeanList;
    }
}
