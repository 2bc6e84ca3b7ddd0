/*
 * Base adapter over a List<T> the caller supplies. getItemCount reads the list's size, and each
 * bound position is handed to the holder's onBindView, which subclasses implement. The adapter
 * remembers the RecyclerView it is attached to, so a ViewHolder built from a layout id inflates
 * with that list's layout params. It also gives a vertical LinearLayoutManager to a list that has
 * none. Resource helpers and toasts use the context given at construction.
 */
package com.talnelin.customermanager.ui.common;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.util.ToastUtils;

/**
 * RecyclerView 适配器基类：数据列表，ViewHolder 在构造时加载布局并在 onBindView 里绑定数据。
 */
public abstract class MyRecyclerViewAdapter<T> extends RecyclerView.Adapter<MyRecyclerViewAdapter<T>.ViewHolder> {

    private final Context context;
    /**
     * Held by reference: setData stores the caller's list, and removeItem changes that same list.
     */
    private List<T> data;
    private RecyclerView recyclerView;

    public MyRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.onBindView(position);
    }

    @Override
    public int getItemCount() {
        // No list yet counts as an empty list.
        return data == null ? 0 : data.size();
    }

    /** A list without a layout manager gets a vertical one. */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = null;
    }

    public void setData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }

    public void removeItem(T item) {
        // indexOf matches by equals, so only the first equal item goes. This needs setData first
        // and a list that supports remove.
        int position = data.indexOf(item);
        if (position >= 0) {
            data.remove(position);
            // A single-item notification lets the list animate just that removal instead of
            // redrawing everything.
            notifyItemRemoved(position);
        }
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public Context getContext() {
        return context;
    }

    public Resources getResources() {
        return context.getResources();
    }

    public String getString(@StringRes int id) {
        return context.getString(id);
    }

    public int getColor(@ColorRes int id) {
        return ContextCompat.getColor(context, id);
    }

    public Drawable getDrawable(@DrawableRes int id) {
        return ContextCompat.getDrawable(context, id);
    }

    public void toast(CharSequence text) {
        // Null or empty text shows no toast.
        if (!TextUtils.isEmpty(text)) {
            ToastUtils.showShortToast(context, text.toString());
        }
    }

    public void toast(@StringRes int id) {
        toast(context.getText(id));
    }

    public abstract class ViewHolder extends RecyclerView.ViewHolder {

        /** Inflates the item layout into the list this adapter is attached to. */
        public ViewHolder(@LayoutRes int id) {
            // Before onAttachedToRecyclerView, recyclerView is null, so the item root loses its
            // parent layout params.
            this(LayoutInflater.from(getContext()).inflate(id, recyclerView, false));
        }

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void onBindView(int position);

        public View getItemView() {
            return itemView;
        }

        public <V extends View> V findViewById(int id) {
            return itemView.findViewById(id);
        }
    }
}
