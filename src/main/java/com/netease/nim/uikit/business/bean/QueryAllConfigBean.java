/*
 * Read-only configuration for one push subType, pairing the channels that should show buttons with
 * the button list; values come only from deserialization since there are no setters.
 */
package com.netease.nim.uikit.business.bean;

import com.netease.nim.uikit.business.session.activity.YtoIMMessage;

import java.util.ArrayList;
import java.util.List;

/** 一种推送子类型的配置：哪些渠道显示按钮，以及按钮（名称、地址）。 */
public class QueryAllConfigBean {
    private String subType;
    private List<String> showAppButtonChannels;
    private ArrayList<YtoIMMessage.ListButtonApp> listButtonApp;

    public String getSubType() {
        return subType;
    }

    public List<String> getShowAppButtonChannels() {
        return showAppButtonChannels;
    }

    public ArrayList<YtoIMMessage.ListButtonApp> getListButtonApp() {
        return listButtonApp;
    }
}
