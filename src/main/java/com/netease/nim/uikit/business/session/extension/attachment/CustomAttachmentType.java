/*
 * Each value must match both a subclass's getCustomType and a case in CustomAttachParser.typeOf,
 * or messages of that type cannot be parsed back.
 */
package com.netease.nim.uikit.business.session.extension.attachment;

/** 自定义消息的类型编号。 */
public interface CustomAttachmentType {
    int YtoPush = 101;
    int MultiMsg = 102;
    int RichText = 103;
    int ShareMsg = 104;
    int SingleOrMore = 105;
    int RecycleBag = 106;
    int FileNew = 107;
    int Reply = 108;
    int Problem = 109;
}
