/*
 * Outer holder for the nested ListButtonApp, a Serializable name and url pair in which only url
 * has a setter, so it can be rewritten after parsing.
 */
package com.netease.nim.uikit.business.session.activity;

import java.io.Serializable;

/** 推送消息的按钮配置。 */
public class YtoIMMessage {
    public static class ListButtonApp implements Serializable {
        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
