/*
 * Lists recently searched people and stations as clickable tags under a title. The tags are
 * rebuilt from the shared SearchShowActivity.RECENT_CONTACTS list every time the fragment resumes,
 * so entries added elsewhere appear when the user comes back. A person tag opens a one-to-one chat
 * by user code; a station tag opens the station page with its code and name.
 */
package com.talnelin.nim.im.main.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.talnelin.nim.R;
import com.talnelin.nim.entity.bean.UserStationBean;
import com.talnelin.nim.im.main.activity.SearchShowActivity;
import com.talnelin.nim.im.main.activity.StationShowActivity;

/**
 * 最近搜索过的人和网点：点人打开单聊，点网点打开网点页。
 */
public class SearchTagFragment extends BaseNimFragment {
    private final String title;
    private LinearLayout llTags;

    /**
     * Used when no title is given, including when the system recreates the fragment through its
     * no-argument constructor; the title then falls back to the default.
     */
    public SearchTagFragment() {
        this("最近");
    }

    public SearchTagFragment(String title) {
        this.title = title;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_tag;
    }

    @Override
    public void initView() {
        ((TextView) mView.findViewById(R.id.tv_tag_title)).setText(title);
        llTags = mView.findViewById(R.id.ll_tags);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Old tags are removed first, so each resume shows the current list once, without
        // duplicates.
        llTags.removeAllViews();
        for (UserStationBean bean : SearchShowActivity.RECENT_CONTACTS) {
            // Inflated with attachToRoot false, so the tag takes its layout params from llTags; it
            // is then added by hand at the end of the loop.
            TextView tag = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_search_tag, llTags, false);
            // Only a type of exactly "user" makes a person tag. Any other type, null included, is
            // treated as a station.
            final boolean user = "user".equals(bean.getType());
            tag.setText(user ? bean.getUserName() : bean.getStationName());
            tag.setOnClickListener(v -> {
                if (user) {
                    NimUIKit.startP2PSession(mActivity, bean.getUserCode());
                } else {
                    startActivity(new Intent(mContext, StationShowActivity.class)
                            .putExtra("orgCode", bean.getStationCode()).putExtra("orgName", bean.getStationName()));
                }
            });
            llTags.addView(tag);
        }
    }
}
