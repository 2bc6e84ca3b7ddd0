/*
 * Holds one string, graphicsCodeImage, with a plain getter and setter; its content is not decoded
 * or checked here.
 */
package com.talnelin.customermanager.entity;

import java.io.Serializable;

public class GetGraphicsCode implements Serializable{
    private String graphicsCodeImage;

    public String getGraphicsCodeImage() {
        return graphicsCodeImage;
    }

    public void setGraphicsCodeImage(String graphicsCodeImage) {
        this.graphicsCodeImage = graphicsCodeImage;
    }
}
