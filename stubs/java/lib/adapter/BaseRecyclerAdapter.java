// Stand-in for the item adapter of the GridViewPager library (com.yhy:gvp, not served by Maven
// Central), under the name the app imports: one item layout, the items, and convert() to fill a
// cell. com.yhy.gvp.widget.GridViewPager lays its cells out in pages.
package lib.adapter;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> {

    private final int layoutResId;
    private final List<T> data;

    public BaseRecyclerAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<>() : data;
    }

    /** Fills the cell of the item at position (its index in the whole list). */
    public abstract void convert(View itemView, int position, T item);

    public int getLayoutResId() {
        return layoutResId;
    }

    public List<T> getData() {
        return data;
    }
}
