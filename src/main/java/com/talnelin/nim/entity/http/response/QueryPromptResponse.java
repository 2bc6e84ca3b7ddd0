package com.talnelin.nim.entity.http.response;

import java.util.List;

/** 渠道的提示语。 */
public class QueryPromptResponse {
    private int status;
    private String message;
    private List<String> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<String> getData() {
        return data;
    }
}
