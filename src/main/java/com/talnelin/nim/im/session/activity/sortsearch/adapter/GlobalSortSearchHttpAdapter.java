/*
 * Lists a conversation's link messages in a RecyclerView, one row per message, showing the
 * sender's display name, the time and the message's text content. setData replaces the list and
 * redraws all rows. A long press on a row hands that row's message to the OnLongClickListener. The
 * adapter has no click handling of its own.
 */
package com.talnelin.nim.im.session.activity.sortsearch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.talnelin.nim.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话链接列表：发送人、时间和带链接的文本；长按弹出菜单。
 */
public class GlobalSortSearchHttpAdapter extends RecyclerView.Adapter<GlobalSortSearchHttpAdapter.ViewHolder> {
    public interface OnLongClickListener {
        void l(IMMessage message);
    }

    private final Context context;
    private List<IMMessage> data = new ArrayList<>();
    private OnLongClickListener onLongClickListener;

    public GlobalSortSearchHttpAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list by reference, not a copy. A null list is allowed and getItemCount
     * treats it as empty.
     */
    public void setData(List<IMMessage> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setonLongClickListener(OnLongClickListener listener) {
        onLongClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are inflated with the context given to the constructor rather than the parent's
        // context, so that context decides the theme the rows get.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_global_sort_search_http, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        IMMessage message = data.get(position);
        holder.name.setText(UserInfoHelper.getUserDisplayName(message.getFromAccount()));
        holder.time.setText(TimeUtil.getTimeShowString(message.getTime(), true));
        // Shows the message's raw content string, unchanged.
        holder.content.setText(message.getContent());
        // Rebinding the listener on each bind makes it capture this row's current message.
        // Returning true stops a click from following the long press.
        holder.itemView.setOnLongClickListener(v -> {
            if (onLongClickListener != null) {
                onLongClickListener.l(message);
            }
            return true;
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of an exception.
        return data == null ? 0 : data.size();
    }

    /**
     * Caches the name, time and content views once per inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView time;
        final TextView content;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
            time = itemView.findViewById(R.id.tv_time);
            content = itemView.findViewById(R.id.tv_content);
        }
    }
}
