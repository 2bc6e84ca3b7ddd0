/*
 * ScrollView whose first child can be dragged past the top or bottom edge and springs back on
 * release. onFinishInflate takes the first child, and onLayout records its resting bounds in
 * contentRect. dispatchTouchEvent offsets the child's layout during an edge drag, then restores
 * contentRect with a short animation on ACTION_UP. Every event is still passed to ScrollView for
 * normal scrolling.
 */
package com.talnelin.widget.reboundscrollview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

/**
 * 修改ScrollView的layout，实现回弹功能
 **/

public class ReboundScrollView extends ScrollView {

    public static final String TAG = ReboundScrollView.class.getSimpleName();


    public View contentView;
    public float downY;
    public Rect contentRect = new Rect();
    // 按下时是否在顶部/底部，以及内容是否已被拖动偏移
    public boolean atTop, atBottom, moved;

    protected ReboundScrollView() {
        super(null);
    }

    public ReboundScrollView(Context context) {
        super(context);
    }

    public ReboundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (contentView == null) {
            return super.dispatchTouchEvent(ev);
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                atTop = isAtTop();
                atBottom = isAtBottom();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // 在顶部或底部时，按拖动方向偏移内容布局
                if (atTop || atBottom) {
                    int deltaY = (int) (ev.getY() - downY);
                    boolean scroll = false;
                    // Pulling down at the top or up at the bottom counts; when the content fits
                    // inside the view, both flags are true and a pull in either direction counts.
                    if (atTop && deltaY > 0) {
                        scroll = true;
                    } else if (atBottom && deltaY < 0) {
                        scroll = true;
                    } else if (atBottom && atTop) {
                        scroll = true;
                    }

                    if (scroll) {
                        // Content follows half the finger distance: an 80 px drag moves it 40 px.
                        deltaY = (int) (deltaY * 0.5f);
                        contentView.layout(contentRect.left, contentRect.top + deltaY, contentRect.right, contentRect.bottom + deltaY);
                        moved = true;
                    }
                } else {
                    // Not at an edge yet: state is resampled on each move so the pull is measured
                    // from the point where an edge is reached.
                    atTop = isAtTop();
                    atBottom = isAtBottom();
                    downY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (moved) {
                    // Animates from the dragged offset back to the resting top over 100 ms, while
                    // the layout itself is restored at once.
                    TranslateAnimation an = new TranslateAnimation(0, 0, contentView.getTop(), contentRect.top);
                    an.setDuration(100);
                    contentView.startAnimation(an);
                    contentView.layout(contentRect.left, contentRect.top, contentRect.right, contentRect.bottom);
                    atTop = false;
                    atBottom = false;
                    moved = false;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (contentView == null) {
            return;
        }
        // These resting bounds are what ACTION_MOVE offsets from and ACTION_UP restores.
        contentRect.set(contentView.getLeft(), contentView.getTop(), contentView.getRight(), contentView.getBottom());
    }

    /**
     * 是否滚动到顶部
     */
    public final boolean isAtTop() {
        // Also true when the content is shorter than the viewport plus scroll. Requires a non-null
        // contentView, which dispatchTouchEvent checks first.
        return getScrollY() == 0 || contentView.getHeight() < getHeight() + getScrollY();
    }

    /**
     * 是否滚动到底部
     */
    public final boolean isAtBottom() {
        // Worked example: content 1000 px, view 600 px and scrollY 400 give 1000 <= 1000, so the
        // view is at the bottom.
        return contentView.getHeight() <= getHeight() + getScrollY();
    }
}
