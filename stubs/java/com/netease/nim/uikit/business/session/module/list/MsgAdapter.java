// Stand-in for the NIM UIKit library (com.netease.nim.uikit, not served): the members the app calls,
// written from its callers.
package com.netease.nim.uikit.business.session.module.list;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderFactory;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/** The rows of a session: each message gets the holder the factory picks for it. */
public class MsgAdapter extends BaseMultiItemFetchLoadAdapter<IMMessage> {
    private final Container container;
    private final List<Class<? extends MsgViewHolderBase>> types = new ArrayList<>();

    public MsgAdapter(RecyclerView recyclerView, List<IMMessage> data, Container container) {
        super(recyclerView, data);
        this.container = container;
    }

    static class Row extends RecyclerView.ViewHolder {
        final MsgViewHolderBase holder;

        Row(MsgViewHolderBase holder, View view) {
            super(view);
            this.holder = holder;
        }
    }

    @Override
    public int getItemViewType(int position) {
        Class<? extends MsgViewHolderBase> type = MsgViewHolderFactory.getViewHolderByType(data.get(position));
        if (!types.contains(type)) {
            types.add(type);
        }
        return types.indexOf(type);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        try {
            Constructor<?> c = types.get(viewType).getDeclaredConstructors()[0];
            c.setAccessible(true);
            MsgViewHolderBase holder = (MsgViewHolderBase) c.newInstance(this);
            return new Row(holder, holder.createView(parent));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((Row) holder).holder.bind(data.get(position), position);
    }

    /** Long press: copy a text message, or reply to the message. */
    public void onLongClick(IMMessage message) {
        if (message == null || container == null || container.activity == null) {
            return;
        }
        Context context = container.activity;
        boolean text = message.getMsgType() == MsgTypeEnum.text;
        // This stub's menu has only copy and reply. UIKit's long-press menu also offers other
        // actions, such as delete and forward.
        String[] items = text ? new String[]{"复制", "回复"} : new String[]{"回复"};
        new AlertDialog.Builder(context).setItems(items, (d, which) -> {
            if (text && which == 0) {
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText("message", message.getContent()));
            } else if (container.proxy != null) {
                container.proxy.onReplyMessage(message);
            }
        }).show();
    }
}
