// Stand-in for the AMap 3D map SDK (com.amap.api:3dmap; its map is drawn by native code that cannot
// run here, and 8.0.0 lacks the privacy calls): a plain map that keeps camera, markers and listeners
// and draws nothing.
package com.amap.api.maps.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;
    public final float tilt;
    public final float bearing;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }
}
