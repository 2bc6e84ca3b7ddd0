/*
 * Thin typed wrapper that forwards to GsonUtils2.fromJson2 and returns its result unchanged.
 */
package com.netease.nim.uikit.common.util.string;

import app.util.GsonUtils2;

/** JSON 解析：空串或格式错误时返回 null。 */
public class JsonUtil {
    public static <T> T fromJson(String json, Class<T> type) {
        return GsonUtils2.fromJson2(json, type);
    }
}
