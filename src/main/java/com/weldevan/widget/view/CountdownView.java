/*
 * Text view that acts as a countdown button. A click or startCountdown saves the current text,
 * disables the view and posts the view itself as a Runnable. Each run then shows the remaining
 * seconds and reposts itself one second later, until the count reaches zero or stop is called. At
 * that point it restores the saved text and enables the view again. The count, the stop flag and
 * the saved text are shared between the starters and run, all on the view's message queue.
 */
package com.weldevan.widget.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 组件作用：计时器
 */
@SuppressWarnings("all")
public final class CountdownView extends AppCompatTextView implements Runnable {

    /** 总时间 */
    public int totalTime = 60;

    /** 剩余秒数 */
    public int remainingSeconds;

    /** 是否停止 */
    public boolean stopped;

    /** 保存初始文本 */
    public CharSequence savedText;

    public CountdownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置倒计时总时间
     *
     * @param second 秒数
     */
    public void setTotalTime(int second) {
        this.totalTime = second;
    }

    /** 停止计时器 */
    public void stop() {
        // This takes effect at the next tick, when run restores the text and clears the flag.
        stopped = true;
    }

    /** 开始计时器 */
    public void startCountdown() {
        stopped = false;
        savedText = getText();
        setEnabled(false);
        remainingSeconds = totalTime;
        post(this);
    }

    /** 设置为可点击 */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        setClickable(true);
    }

    /** 释放计时器 */
    @Override
    public void onDetachedFromWindow() {
        // Pending ticks are dropped on detach so the view is not updated after it leaves the
        // window; the saved text is then not restored.
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }

    /**
     * 点击计时器
     */
    @Override
    public boolean performClick() {
        final boolean handled = super.performClick();
        savedText = getText();
        setEnabled(false);
        remainingSeconds = totalTime;
        // Removing pending ticks first keeps only one chain of ticks running if a click comes
        // while a countdown is running.
        removeCallbacks(this);
        post(this);
        return handled;
    }

    /** 执行计时器 */
    @Override
    @SuppressLint("SetTextI18n")
    public void run() {
        // Trace with totalTime 3: the runs show 2 S, 1 S and 0 S one second apart, and the fourth
        // run finds zero and restores the text.
        if (remainingSeconds != 0 && !stopped) {
            remainingSeconds--;
            setText(remainingSeconds + " S");
            postDelayed(this, 1000);
        } else {
            setText(savedText);
            setEnabled(true);
            // Clearing the flag here lets a later start count normally after stop was called.
            stopped = false;
        }
    }
}
