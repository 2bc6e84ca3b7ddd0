/*
 * Holds the four strings for an account login: graphic code, graphic key, password and user name.
 * Each is stored as given.
 */
package com.talnelin.customermanager.entity.requestentity;

import java.io.Serializable;

public class RequestAccountLoginParameter implements Serializable {

    private String graphicsCode;
    private String graphicsKey;
    /**
     * Held as a plain String and returned unchanged by its getter, so it stays readable for as
     * long as this object is reachable.
     */
    private String password;
    private String userName;

    public String getGraphicsCode() {
        return graphicsCode;
    }

    public String getGraphicsKey() {
        return graphicsKey;
    }

    public String getPassword() {
        return password;
    }

    public String getUserName() {
        return userName;
    }

    public void setGraphicsCode(String graphicsCode) {
        this.graphicsCode = graphicsCode;
    }

    public void setGraphicsKey(String graphicsKey) {
        this.graphicsKey = graphicsKey;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
