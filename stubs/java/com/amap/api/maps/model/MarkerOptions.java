// Stand-in for the AMap 3D map SDK (com.amap.api:3dmap; its map is drawn by native code that cannot
// run here, and 8.0.0 lacks the privacy calls): a plain map that keeps camera, markers and listeners
// and draws nothing.
package com.amap.api.maps.model;

public final class MarkerOptions {
    LatLng position;
    BitmapDescriptor icon;
    float anchorU = 0.5f;
    float anchorV = 1f;

    public MarkerOptions anchor(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }

    public MarkerOptions position(LatLng latLng) {
        position = latLng;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor descriptor) {
        icon = descriptor;
        return this;
    }
}
