package app.bluetooth.manager;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.ParcelUuid;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

import app.queue.model.ConnectionState;
import device.connection.ReadOptions;

/**
 * Serial-port (RFCOMM) link to one Bluetooth device. Discovery goes through the controller, which
 * holds the adapter.
 */
@SuppressLint("MissingPermission")
public class BluetoothConnectionImpl extends BluetoothConnection {
    private final BluetoothController controller;
    private final BluetoothDevice device;
    private final ConnectionListener listener;
    private BluetoothSocket socket;
    private InputStream input;
    private OutputStream output;
    private int bondState;

    public BluetoothConnectionImpl(BluetoothController controller, BluetoothAdapter adapter, BluetoothDevice device, ConnectionListener listener) {
        this.controller = controller;
        this.device = device;
        this.listener = listener;
    }

    /**
     * Discovery is stopped first, as it slows a connect down.
     */
    @Override
    public void open(Object param) {
        try {
            controller.stopDiscovery();
            BluetoothSocket newSocket = device.createRfcommSocketToServiceRecord(SERIAL_PORT_UUID);
            newSocket.connect();
            socket = newSocket;
            input = newSocket.getInputStream();
            output = newSocket.getOutputStream();
        } catch (IOException | RuntimeException e) {
            release();
            listener.onError(e.getMessage() == null ? "连接失败" : e.getMessage(), e);
            return;
        }
        listener.onConnectionState(this);
    }

    @Override
    public String getName() {
        return device.getName();
    }

    /**
     * Waits up to the timeout for data and returns what has arrived, or an empty array.
     */
    @Override
    public byte[] read(ReadOptions options) throws IOException {
        InputStream in = input;
        if (in == null) {
            throw new IOException("The device is disconnected");
        }
        long end = System.currentTimeMillis() + options.getTimeout();
        while (in.available() == 0 && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                break;
            }
        }
        int available = in.available();
        if (available == 0) {
            return new byte[0];
        }
        byte[] data = new byte[available];
        int count = in.read(data);
        if (count < available) {
            byte[] part = new byte[Math.max(count, 0)];
            System.arraycopy(data, 0, part, 0, part.length);
            return part;
        }
        return data;
    }

    @Override
    public ConnectionState getState() {
        return socket != null && socket.isConnected() ? ConnectionState.CONNECTED : ConnectionState.DISCONNECTED;
    }

    @Override
    public void disconnect() {
        release();
    }

    @Override
    public void write(byte[] data) throws IOException {
        OutputStream out = output;
        if (out == null) {
            throw new IOException("The device is disconnected");
        }
        out.write(data);
        out.flush();
    }

    @Override
    public BluetoothDevice getDevice() {
        return device;
    }

    /**
     * 2 is bonding and 3 bonded, as the controller passes them.
     */
    @Override
    public void setBondState(int bondState) {
        this.bondState = bondState;
    }

    @Override
    public boolean isBonded() {
        return bondState == 3 || device.getBondState() == BluetoothDevice.BOND_BONDED;
    }

    @Override
    public boolean supportsUuid(UUID uuid) {
        ParcelUuid[] uuids = device.getUuids();
        if (uuids == null) {
            return false;
        }
        for (ParcelUuid item : uuids) {
            if (item.getUuid().equals(uuid)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void release() {
        BluetoothSocket old = socket;
        socket = null;
        input = null;
        output = null;
        if (old != null) {
            try {
                old.close();
            } catch (IOException ignore) {
            }
        }
    }
}
