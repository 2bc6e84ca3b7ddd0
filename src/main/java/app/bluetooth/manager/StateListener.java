/*
 * Receives the adapter state each time the controller sees it change.
 */
package app.bluetooth.manager;

public interface StateListener {
    void onStateChanged(int state);
}
