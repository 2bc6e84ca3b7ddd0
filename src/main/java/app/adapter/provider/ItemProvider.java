/*
 * Base class for a list item renderer: convert binds one item to a BaseViewHolder, and optional
 * hooks handle partial refresh and recycling.
 */
package app.adapter.provider;

import android.content.Context;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public abstract class ItemProvider<T, V extends BaseViewHolder> {
    public Context context;

    public abstract void convert(final V helper, final T t, int position);

    public void onPartialUpdate(V holder, T t, int position) {}

    /**
     * Returns false unless a subclass overrides it.
     */
    public boolean canRecycle(V holder, T t, int position) {return false;}

}
