/*
 * Search box whose clear action is reported to an optional FastSearchDel listener, so a screen can
 * reset its search when the text is wiped.
 */
package com.talnelin.nim.view.activity.search_chat.view;

import android.content.Context;
import android.util.AttributeSet;

import com.netease.nim.uikit.business.widget.DeleteContent_EditNim;

/**
 * 搜索输入框：有内容时右侧显示清除图标，点它清空并通知 FastSearchDel。
 */
public class ClearEditText extends DeleteContent_EditNim {
    public interface FastSearchDel {
        void fastSearchDelCallBack();
    }

    private FastSearchDel fastSearchDel;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFastSearchDel(FastSearchDel fastSearchDel) {
        this.fastSearchDel = fastSearchDel;
    }

    /**
     * Overrides the superclass clear hook only to notify the listener; with none set, the clear
     * happens silently.
     */
    @Override
    protected void onClear() {
        if (fastSearchDel != null) {
            fastSearchDel.fastSearchDelCallBack();
        }
    }
}
