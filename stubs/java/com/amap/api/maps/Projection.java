// Stand-in for the AMap 3D map SDK (com.amap.api:3dmap; its map is drawn by native code that cannot
// run here, and 8.0.0 lacks the privacy calls): a plain map that keeps camera, markers and listeners
// and draws nothing.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

/** Plain equirectangular projection around the camera target, 256 px per world at zoom 0. */
public final class Projection {
    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    private double pixelsPerDegree() {
        return 256 * Math.pow(2, map.getCameraPosition().zoom) / 360.0;
    }

    public Point toScreenLocation(LatLng latLng) {
        CameraPosition camera = map.getCameraPosition();
        double k = pixelsPerDegree();
        int x = (int) Math.round(map.view.getWidth() / 2.0 + (latLng.longitude - camera.target.longitude) * k);
        // Latitude is spaced evenly here and tilt and bearing are ignored, unlike AMap's Mercator
        // view, where rows spread further apart away from the equator.
        int y = (int) Math.round(map.view.getHeight() / 2.0 + (camera.target.latitude - latLng.latitude) * k);
        return new Point(x, y);
    }

    public LatLng fromScreenLocation(Point point) {
        CameraPosition camera = map.getCameraPosition();
        double k = pixelsPerDegree();
        double longitude = camera.target.longitude + (point.x - map.view.getWidth() / 2.0) / k;
        double latitude = camera.target.latitude - (point.y - map.view.getHeight() / 2.0) / k;
        return new LatLng(latitude, longitude);
    }
}
