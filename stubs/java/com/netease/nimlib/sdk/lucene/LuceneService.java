// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk, not served in the version the code
// calls): the members the app calls, backed by the in-memory IM service in com.netease.nimlib.server.
package com.netease.nimlib.sdk.lucene;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.search.model.MsgIndexRecord;

import java.util.List;

public interface LuceneService {
    /** Text messages of one session containing the keyword, newest first. */
    List<MsgIndexRecord> searchSessionBlock(String keyword, SessionTypeEnum sessionType, String sessionId);
}
