/*
 * Holds everything a login reply returns: a status and message for the attempt, image-code data
 * when needed, and then the user's identity, contact details, organisation, tokens and photo.
 * Every field is read-only, so a new reply object replaces the old one instead of being edited.
 * The order-trace token carries its own expiry time as a String, separate from the main token.
 * Status is an int whose values are not interpreted here.
 */
package com.talnelin.customermanager.entity;

import java.io.Serializable;

/**
 * The signed-in user, as the login calls answer it. A login reply also carries its status and
 * message, and the image-code key and picture when the server asks for an image code.
 */
public class UserInfo implements Serializable {
    private int status;
    private String message;
    private String graphicsKey;
    private String graphicsCodeImage;
    private String userId;
    private String username;
    private String nickName;
    private String mobile;
    private String groupId;
    private String token;
    private String orderTraceToken;
    private String orderTraceTokenExpireTime;
    private String photoUrl;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getGraphicsKey() {
        return graphicsKey;
    }

    public String getGraphicsCodeImage() {
        return graphicsCodeImage;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getNickName() {
        return nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getToken() {
        return token;
    }

    public String getOrderTraceToken() {
        return orderTraceToken;
    }

    public String getOrderTraceTokenExpireTime() {
        return orderTraceTokenExpireTime;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }
}
