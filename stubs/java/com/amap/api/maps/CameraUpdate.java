// Stand-in for the AMap 3D map SDK (com.amap.api:3dmap; its map is drawn by native code that cannot
// run here, and 8.0.0 lacks the privacy calls): a plain map that keeps camera, markers and listeners
// and draws nothing.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public final class CameraUpdate {
    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
