/*
 * Wraps the default Bluetooth adapter. The constructor registers a broadcast receiver and looks up
 * the adapter. searchDevices empties both device lists and starts discovery, and the receiver then
 * files each found device into the bonded or unbonded list as broadcasts arrive. getBondedDevices
 * prefers the system's paired set and falls back to the discovery list. unRegisterReceiver ends
 * the registration made in the constructor and is called when the helper is no longer used.
 */
package com.talnelin.printer.print;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Set;

public class BluetoothHelper {
    /**
     * Passed to startActivityForResult, so the activity's result callback can match the enable
     * dialog's answer by this value.
     */
    public static final int BLUETOOTH_REQUEST_CODE = 0x01;
    private Context context = null;
    private BluetoothAdapter bluetoothAdapter = null;
    private ArrayList<BluetoothDevice> unbondDevices = null;
    private ArrayList<BluetoothDevice> bondDevices = null;
    /**
     * Static, so every instance shares it: it starts at 1 and becomes 0 once any instance
     * registers its receiver.
     */
    public static int isRegister = 1;

    public BluetoothHelper(Context context) {
        this.context = context;
        unbondDevices = new ArrayList<>();
        bondDevices = new ArrayList<>();
        // Field initializers run before the constructor body, so receiver is already built when it
        // is registered here.
        initIntentFilter();
    }

    private void initIntentFilter() {
        //设置广播信息过滤
        IntentFilter intentFilter = new IntentFilter();
        //每搜索到一个设备就会发送一个该广播
        intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
        //搜索开始和全部搜索完后发送的广播
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        // Discovery start, discovery finish and state-change broadcasts are delivered too, but
        // onReceive only acts on ACTION_FOUND.
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        //当蓝牙设备状态改变时发送的广播
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // 注册广播
        context.registerReceiver(receiver, intentFilter);
        isRegister = 0;
        // getDefaultAdapter returns null on hardware without Bluetooth; getBondedDevices checks
        // for that case.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }


    public void closeBluetooth() {
        bluetoothAdapter.disable();
    }

    /**
     * Turns the adapter on directly, without the system dialog. It returns false when there is no
     * adapter, when enable refuses, or when a SecurityException is caught; in that last case a
     * toast asks the user to grant the permissions in app settings.
     */
    public boolean coerceOpenBluetooth() {
        boolean ret = false;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            try {
                ret = adapter.enable();
            } catch (SecurityException e) {
                Toast.makeText(context.getApplicationContext(), "请手动在应用设置里打开蓝牙，附近设备权限，才能正常使用该功能", Toast.LENGTH_SHORT).show();
            }
        }
        return ret;
    }

    /**
     * Returns a new list copied from the system's paired set. When the adapter is missing or
     * nothing is paired, it returns the internal bondDevices list itself, which searchDevices
     * later clears.
     */
    public ArrayList<BluetoothDevice> getBondedDevices() {
        if (bluetoothAdapter == null) {
            return bondDevices;
        }
        ArrayList<BluetoothDevice> bonded = new ArrayList<>();
        Set<BluetoothDevice> b = bluetoothAdapter.getBondedDevices();
        if ((b).size() > 0) {
            for (BluetoothDevice d : b) {
                bonded.add(d);
            }
            return bonded;
        }
        return bondDevices;
    }

    public boolean isOpen() {
        return bluetoothAdapter.isEnabled();
    }

    /**
     * Shows the system enable dialog; the answer reaches the activity's onActivityResult tagged
     * with BLUETOOTH_REQUEST_CODE.
     */
    public void openBluetooth(Activity activity) {
        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        activity.startActivityForResult(enableBtIntent, BLUETOOTH_REQUEST_CODE);
    }

    /**
     * Clearing first keeps the results of an earlier scan out of the lists; new devices then
     * arrive asynchronously through the receiver.
     */
    public void searchDevices() {
        bondDevices.clear();
        unbondDevices.clear();
        bluetoothAdapter.startDiscovery();
    }


    public void unRegisterReceiver() {
        if (isRegister == 0 && receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                //获取在蓝牙设备列表中搜索到的蓝牙设备（每搜索到一个就发送一次广播）
                BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // There is no duplicate check, so a device reported twice during one scan is added
                // twice.
                if (bluetoothDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
                    bondDevices.add(bluetoothDevice);
                } else {
                    unbondDevices.add(bluetoothDevice);
                }
            }
        }
    };
}
