package com.netease.nim.uikit.common.util.string;

import com.google.gson.Gson;

/** JSON 解析：空串或格式错误时返回 null。 */
public class JsonUtil {
    public static <T> T fromJson(String json, Class<T> type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return new Gson().fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
