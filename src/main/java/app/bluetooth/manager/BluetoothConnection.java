package app.bluetooth.manager;

import android.bluetooth.BluetoothDevice;

import device.connection.AbstractConnection;

import java.util.UUID;

public abstract class BluetoothConnection extends AbstractConnection {
    /**
     * The standard Serial Port Profile UUID, for RFCOMM serial links.
     */
    public static final UUID SERIAL_PORT_UUID = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb");

    public abstract BluetoothDevice getDevice();

    /**
     * Opens the link and returns when it is up or has failed; the listener hears either way.
     */
    public abstract void open(Object param);

    public abstract void setBondState(int bondState);

    public abstract boolean isBonded();

    public abstract boolean supportsUuid(UUID uuid);

    @Override
    public abstract void disconnect();

    /**
     * The controller calls this on a connection replaced for the same device address.
     */
    public abstract void release();
}
