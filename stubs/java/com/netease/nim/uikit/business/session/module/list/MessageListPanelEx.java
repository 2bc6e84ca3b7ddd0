// Stand-in for the NIM UIKit library (com.netease.nim.uikit, not served): the members the app calls,
// written from its callers.
package com.netease.nim.uikit.business.session.module.list;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The message list of a session: the stored history around an anchor (or the latest), the app's
 * local messages of the session (push logs) merged in by time, and messages as they come.
 */
public class MessageListPanelEx {
    /**
     * In this stub a reload reads history only once: up to LOAD_COUNT older messages, plus as many
     * newer ones with double load. UIKit's panel, unlike this one, fetches further pages as the
     * list is scrolled.
     */
    private static final int LOAD_COUNT = 100;
    private static final List<IMMessage> localMessages = new ArrayList<>();
    private static WeakReference<MessageListPanelEx> current;

    private Container container;
    private final RecyclerView listView;
    private final List<IMMessage> items = new ArrayList<>();
    private final MsgAdapter adapter;
    private boolean doubleLoad;

    public MessageListPanelEx(Container container, View rootView, IMMessage anchor) {
        this.container = container;
        listView = rootView.findViewById(R.id.messageListView);
        listView.setLayoutManager(new LinearLayoutManager(rootView.getContext()));
        adapter = new MsgAdapter(listView, items, container);
        listView.setAdapter(adapter);
        current = new WeakReference<>(this);
        reload(container, anchor);
    }

    /** Messages made on this device (not stored by the IM service), shown in their session. */
    public static void setLocalMessages(List<IMMessage> messages) {
        synchronized (localMessages) {
            localMessages.clear();
            localMessages.addAll(messages);
        }
        MessageListPanelEx panel = current == null ? null : current.get();
        if (panel != null) {
            panel.reload(panel.container, null);
        }
    }

    /** With double load, a reload around an anchor also takes the messages after it. */
    public void setDoubleLoad(boolean doubleLoad) {
        this.doubleLoad = doubleLoad;
    }

    public void reload(Container container, IMMessage anchor) {
        this.container = container;
        MsgService service = NIMClient.getService(MsgService.class);
        IMMessage from = anchor != null ? anchor : MessageBuilder.createEmptyMessage(container.account, container.sessionType, System.currentTimeMillis() + 1);
        service.queryMessageListEx(from, QueryDirectionEnum.QUERY_OLD, LOAD_COUNT, true).setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
            @Override
            public void onResult(int code, List<IMMessage> older, Throwable exception) {
                List<IMMessage> list = new ArrayList<>(older == null ? Collections.<IMMessage>emptyList() : older);
                Collections.reverse(list);
                if (anchor != null) {
                    list.add(anchor);
                }
                if (anchor != null && doubleLoad) {
                    service.queryMessageListEx(anchor, QueryDirectionEnum.QUERY_NEW, LOAD_COUNT, true).setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                        @Override
                        public void onResult(int code, List<IMMessage> newer, Throwable exception) {
                            if (newer != null) {
                                list.addAll(newer);
                            }
                            show(list, anchor);
                        }
                    });
                } else {
                    show(list, anchor);
                }
            }
        });
    }

    private void show(List<IMMessage> stored, IMMessage anchor) {
        items.clear();
        items.addAll(stored);
        synchronized (localMessages) {
            for (IMMessage m : localMessages) {
                if (container.account.equals(m.getSessionId()) && container.sessionType == m.getSessionType()) {
                    items.add(m);
                }
            }
        }
        Collections.sort(items, (a, b) -> Long.compare(a.getTime(), b.getTime()));
        adapter.notifyDataSetChanged();
        int at = anchor == null ? items.size() - 1 : indexOf(anchor);
        if (at >= 0) {
            listView.scrollToPosition(at);
        }
    }

    private int indexOf(IMMessage message) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getUuid().equals(message.getUuid())) {
                return i;
            }
        }
        return -1;
    }

    /** New messages of this session go to the end of the list. */
    public void onIncomingMessage(List<IMMessage> messages) {
        for (IMMessage m : messages) {
            if (container.account.equals(m.getSessionId()) && container.sessionType == m.getSessionType() && indexOf(m) < 0) {
                items.add(m);
            }
        }
        adapter.notifyDataSetChanged();
        listView.scrollToPosition(items.size() - 1);
    }

    public void onMsgSend(IMMessage message) {
        onIncomingMessage(Collections.singletonList(message));
    }

    public List<IMMessage> getItems() {
        return items;
    }
}
