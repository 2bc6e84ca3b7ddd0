/*
 * Request body for setting a contact's remark name: the user code, the user ID and the new
 * nickname. It has setters only, so its fields are filled by the caller and read when it is
 * serialized.
 */
package com.talnelin.nim.im.main.bean.request;

/** 设置联系人备注名。 */
public class OpeaNickNameRequest {
    private String userCode;
    private String nickName;
    private String userId;

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
