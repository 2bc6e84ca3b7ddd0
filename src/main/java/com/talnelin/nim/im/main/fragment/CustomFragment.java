/*
 * Base for the search result tabs. It holds a title fixed at construction plus a typed data list
 * and a group list. Subclasses override the setters to refresh their views. The setters store the
 * caller's list without copying it.
 */
package com.talnelin.nim.im.main.fragment;

import com.talnelin.nim.im.main.model.GroupEntity;

import java.util.ArrayList;
import java.util.List;

public abstract class CustomFragment<T> extends BaseNimFragment {
    private String title;
    public List<T> dataList;
    public ArrayList<GroupEntity> groups;

    public CustomFragment(String title) {
        this.title = title;
    }

    public List<T> getDataList() {
        return dataList;
    }

    public void setDataList(List<T> dataList) {
        this.dataList = dataList;
    }

    public  ArrayList<GroupEntity> getGroups() {
        return groups;
    }

    public void setGroups(ArrayList<GroupEntity> groups) {
        this.groups = groups;
    }

    public String getTitle() {
        return title;
    }



    @Override
    public abstract int getLayoutId() ;
}
