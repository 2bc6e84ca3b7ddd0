/*
 * Holds one set of filter, search and paging values for a list request: time ranges, mall, print
 * and waybill status, keyword and search flags, page number and size, and the current user's id.
 * Nothing here validates the values or links one field to another. Defaults are fixed when the
 * object is built, and callers then fill in the rest.
 */
package com.talnelin.customermanager.entity.requestentity.print;

import com.talnelin.customermanager.CMApplication;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so the whole set of values can be stored or handed on as one object.
 */
public class RequestWaitPrintParameter implements Serializable {

    /**
     * Several fields are public as well as having accessors, so they can be set either way; the
     * six private ones can only be changed through their setters.
     */
    public String startTime;
    public String endTime;
    public String mallId;
    public String printEndTime;
    public String printStartTime;
    public String printed;
    public String source;
    /**
     * Both stay 0 until set, and nothing here checks their range.
     */
    public int pageNum;
    public int pageSize;
    private String printStatus;
    private String paltformCode;
    /**
     * Read from the application singleton once, at construction. A later login or logout does not
     * change this value, and when no user info is present it starts as an empty string.
     */
    public String userId = CMApplication.getInstance().getUserInfo() != null ? CMApplication.getInstance().getUserInfo().getUserId():"";
    public List<String> appMultiQuery;
    private String keyWord;
    /**
     * This default is kept unless setPayType replaces it.
     */
    public String payType = "800";
    private String fastSearch;
    /**
     * Both ints start at 0 rather than being left for the caller to set.
     */
    private int waybillPrintStatus = 0;
    private int createType = 0;

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getFastSearch() {
        return fastSearch;
    }

    public void setFastSearch(String fastSearch) {
        this.fastSearch = fastSearch;
    }

    public int getWaybillPrintStatus() {
        return waybillPrintStatus;
    }

    public void setWaybillPrintStatus(int waybillPrintStatus) {
        this.waybillPrintStatus = waybillPrintStatus;
    }

    public int getCreateType() {
        return createType;
    }

    public void setCreateType(int createType) {
        this.createType = createType;
    }



    public String getPrintEndTime() {
        return printEndTime;
    }

    public String getMallId() {
        return mallId;
    }

    public void setMallId(String mallId) {
        this.mallId = mallId;
    }

    public void setPrintEndTime(String printEndTime)
    {

        this.printEndTime = printEndTime;
    }

    public String getPrintStartTime() {
        return printStartTime;
    }

    public void setPrintStartTime(String printStartTime) {
        this.printStartTime = printStartTime;
    }

    public String getPrinted()
    {
        return printed;
    }

    public void setPrinted(String printed)
    {
        this.printed = printed;
    }

    public List<String> getAppMultiQuery() {
        return appMultiQuery;
    }

    public void setAppMultiQuery(List<String> appMultiQuery) {
        this.appMultiQuery = appMultiQuery;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getPrintStatus() {
        return printStatus;
    }

    public void setPrintStatus(String printStatus) {
        this.printStatus = printStatus;
    }

    public String getPaltformCode() {
        return paltformCode;
    }

    public void setPaltformCode(String paltformCode) {
        this.paltformCode = paltformCode;
    }

    public String getStartTime() {
        return startTime;
    }

    /**
     * The parameter is spelled differently from the field, but it writes startTime.
     */
    public void setStartTime(String starttime) {
        this.startTime = starttime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }


}
