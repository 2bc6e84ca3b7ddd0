package com.talnelin.nim.view.activity.search_chat.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.talnelin.nim.R;

/**
 * 搜索输入框：有内容时右侧显示清除图标，点它清空并通知 FastSearchDel。
 */
public class ClearEditText extends AppCompatEditText implements TextWatcher {
    public interface FastSearchDel {
        void fastSearchDelCallBack();
    }

    private Drawable clearDrawable;
    private FastSearchDel fastSearchDel;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearDrawable = ContextCompat.getDrawable(context, R.drawable.nim_edit_clear);
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        addTextChangedListener(this);
        showClear(false);
    }

    public void setFastSearchDel(FastSearchDel fastSearchDel) {
        this.fastSearchDel = fastSearchDel;
    }

    private void showClear(boolean show) {
        Drawable[] d = getCompoundDrawables();
        setCompoundDrawables(d[0], d[1], show ? clearDrawable : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getPaddingRight() - clearDrawable.getIntrinsicWidth()) {
            setText("");
            if (fastSearchDel != null) {
                fastSearchDel.fastSearchDelCallBack();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        showClear(s.length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
