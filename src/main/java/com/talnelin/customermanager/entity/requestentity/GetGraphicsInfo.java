/*
 * Holds four strings for a graphic code: the code, its image field, the key it is paired with and
 * a show flag. Each is read and written unchanged through its accessors.
 */
package com.talnelin.customermanager.entity.requestentity;

import java.io.Serializable;

public class GetGraphicsInfo implements Serializable {

    private String graphicsCode;
    private String graphicsCodeImage;
    private String graphicsKey;
    /**
     * isShow is a String rather than a boolean, so any text is stored without parsing or checks.
     */
    private String isShow;

    public String getGraphicsCode() {
        return graphicsCode;
    }

    public String getGraphicsCodeImage() {
        return graphicsCodeImage;
    }

    public String getGraphicsKey() {
        return graphicsKey;
    }

    public String getIsShow() {
        return isShow;
    }

    public void setGraphicsCode(String graphicsCode) {
        this.graphicsCode = graphicsCode;
    }

    public void setGraphicsCodeImage(String graphicsCodeImage) {
        this.graphicsCodeImage = graphicsCodeImage;
    }

    public void setGraphicsKey(String graphicsKey) {
        this.graphicsKey = graphicsKey;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }
}
