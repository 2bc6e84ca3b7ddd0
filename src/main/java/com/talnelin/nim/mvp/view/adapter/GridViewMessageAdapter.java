/*
 * Feeds a grid of avatars, one per MessageEntity in infoList, to a plain AdapterView. Each cell is
 * inflated once and then recycled, with its image and title views cached in a ViewHolder kept as
 * the view's tag. Person entries show the title text and hide the image, and group entries do the
 * reverse. ContactsTextUtil then fills whichever view is in use.
 */
package com.talnelin.nim.mvp.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.vo.MessageEntity;
import com.netease.nim.uikit.util.ViewParamsUtils;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.talnelin.nim.R;
import com.talnelin.nim.im.session.viewmode.ContactsTextUtil;

import java.util.List;

public class GridViewMessageAdapter extends BaseAdapter{
    public Context context;
    public List<MessageEntity> infoList;

    public GridViewMessageAdapter(Context context, List<MessageEntity> list){
        this.context = context;
        this.infoList = list;
    }

    @Override
    public int getCount() {
        return infoList.size();
    }

    @Override
    public Object getItem(int position) {
        return infoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not follow an entity when infoList is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a fresh cell is inflated and searched; a recycled cell gets its cached holder back
        // from the tag.
        if(convertView == null){
            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.item_grid_messege_icon,null);
            viewHolder.image = (HeadImageView)convertView.findViewById(R.id.iv_message_head);
            viewHolder.title = (TextView)convertView.findViewById(R.id.tv_message_head);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        MessageEntity messageEntity = infoList.get(position);
        if (messageEntity.getSessionType() == SessionTypeEnum.P2P) {
            viewHolder.title.setVisibility(View.VISIBLE);
            viewHolder.image.setVisibility(View.GONE);
        } else if (messageEntity.getSessionType() == SessionTypeEnum.Team) {
            viewHolder.title.setVisibility(View.GONE);
            viewHolder.image.setVisibility(View.VISIBLE);
        }
        // The avatar is sized from the image view's width in dp, after visibility is set for the
        // session type.
        ContactsTextUtil.getInstance().setProfilePic(ViewParamsUtils.getWidthDp(viewHolder.image),viewHolder.image,viewHolder.title,infoList.get(position));
        return convertView;
    }

    public class ViewHolder{
        public HeadImageView image;
        public TextView title;
    }
}
