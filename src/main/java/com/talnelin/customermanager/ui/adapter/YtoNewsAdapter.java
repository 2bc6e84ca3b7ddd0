/*
 * Binds news entries to rows of cover image, title and report date, and opens an entry's link in
 * CommonWebViewActivity when its row is tapped. setList passes the list straight to the base
 * adapter, and every view type gets the same holder.
 */
package com.talnelin.customermanager.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.talnelin.customermanager.entity.YtoNewsList;
import com.talnelin.customermanager.ui.common.CommonWebViewActivity;
import com.talnelin.customermanager.ui.common.MyRecyclerViewAdapter;
import com.talnelin.nim.R;

import app.image.ImageLoader;

import java.util.List;

public class YtoNewsAdapter extends MyRecyclerViewAdapter<YtoNewsList.News> {


    public YtoNewsAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public NewsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NewsViewHolder();
    }

    public void setList(List<YtoNewsList.News> data) {
        setData(data);
    }

    public final class NewsViewHolder extends ViewHolder {
        public final AppCompatImageView coverImage = (AppCompatImageView) findViewById(R.id.iv_first_image);
        public final AppCompatTextView titleView = (AppCompatTextView) findViewById(R.id.tv_title);
        public final AppCompatTextView dateView = (AppCompatTextView) findViewById(R.id.tv_date);


        public NewsViewHolder() {
            super(R.layout.item_yto_family);
        }

        @Override
        public void onBindView(int position) {

            final YtoNewsList.News news = getItem(position);
            // Each bind starts a load of the current item's image into the reused image view, so a
            // recycled row is given the new entry's cover.
            ImageLoader.with(getContext()).load(news.getImage()).into(coverImage);
            titleView.setText(news.getTitle());
            dateView.setText(news.getRptDate());
            // The listener captures this bind's item, so a tap opens the link of the entry now
            // shown, with a fixed title string.
            getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommonWebViewActivity.start(getContext(), news.getLink(), "示例资讯");
                }
            });
        }
    }
}
