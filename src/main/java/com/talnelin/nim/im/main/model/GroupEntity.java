/*
 * One group of search results: header text, footer text for the "see more" row, and the people or
 * stations in it. All fields are set once in the constructor, and the children list is kept as
 * passed.
 */
package com.talnelin.nim.im.main.model;

import com.talnelin.nim.entity.bean.UserStationBean;

import java.util.ArrayList;

/**
 * 搜索“全部”页的一组：标题、底部“查看更多”和组内的人或网点。
 */
public class GroupEntity {
    private String header;
    private String footer;
    private ArrayList<UserStationBean> children;

    public GroupEntity(String header, String footer, ArrayList<UserStationBean> children) {
        this.header = header;
        this.footer = footer;
        this.children = children;
    }

    public String getHeader() {
        return header;
    }

    public String getFooter() {
        return footer;
    }

    public ArrayList<UserStationBean> getChildren() {
        return children;
    }
}
