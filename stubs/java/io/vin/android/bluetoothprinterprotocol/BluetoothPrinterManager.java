// Stand-in for the Bluetooth printer driver host library (io.vin.android.bluetoothprinterprotocol,
// not served by a registry): the manager that maps printer names to registered drivers and keeps
// the one connected printer.
package io.vin.android.bluetoothprinterprotocol;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A driver is picked by the longest registered name that the device name starts with. connect
 * blocks until the driver has answered. While no printer is connected, or when the driver cannot
 * read its status, the status is 32 (disconnected).
 */
public class BluetoothPrinterManager {
    private static final BluetoothPrinterManager INSTANCE = new BluetoothPrinterManager();

    private final Map<String, IBluetoothPrinterProtocol> drivers = new LinkedHashMap<>();
    private IBluetoothPrinterProtocol current;
    private String address = "";

    public static BluetoothPrinterManager getInstance() {
        return INSTANCE;
    }

    public synchronized void registerPrinter(String name, IBluetoothPrinterProtocol driver, int templateType) {
        drivers.put(name, driver);
    }

    public synchronized boolean checkPrinterSupported(String name) {
        return findName(name) != null;
    }

    public boolean connect(String name, String mac) {
        IBluetoothPrinterProtocol driver;
        synchronized (this) {
            String key = findName(name);
            if (key == null || mac == null || mac.isEmpty()) {
                return false;
            }
            driver = drivers.get(key);
        }
        final boolean[] connected = new boolean[1];
        try {
            driver.connect(mac, new ConnectCallback() {
                @Override
                public void onConnectSuccess() {
                    connected[0] = true;
                }

                @Override
                public void onConnectFail(String message) {
                    connected[0] = false;
                }
            });
        } catch (RuntimeException e) {
            connected[0] = false;
        }
        synchronized (this) {
            if (connected[0]) {
                current = driver;
                address = mac;
            }
        }
        return connected[0];
    }

    public void disconnect() {
        IBluetoothPrinterProtocol driver;
        synchronized (this) {
            driver = current;
            current = null;
            address = "";
        }
        if (driver != null) {
            try {
                driver.disconnect();
            } catch (RuntimeException ignore) {
            }
        }
    }

    public int printerStatus() {
        IBluetoothPrinterProtocol driver = current;
        if (driver == null) {
            return 32;
        }
        try {
            int status = driver.getPrinterStatus();
            return status < 0 ? 32 : status;
        } catch (RuntimeException e) {
            return 32;
        }
    }

    public synchronized String getPrinterAddress() {
        return address;
    }

    public synchronized IBluetoothPrinterProtocol getBluetoothPrinterProtocol() {
        return current;
    }

    private String findName(String name) {
        if (name == null) {
            return null;
        }
        String found = null;
        for (String key : drivers.keySet()) {
            if (name.startsWith(key) && (found == null || key.length() > found.length())) {
                found = key;
            }
        }
        return found;
    }
}
