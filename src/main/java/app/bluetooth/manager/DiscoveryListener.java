/*
 * Hears found devices with their signal strength, and discovery start and end.
 */
package app.bluetooth.manager;

import android.bluetooth.BluetoothDevice;

public interface DiscoveryListener {
    void onDeviceFound(BluetoothDevice device, int rssi);

    void onDiscoveryStarted();

    void onDiscoveryFinished();
}
