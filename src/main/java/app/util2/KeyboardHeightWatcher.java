/*
 * Infers soft keyboard show and hide events from changes in the visible frame height of an
 * activity's decor view. The constructor registers a global layout listener that compares each
 * visible height with previousHeight. It calls the current listener, read through the static
 * accessors, so a listener set after construction is still used. watch keeps no reference of its
 * own; the watcher stays reachable through the layout listener registered on the view tree.
 */
package app.util2;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardHeightWatcher {

    /**
     * Last accepted visible height in pixels; 0 means nothing has been measured yet.
     */
    public int previousHeight;
    public View rootView;
    public KeyboardListener listener;

    public interface KeyboardListener {
        void onKeyboardShown(int keyboardSize);
        void onKeyboardHidden(int keyboardSize);
    }

    public static void watch(Activity activity,KeyboardListener listener){
        KeyboardHeightWatcher watcher = new KeyboardHeightWatcher(activity);
        watcher.setListener(listener);
    }

    public KeyboardHeightWatcher(final Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                //r will be populated with the coordinates of your view that area still visible.
                getRootView(KeyboardHeightWatcher.this).getWindowVisibleDisplayFrame(r);
                int currentHeight = r.height();
                System.out.println(""+currentHeight);
                // The first layout only records the baseline and reports nothing.
                if (previousHeight == 0)//初始化
                    previousHeight = currentHeight;
                else{
                    if(previousHeight == currentHeight)
                        return;//无变化，什么也不做
                    else{//前后高度不一致

                        // For example, going from 1920 to 1100 is a drop of 820, so
                        // onKeyboardShown(820) fires and 1100 becomes the baseline. Changes of 200
                        // or less keep the old baseline, so heights of 1920, 1800 and 1700 report
                        // a drop of 220 on the third layout.
                        if(previousHeight - currentHeight > 200) {
                            // 高度减少超过200，认为键盘弹出
                            if(getListener(KeyboardHeightWatcher.this) != null) {
                                getListener(KeyboardHeightWatcher.this).onKeyboardShown(previousHeight - currentHeight);
                            }
                            previousHeight = currentHeight;
                        }else if(currentHeight - previousHeight > 200){
                            // 高度增加超过200，认为键盘收起
                            if(getListener(KeyboardHeightWatcher.this) != null) {
                                getListener(KeyboardHeightWatcher.this).onKeyboardHidden(currentHeight - previousHeight);
                            }
                            previousHeight = currentHeight;
                        }
                    }

                }

            }
        });
    }

    public static View getRootView(KeyboardHeightWatcher watcher){
        return watcher.rootView;
    }

    public static KeyboardListener getListener(KeyboardHeightWatcher watcher){
        return watcher.listener;
    }

    public final void setListener(KeyboardListener listener) {
        this.listener = listener;
    }
}
