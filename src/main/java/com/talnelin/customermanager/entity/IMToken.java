/*
 * Holds the instant-messaging token string; it stays null until a reply fills it.
 */
package com.talnelin.customermanager.entity;

import java.io.Serializable;

/**
 * The IM token of the signed-in user, as getImToken answers it.
 */
public class IMToken implements Serializable {

    private String token;

    public String getToken() {
        return token;
    }
}
