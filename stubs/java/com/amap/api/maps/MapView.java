// Stand-in for the AMap 3D map SDK (com.amap.api:3dmap; its map is drawn by native code that cannot
// run here, and 8.0.0 lacks the privacy calls): a plain map that keeps camera, markers and listeners
// and draws nothing.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private AMap map;
    private boolean loaded;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        if (map == null) {
            map = new AMap(this);
        }
        return map;
    }

    /** The map is ready once created: the loaded listener runs on the next main-loop turn. */
    public void onCreate(Bundle savedInstanceState) {
        if (loaded) {
            return;
        }
        loaded = true;
        post(new Runnable() {
            @Override
            public void run() {
                if (map != null) {
                    map.notifyLoaded();
                }
            }
        });
    }

    /**
     * Empty here; in the SDK these resume, pause and save the native map view.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        map = null;
    }
}
