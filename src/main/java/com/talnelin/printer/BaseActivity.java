/*
 * Base of the printer module's screens that builds the content view in code instead of from a
 * shared layout. onCreate stacks a TitleBar above the subclass layout in a vertical LinearLayout,
 * titles the bar with the activity title, and wires its buttons; subclasses need only supply
 * getLayoutId and, if needed, override onRightClick.
 */
package com.talnelin.printer;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

/**
 * Base of the printer module's screens: a title bar above the screen's layout (getLayoutId); its
 * back button closes the screen and its right button calls onRightClick.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public Context mContext;
    public TitleBar mTitleBar;

    public abstract int getLayoutId();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mTitleBar = new TitleBar(this);
        // Uses the activity title, as from the manifest label or a setTitle call made before this
        // point.
        mTitleBar.setTitle(getTitle());
        mTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                onBackPressed();
            }

            @Override
            public void onTitleClick(View view) {
            }

            @Override
            public void onRightClick(View view) {
                BaseActivity.this.onRightClick(view);
            }
        });
        root.addView(mTitleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Inflating against root with attach false keeps the layout's own root attributes, but its
        // size is then replaced below.
        View content = getLayoutInflater().inflate(getLayoutId(), root, false);
        // Height 0 with weight 1 makes the content fill all space under the title bar.
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    /**
     * The title bar's right button; screens with one override this.
     */
    public void onRightClick(View view) {
    }

    /**
     * Shows a short toast with whatever text is given, empty or not.
     */
    public void toast(CharSequence text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
}
