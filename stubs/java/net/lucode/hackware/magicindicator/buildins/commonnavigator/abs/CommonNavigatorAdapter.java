// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served by Maven Central):
// the members this app calls, written from its callers.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * Gives a CommonNavigator its page count, a title view per page and an optional indicator.
 */
public abstract class CommonNavigatorAdapter {

    private Runnable observer;

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);

    /**
     * Keeps one observer, and the next call replaces it; the library registers any number.
     */
    public void setObserver(Runnable observer) {
        this.observer = observer;
    }

    public final void notifyDataSetChanged() {
        if (observer != null) {
            observer.run();
        }
    }
}
