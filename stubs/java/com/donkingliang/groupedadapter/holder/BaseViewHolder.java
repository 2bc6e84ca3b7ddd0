// Stand-in for GroupedRecyclerViewAdapter (com.donkingliang.groupedadapter, not served): the members
// the app calls, written from its callers.
package com.donkingliang.groupedadapter.holder;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** A row holder that keeps the views it looked up by id. */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T get(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

    public BaseViewHolder setText(int id, CharSequence text) {
        ((TextView) get(id)).setText(text);
        return this;
    }

    public BaseViewHolder setTextColor(int id, int color) {
        ((TextView) get(id)).setTextColor(color);
        return this;
    }

    public BaseViewHolder setVisible(int id, int visibility) {
        get(id).setVisibility(visibility);
        return this;
    }
}
