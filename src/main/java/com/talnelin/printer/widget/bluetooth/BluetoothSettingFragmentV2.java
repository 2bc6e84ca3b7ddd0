/*
 * Lists the bonded Bluetooth imaging-class devices and connects, reconnects or disconnects a
 * printer when a row is tapped, saving the chosen name and MAC in PrinterPrefs. Once runtime
 * permissions are granted, hasPermissionToDo builds the handler, progress dialog and list adapter,
 * loads the bonded devices and tries to reconnect the saved printer. Blocking connect calls run on
 * a single-thread executor, and each outcome is sent as a message code to MyHandler, which passes
 * it to updateUI to refresh the list, hide progress and clear isConnecting. A broadcast receiver,
 * registered in onActivityCreated and unregistered in onDestroy, reloads or redraws the list when
 * the adapter or bond state changes. EventBus PrintEvents report deletions, newly bonded devices
 * and the "lookPrintAdapter" request to other listeners.
 */
package com.talnelin.printer.widget.bluetooth;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talnelin.printer.R;
import com.talnelin.printer.print.PrintDevice;

import printer.ui.ProgressHelper;
import app.print.event.PrintEvent;
import printer.util.PrinterPrefs;
import printer.util.StringUtils;

import io.vin.android.bluetoothprinterprotocol.BluetoothPrinterManager;

import org.greenrobot.eventbus.EventBus;

import com.yanzhenjie.permission.AndPermission;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BluetoothSettingFragmentV2 extends Fragment {

    /**
     * Message codes carried in Message.what. The executor and the click listener send them, and
     * updateUI switches on them.
     */
    public static final int CONNECT_START = 1;
    public static final int CONNECT_FINISH = 2;//连接结束
    public static final int CONNECT_ERROR = 3;//连接失败
    public static final int DISCONNECT_FINISH = 4;//断开连接
    /**
     * Requested on API 31 (S) and above, where Bluetooth scanning and connecting need their own
     * runtime permissions besides location.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_ADVERTISE,
    };
    /**
     * Requested below API 31, where only location permission is needed to use Bluetooth.
     */
    private static String[] PERMISSIONS_LOCATION = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    /**
     * Request code checked in onActivityResult for results that carry device edits or a removed
     * device. Code 100 is used separately for the return from system Bluetooth settings.
     */
    public static final int ACTIVITY_REQUEST_CODE = 5;
    /**
     * Position in the adapter list of the device being connected, or -1 for none. updateUI passes
     * it to setConnectPrintIndex on CONNECT_FINISH.
     */
    private int currentIndex = -1;
    private RecyclerView mBondRecyclerView;
    private BluetoothListAdapterV2 mBoundAdapter;
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Its address takes priority over the saved MAC when updateUI picks which template to store.
     */
    private BluetoothDevice mBluetoothDevice;//当前操作的设备
    /**
     * Process-wide manager whose printerStatus and getPrinterAddress decide whether a tap
     * reconnects, disconnects or switches devices.
     */
    private final BluetoothPrinterManager mPrinterManager = BluetoothPrinterManager.getInstance();
    private PrinterPrefs mPreferenceUtil;
    /**
     * Makes the jump to system settings for an empty list happen only on the first load, not on
     * later reloads.
     */
    private boolean mFirstIn = true;
    private MyHandler mHandler;
    /**
     * Passed to the adapter's constructor. Entries are matched to devices by comparing getDeviceId
     * with the Bluetooth MAC address.
     */
    public List<PrintDevice> printDeviceList = new ArrayList<>();
    /**
     * Connects are queued, so a tap that arrives during the auto-connect waits until that attempt
     * finishes.
     */
    private ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();//确保任务是串行的
    /**
     * Set when a tap starts a connect or disconnect. It is cleared at the end of updateUI for
     * every status except CONNECT_START, so a second tap is ignored until the result arrives.
     */
    public boolean isConnecting = false;
    private Button bt_add_print;
    private AppCompatTextView tv_look_fit_print;
    private ProgressHelper sProgressDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPreferenceUtil = new PrinterPrefs(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.print_fragment_bluetooth_setting, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    /**
     * The receiver is registered before the adapter check, so onDestroy still has a registration
     * to undo even when Bluetooth is unsupported.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        registerReceiver();
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null) {
            Toast.makeText(this.getActivity().getApplicationContext(), getString(R.string.print_bluetooth_un_support), Toast.LENGTH_SHORT).show();
            return;
        }
        // The two branches differ only in the permission set and the text of the denial message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            AndPermission.with(this).runtime().permission(PERMISSIONS_STORAGE).onGranted(data -> hasPermissionToDo()).onDenied(data -> {
                Toast.makeText(getActivity().getApplicationContext(), "请手动在应用设置里打开蓝牙，附近设备权限，才能正常使用该功能", Toast.LENGTH_SHORT).show();
                // Finishes the host activity 1000 ms after a denial. getActivity is checked again
                // because the fragment may have been detached during the delay.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Activity activity = getActivity();
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                }, 1000);
            }).start();
        } else {
            AndPermission.with(this).runtime().permission(PERMISSIONS_LOCATION).onGranted(data -> hasPermissionToDo()).onDenied(data -> {
                Toast.makeText(getActivity().getApplicationContext(), "请手动在应用设置里打开蓝牙，位置权限，才能正常使用该功能", Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Activity activity = getActivity();
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                }, 1000);
            }).start();
        }
    }

    /**
     * The order matters: initData creates sProgressDialog, mBoundAdapter and mHandler, which the
     * next three calls use, and loadBondDevices fills the list before autoConnectPrint looks for
     * the saved MAC in it. enable() only requests that Bluetooth turn on; when it reaches
     * STATE_ON, the receiver calls loadBondDevices again.
     */
    @SuppressLint("MissingPermission")
    public void hasPermissionToDo() {
        if (!mBluetoothAdapter.isEnabled()) {
            mBluetoothAdapter.enable();
        }
        initData();
        sProgressDialog.showMessage("加载中....");
        loadBondDevices();
        autoConnectPrint();
    }

    /**
     * Does nothing unless both a device name and a MAC were saved by an earlier tap. It then marks
     * the matching row and connects on the executor.
     */
    private void autoConnectPrint() {
        final String deviceName = mPreferenceUtil.getDeviceName();
        final String deviceMac = mPreferenceUtil.getDeviceMac();
        if (TextUtils.isEmpty(deviceName) || TextUtils.isEmpty(deviceMac)) {
            return;
        }
        if (mHandler == null || singleThreadExecutor == null) {
            return;
        }
        if (TextUtils.isEmpty(deviceName) || TextUtils.isEmpty(deviceMac)) {
            return;
        }
        // Only looks for the saved MAC when no row is chosen yet. If the MAC is not in the list,
        // currentIndex stays -1 and CONNECT_FINISH highlights no row.
        if (currentIndex == -1) {
            //设备记录
            if (mBoundAdapter.getmDataList() != null && mBoundAdapter.getmDataList().size() > 0) {
                for (BluetoothDevice item : mBoundAdapter.getmDataList()) {
                    if (item.getAddress().equals(deviceMac)) {
                        mBluetoothDevice = item;
                        currentIndex = mBoundAdapter.getmDataList().indexOf(item);
                        break;
                    }
                }
            }
        }
        singleThreadExecutor.execute(new Runnable() {
            public void run() {
                // A status of 0 is handled as already connected. CONNECT_START and CONNECT_FINISH
                // are still sent so that updateUI marks the row and stores the template.
                if (mPrinterManager.printerStatus() == 0) {
                    mHandler.sendEmptyMessage(CONNECT_START);
                    //已经连接上了
                    mHandler.sendEmptyMessage(CONNECT_FINISH);
                } else {
                    // Any existing link is dropped first, so connect always starts from a
                    // disconnected manager.
                    mPrinterManager.disconnect();
                    mHandler.sendEmptyMessage(CONNECT_START);
                    boolean isSuccess = mPrinterManager.connect(deviceName, deviceMac);
                    if (isSuccess) {
                        mHandler.sendEmptyMessage(CONNECT_FINISH);
                    } else {
                        mHandler.sendEmptyMessage(CONNECT_ERROR);
                    }
                }
            }
        });
    }

    /**
     * Starts with an empty device list that loadBondDevices and the receiver fill. mHandler is
     * created here, which is why autoConnectPrint and the click listener check it for null.
     */
    @SuppressLint("NewApi")
    private void initData() {
        mHandler = new MyHandler(this);
        sProgressDialog = new ProgressHelper(getActivity());
        mBondRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBoundAdapter = new BluetoothListAdapterV2(getActivity(), new ArrayList<>(), printDeviceList);
        mBondRecyclerView.setAdapter(mBoundAdapter);
        // Deleting a row posts a PrintEvent with code 1 carrying the matching PrintDevice, if one
        // has that MAC. If the row is the saved printer, it also disconnects and clears the saved
        // name and MAC, so autoConnectPrint will not pick it again.
        mBoundAdapter.setDeviceClickListener(new BluetoothListAdapterV2.OnItemDeleteDeviceClickListener() {
            @Override
            public void deleteDevice(BluetoothDevice device, int position) {
                for (PrintDevice printDevice : printDeviceList) {
                    if (printDevice.getDeviceId().equals(device.getAddress())) {//是同一个打印机
                        PrintEvent bus = new PrintEvent();
                        bus.setData(printDevice);
                        bus.setCode(1);
                        EventBus.getDefault().post(bus);
                        break;
                    }
                }

                if (device.getAddress().equals(mPreferenceUtil.getDeviceMac())) {
                    mPrinterManager.disconnect();
                    mPreferenceUtil.setDeviceMac("");
                    mPreferenceUtil.setDeviceName("");
                }
            }
        });
        mBoundAdapter.setOnItemClickListener(new BluetoothListAdapterV2.OnItemClickListener() {
            @Override
            public void onItemClick(final BluetoothDevice device, final int index) {
                mBluetoothDevice = device;
                // With Bluetooth off, the tapped row is only redrawn and no connect is started.
                if (!mBluetoothAdapter.isEnabled()) {
                    Toast.makeText(getActivity(), "请打开蓝牙权限", Toast.LENGTH_LONG).show();
                    mBoundAdapter.notifyItemChanged(index);
                    return;
                }
                currentIndex = index;
                final String deviceName = device.getName();
                final String deviceMac = device.getAddress();
                // isConnecting blocks a second tap until updateUI clears it after the result
                // message.
                if (isConnecting || mHandler == null) {
                    return;
                }
                isConnecting = true;

                // Unnamed or unsupported devices are rejected. isConnecting is reset here because
                // no message will arrive to clear it.
                if (TextUtils.isEmpty(deviceName) || !mPrinterManager.checkPrinterSupported(deviceName)) {
                    isConnecting = false;
                    Toast.makeText(getActivity().getApplicationContext(), getString(R.string.print_invalid_device), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Saved before the outcome is known. CONNECT_ERROR does not clear them, so the
                // next auto-connect retries this device.
                mPreferenceUtil.setDeviceName(deviceName);
                mPreferenceUtil.setDeviceMac(deviceMac);
                // Tapping the device the manager already holds toggles it: when printerStatus
                // returns 0x20, the link is dropped and rebuilt on the executor; any other status
                // disconnects.
                if (mPrinterManager.getPrinterAddress().equals(deviceMac)) {
                    if (mPrinterManager.printerStatus() == 0x20) {
                        mPrinterManager.disconnect();
                        mHandler.sendEmptyMessage(CONNECT_START);
                        singleThreadExecutor.execute(new Runnable() {
                            public void run() {
                                final boolean isSuccess = mPrinterManager.connect(deviceName, deviceMac);
                                if (isSuccess) {
                                    mHandler.sendEmptyMessage(CONNECT_FINISH);
                                } else {
                                    mHandler.sendEmptyMessage(CONNECT_ERROR);
                                }
                            }
                        });
                    } else {
                        // This disconnect runs synchronously on the calling thread, then
                        // DISCONNECT_FINISH clears the row highlight and the saved name and MAC
                        // again.
                        mPreferenceUtil.setDeviceMac("");
                        mPreferenceUtil.setDeviceName("");
                        sProgressDialog.showMessage(getString(R.string.print_disconnecting));
                        mPrinterManager.disconnect();
                        mHandler.sendEmptyMessage(DISCONNECT_FINISH);
                    }
                } else {
                    // Tapping a different device drops the current link on the calling thread,
                    // then connects the new one on the executor.
                    mPrinterManager.disconnect();
                    mHandler.sendEmptyMessage(CONNECT_START);
                    singleThreadExecutor.execute(new Runnable() {
                        public void run() {
                            final boolean isSuccess = mPrinterManager.connect(deviceName, deviceMac);
                            if (isSuccess) {
                                mHandler.sendEmptyMessage(CONNECT_FINISH);
                            } else {
                                mHandler.sendEmptyMessage(CONNECT_ERROR);
                            }
                        }
                    });
                }

            }
        });

    }

    /**
     * Keeps only classic or dual-mode bonded devices with major class IMAGING and a non-empty
     * name. Devices already listed are skipped, so repeated calls (return from settings, STATE_ON)
     * add no duplicates. The mBoundAdapter guard also covers sProgressDialog, because initData
     * creates both.
     */
    @SuppressLint("NewApi")
    private void loadBondDevices() {
        if (mBluetoothAdapter == null || mBoundAdapter == null) {
            return;
        }
        for (BluetoothDevice device : mBluetoothAdapter.getBondedDevices()) {
            if ((device.getType() == BluetoothDevice.DEVICE_TYPE_CLASSIC ||
                    device.getType() == BluetoothDevice.DEVICE_TYPE_DUAL) &&
                    device.getBondState() == BluetoothDevice.BOND_BONDED){
                if (device.getBluetoothClass().getMajorDeviceClass() == BluetoothClass.Device.Major.IMAGING) {
                    String deviceName = device.getName();
                    if (!mBoundAdapter.isInList(device) && !TextUtils.isEmpty(deviceName)) {
                        mBoundAdapter.addItem(device);
                    }
                }
            }
        }
        sProgressDialog.dismiss();
        if (mFirstIn) {
            mFirstIn = false;
            // If no printer is bonded on the first load, the user is sent to system Bluetooth
            // settings to pair one.
            if (mBoundAdapter.getItemCount() == 0) {
                toBlueToothSetting();
            }
        }
    }

    /**
     * Only binds views and click handlers. The list adapter is created later, in initData after
     * permissions are granted.
     */
    private void initView(View view) {
        mBondRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_bond);
        tv_look_fit_print = (AppCompatTextView) view.findViewById(R.id.tv_look_fit_print);
        tv_look_fit_print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrintEvent bus = new PrintEvent();
                // Posts a PrintEvent whose data is the string "lookPrintAdapter" rather than a
                // PrintDevice.
                bus.setData("lookPrintAdapter");
                EventBus.getDefault().post(bus);
            }
        });
        bt_add_print = (Button) view.findViewById(R.id.bt_add_print);
        bt_add_print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toBlueToothSetting();
            }
        });
    }

    public static BluetoothSettingFragmentV2 newInstance() {
        return new BluetoothSettingFragmentV2();
    }

    /**
     * Registered on the host activity, so nothing is registered if the fragment is not attached
     * yet.
     */
    private void registerReceiver() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        if (getActivity() != null) {
            getActivity().registerReceiver(receiver, filter);
        }

    }

    private void unregisterReceiver() {
        if (getActivity() != null) {
            getActivity().unregisterReceiver(receiver);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Hides the dialog, unregisters the receiver and releases the adapter. The executor is left as
     * it is.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (sProgressDialog != null) {
            sProgressDialog.dismiss();
            sProgressDialog = null;
        }
        unregisterReceiver();
        if (mBoundAdapter != null) {
            mBoundAdapter.release();
        }
    }

    /**
     * Code 100 reloads bonded devices after system settings closes. ACTIVITY_REQUEST_CODE applies
     * the returned nickname and template name to the PrintDevice whose id equals "deviceMac", then
     * removes "removeDevice" from the list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {//从蓝牙设置返回
            loadBondDevices();
        } else if (requestCode == ACTIVITY_REQUEST_CODE) {
            if (data != null) {
                String deviceMac = data.getStringExtra("deviceMac");
                String deviceNick = data.getStringExtra("deviceNick");
                String templateName = data.getStringExtra("templateName");
                if (!TextUtils.isEmpty(deviceMac)) {
                    for (PrintDevice printDevice : printDeviceList) {
                        if (printDevice.getDeviceId().equals(deviceMac)) {
                            //更改备注
                            printDevice.setRemark(deviceNick);
                            if (printDevice.getTemplate() != null) {
                                //更改模板名称
                                printDevice.getTemplate().setTempName(templateName);
                            }
                            mBoundAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }

                BluetoothDevice removeDevice = data.getParcelableExtra("removeDevice");
                if (removeDevice != null) {
                    // The saved printer is disconnected and forgotten only when printerStatus
                    // returns 0x20. With any other status the row is still removed, but the saved
                    // name and MAC remain.
                    if (removeDevice.getAddress().equals(mPreferenceUtil.getDeviceMac())) {
                        int status = mPrinterManager.printerStatus();
                        if (status == 0x20) {
                            mPrinterManager.disconnect();
                            mPreferenceUtil.setDeviceMac("");
                            mPreferenceUtil.setDeviceName("");
                        }

                    }
                    mBoundAdapter.removeItem(removeDevice);
                    mBoundAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Turning Bluetooth on reloads the list, and turning it off shows a message and cancels
     * discovery. A device that becomes bonded is added directly, without the imaging-class and
     * name filters used in loadBondDevices, and a PrintEvent with code 3 announces it. ACL changes
     * only redraw the rows.
     */
    @SuppressLint("NewApi")
    private final BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    if (state == BluetoothAdapter.STATE_ON) {
                        loadBondDevices();
                    } else if (state == BluetoothAdapter.STATE_OFF) {
                        Toast.makeText(getActivity().getApplicationContext(), getString(R.string.print_bluetooth_disable),
                                Toast.LENGTH_SHORT).show();
                        if (mBluetoothAdapter != null) {
                            mBluetoothAdapter.cancelDiscovery();
                        }
                    }
                    break;
                case BluetoothDevice.ACTION_BOND_STATE_CHANGED:
                    BluetoothDevice scanDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    if (scanDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
                        if (mBoundAdapter != null) {
                            mBoundAdapter.addItem(scanDevice);
                            PrintEvent bus = new PrintEvent();
                            PrintDevice printDevice = new PrintDevice();
                            printDevice.setDeviceId(scanDevice.getAddress());
                            printDevice.setModelNo(scanDevice.getName());
                            bus.setData(printDevice);
                            bus.setCode(3);
                            EventBus.getDefault().post(bus);
                        }
                    }
                    break;
                case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                case BluetoothDevice.ACTION_ACL_CONNECTED:
                    if (mBoundAdapter != null) {
                        mBoundAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };


    /**
     * Request code 100 makes onActivityResult reload the bonded devices when the user comes back.
     */
    public void toBlueToothSetting() {
        Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
        startActivityForResult(intent, 100);
    }

    /**
     * Returns early when the host activity is gone or finishing. CONNECT_START returns without
     * reaching the final line, so isConnecting stays set while the connect runs; every other code
     * clears it.
     */
    private void updateUI(int status) {
        Activity activity = getActivity();
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        switch (status) {
            case CONNECT_START:
                sProgressDialog.showMessage(getString(R.string.print_connecting));
                return;
            case CONNECT_FINISH:
                if (mBluetoothDevice != null) {
                    Log.d("Ytolog/PRINTER", "connect device success:" + mBluetoothDevice.getName());
                }
                mBoundAdapter.setConnectPrintIndex(currentIndex);
                mBoundAdapter.getStatus();
                mBoundAdapter.notifyDataSetChanged();
                sProgressDialog.dismiss();
                Toast.makeText(getActivity().getApplicationContext(), getString(R.string.print_connect_success), Toast.LENGTH_SHORT).show();
                if (printDeviceList != null && printDeviceList.size() > 0) {
                    for (PrintDevice printDevice : printDeviceList) {
                        // The MAC starts as "", is replaced by the saved MAC if one exists, and
                        // then by mBluetoothDevice's address if set. For example, if the saved MAC
                        // is A but the last tapped device is B, B's template is stored.
                        String deviceMac = "";
                        if (!TextUtils.isEmpty(mPreferenceUtil.getDeviceMac())) {
                            deviceMac = mPreferenceUtil.getDeviceMac();
                        }
                        if (mBluetoothDevice != null) {
                            deviceMac = mBluetoothDevice.getAddress();
                        }
                        if (deviceMac.equals(printDevice.getDeviceId())) {
                            //保存当前打印机的模板
                            String template = StringUtils.toJson3(printDevice.getTemplate());
                            mPreferenceUtil.setTemplate(template);
                            break;
                        }
                    }
                }

                break;
            case CONNECT_ERROR:
                if (mBluetoothDevice != null) {
                    Log.d("Ytolog/PRINTER", "connect device error:" + mBluetoothDevice.getName());
                }
                // The row highlight is cleared on failure, while the saved name and MAC are kept.
                mBoundAdapter.setConnectPrintIndex(-1);
                mBoundAdapter.notifyDataSetChanged();
                sProgressDialog.dismiss();
                Toast.makeText(getActivity().getApplicationContext(), getString(R.string.print_connect_fail), Toast.LENGTH_SHORT).show();
                break;
            case DISCONNECT_FINISH:
                if (mBluetoothDevice != null) {
                    Log.d("Ytolog/PRINTER", "disconnect device finish:" + mBluetoothDevice.getName());
                }
                mBoundAdapter.setConnectPrintIndex(-1);
                mBoundAdapter.notifyDataSetChanged();
                sProgressDialog.dismiss();
                mPreferenceUtil.setDeviceMac("");
                mPreferenceUtil.setDeviceName("");
                Toast.makeText(getActivity().getApplicationContext(), getString(R.string.print_disconnect_success), Toast.LENGTH_SHORT).show();
                break;
        }
        isConnecting = false;
    }

    /**
     * Holds the fragment through a WeakReference and forwards each message's what code to
     * updateUI.
     */
    public class MyHandler extends Handler {
        private final WeakReference<BluetoothSettingFragmentV2> mOuter;

        public MyHandler(BluetoothSettingFragmentV2 outer) {
            mOuter = new WeakReference<>(outer);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            mOuter.get().updateUI(msg.what);
        }
    }

}
