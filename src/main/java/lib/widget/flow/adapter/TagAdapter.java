/*
 * Supplies tag views to a flow layout from a list the caller owns. getView inflates one item's
 * layout, lets the subclass fill it through a ViewHolder, and wires the click hooks. Changes reach
 * the single registered listener, which is expected to rebuild the views. That happens through
 * removeItem or clear, or when the caller edits the list and then calls notifyDataChanged.
 */
package lib.widget.flow.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * FlowLayout 的标签适配器：每项一个布局，数据变化时 FlowLayout 重建所有标签。
 */
public abstract class TagAdapter<T> {

    public interface OnDataChangedListener {
        void onChanged();
    }

    public final List<T> data;
    /**
     * Only one listener is held; setting another replaces it.
     */
    public OnDataChangedListener dataChangedListener;

    /** The adapter shows this list itself; callers change it and then call notifyDataChanged. */
    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public abstract int getItemLayoutId(int position, T item);

    public abstract void convert(ViewHolder holder, int position, T item);

    public void onItemClick(int position, T item) {
    }

    public void onItemLongClick(int position, T item) {
    }

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public View getView(ViewGroup parent, int position) {
        T item = data.get(position);
        // Inflated against the parent for layout params but not attached, so the caller adds the
        // view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(position, item), parent, false);
        convert(new ViewHolder(view), position, item);
        // Position and item are fixed when the view is made, so views must be made again after a
        // list change to match it.
        view.setOnClickListener(v -> onItemClick(position, item));
        view.setOnLongClickListener(v -> {
            onItemLongClick(position, item);
            // Returning true consumes the long press, so no click follows it.
            return true;
        });
        return view;
    }

    public void setOnDataChangedListener(OnDataChangedListener listener) {
        dataChangedListener = listener;
    }

    public void notifyDataChanged() {
        if (dataChangedListener != null) {
            dataChangedListener.onChanged();
        }
    }

    public void removeItem(int position) {
        // The int argument selects List.remove by index, so the element at position goes even in a
        // list of Integers.
        data.remove(position);
        notifyDataChanged();
    }

    public void clear() {
        data.clear();
        notifyDataChanged();
    }

    public static class ViewHolder {
        public final View itemView;
        private final SparseArray<View> views = new SparseArray<>();

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            // Each id is looked up once and cached. An id the item view lacks is cached as null
            // and looked up again on every call.
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return (V) view;
        }

        public ViewHolder setText(int id, CharSequence text) {
            TextView textView = getView(id);
            textView.setText(text);
            return this;
        }

        public ViewHolder setVisible(int id) {
            getView(id).setVisibility(View.VISIBLE);
            return this;
        }

        public ViewHolder setGone(int id) {
            getView(id).setVisibility(View.GONE);
            return this;
        }

        public ViewHolder setOnClickListener(int id, View.OnClickListener listener) {
            getView(id).setOnClickListener(listener);
            return this;
        }
    }
}
