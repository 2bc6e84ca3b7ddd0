/*
 * Holds the two filters of a contact-user search, a group id and keywords, both null until their
 * setters are called.
 */
package com.talnelin.customermanager.entity.requestentity;

import java.io.Serializable;

public class RequestSearchContactUserParameter implements Serializable{

    private String groupId;

    private String keyWords;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getKeyWords() {
        return keyWords;
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }
}
