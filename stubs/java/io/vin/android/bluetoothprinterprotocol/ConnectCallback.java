// Stand-in for the Bluetooth printer driver host library (io.vin.android.bluetoothprinterprotocol,
// not served by a registry): the driver's connect callback.
package io.vin.android.bluetoothprinterprotocol;

public interface ConnectCallback {
    void onConnectSuccess();

    void onConnectFail(String message);
}
