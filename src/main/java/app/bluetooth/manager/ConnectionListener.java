/*
 * Callbacks a connection reports to: state changes, numbered device events, and errors with
 * message and cause.
 */
package app.bluetooth.manager;

import android.bluetooth.BluetoothDevice;

import device.connection.AbstractConnection;

public interface ConnectionListener {
    void onConnectionState(AbstractConnection connection);

    void onConnectionEvent(BluetoothDevice device, int event);

    void onError(String message, Throwable error);
}
