// Stand-in for the NIM UIKit library (com.netease.nim.uikit, not served): the members the app calls,
// written from its callers.
package com.netease.nim.uikit.api.model;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Tells the registered observers the push-message unread count (on the main thread). */
public class YtoUnReadObservable {
    public interface YtoUnReadObserver {
        void onYtoUnReadChanged(int unread);
    }

    private final List<YtoUnReadObserver> observers = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public void registerObserver(YtoUnReadObserver observer, boolean register) {
        if (register) {
            observers.add(observer);
        } else {
            observers.remove(observer);
        }
    }

    public void notifyYtoUnReadChanged(int unread) {
        for (YtoUnReadObserver o : observers) {
            main.post(() -> o.onYtoUnReadChanged(unread));
        }
    }
}
