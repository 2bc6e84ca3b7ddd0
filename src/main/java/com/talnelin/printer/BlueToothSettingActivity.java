/*
 * Lists nearby and already bonded Bluetooth printers, pairs unbonded ones, and connects or
 * disconnects a bonded one through the shared BluetoothPrinterManager singleton. Each resume
 * requests runtime permissions. Once they are granted, the two device lists and their adapters are
 * rebuilt, a broadcast receiver is registered, the system-bonded printers are merged in and
 * discovery starts. The receiver moves devices between the scanned and bound lists as discovery
 * and bonding events arrive, refreshing the affected adapter after each change. Connecting runs on
 * a pool thread and reports back through the main-thread handler, which drives the progress dialog
 * and toasts.
 */
package com.talnelin.printer;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.RequiresPermission;
import androidx.core.content.ContextCompat;

import printer.util.PrinterPrefs;
import printer.ui.ProgressHelper;
import printer.util.ThreadPoolManager;
import app.widget.toast.ToastUtil;

import io.vin.android.bluetoothprinterprotocol.BluetoothPrinterManager;

import com.yanzhenjie.permission.AndPermission;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 蓝牙列表
 */
public class BlueToothSettingActivity extends BaseActivity {
    //蓝牙适配器
    public BluetoothAdapter bluetoothAdapter;
    //已经绑定设备
    public List<BluetoothDevice> boundDevices;
    //扫描待配对的设备
    public List<BluetoothDevice> scannedDevices;

    /**
     * Shows scannedDevices; the adapter holds the same list object, so adding to the list and
     * calling notifyDataSetChanged is enough to show a new row.
     */
    public DeviceAdapter scannedAdapter;
    /**
     * Shows boundDevices; its rows are refreshed after connect, disconnect and ACL events so their
     * status labels are re-read.
     */
    public DeviceAdapter boundAdapter;
    public ListView scannedListView;
    public ListView boundListView;
    public ProgressHelper progressDialog;
    /**
     * Written by both click handlers and read by connectRunnable on a pool thread, so it must be
     * set before the runnable is queued.
     */
    public BluetoothDevice selectedDevice;
    /**
     * Set true only once, inside registerDiscoveryReceiver, and never reset, so repeated
     * permission grants register one receiver and onDestroy unregisters it once.
     */
    public boolean receiverRegistered = false;
    public PrinterPrefs prefs;
    public BroadcastReceiver receiver;
    /**
     * These what codes are posted by onBoundItemClick and connectRunnable and consumed by the
     * handler below.
     */
    public final int connectingWhat = 0x01;
    public final int connectedWhat = 0x02;
    public final int connectFailedWhat = 0x03;
    public final int disconnectedWhat = 0x04;
    /**
     * Matched in onActivityResult to recognise the answer to the enable-Bluetooth request.
     */
    public final int enableBluetoothRequestCode = 0x05;
    /**
     * Set when the user refuses to enable Bluetooth; the next onResume consumes it and skips the
     * permission request once.
     */
    private boolean enableRequestDeclined = false;

    /**
     * Built while the activity is constructed on the main thread, so messages posted from the pool
     * thread are handled where the dialog and adapters may be touched.
     */
    public final Handler handler = new Handler(Looper.myLooper()) {
        @SuppressLint("MissingPermission")
        @Override
        public void handleMessage(@NonNull Message msg) {
            int what = msg.what;
            switch (what) {
                case connectingWhat:
                    progressDialog.showMessage("连接蓝牙设备...");
                    break;
                case connectFailedWhat:
                    progressDialog.dismiss();
                    ToastUtil.show("蓝牙设备连接失败,请检查！");
                    break;
                case connectedWhat:
                    // Refreshing makes getView re-read printerStatus, so the connected row's label
                    // changes.
                    boundAdapter.notifyDataSetChanged();
                    progressDialog.dismiss();
                    ToastUtil.show("蓝牙设备连接成功！");
                    break;
                case disconnectedWhat:
                    boundAdapter.notifyDataSetChanged();
                    progressDialog.dismiss();
                    ToastUtil.show("蓝牙设备断开成功！");
                    break;
            }
        }
    };

    /**
     * Queued by onBoundItemClick through ThreadPoolManager.execute2; it touches no views and
     * reports only through handler messages.
     */
    public Runnable connectRunnable = new Runnable() {
        @RequiresApi(api = Build.VERSION_CODES.S)
        @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
        @Override
        public void run() {
            if (BluetoothPrinterManager.getInstance().connect(selectedDevice.getName(), selectedDevice.getAddress())) {
                handler.sendEmptyMessage(connectedWhat);
            } else {
                handler.sendEmptyMessage(connectFailedWhat);
            }
        }
    };

    /**
     * Tapping an unbonded device starts bonding; the device moves to the bound list only when
     * ACTION_BOND_STATE_CHANGED later reports BOND_BONDED.
     */
    private void onScannedItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectedDevice = scannedDevices.get(position);
        // From Android 12 onward, reading the name and bonding need BLUETOOTH_CONNECT, so the tap
        // stops with a toast until it is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            ToastUtil.show("请开启蓝牙权限！");
            return;
        }
        try {
            if (isSupportedPrinter(selectedDevice.getName())) {
                pairDevice(BluetoothDevice.class, scannedDevices.get(position));
            } else {
                ToastUtil.show("该打印机非示例官方适配设备，请更换合法设备。");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tapping a bonded printer toggles its connection, and the tapped device becomes the saved
     * printer whatever the outcome.
     */
    private void onBoundItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectedDevice = boundDevices.get(position);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            ToastUtil.show("请开启蓝牙权限！");
            return;
        }
        if (isSupportedPrinter(selectedDevice.getName())) {
            // 保存设备名称和MAC地址
            prefs.edit().putString("BLUTH_DEVICE_NAME", selectedDevice.getName()).apply();
            prefs.edit().putString("BLUTH_DEVICE_MAC", selectedDevice.getAddress()).apply();
            // Same device as the manager's current printer: when printerStatus() returns 32 it
            // reconnects (connecting message, disconnect, connect on the pool thread); any other
            // status disconnects and reports disconnected.
            if (BluetoothPrinterManager.getInstance().getPrinterAddress().equals(selectedDevice.getAddress())) {
                if (BluetoothPrinterManager.getInstance().printerStatus() == 32) {
                    handler.sendEmptyMessage(connectingWhat);
                    BluetoothPrinterManager.getInstance().disconnect();
                    ThreadPoolManager.execute2(connectRunnable);
                } else {
                    BluetoothPrinterManager.getInstance().disconnect();
                    handler.sendEmptyMessage(disconnectedWhat);
                }
            } else {
                // A different device: the connecting message is posted first so the dialog shows,
                // then the current link is dropped before the new connect is queued.
                handler.sendEmptyMessage(connectingWhat);
                BluetoothPrinterManager.getInstance().disconnect();
                ThreadPoolManager.execute2(connectRunnable);
            }
        } else {
            ToastUtil.show("该打印机非示例官方适配设备，请更换合法设备。");
        }
    }

    /**
     * Case-sensitive prefix test on the device name; "XP-58" passes through "XP" while "xp-58"
     * does not. The name must be non-null, which addBondedDevices ensures with its isEmpty check.
     */
    public final boolean isSupportedPrinter(@NonNull String name) {
        return name.startsWith("QR")
                || name.startsWith("HM")
                || name.startsWith("KM")
                || name.startsWith("YT")
                || name.startsWith("N31BT")
                || name.startsWith("N41BT")
                || name.startsWith("RPP322")
                || name.startsWith("WYH888")
                || name.startsWith("EXP342")
                || name.startsWith("ZTO588")
                || name.startsWith("XT423")
                || name.startsWith("BTP")
                || name.startsWith("XP")
                || name.startsWith("ELP333");
    }

    /**
     * List adapter that shares the caller's list instead of copying it; setDevices must run before
     * the ListView queries getCount, as initData does before setAdapter.
     */
    public class DeviceAdapter extends BaseAdapter {
        public List<BluetoothDevice> devices;

        public LayoutInflater inflater = null;

        public void setDevices(List<BluetoothDevice> devices) {
            this.devices = devices;
        }

        public DeviceAdapter(Context context) {
            inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return devices.size();
        }

        @Override
        public Object getItem(int position) {
            return devices.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id because the lists have no stable ids.
            return position;
        }

        @SuppressLint("MissingPermission")
        @RequiresApi(Build.VERSION_CODES.S)
        @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows carry their ViewHolder2 in the tag, so findViewById runs only when a
            // row is first inflated.
            ViewHolder2 holder;
            if (convertView == null) {
                holder = new ViewHolder2();
                convertView = inflater.inflate(R.layout.item_bluetooth_list, null);
                TextView tvName = convertView.findViewById(R.id.btName);
                TextView tvMac = convertView.findViewById(R.id.btMac);
                TextView tvBiz = convertView.findViewById(R.id.tv_biz);
                ImageView icon = convertView.findViewById(R.id.icon);
                holder.nameView = tvName;
                holder.macView = tvMac;
                holder.statusView = tvBiz;
                holder.iconView = icon;
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder2) convertView.getTag();
            }

            BluetoothDevice device = devices.get(position);
            holder.nameView.setText(device.getName());
            holder.macView.setText(device.getAddress());
            // Devices whose major class is IMAGING get the printer icon; all others get the
            // generic Bluetooth icon.
            if (device.getBluetoothClass().getMajorDeviceClass() == BluetoothClass.Device.Major.IMAGING) {
                holder.iconView.setImageResource(R.drawable.icon_print);
            } else {
                holder.iconView.setImageResource(R.drawable.icon_bluooth);
            }
            // Unbonded rows read "配对". A bonded row matching the saved MAC shows "连接" when
            // printerStatus() is 32 and "断开" otherwise. Any other bonded row shows "连接".
            if (device.getBondState() == BluetoothDevice.BOND_NONE) {
                holder.statusView.setText("配对");
            } else {
                if (prefs.getString("BLUTH_DEVICE_MAC", "") != null && prefs.getString("BLUTH_DEVICE_MAC", "").equals(device.getAddress())) {
                    if (BluetoothPrinterManager.getInstance().printerStatus() == 32) {
                        holder.statusView.setText("连接");
                    } else {
                        holder.statusView.setText("断开");
                    }
                } else {
                    holder.statusView.setText("连接");
                }
            }
            return convertView;
        }

        public class ViewHolder2 {
            public TextView nameView;
            public TextView macView;
            public TextView statusView;
            public ImageView iconView;
        }
    }

    /**
     * 安卓12 申请的权限
     */
    public static String[] scanPermissions = new String[]{
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_ADVERTISE,
    };

    /**
     * 安卓12 以下申请的权限
     */
    public static String[] legacyPermissions = new String[]{
            Manifest.permission.BLUETOOTH,
            Manifest.permission.BLUETOOTH_ADMIN,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };

    /**
     * 判断 定位服务是否开启
     */
    public boolean isLocationEnabled() {
        // True if either the GPS or the network provider is enabled.
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean gps = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return (gps || network);
    }

    /**
     * Order matters: the lists and adapters must exist before the receiver can deliver events and
     * before bonded devices are merged. registerDiscoveryReceiver calls initData again, so both
     * lists start empty before addBondedDevices.
     */
    private void onPermissionsGranted(List<String> permissions) {
        initData();
        ToastUtil.show("定位权限已开启，开始搜索蓝牙");
        registerDiscoveryReceiver();
        addBondedDevices();
        startBluetoothScan();
    }

    @SuppressLint("MissingPermission")
    private void addBondedDevices() {
        // A null adapter means the device has no Bluetooth, so nothing is listed.
        if (bluetoothAdapter == null) {
            return;
        }
        for (BluetoothDevice dev : bluetoothAdapter.getBondedDevices()) {
            String deviceName = dev.getName();
            // Bonded devices are de-duplicated by MAC, those without a name are skipped, and the
            // rest must pass the printer prefix filter.
            if (!containsDeviceAddress(boundDevices, dev) && !TextUtils.isEmpty(deviceName) && isSupportedPrinter(deviceName)) {
                boundDevices.add(dev);
            }
        }
        boundAdapter.notifyDataSetChanged();
    }

    public void requestBluetoothPermissions() {
        //根据安卓版本 来申请不同的权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            // Below Android 12 the static array is replaced with the legacy set, and that
            // replacement stays in effect for the rest of the process.
            scanPermissions = legacyPermissions;
        }
        // The grant callback loads and scans. The denial callback is empty, so nothing is listed
        // until permissions are granted on a later resume.
        AndPermission.with(this)
                .runtime()
                .permission(scanPermissions)
                .onGranted(permissions -> {
                    onPermissionsGranted(permissions);
                })
                .onDenied(permissions -> {

                })
                .start();
    }

    /**
     * 开始扫描蓝牙
     */
    @SuppressLint("MissingPermission")
    public final void startBluetoothScan() {
        // A disabled location service only produces a toast; the scan still goes ahead.
        if (!isLocationEnabled()) {
            toast("Android 6.0开始搜索蓝牙设备需要定位权限,请设备开启定位服务");
        }
        // With Bluetooth off, the system enable dialog is shown; onActivityResult calls this
        // method again after RESULT_OK.
        if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(
                    BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, enableBluetoothRequestCode);
        } else {
            //开启搜索周围蓝牙
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                // The permission request is asynchronous, so discovery below is still attempted in
                // this same call.
                requestBluetoothPermissions();
            }
            // A running discovery is cancelled first so that startDiscovery begins a fresh pass.
            if (bluetoothAdapter.isDiscovering()) {
                bluetoothAdapter.cancelDiscovery();
            }
            bluetoothAdapter.startDiscovery();
        }
    }

    /**
     * Removes the first device with the same MAC. The loop breaks right after remove, so the
     * for-each iterator is not advanced after the list changed.
     */
    public final void removeDeviceByAddress(List<BluetoothDevice> list, BluetoothDevice device) {
        for (BluetoothDevice device1 : list) {
            if (device1.getAddress().equals(device.getAddress())) {
                list.remove(device1);
                break;
            }
        }
    }

    /**
     * Matches on the MAC string rather than object identity, because broadcasts deliver new
     * BluetoothDevice instances for the same hardware.
     */
    public final Boolean containsDeviceAddress(List<BluetoothDevice> list, BluetoothDevice device) {
        for (BluetoothDevice device1 : list) {
            if (device1.getAddress().equals(device.getAddress())) {
                return true;
            }
        }
        return false;
    }


    private BroadcastReceiver getReceiver() {
        return new BroadcastReceiver() {
            @SuppressLint("MissingPermission")
            @RequiresApi(api = Build.VERSION_CODES.S)
            @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
            @Override
            public void onReceive(Context context, Intent intent) {
                // The scanned list is not prefix-filtered here; the printer check happens when a
                // scanned row is tapped.
                switch (intent.getAction()) {
                    case BluetoothDevice.ACTION_FOUND:
                        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                        //配对状态

                        if (device.getBondState() == BluetoothDevice.BOND_NONE) {
                            if (!TextUtils.isEmpty(device.getName()) &&
                                    !containsDeviceAddress(scannedDevices, device)) {
                                scannedDevices.add(device);
                                scannedAdapter.notifyDataSetChanged();
                            }
                        } else if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
                            if (!boundDevices.contains(device) &&
                                    !containsDeviceAddress(boundDevices, device)) {
                                boundDevices.add(device);
                                boundAdapter.notifyDataSetChanged();
                            }
                        }
                        // 获取已配对的设备名
                        // System-bonded devices are merged here on every ACTION_FOUND, and only
                        // those whose names pass isSupportedPrinter are added.
                        addBondedDevices();
                        break;
                    // On BOND_BONDED the device is added to the bound list and removed from the
                    // scanned list, so it appears in only one of them; other bond states are
                    // ignored.
                    case BluetoothDevice.ACTION_BOND_STATE_CHANGED:
                        BluetoothDevice dev = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                        if (dev.getBondState() == BluetoothDevice.BOND_BONDED) {
                            if (!containsDeviceAddress(boundDevices, dev)) {
                                boundDevices.add(dev);
                                boundAdapter.notifyDataSetChanged();
                            }
                            if (containsDeviceAddress(scannedDevices, dev)) {
                                removeDeviceByAddress(scannedDevices, dev);
                                scannedAdapter.notifyDataSetChanged();
                            }
                        }
                        break;
                    // Connection changes only refresh the bound rows, whose labels re-read
                    // printerStatus.
                    case BluetoothDevice.ACTION_ACL_CONNECTED:
                    case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                        boundAdapter.notifyDataSetChanged();
                        break;
                    case BluetoothAdapter.ACTION_DISCOVERY_FINISHED:
                        //扫描结束
                        mTitleBar.setRightTitle("重新搜索");
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Calls initData first, so every call replaces both lists and adapters even when the receiver
     * is already registered.
     */
    public final void registerDiscoveryReceiver() {
        initData();
        if (!receiverRegistered) {
            receiverRegistered = true;
            IntentFilter filter = new IntentFilter();
            filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
            filter.addAction(BluetoothDevice.ACTION_FOUND);
            filter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
            filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
            receiver = getReceiver();
            registerReceiver(receiver, filter);
        }
    }

    /**
     * Discards previously found devices by creating new lists. It needs initView to have found
     * both ListViews, which onCreate does before any resume.
     */
    public final void initData() {
        scannedDevices = new ArrayList<>();
        //获取蓝牙适配器
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23 the adapter comes from BluetoothManager; older releases use the static
            // default adapter.
            BluetoothManager btManager = getSystemService(BluetoothManager.class);
            bluetoothAdapter = btManager.getAdapter();
        } else {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        boundDevices = new ArrayList<>();
        scannedAdapter = new DeviceAdapter(mContext);
        boundAdapter = new DeviceAdapter(mContext);
        scannedAdapter.setDevices(scannedDevices);
        boundAdapter.setDevices(boundDevices);
        scannedListView.setAdapter(scannedAdapter);
        boundListView.setAdapter(boundAdapter);
    }

    /**
     * 配对
     */
    @SuppressLint("MissingPermission")
    public void pairDevice(Class btClass, BluetoothDevice device) throws Exception {
        // Looks up a public no-argument createBond on btClass and invokes it on the device; lookup
        // and invocation exceptions propagate to the caller.
        Method createBondMethod = btClass.getMethod("createBond");
        createBondMethod.invoke(device);
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only when registration actually happened, since receiver stays null until
        // the first permission grant.
        if (receiver != null && receiverRegistered) {
            unregisterReceiver(receiver);
        }
        if (connectRunnable != null) {
            // Drops a connect task still waiting in the pool so it does not run after the activity
            // is gone.
            ThreadPoolManager.remove2(connectRunnable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // After a refused enable request, this resume is skipped once and the flag is cleared, so
        // the following resume asks again.
        if (enableRequestDeclined) {
            enableRequestDeclined = false;
            return;
        }
        // Runs on every resume; each grant rebuilds the lists and starts a new scan.
        requestBluetoothPermissions();
    }

    @RequiresApi(api = Build.VERSION_CODES.S)
    @SuppressLint("MissingPermission")
    @RequiresPermission(Manifest.permission.BLUETOOTH_SCAN)
    @Override
    public void onPause() {
        super.onPause();
        // Discovery is stopped whenever the activity leaves the foreground.
        if (bluetoothAdapter != null && bluetoothAdapter.isDiscovering()) {
            bluetoothAdapter.cancelDiscovery();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.S)
    @SuppressLint("MissingPermission")
    @RequiresPermission(Manifest.permission.BLUETOOTH_SCAN)
    @Override
    public void onBackPressed() {
        if (bluetoothAdapter != null && bluetoothAdapter.isDiscovering()) {
            bluetoothAdapter.cancelDiscovery();
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // prefs and progressDialog are created before any resume, because getView and the handler
        // use them.
        prefs = PrinterPrefs.get(this);
        progressDialog = new ProgressHelper(mContext);
        // The ListViews must be found here before initData attaches adapters to them.
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bluethooth_setting;
    }

    public final void initView() {
        scannedListView = findViewById(R.id.btDevices);
        boundListView = findViewById(R.id.boundDevices);
        // Both lists route taps to their own handler: pairing for scanned rows, connect or
        // disconnect for bound rows.
        scannedListView.setOnItemClickListener((parent, view, position, id) -> onScannedItemClick(parent, view, position, id));
        boundListView.setOnItemClickListener((parent, view, position, id) -> onBoundItemClick(parent, view, position, id));
    }

    //打开蓝牙返回时
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scan restarts only if the user accepted the enable request; on refusal the next
        // resume skips the permission request and scan.
        if (requestCode == enableBluetoothRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                startBluetoothScan();
            } else {
                enableRequestDeclined = true;
            }
        }
    }

    @SuppressLint("MissingPermission")
    //打开蓝牙扫描
    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        // On Android 12 and later, a missing BLUETOOTH_SCAN permission triggers the permission
        // flow; otherwise a new search starts only if none is running, after clearing the scanned
        // list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
            requestBluetoothPermissions();
        } else {
            if (bluetoothAdapter != null && !bluetoothAdapter.isDiscovering()) {
                mTitleBar.setRightTitle("蓝牙搜索中");
                scannedDevices.clear();
                scannedAdapter.notifyDataSetChanged();
                bluetoothAdapter.startDiscovery();
            }
        }
    }
}
