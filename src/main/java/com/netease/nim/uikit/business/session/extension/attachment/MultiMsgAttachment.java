/*
 * Read-only waybill attachment holding its text fields, the channels allowed to show buttons, and
 * the buttons themselves. All of these are filled by parsing the data object, and getCustomType
 * marks it as MultiMsg.
 */
package com.netease.nim.uikit.business.session.extension.attachment;

import java.util.ArrayList;

/** 多业务消息：运单的标题、内容、描述及按渠道显示的业务按钮。 */
public class MultiMsgAttachment extends CustomAttachment {
    private String id;
    private String waybillNo;
    private String title;
    private String content;
    private String describe;
    private String msg;
    /**
     * This is null, not empty, when data omits it, and so is buttonList; readers must check for
     * null before iterating.
     */
    private ArrayList<String> showAppButtonChannels;
    private ArrayList<MultiMsgBtnBean> buttonList;

    public String getId() {
        return id;
    }

    public String getWaybillNo() {
        return waybillNo;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getDescribe() {
        return describe;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<String> getShowAppButtonChannels() {
        return showAppButtonChannels;
    }

    public ArrayList<MultiMsgBtnBean> getButtonList() {
        return buttonList;
    }

    @Override
    public int getCustomType() {
        return CustomAttachmentType.MultiMsg;
    }
}
