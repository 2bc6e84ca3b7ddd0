// Stand-in for the NIM UIKit library (com.netease.nim.uikit, not served): the members the app calls,
// written from its callers.
package com.netease.nim.uikit.business.contact.core.model;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.query.TextQuery;
import com.netease.nim.uikit.business.contact.core.viewholder.AbsContactViewHolder;

import java.util.ArrayList;
import java.util.List;

/** A list of contact rows found by one query; each row type has its view holder class. */
public class ContactDataAdapter extends BaseAdapter {
    private final Context context;
    private final SparseArray<Class<? extends AbsContactViewHolder<? extends AbsContactItem>>> holders = new SparseArray<>();
    private final List<AbsContactItem> items = new ArrayList<>();
    private TextQuery query = new TextQuery("");

    public ContactDataAdapter(Context context) {
        this.context = context;
    }

    public void addViewHolder(int itemType, Class<? extends AbsContactViewHolder<? extends AbsContactItem>> holder) {
        holders.put(itemType, holder);
    }

    public void setItems(TextQuery query, List<? extends AbsContactItem> found) {
        this.query = query;
        items.clear();
        items.addAll(found);
        notifyDataSetChanged();
    }

    public TextQuery getQuery() {
        return query;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public AbsContactItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return Math.max(1, holders.size());
    }

    @Override
    public int getItemViewType(int position) {
        return Math.max(0, holders.indexOfKey(items.get(position).getItemType()));
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        AbsContactViewHolder<AbsContactItem> holder;
        if (convertView == null) {
            try {
                holder = (AbsContactViewHolder<AbsContactItem>) holders.get(items.get(position).getItemType()).newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            convertView = holder.create(context);
            convertView.setTag(holder);
        } else {
            holder = (AbsContactViewHolder<AbsContactItem>) convertView.getTag();
        }
        holder.refresh(this, position, items.get(position));
        return convertView;
    }
}
