/*
 * A Toolbar that shows its title, plus an optional smaller subtitle, in a vertical LinearLayout
 * centred across the full toolbar width. The constructor builds both TextViews and adds the
 * container as a child. onLayout re-centres the container after every layout pass. setTitle and
 * setTitleSubView write into these custom views rather than the Toolbar's built-in title.
 */
package com.netease.nim.uikit.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.R;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

public class CenteredToolbar extends Toolbar {
    private LinearLayout linearLayout;
    private TextView titleView, titleSubView;
    private CharSequence pendingTitle;

    public CenteredToolbar(Context context) {
        this(context, null);
    }

    public CenteredToolbar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, R.attr.toolbarStyle);
    }

    public CenteredToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int titleTextAppearance = 0;
        // Reads titleTextAppearance from the theme and style so the custom title still follows
        // toolbar styling. The TypedArray is recycled in finally even if reading throws.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs, new int[]{R.attr.titleTextAppearance}, defStyleAttr, 0);
        try {
            titleTextAppearance = typedArray.getResourceId(0, 0);
        } finally {
            typedArray.recycle();
        }
        linearLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER);

        titleView = new TextView(getContext());
        titleView.setMaxWidth(768);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setSelected(true);
        titleView.setTextColor(ContextCompat.getColor(getContext(), com.netease.nim.uikit.R.color.white));
        titleView.setVisibility(View.VISIBLE);
        titleView.setTextSize(14);
        // The Toolbar super constructor may call setTitle before titleView exists; setTitle then
        // parks the text in pendingTitle, which is applied here. pendingTitle must keep no field
        // initializer, or that initializer would run after super() and wipe the parked text.
        titleView.setText(pendingTitle);
        titleView.setLayoutParams(new LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        titleSubView = new TextView(getContext());
        titleSubView.setMaxWidth(768);
        titleSubView.setSelected(true);
        titleSubView.setTextColor(ContextCompat.getColor(getContext(),com.netease.nim.uikit.R.color.white));
        titleSubView.setSingleLine(true);
        titleSubView.setMaxLines(1);
        titleSubView.setEllipsize(TextUtils.TruncateAt.END);
        titleSubView.setTextSize(12);
        titleSubView.setVisibility(View.GONE);
        titleSubView.setLayoutParams(new LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Applied after the fixed white colour and 14sp size, so any colour or size in the theme
        // appearance overrides them.
        if (titleTextAppearance > 0) {
            titleView.setTextAppearance(context, titleTextAppearance);
        }
        linearLayout.addView(titleView);
        linearLayout.addView(titleSubView);
        addView(linearLayout, lp);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Positions the container by x offset from the toolbar's left edge, regardless of any
        // navigation icon or menu. Example: a toolbar 1080 wide and a container 400 wide give x =
        // 340.
        linearLayout.setX((this.getWidth() - linearLayout.getWidth()) / 2);
    }

    @Override
    public void setTitle(CharSequence title) {
        if (titleView == null) {
            pendingTitle = title;
            return;
        }
        titleView.setText(title);
    }

    public void setTitleSubView(CharSequence title) {
        // Empty or null text is ignored, so once shown, the subtitle cannot be hidden again
        // through this method.
        if (!TextUtils.isEmpty(title)) {
            titleSubView.setVisibility(VISIBLE);
            titleSubView.setText(title);
        }
    }
}
