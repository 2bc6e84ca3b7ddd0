/*
 * Lists the users already invited. Each nested InviteUser carries only an id and a user name, and
 * the outer list starts empty instead of null.
 */
package com.talnelin.customermanager.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 已邀请用户列表：{orgUserList: [{userId, username}]}
 */
public class InviteUserInfoList implements Serializable {
    private List<InviteUser> orgUserList = new ArrayList<>();

    public List<InviteUser> getOrgUserList() {
        return orgUserList;
    }

    public static class InviteUser implements Serializable {
        private String userId;
        private String username;

        public String getUserId() {
            return userId;
        }

        public String getUsername() {
            return username;
        }
    }
}
