/*
 * Holds the suggested role names as plain strings, in a list that starts empty instead of null.
 */
package com.talnelin.customermanager.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 推荐角色名称：{positionList: ["店长", ...]}
 */
public class RecommendRoleNameList implements Serializable {
    private List<String> positionList = new ArrayList<>();

    public List<String> getPositionList() {
        return positionList;
    }
}
