package com.netease.nim.uikit.http.request;

/** 查询全部推送配置：无参数。 */
public class QueryAllConfigRequest {
}
