// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not served; the served 2.x
// builds need the old support library): the members the app calls, written from its callers.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

/** "上拉加载更多" / "正在加载..." text. */
public class ClassicsFooter extends AppCompatTextView implements RefreshFooter {
    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // The text stays fixed; the library's footer changes it while loading.
        setText("上拉加载更多");
    }
}
