/*
 * Shows the Bluetooth printer list by placing BluetoothSettingFragmentV2 in its container. The
 * device list is handed over through a static field that the caller fills before starting, and
 * request results meant for the fragment are passed on to it.
 */
package com.talnelin.printer.widget.bluetooth;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.talnelin.printer.R;
import com.talnelin.printer.print.PrintDeviceList;

/**
 * 蓝牙打印机列表：hosts BluetoothSettingFragmentV2 with the printers the server knows, which the
 * caller leaves in deviceList before starting this screen.
 */
public class BluetoothSettingActivity extends AppCompatActivity {
    /**
     * Static, so it lasts until overwritten and is read each time onCreate runs, including after
     * recreation.
     */
    public static PrintDeviceList deviceList;

    private BluetoothSettingFragmentV2 fragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.print_activity_bluetooth_setting);
        fragment = BluetoothSettingFragmentV2.newInstance();
        // With no list, or a list with no devices, the fragment keeps its own default
        // printDeviceList.
        if (deviceList != null && deviceList.getDeviceList() != null) {
            fragment.printDeviceList = deviceList.getDeviceList();
        }
        // commitNow attaches the fragment synchronously, so it is in place before onCreate returns
        // and before any result can arrive.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.print_setting_container, fragment)
                .commitNow();
    }

    /**
     * The printer settings screen is started by the list adapter from this activity, so its
     * result is handed on to the fragment.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the fragment's request code is forwarded; other codes stop at super.
        if (requestCode == BluetoothSettingFragmentV2.ACTIVITY_REQUEST_CODE) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
