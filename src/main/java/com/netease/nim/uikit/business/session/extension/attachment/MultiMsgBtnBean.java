/*
 * Button entry read from the message data; type is an int code and reads as 0 when data omits it.
 */
package com.netease.nim.uikit.business.session.extension.attachment;

import java.io.Serializable;

/** 多业务消息的按钮：名称与业务类型（1 退件、2 改件、3 催件、4 虚假签收、22/23 应答、30 取消）。 */
public class MultiMsgBtnBean implements Serializable {
    private String name;
    private int type;

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
