/*
 * Holds a paged address query: the constructor sets loginId to the current user's id, limit and
 * pageNo start at 10000 and 1, and isSend starts true.
 */
package com.talnelin.customermanager.entity.requestentity.print;

import com.talnelin.customermanager.CMApplication;

import java.io.Serializable;

public class RequestAddressParameter implements Serializable{

    public String loginId;
    public int limit = 10000; //限制一个请求数的数目
    public int pageNo = 1; //第几页

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public RequestAddressParameter(){
        this.loginId = CMApplication.getInstance().getUserInfo().getUserId();
    }
    /**
     * Field initializers run before the constructor body wherever they appear in the class, so
     * isSend is already true when loginId is assigned.
     */
    private boolean isSend=true;

    public boolean isSend() {
        return isSend;
    }

    public void setSend(boolean send) {
        isSend = send;
    }
}
