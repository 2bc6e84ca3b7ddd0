/*
 * Attachment for problem and complaint records. Its own type field lives inside the data object,
 * separate from the envelope type that getCustomType writes, so the two never collide. Only
 * attachmentType, type, ext and the two text fields have setters. The duty dot, waybill, router
 * type and creator fields are set only by parsing.
 */
package com.netease.nim.uikit.business.session.extension.attachment;

import java.io.Serializable;

/** 问题件/投诉消息：路由类型 noWorry|problem|complain、责任网点、运单、描述与扩展参数。 */
public class ProblemAttachment extends CustomAttachment implements Serializable {
    /**
     * Both int fields read as 0 when the data object omits them.
     */
    private int attachmentType;
    private int type;
    private String ext;
    private String routerType;
    private String dutyDotCode;
    private String dutyDotName;
    private String waybillNo;
    /**
     * problemDescribe and complainContent can be replaced after parsing, and toJson writes the new
     * values if it is called again.
     */
    private String problemDescribe;
    private String complainContent;
    private String createUserCode;

    public int getAttachmentType() {
        return attachmentType;
    }

    public void setAttachmentType(int attachmentType) {
        this.attachmentType = attachmentType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getRouterType() {
        return routerType;
    }

    public String getDutyDotCode() {
        return dutyDotCode;
    }

    public String getDutyDotName() {
        return dutyDotName;
    }

    public String getWaybillNo() {
        return waybillNo;
    }

    public String getProblemDescribe() {
        return problemDescribe;
    }

    public void setProblemDescribe(String problemDescribe) {
        this.problemDescribe = problemDescribe;
    }

    public String getComplainContent() {
        return complainContent;
    }

    public void setComplainContent(String complainContent) {
        this.complainContent = complainContent;
    }

    public String getCreateUserCode() {
        return createUserCode;
    }

    @Override
    public int getCustomType() {
        return CustomAttachmentType.Problem;
    }
}
