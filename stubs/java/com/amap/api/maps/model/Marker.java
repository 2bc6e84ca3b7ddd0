// Stand-in for the AMap 3D map SDK (com.amap.api:3dmap; its map is drawn by native code that cannot
// run here, and 8.0.0 lacks the privacy calls): a plain map that keeps camera, markers and listeners
// and draws nothing.
package com.amap.api.maps.model;

import android.graphics.Point;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.animation.Animation;

/** A marker at a map position, or fixed at a screen point (its position then follows the camera). */
public final class Marker {
    private final AMap map;
    private LatLng position;
    private Point screenPoint;
    private Animation animation;

    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        this.position = options.position;
    }

    public LatLng getPosition() {
        if (screenPoint != null) {
            return map.getProjection().fromScreenLocation(screenPoint);
        }
        return position;
    }

    public void setPositionByPixels(int x, int y) {
        screenPoint = new Point(x, y);
    }

    /**
     * The animation is only kept; a TranslateAnimation never moves the position here, whereas AMap
     * leaves the marker at the animation's target.
     */
    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /** Nothing is drawn, so the animation ends as it starts. */
    public boolean startAnimation() {
        return animation != null;
    }

    public void destroy() {
        map.removeMarker(this);
    }
}
