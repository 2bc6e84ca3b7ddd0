// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not served; the served 2.x
// builds need the old support library): the members the app calls, written from its callers.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/** "下拉刷新" / "正在刷新..." text. */
public class ClassicsHeader extends AppCompatTextView implements RefreshHeader {
    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // The text stays fixed; the library's header changes it while refreshing.
        setText("下拉刷新");
    }
}
