/*
 * Builds a stacked bottom menu from MenuItem entries, one text button per item. Each row's
 * background and separator lines depend on its position, so the rows read as one group. Its text
 * colour depends on the item's style, and its click handling comes from the item's own listener.
 * Row views are recycled through a ViewHolder stored as the view's tag.
 */
package com.talnelin.nim.mvp.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talnelin.nim.R;
import com.talnelin.nim.entity.bean.MenuItem;
import com.talnelin.nim.mvp.view.listeners.MenuItemOnClickListener;

import java.util.List;

public class MenuItemAdapter extends BaseAdapter {

    /**
     * Inflater created once from the constructor's context and reused for every new row.
     */
    private LayoutInflater listContainer;
    private Context context;
    private List<MenuItem> menuItems;

    public MenuItemAdapter(Context context, List<MenuItem> menuItems) {
        this.context = context;
        this.listContainer = LayoutInflater.from(context);
        this.menuItems = menuItems;
    }

    @Override
    public int getCount() {
        return menuItems.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions, negative or past the end, give null instead of throwing.
        if (position < menuItems.size() && position >= 0) {
            return menuItems.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // A new row is inflated and its three child views looked up once; later calls reuse
            // them from the tag.
            convertView = listContainer.inflate(R.layout.menu_item, null);

            viewHolder = new ViewHolder();
            viewHolder.topLine = convertView.findViewById(R.id.menu_top_line);
            viewHolder.textView = (TextView) convertView.findViewById(R.id.menu_item);
            viewHolder.bottomLine = convertView.findViewById(R.id.menu_bottom_line);

            convertView.setTag(viewHolder);
        } else {
            //可以复用
            viewHolder = (ViewHolder) convertView.getTag();
        }

        MenuItem menuItem = menuItems.get(position);
        viewHolder.textView.setText(menuItem.getText());

        //设置item布局对象的背景
        if (menuItems.size() == 1) {
            viewHolder.topLine.setVisibility(View.GONE);
            viewHolder.bottomLine.setVisibility(View.GONE);
            viewHolder.textView.setBackgroundResource(R.drawable.bottom_menu_btn_selector);
        } else if (position == 0) {
            viewHolder.textView.setBackgroundResource(R.drawable.bottom_menu_top_btn_selector);
            viewHolder.bottomLine.setVisibility(View.VISIBLE);
            viewHolder.topLine.setVisibility(View.GONE);
        } else if (position < menuItems.size() - 1) {
            viewHolder.textView.setBackgroundResource(R.drawable.bottom_menu_mid_btn_selector);
            viewHolder.topLine.setVisibility(View.VISIBLE);
            viewHolder.bottomLine.setVisibility(View.VISIBLE);
        } else {
            viewHolder.bottomLine.setVisibility(View.GONE);
            viewHolder.topLine.setVisibility(View.VISIBLE);
            viewHolder.textView.setBackgroundResource(R.drawable.bottom_menu_bottom_btn_selector);
        }

        // COMMON items use the primary colour; any other style uses the stressed button colour.
        if (menuItem.getStyle() == MenuItem.MenuItemStyle.COMMON) {
            viewHolder.textView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        } else {
            viewHolder.textView.setTextColor(ContextCompat.getColor(context, R.color.bottom_menu_btn_text_stress_color));
        }

        MenuItemOnClickListener clickListener = menuItem.getMenuItemOnClickListener();
        // The item's own listener handles taps on the text, which covers the whole visible button.
        if (clickListener != null) {
            viewHolder.textView.setOnClickListener(clickListener);
        }
        return convertView;
    }

    public class ViewHolder {
        public View topLine;
        public View bottomLine;
        public TextView textView;
    }
}
