/*
 * Creates the state view on first show and adds it to the host frame, then switches its spinner,
 * image and message. hide() only sets the view GONE, so the next show reuses it. Each show brings
 * the view to the front and sets its top margin so it starts just below the title bar. The margin
 * is set once right away and again after the next layout pass. MyLazyFragment builds one
 * StateLayout per page view, passing the title bar found by findTitleBar.
 */
package com.talnelin.customermanager.ui.common;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.talnelin.customermanager.R;

/**
 * The loading and empty states of a page: a view over the page's content below its title bar,
 * with a spinner, or an image and a message.
 */
final class StateLayout {

    private final FrameLayout host;
    private final TitleBar titleBar;
    private View stateView;
    private View progressView;
    private ImageView imageView;
    private TextView messageView;

    StateLayout(FrameLayout host, TitleBar titleBar) {
        this.host = host;
        this.titleBar = titleBar;
    }

    void showLoading() {
        show();
        progressView.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.GONE);
        messageView.setVisibility(View.GONE);
    }

    /** An image id of 0 shows the message alone. */
    void showMessage(int imageId, CharSequence message) {
        show();
        progressView.setVisibility(View.GONE);
        if (imageId != 0) {
            imageView.setImageResource(imageId);
        }
        // Visibility is set on every call, so an image from an earlier call disappears when the
        // next call passes 0.
        imageView.setVisibility(imageId != 0 ? View.VISIBLE : View.GONE);
        messageView.setText(message);
        // A null or empty message hides the text view.
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    void hide() {
        if (stateView != null) {
            stateView.setVisibility(View.GONE);
        }
    }

    boolean isShowing() {
        return stateView != null && stateView.getVisibility() == View.VISIBLE;
    }

    private void show() {
        if (stateView == null) {
            stateView = LayoutInflater.from(host.getContext()).inflate(R.layout.state_layout_base, host, false);
            progressView = stateView.findViewById(R.id.pb_state_base);
            imageView = stateView.findViewById(R.id.iv_state_base);
            messageView = stateView.findViewById(R.id.tv_state_base);
            host.addView(stateView);
        }
        stateView.setVisibility(View.VISIBLE);
        // Keeps the state view above the page content, even if views were added to the host after
        // it.
        stateView.bringToFront();
        placeBelowTitleBar();
        // Before the first layout the title bar has no size yet.
        stateView.post(this::placeBelowTitleBar);
    }

    private void placeBelowTitleBar() {
        int top = 0;
        if (titleBar != null && titleBar.getHeight() > 0) {
            int[] bar = new int[2];
            int[] page = new int[2];
            titleBar.getLocationInWindow(bar);
            host.getLocationInWindow(page);
            // The margin is the bar's bottom edge measured from the host's top, in window
            // coordinates. Example: a bar at y 50, 120 tall, over a host at y 50 gives 120. If the
            // host sits lower, at y 200, then 50 + 120 - 200 = -30, which is clamped to 0.
            top = Math.max(bar[1] + titleBar.getHeight() - page[1], 0);
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) stateView.getLayoutParams();
        // setLayoutParams is called only on a change, because it requests a new layout. The posted
        // second call then costs nothing when the margin is already right.
        if (params.topMargin != top) {
            params.topMargin = top;
            stateView.setLayoutParams(params);
        }
    }

    /**
     * Searches depth-first with children in order, the root view included. The first TitleBar
     * found wins; null if there is none.
     */
    static TitleBar findTitleBar(View view) {
        if (view instanceof TitleBar) {
            return (TitleBar) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TitleBar titleBar = findTitleBar(group.getChildAt(i));
                if (titleBar != null) {
                    return titleBar;
                }
            }
        }
        return null;
    }
}
