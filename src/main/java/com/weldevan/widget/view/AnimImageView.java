/*
 * Image view that starts frame animation by itself: each time a drawable is set, it checks whether
 * that drawable is an AnimationDrawable and, if so, starts it, so callers only need to set the
 * image.
 */
package com.weldevan.widget.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * 组件作用：启动加载动画的图片
 */
@SuppressWarnings("unused")
public final class AnimImageView extends AppCompatImageView {

    public AnimImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 开启图片加载动画
     */
    public void startDrawableAnimation() {
        if (getDrawable() instanceof AnimationDrawable) {
            ((AnimationDrawable) getDrawable()).start();
        }
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        // The drawable must be installed by the superclass first, because startDrawableAnimation
        // reads it back through getDrawable; a null or non-animated drawable is left as is.
        super.setImageDrawable(drawable);
        startDrawableAnimation();
    }


}
