/*
 * Lists a conversation's file messages in a RecyclerView, one row per message. Each row shows an
 * icon chosen from the file's display name, the name itself, and an info line built from the size,
 * the sender and the time. setData swaps in a whole new list and redraws everything.
 * onBindViewHolder treats every message's attachment as a FileAttachment, so the list may hold
 * only file messages. A row tap goes to an AdapterView.OnItemClickListener with the row's current
 * position, while a long press and the more icon both go to OClik with the message itself.
 */
package com.talnelin.nim.im.session.activity.sortsearch.adapter;

import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.business.util.FileIcons;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.talnelin.nim.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话文件列表：文件名、大小、发送人与时间；点行查看，点“更多”或长按弹出菜单。
 */
public class GlobalSortSearchFileAdapter extends RecyclerView.Adapter<GlobalSortSearchFileAdapter.ViewHolder> {
    public interface OClik {
        void onClickListenerIv_more(IMMessage iMMessage);

        void onLongClick(IMMessage iMMessage);
    }

    private final String account;
    private final SessionTypeEnum sessionType;
    private List<IMMessage> data = new ArrayList<>();
    private AdapterView.OnItemClickListener onItemClickListener;
    private OClik oClik;

    public GlobalSortSearchFileAdapter(String account, SessionTypeEnum sessionType) {
        this.account = account;
        this.sessionType = sessionType;
    }

    /**
     * Keeps the caller's list by reference, not a copy, so later edits to it show only after
     * another notify. A null list is accepted and shows as zero rows.
     */
    public void setData(List<IMMessage> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setonClickListenerIv_more(OClik oClik) {
        this.oClik = oClik;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_global_sort_search_file, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        IMMessage message = data.get(position);
        // Precondition: the attachment must be a FileAttachment. Any other attachment type makes
        // this cast throw while the row is bound.
        FileAttachment file = (FileAttachment) message.getAttachment();
        holder.icon.setImageResource(FileIcons.smallIcon(file.getDisplayName()));
        holder.name.setText(file.getDisplayName());
        // The three parts are joined with two spaces, for example a formatted size such as "1.2
        // MB", then the sender's display name, then the time text. The units and decimals of
        // formatFileSize follow the context's locale.
        holder.info.setText(Formatter.formatFileSize(holder.itemView.getContext(), file.getSize()) + "  "
                + UserInfoHelper.getUserDisplayName(message.getFromAccount()) + "  " + TimeUtil.getTimeShowString(message.getTime(), true));
        // Listeners are set again on every bind so that a reused holder acts on its current
        // message. The position is read at click time through getAdapterPosition, not captured
        // from bind, so it stays correct after rows move. Null is passed as the parent because
        // there is no AdapterView here.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(null, v, holder.getAdapterPosition(), holder.getItemId());
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (oClik != null) {
                oClik.onLongClick(message);
            }
            // Returning true consumes the long press, so the row's click listener does not also
            // fire.
            return true;
        });
        holder.more.setOnClickListener(v -> {
            if (oClik != null) {
                oClik.onClickListenerIv_more(message);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Looks up the four views once per inflated row, so binding only sets their content.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final TextView info;
        final ImageView more;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_file_icon);
            name = itemView.findViewById(R.id.tv_file_name);
            info = itemView.findViewById(R.id.tv_file_info);
            more = itemView.findViewById(R.id.iv_more);
        }
    }
}
