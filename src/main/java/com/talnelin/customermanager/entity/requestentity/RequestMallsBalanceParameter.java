/*
 * Bundles groupId, channel and kcode Strings into a Serializable bean. Unlike the order classes,
 * channel has no default here and stays null until setChannel is called.
 */
package com.talnelin.customermanager.entity.requestentity;

import java.io.Serializable;

public class RequestMallsBalanceParameter implements Serializable{

    private String groupId;
    private String channel;
    private String kcode;

    public String getChannel() {
        return channel;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getKcode() {
        return kcode;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setKcode(String kcode) {
        this.kcode = kcode;
    }
}
