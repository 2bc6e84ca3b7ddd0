/*
 * Pairs a title with a drawable resource id for one item. The constructor sets both, and setters
 * can replace them later.
 */
package com.talnelin.customermanager.entity.requestentity;

import androidx.annotation.DrawableRes;

public class PrintModuleItem {

    /**
     * Public as well as exposed by accessors, so the id can change without the setter. The
     * annotation tells Android lint that the int is a drawable resource id.
     */
    public @DrawableRes
    int resourceId;
    private String mTitle;

    public PrintModuleItem(String title, int resourceId) {
        this.mTitle = title;
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }

    public String getmTitle() {
        return mTitle;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }
}
