// Stand-in for the NIM UIKit library (com.netease.nim.uikit, not served): the members the app calls,
// written from its callers.
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * One row of the message list: avatar and bubble on the sender's side, the message's own content
 * inside the bubble. A subclass names its content layout, finds its views and binds the message.
 */
public abstract class MsgViewHolderBase {
    protected final BaseMultiItemFetchLoadAdapter adapter;
    protected View view;
    protected Context context;
    protected IMMessage message;
    protected int position;
    protected final View.OnLongClickListener longClickListener;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        this.adapter = adapter;
        this.longClickListener = v -> {
            if (adapter instanceof com.netease.nim.uikit.business.session.module.list.MsgAdapter) {
                ((com.netease.nim.uikit.business.session.module.list.MsgAdapter) adapter).onLongClick(message);
            }
            return true;
        };
    }

    public abstract int getContentResId();

    public abstract void inflateContentView();

    public abstract void bindContentView();

    protected void onItemClick() {
    }

    public int leftBackground() {
        return NimUIKitImpl.getOptions().messageLeftBackground;
    }

    public int rightBackground() {
        return NimUIKitImpl.getOptions().messageRightBackground;
    }

    protected boolean isReceivedMessage() {
        return message.getDirect() == MsgDirectionEnum.In;
    }

    /** The row view: the frame with avatar and name, the holder's content inside the bubble. */
    public View createView(ViewGroup parent) {
        context = parent.getContext();
        view = LayoutInflater.from(context).inflate(R.layout.nim_message_item, parent, false);
        FrameLayout content = view.findViewById(R.id.message_item_content);
        LayoutInflater.from(context).inflate(getContentResId(), content, true);
        inflateContentView();
        return view;
    }

    public void initParameter(View view, Context context, IMMessage message, int position) {
        this.view = view;
        this.context = context;
        this.message = message;
        this.position = position;
    }

    /** Lays the frame out for the message's direction, then lets the holder bind its content. */
    public void bind(IMMessage message, int position) {
        this.message = message;
        this.position = position;
        boolean in = isReceivedMessage();
        HeadImageView left = view.findViewById(R.id.message_item_portrait_left);
        HeadImageView right = view.findViewById(R.id.message_item_portrait_right);
        left.setVisibility(in ? View.VISIBLE : View.GONE);
        right.setVisibility(in ? View.GONE : View.VISIBLE);
        (in ? left : right).loadBuddyAvatar(message);
        TextView name = view.findViewById(R.id.message_item_nickname);
        name.setVisibility(in && message.getSessionType() == SessionTypeEnum.Team ? View.VISIBLE : View.GONE);
        name.setText(UserInfoHelper.getUserName(message.getFromAccount()));
        LinearLayout body = view.findViewById(R.id.message_item_body);
        body.setGravity(in ? android.view.Gravity.START : android.view.Gravity.END);
        View content = view.findViewById(R.id.message_item_content);
        content.setBackgroundResource(in ? leftBackground() : rightBackground());
        content.setOnClickListener(v -> onItemClick());
        content.setOnLongClickListener(longClickListener);
        // This stub's frame shows no sending progress, failure mark or time, unlike the UIKit row,
        // which shows these around the bubble.
        bindContentView();
    }

    protected final View findViewById(int id) {
        return view.findViewById(id);
    }
}
