/*
 * Keeps one process-wide controller that owns the Bluetooth adapter, a map of connections keyed by
 * device address, and a single broadcast receiver. register must run first: it stores the context,
 * fetches the adapter and subscribes the receiver to adapter state, discovery, found-device and
 * bond-state broadcasts. connect replaces any earlier connection for the same address. Incoming
 * broadcasts update the discovering flag and the bond state of tracked connections, and pass
 * events to the discovery and state listeners when those are set.
 */
package app.bluetooth.manager;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BluetoothController {
    private static volatile BluetoothController instance;
    /**
     * Keyed by device address, so each address holds at most one connection; the concurrent map
     * lets the receiver iterate while connect replaces entries.
     */
    private final Map<String, BluetoothConnection> devices = new ConcurrentHashMap<>();
    private BluetoothAdapter adapter;
    private BroadcastReceiver receiver;
    private Context context;
    private DiscoveryListener discoveryListener;
    private StateListener stateListener;
    private boolean discovering;
    public boolean registered;

    /**
     * Double-checked locking; the volatile field makes the instance built inside the lock visible
     * to threads that skip the lock.
     */
    public static BluetoothController getInstance() {
        if (instance == null) {
            synchronized (BluetoothController.class) {
                if (instance == null) {
                    instance = new BluetoothController();
                }
            }
        }
        return instance;
    }

    private static boolean hasPermission(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The old connection is removed and released before the new one is built. The adapter passed
     * on is whatever register stored, which is null if register has not run.
     */
    public BluetoothConnection connect(BluetoothDevice device, ConnectionListener listener) {
        var previous = devices.remove(device.getAddress());
        if (previous != null) {
            previous.release();
        }
        var connection = new BluetoothConnectionImpl(this, adapter, device, listener);
        devices.put(device.getAddress(), connection);
        return connection;
    }

    /**
     * Returns the map's live view, so it reflects later connects rather than a snapshot.
     */
    public Collection<BluetoothConnection> getConnections() {
        return devices.values();
    }

    public Context getContext() {
        return context;
    }

    /**
     * The scan permission is checked only on Android 12 (API S) and later; earlier versions always
     * count as permitted.
     */
    private boolean lacksScanPermission(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && !hasPermission(context, Manifest.permission.BLUETOOTH_SCAN);
    }

    /**
     * Synchronized so two callers cannot both pass the check and register receivers at once; a
     * call while already registered keeps the first context.
     */
    public synchronized void register(Context context) {
        if (isRegistered()) {
            return;
        }
        this.context = context;
        var bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        adapter = bluetoothManager.getAdapter();

        // The receiver is built and registered only on the first call that reaches here; later
        // calls reuse it without registering it again.
        if (receiver == null) {
            receiver = new DiscoveryReceiver();
            var filter = new IntentFilter();
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
            filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
            filter.addAction(BluetoothDevice.ACTION_FOUND);
            filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
            context.registerReceiver(receiver, filter);
        }
        registered = true;
    }

    public boolean isRegistered() {
        // All three must hold, so setting the public flag alone does not make the controller count
        // as registered.
        return registered && context != null && instance != null;
    }

    public void stopDiscovery() {
        // Does nothing before register (adapter null) or when the scan permission is missing on
        // Android 12 and later.
        if (adapter != null && !lacksScanPermission(context)) {
            adapter.cancelDiscovery();
        }
    }

    private class DiscoveryReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            var action = intent.getAction();
            if (action == null) {
                return;
            }

            // Null for adapter-level actions such as state and discovery changes, which carry no
            // device.
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            // A listener that is not set is skipped; the flags and bond states are still kept.

            switch (action) {
                case BluetoothDevice.ACTION_FOUND -> {
                    if (device != null) {
                        var bundle = intent.getExtras();
                        // Falls back to -120 only when the intent has no extras; a bundle lacking
                        // the key yields 0 from getShort.
                        short rssi = bundle != null ? bundle.getShort(BluetoothDevice.EXTRA_RSSI) : -120;
                        if (discoveryListener != null) {
                            discoveryListener.onDeviceFound(device, rssi);
                        }
                    }
                }
                case BluetoothAdapter.ACTION_DISCOVERY_STARTED -> {
                    discovering = true;
                    if (discoveryListener != null) {
                        discoveryListener.onDiscoveryStarted();
                    }
                }
                case BluetoothAdapter.ACTION_DISCOVERY_FINISHED -> {
                    discovering = false;
                    if (discoveryListener != null) {
                        discoveryListener.onDiscoveryFinished();
                    }
                }

                case BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    if (adapter != null) {
                        if (stateListener != null) {
                            stateListener.onStateChanged(adapter.getState());
                        }
                        // Only the off state clears the discovering flag; other states leave it
                        // unchanged.
                        if (adapter.getState() == BluetoothAdapter.STATE_OFF) {
                            discovering = false;
                        }
                    }
                }
                case BluetoothDevice.ACTION_BOND_STATE_CHANGED -> {
                    if (device == null) {
                        return;
                    }
                    var bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1);
                    // BOND_NONE and a missing extra (read as -1) are ignored, so a tracked
                    // connection never sees its bond state cleared here.
                    if (bondState != BluetoothDevice.BOND_BONDED && bondState != BluetoothDevice.BOND_BONDING) {
                        return;
                    }
                    // BOND_BONDED is passed on as 3 and BOND_BONDING as 2; a connection that
                    // already reports itself bonded is left as it is.
                    for (var connection : getConnections()) {
                        if (device.equals(connection.getDevice())) {
                            if (!connection.isBonded()) {
                                connection.setBondState(bondState == BluetoothDevice.BOND_BONDED ? 3 : 2);
                            }
                            // Stops at the first connection for this device.
                            break;
                        }
                    }
                }
            }
        }
    }
}
