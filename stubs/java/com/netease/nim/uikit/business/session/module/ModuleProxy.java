// Stand-in for the NIM UIKit library (com.netease.nim.uikit, not served): the members the app calls,
// written from its callers.
package com.netease.nim.uikit.business.session.module;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/** What the message list asks of its screen (the app adds the reply target). */
public interface ModuleProxy {
    boolean sendMessage(IMMessage msg);

    /** The message being replied to, null when the reply is dropped. */
    void onReplyMessage(IMMessage msg);
}
