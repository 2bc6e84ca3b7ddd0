// Stand-in for the Bluetooth printer driver host library (io.vin.android.bluetoothprinterprotocol,
// not served by a registry): the driver's print callback.
package io.vin.android.bluetoothprinterprotocol;

public interface PrintCallback {
    void onPrintSuccess();

    void onPrintFail(int errorCode);
}
