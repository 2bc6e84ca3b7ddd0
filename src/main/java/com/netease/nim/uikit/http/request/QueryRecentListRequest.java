package com.netease.nim.uikit.http.request;

/** 查询推送会话列表：无参数。 */
public class QueryRecentListRequest {
}
