/*
 * Finds custom chat messages whose attachment text contains a keyword, across every recent
 * session, and flattens such messages to plain text for display. queryRecentContactsMy fetches the
 * recent sessions and starts queryCustomMsg for each one. Each query's callback filters its
 * messages into the shared results list and then calls callbackResult. callbackResult counts
 * finished queries in finishedCount and hands results to the callback once the count reaches the
 * session total. Set the callback before starting a search, and call setResultsNew between
 * searches, because results is replaced only there and otherwise keeps growing.
 */
package com.talnelin.nim.view.activity.search_chat.util;

import android.text.TextUtils;
import android.util.Log;

import com.netease.nim.uikit.business.session.extension.attachment.FileNewMsgAttachment;
import com.netease.nim.uikit.business.session.extension.attachment.MultiMsgAttachment;
import com.netease.nim.uikit.business.session.extension.attachment.RichTextList;
import com.netease.nim.uikit.business.session.extension.attachment.RichTextMsgAttachment;
import com.netease.nim.uikit.business.session.extension.attachment.SingleOrMoreAttachment;
import com.netease.nim.uikit.business.session.extension.attachment.SingleOrMoreList;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.talnelin.nim.entity.bean.GlobalSearchChatRecordItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the custom messages of all recent sessions for keyword. Hits from every session collect
 * in the one results list and are delivered through Callback.
 */
public class SearchCustomMsgUtil {
    public static final String TAG = "SearchCustomMsgUtil";
    /**
     * Shared by all per-session queries, which append their matches here. The same list object is
     * handed to the callback.
     */
    private List<IMMessage> results;
    private String keyword;
    private SearchCustomMsgUtil.Callback callback;
    /**
     * Counts the queries that have reported. It is reset to zero each time the recent-session list
     * arrives.
     */
    private int finishedCount;

    /**
     * The keyword is read when each query's messages arrive, so a change through setKeyword during
     * a search affects the queries still pending.
     */
    public SearchCustomMsgUtil(String key){
        keyword = key;
        results = new ArrayList<>();
    }

    /**
     * Starts one custom-message query per recent contact, passing its position and the total so
     * callbackResult can tell when all of them have finished. With an empty recent list no query
     * starts and callback is not invoked.
     */
    public void queryRecentContactsMy() {
        NIMClient.getService(MsgService.class)
                .queryRecentContacts()
                .setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
                    @Override
                    public void onResult(int code, List<RecentContact> result, Throwable exception) {
                        // Only code 200 with a list counts as success. Any other outcome reports
                        // null, which a callback must tell apart from an empty result.
                        if (code == 200 && result != null) {
                            final int size = result.size();
                            Log.i(TAG, "List<RecentContact> result size=" + size);
                            // The counter is reset before any query starts, so every completion in
                            // this round is counted from zero.
                            finishedCount = 0;
                            //跟所有人的聊天记录
                            for (int i = 0; i < size; i++) {
                                queryCustomMsg(result.get(i).getContactId(), result.get(i).getSessionType(), i, size);
                            }
                        } else {
                            if(callback != null){
                                callback.onSuccess(null);
                            }
                        }
                    }
                });
    }

    /**
     * index and countTotal are passed through to callbackResult on every outcome. Only countTotal
     * decides when the results are delivered.
     */
    public void queryCustomMsg(final String account,
                               final SessionTypeEnum sessionType,
                               final int index,
                               final int countTotal) {
        List<MsgTypeEnum> typeList = new ArrayList<>();
        typeList.add(MsgTypeEnum.custom);
        // The query walks toward older messages from an empty anchor built for this session with
        // time 0. Only custom-type messages are requested, at most 1000 per session.
        IMMessage anchor = MessageBuilder.createEmptyMessage(account, sessionType, 0);
        NIMClient.getService(MsgService.class)
                .queryMessageListByTypes(typeList, anchor, 0,
                        QueryDirectionEnum.QUERY_OLD, 1000, true)//查所有历史记录,最多显示1000条
                .setCallback(new RequestCallback<List<IMMessage>>() {
                    @Override
                    public void onSuccess(List<IMMessage> param) {
                        // Every outcome, including null, failure and exception, still calls
                        // callbackResult, so the last query to finish always reports.
                        if (param == null) {
                            Log.i(TAG, "queryCustomMsg:List<IMMessage> param== null");
                            callbackResult(index, countTotal);
                            return;
                        }
                        final int size = param.size();
                        Log.i(TAG, "queryCustomMsg List<IMMessage> param size=" + size);
                        for (int i = 0; i < size; i++) {
                            IMMessage item = param.get(i);
                            MsgAttachment msgAttachment = item.getAttachment();
                            // Each attachment type is matched in its own way. MultiMsg and FileNew
                            // check the title and then the content and add the message at most
                            // once. Rich text adds the message at its first matching segment.
                            // Messages with any other attachment are skipped.
                            if (msgAttachment != null && msgAttachment instanceof SingleOrMoreAttachment) {
                                SingleOrMoreAttachment param1 = ((SingleOrMoreAttachment) msgAttachment);
                                // Title is checked before content for each entry. Each matching
                                // entry adds the message again, so one message can appear more
                                // than once in results.
                                if (param1.getContentList() != null) {
                                    for (int j = 0; j < param1.getContentList().size(); j++) {
                                        if (!TextUtils.isEmpty(param1.getContentList().get(j).getTitle())&&
                                            param1.getContentList().get(j).getTitle().contains(keyword)) {
                                            results.add(item);
                                        } else if (!TextUtils.isEmpty(param1.getContentList().get(j).getContent())&&
                                           param1.getContentList().get(j).getContent().contains(keyword)) {
                                            results.add(item);
                                        }
                                    }
                                }
                            } else if (msgAttachment != null && msgAttachment instanceof MultiMsgAttachment) {
                                MultiMsgAttachment param2 = ((MultiMsgAttachment) msgAttachment);
                                if (!TextUtils.isEmpty(param2.getTitle()) && param2.getTitle().contains(keyword)) {
                                    results.add(item);
                                } else if (!TextUtils.isEmpty(param2.getContent()) && param2.getContent().contains(keyword)) {
                                    results.add(item);
                                }
                            } else if (msgAttachment != null && msgAttachment instanceof FileNewMsgAttachment) {
                                FileNewMsgAttachment param3 = ((FileNewMsgAttachment) msgAttachment);
                                if (!TextUtils.isEmpty(param3.getTitle()) && param3.getTitle().contains(keyword)) {
                                    results.add(item);
                                } else if (!TextUtils.isEmpty(param3.getContent()) && param3.getContent().contains(keyword)) {
                                    results.add(item);
                                }
                            } else if (msgAttachment != null && msgAttachment instanceof RichTextMsgAttachment) {

                                ArrayList<RichTextList> param4 = ((RichTextMsgAttachment) msgAttachment).getContent();
                                if (param4 != null) {
                                    for (int j = 0; j < param4.size(); j++) {
                                        if (!TextUtils.isEmpty(param4.get(j).getText()) && param4.get(j).getText().contains(keyword)) {
                                            results.add(item);
                                            // The break stops at the first matching text segment,
                                            // so a rich-text message is added once no matter how
                                            // many segments match.
                                            break;
                                        }
                                    }
                                }
                            }

                        }

                        Log.i(TAG, "results size=" + results.size());
                        callbackResult( index,  countTotal);

                    }

                    @Override
                    public void onFailed(int code) {
                        Log.i(TAG, "queryCustomMsg:onFailed:" + code);
                        callbackResult( index,  countTotal);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        Log.i(TAG, "queryCustomMsg:onException:" + exception.getMessage());
                        callbackResult( index,  countTotal);
                    }
                });

    }

    /**
     * Delivers results only when countTotal queries have finished. Example: with 3
     * sessions, only the third query to finish triggers onSuccess.
     */
    public void callbackResult(int index,int countTotal){
        // The pre-increment counts this call before the comparison. finishedCount is reset only in
        // queryRecentContactsMy, so calling queryCustomMsg on its own continues the previous
        // count.
        if (++finishedCount == countTotal) {
            if(callback != null){
                callback.onSuccess(results);
            }
            Log.i(TAG,"全部执行完成 callback.onSuccess");
        }
    }

    public void setCallback(Callback param) {
        this.callback = param;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String param) {
        this.keyword = param;
    }

    public Callback getCallback() {
        return callback;
    }
    public List<IMMessage> getResults() {
        return results;
    }
    /**
     * Swaps in a new list, so a list already handed to the callback keeps its contents while the
     * next search starts empty.
     */
    public void setResultsNew() {
        this.results = new ArrayList<>();
    }

    public interface Callback {
        void onSuccess(List<IMMessage> param);
    }

    /**
     * Returns true only for a non-null message whose attachment is a RichTextMsgAttachment. The
     * instanceof test also rejects a null attachment.
     */
    public static boolean isRichTextMsg(IMMessage param){
        if (param != null) {
            MsgAttachment msgAttachment = param.getAttachment();
            if (msgAttachment != null && msgAttachment instanceof RichTextMsgAttachment) {
              return true;
            }
        }
        return false;
    }

    /**
     * This overload re-reads the message by the uuid in msgCustomBean, using the uuid lookup that
     * returns its list directly, and tests only the first message found. param must not be null. A
     * null msgCustomBean, or a uuid with no stored message, gives false.
     */
    public static boolean isRichTextMsg(GlobalSearchChatRecordItem param){
        if (param.msgCustomBean != null) {
            List<String> uuids = new ArrayList<>();
            uuids.add(param.msgCustomBean.getUuid());
            List<IMMessage> imMessages = NIMClient.getService(MsgService.class)
                    .queryMessageListByUuidBlock(uuids);
            if(imMessages != null && imMessages.size() > 0){
                MsgAttachment msgAttachment = imMessages.get(0).getAttachment();
                if (msgAttachment != null && msgAttachment instanceof RichTextMsgAttachment) {
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * A null message gives an empty string. Otherwise the text is built from the message re-read
     * by its uuid, not from the passed object's attachment.
     */
    public static String getcustomMsgContent(IMMessage param) {
        if (param == null) {
            return "";
        }
       return getcustomMsgContent(param.getUuid());
    }
    /**
     * Flattens the first message stored under this uuid to one line of text, chosen by attachment
     * type. An unknown uuid or an unsupported type gives an empty string.
     */
    public static String getcustomMsgContent(String param) {
        List<String> uuids = new ArrayList<>();
        uuids.add(param);
        List<IMMessage> imMessages = NIMClient.getService(MsgService.class)
                .queryMessageListByUuidBlock(uuids);
        if(imMessages != null && imMessages.size() > 0){
            MsgAttachment msgAttachment = imMessages.get(0).getAttachment();
            if (msgAttachment != null && msgAttachment instanceof SingleOrMoreAttachment) {
                SingleOrMoreAttachment param1 = ((SingleOrMoreAttachment) msgAttachment);
                StringBuffer sb = new StringBuffer("");
                if (param1.getContentList() != null) {
                    for (int j = 0; j < param1.getContentList().size(); j++) {
                        // Entries become "title content" joined by single spaces, with no
                        // separator before the first. For example, entries (A, x) and (B, y) give
                        // "A x B y".
                        if(j == 0){
                            sb.append(param1.getContentList().get(j).getTitle() + " " +
                                    param1.getContentList().get(j).getContent());
                        }else{
                            sb.append(" "+param1.getContentList().get(j).getTitle() + " " +
                                    param1.getContentList().get(j).getContent());
                        }
                    }
                }
                return sb.toString();
            } else if (msgAttachment != null && msgAttachment instanceof MultiMsgAttachment) {
                MultiMsgAttachment param2 = ((MultiMsgAttachment) msgAttachment);
                return param2.getTitle() + " " + param2.getContent();
            } else if (msgAttachment != null && msgAttachment instanceof FileNewMsgAttachment) {
                FileNewMsgAttachment param3 = ((FileNewMsgAttachment) msgAttachment);
                // A file message with no title is shown as its content alone; otherwise it is
                // shown as "title content".
                if(TextUtils.isEmpty(param3.getTitle())){
                    return param3.getContent();
                }else{
                    return param3.getTitle() + " " + param3.getContent();
                }
            } else if(msgAttachment != null && msgAttachment instanceof RichTextMsgAttachment){
                ArrayList<RichTextList> param4 = ((RichTextMsgAttachment) msgAttachment).getContent();
                StringBuffer sb = new StringBuffer("");
                if (param4 != null) {
                    for (int j = 0; j < param4.size(); j++) {
                        // Text segments are joined with no separator. A segment with no text but
                        // with an image becomes [图片], and a segment with neither adds nothing. For
                        // example, text "hi", then an image, then text "yo" gives "hi[图片]yo".
                        if(!TextUtils.isEmpty(param4.get(j).getText())){
                            sb.append(param4.get(j).getText());
                        }else if(!TextUtils.isEmpty(param4.get(j).getImg())){
                            sb.append("[图片]");
                        }
                    }
                }
                return sb.toString();
            }
        }
        return "";
    }
}
