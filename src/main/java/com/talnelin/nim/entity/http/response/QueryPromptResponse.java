/*
 * Reply listing the prompt tips for a channel: a status, a message and a list of PromptTip
 * entries. The list has no default value, so it can be null.
 */
package com.talnelin.nim.entity.http.response;

import com.netease.nim.uikit.api.model.bean.PromptTip;

import java.util.List;

/** 渠道的提示语。 */
public class QueryPromptResponse {
    private int status;
    private String message;
    private List<PromptTip> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<PromptTip> getData() {
        return data;
    }
}
