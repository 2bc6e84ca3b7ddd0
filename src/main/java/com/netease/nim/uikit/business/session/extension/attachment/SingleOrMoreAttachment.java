/*
 * Read-only list-style attachment. contentList holds the rows, and count is a separate total that
 * is not derived from the list size. showButtonChannels and append configure the optional button.
 * All values come from parsing data.
 */
package com.netease.nim.uikit.business.session.extension.attachment;

import java.util.List;

/** 单条或多条运单消息：若干行、总数、按渠道显示的按钮及其附加参数。 */
public class SingleOrMoreAttachment extends CustomAttachment {
    private List<SingleOrMoreList> contentList;
    private int count;
    private String showButtonTitle;
    private List<String> showButtonChannels;
    private String append;

    public List<SingleOrMoreList> getContentList() {
        return contentList;
    }

    public int getCount() {
        return count;
    }

    public String getShowButtonTitle() {
        return showButtonTitle;
    }

    public List<String> getShowButtonChannels() {
        return showButtonChannels;
    }

    public String getAppend() {
        return append;
    }

    @Override
    public int getCustomType() {
        return CustomAttachmentType.SingleOrMore;
    }
}
