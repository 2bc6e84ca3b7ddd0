/*
 * Shows the phone's paired Bluetooth printers in a list and connects to or disconnects from the
 * one the user taps. onActivityCreated registers a broadcast receiver, gets the default adapter,
 * and on API 31 and above asks for runtime permissions before hasPermissionToDo builds the list
 * (initData) and fills it (loadBondDevices). A tap checks the device, saves its name and address
 * in prefs, and runs the blocking connect on one background thread. The result is posted as a
 * CONNECT_* or DISCONNECT_FINISH code to MyHandler, which calls updateUI to update the dialog, the
 * list and isConnecting. The fragment lifecycle runs onCreate, then onViewCreated, then
 * onActivityCreated, so prefs and views exist before initData uses them.
 */
package com.talnelin.printer.widget.bluetooth;

import android.Manifest;
import android.annotation.SuppressLint;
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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talnelin.printer.R;

import printer.ui.ProgressHelper;
import printer.util.PrinterPrefs;

import io.vin.android.bluetoothprinterprotocol.BluetoothPrinterManager;

import com.yanzhenjie.permission.AndPermission;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BluetoothSettingFragment extends Fragment {
    /*
     * 需要申请的运行时权限
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_ADVERTISE
    };
    /**
     * Codes posted to mHandler; each has a matching case in updateUI, which runs them on the
     * handler's thread.
     */
    public static final int CONNECT_START = 1;
    public static final int CONNECT_FINISH = 2;
    public static final int CONNECT_ERROR = 3;
    public static final int DISCONNECT_FINISH = 4;

    private RecyclerView mBondRecyclerView;
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothListAdapter mBoundAdapter;
    /**
     * Set on every tap, including ignored ones, and read only for log lines in updateUI.
     */
    private BluetoothDevice mBluetoothDevice;
    private Button bt_add_print;

    private ProgressHelper sProgressDialog;
    private MyHandler mHandler;
    private final BluetoothPrinterManager mPrinterManager = BluetoothPrinterManager.getInstance();
    private PrinterPrefs mPreferenceUtil;
    /**
     * Makes the automatic jump to system Bluetooth settings happen at most once, on the first load
     * that finds no printer.
     */
    private boolean mFirstIn = true;
    /**
     * A single worker thread, so connect attempts run one after another and never block the main
     * thread.
     */
    private ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
    /**
     * Set when a tap is accepted; taps while it is true are dropped. Cleared in updateUI or
     * straight away on the invalid-device path.
     */
    public boolean isConnecting = false;


    @SuppressLint("NewApi")
    private void initData() {
        // The no-argument Handler constructor binds to the looper of the thread that calls
        // initData.
        mHandler = new MyHandler(this);
        sProgressDialog = new ProgressHelper(getActivity());
        mBondRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts empty; loadBondDevices fills it after this method returns.
        mBoundAdapter = new BluetoothListAdapter(getActivity(), new ArrayList<BluetoothDevice>());
        mBondRecyclerView.setAdapter(mBoundAdapter);
        mBoundAdapter.setOnItemClickListener((device, position) -> {
            mBluetoothDevice = device;
            String name = device.getName();
            String address = device.getAddress();
            // mHandler is null until initData has run, so this also guards against a click
            // arriving before setup.
            if (isConnecting || mHandler == null){
                return;
            }
            isConnecting = true;
            sProgressDialog.showMessage("操作执行中....");
            // An empty name or a name the printer manager rejects ends the attempt here. No
            // message is sent, so isConnecting must be reset by hand.
            if (TextUtils.isEmpty(name) || !mPrinterManager.checkPrinterSupported(name)) {
                sProgressDialog.dismiss();
                isConnecting = false;
                Toast.makeText(getActivity().getApplicationContext(), getString(R.string.print_invalid_device), Toast.LENGTH_SHORT).show();
            } else {
                // Name and address are stored before connecting, so prefs hold this device even if
                // the connect fails.
                mPreferenceUtil.setDeviceName(name);
                mPreferenceUtil.setDeviceMac(address);
                // Tapping the printer the manager already holds acts as a toggle. When
                // printerStatus() returns 32 it disconnects and reconnects; for any other status
                // it only disconnects and reports DISCONNECT_FINISH.
                if (mPrinterManager.getPrinterAddress().equals(address)) {
                    if(mPrinterManager.printerStatus() == 32){
                        mPrinterManager.disconnect();
                        // CONNECT_START is queued before the task starts, so the connecting
                        // message shows before any result can arrive.
                        mHandler.sendEmptyMessage(CONNECT_START);
                        // connect blocks until it succeeds or fails, so it runs on the executor;
                        // true maps to CONNECT_FINISH and false to CONNECT_ERROR.
                        singleThreadExecutor.execute(() -> {
                            if(mPrinterManager.connect(name, address)){
                                mHandler.sendEmptyMessage(CONNECT_FINISH);
                            }else {
                                mHandler.sendEmptyMessage(CONNECT_ERROR);
                            }
                        });
                    }else{
                        mPrinterManager.disconnect();
                        mHandler.sendEmptyMessage(DISCONNECT_FINISH);
                    }
                } else {
                    // A different device: the current connection is dropped first, then the new
                    // address is connected in the background.
                    mPrinterManager.disconnect();
                    mHandler.sendEmptyMessage(CONNECT_START);
                    singleThreadExecutor.execute(() -> {
                        if(mPrinterManager.connect(name, address)){
                            mHandler.sendEmptyMessage(CONNECT_FINISH);
                        }else {
                            mHandler.sendEmptyMessage(CONNECT_ERROR);
                        }
                    });
                }
            }
        });
    }

    private void initView(View parent) {
        mBondRecyclerView = parent.findViewById(R.id.recyclerView_bond);
        bt_add_print = parent.findViewById(R.id.bt_add_print);
        // Opens the print parameter screen by looking up its class at runtime; if that class is
        // not in the app, a toast is shown instead of throwing.
        bt_add_print.setOnClickListener(v -> {
            try {
                Class<?> cls = Class.forName("com.talnelin.customermanager.ui.activity.printv2.PrintParameterSettingActivity");
                Intent intent = new Intent(getActivity(), cls);
                startActivity(intent);
            } catch (ClassNotFoundException e) {
                Toast.makeText(getActivity(), "内部错误，暂时无法设置", Toast.LENGTH_SHORT).show();
            }
        });

    }

    @SuppressLint("NewApi")
    private void loadBondDevices() {
        // The receiver can call this before onActivityCreated sets the adapter or before initData
        // creates the list adapter; both are needed.
        if (mBluetoothAdapter == null || mBoundAdapter == null) {
            return;
        }
        // The list is cleared before the rebuild, so devices unpaired since the last load
        // disappear.
        mBoundAdapter.setDataList(new ArrayList<>());
        mBoundAdapter.notifyDataSetChanged();
        Set<BluetoothDevice> devices = mBluetoothAdapter.getBondedDevices();
        for (BluetoothDevice device : devices) {
            Log.e("Ytolog/PRINTER","-----------> type:" +  device.getType()
                    + "," + "major:" +device.getBluetoothClass().getMajorDeviceClass());
            // Keeps only bonded classic or dual-mode devices whose major class is IMAGING.
            // Low-energy-only devices, unnamed devices and devices already in the list are
            // skipped.
            if ((device.getType() == BluetoothDevice.DEVICE_TYPE_CLASSIC
                    || device.getType() == BluetoothDevice.DEVICE_TYPE_DUAL)
                    && device.getBondState() == BluetoothDevice.BOND_BONDED
                    && device.getBluetoothClass().getMajorDeviceClass() == BluetoothClass.Device.Major.IMAGING) {
                String deviceName = device.getName();
                if (!mBoundAdapter.isInList(device) && !TextUtils.isEmpty(deviceName)) {
                    mBoundAdapter.addItem(device);
                }
            }
        }

        // Example: if the first load finds zero printers, system settings open with request code
        // 100, and onActivityResult reloads the list on return. Later empty loads do not reopen
        // settings.
        if (mFirstIn) {
            mFirstIn = false;
            if (mBoundAdapter.getItemCount() == 0) {
                toBlueToothSetting();
            }
        }

    }

    public static BluetoothSettingFragment newInstance() {
        return new BluetoothSettingFragment();
    }

    /**
     * On a bond change to BOND_BONDED, the device is appended directly, without the type, class,
     * name or duplicate checks that loadBondDevices applies.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                // 配对状态变化
                case BluetoothDevice.ACTION_BOND_STATE_CHANGED:
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    if (device.getBondState() == BluetoothDevice.BOND_BONDED && mBoundAdapter != null) {
                        mBoundAdapter.addItem(device);
                    }
                    break;
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // A missing extra gives 0, which matches neither STATE_ON nor STATE_OFF, so
                    // nothing happens.
                    int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    // Adapter turning on, for example after enable() in hasPermissionToDo,
                    // rebuilds the list.
                    if (blueState == BluetoothAdapter.STATE_ON) {
                        loadBondDevices();
                    } else if (blueState == BluetoothAdapter.STATE_OFF) {
                        Toast.makeText(getActivity().getApplicationContext(), getString(R.string.print_bluetooth_disable), Toast.LENGTH_SHORT).show();
                        if (mBluetoothAdapter != null) {
                            mBluetoothAdapter.cancelDiscovery();
                        }
                    }
                    break;
                // ACL link changes only redraw the rows so they show the current connection.
                case BluetoothDevice.ACTION_ACL_CONNECTED:
                case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                    if (mBoundAdapter != null) {
                        mBoundAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

    /**
     * ACTION_FOUND and ACTION_PAIRING_REQUEST are registered but have no case in onReceive's
     * switch, so they fall through and are ignored.
     */
    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
        intentFilter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
        intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);

        // Registered on the host activity; unregisterReceiver in onDestroy must use the same
        // activity.
        if (getActivity() != null) {
            getActivity().registerReceiver(receiver, intentFilter);
        }
    }

    private void unregisterReceiver() {
        if (getActivity() != null) {
            getActivity().unregisterReceiver(receiver);
        }
    }

    private void updateUI(int op) {
        // Messages can arrive after the screen is closing. Returning here also leaves isConnecting
        // unchanged.
        if (getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing()) {
            return;
        }

        switch (op) {
            case CONNECT_START:
                if (mBluetoothDevice != null) {
                    Log.d("Ytolog/PRINTER", "start connect device:" + mBluetoothDevice.getName());
                }
                sProgressDialog.showMessage(getString(R.string.print_connecting));
                break;
            case CONNECT_FINISH:
                if (mBluetoothDevice != null) {
                    Log.d("Ytolog/PRINTER", "connect device success:" + mBluetoothDevice.getName());
                }
                mBoundAdapter.getStatus();
                mBoundAdapter.notifyDataSetChanged();
                sProgressDialog.dismiss();
                Toast.makeText(getActivity().getApplicationContext(), getString(R.string.print_connect_success), Toast.LENGTH_SHORT).show();
                break;
            case CONNECT_ERROR:
                if (mBluetoothDevice != null) {
                    Log.d("Ytolog/PRINTER", "connect device error:" + mBluetoothDevice.getName());
                }
                sProgressDialog.dismiss();
                Toast.makeText(getActivity().getApplicationContext(), getString(R.string.print_connect_fail), Toast.LENGTH_SHORT).show();
                break;
            case DISCONNECT_FINISH:
                if (mBluetoothDevice != null) {
                    Log.d("Ytolog/PRINTER", "disconnect device finish:" + mBluetoothDevice.getName());
                }
                mBoundAdapter.notifyDataSetChanged();
                sProgressDialog.dismiss();
                Toast.makeText(getActivity().getApplicationContext(), getString(R.string.print_disconnect_success), Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
        // Runs for every code, CONNECT_START included, so taps are accepted again once the
        // connecting message is shown.
        isConnecting = false;
    }

    /**
     * Forwards each message's what code to updateUI on the fragment held in mOuter, on the
     * handler's looper thread.
     */
    public class MyHandler extends Handler {

        // 弱引用
        private final WeakReference<BluetoothSettingFragment> mOuter;

        public MyHandler(BluetoothSettingFragment bluetoothSettingFragment) {
            mOuter = new WeakReference<>(bluetoothSettingFragment);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            mOuter.get().updateUI(msg.what);
        }
    }

    /**
     * enable() returns before the adapter is on; the later STATE_ON broadcast triggers another
     * loadBondDevices. initData must run first, because loadBondDevices returns early while
     * mBoundAdapter is null.
     */
    @SuppressLint("MissingPermission")
    public void hasPermissionToDo(){
        if (!mBluetoothAdapter.isEnabled()) {
            mBluetoothAdapter.enable();
        }
        initData();
        loadBondDevices();
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        registerReceiver();
        //检查蓝牙是否可用
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // With no Bluetooth hardware the method returns with the receiver still registered;
        // onDestroy unregisters it. initData never runs, so the receiver's null checks on
        // mBoundAdapter matter.
        if (mBluetoothAdapter == null) {
            //设备不支持蓝牙
            Toast.makeText(getActivity().getApplicationContext(), getString(R.string.print_bluetooth_un_support), Toast.LENGTH_SHORT).show();
            return;
        }
        // On API 31 and above the Bluetooth runtime permissions are requested first. If they are
        // denied, a toast shows and the activity finishes after 1000 ms; below API 31 setup runs
        // at once.
        if (Build.VERSION.SDK_INT >= 31){
            AndPermission.with(this)
                    .runtime()
                    .permission(PERMISSIONS_STORAGE)
                    .onGranted(permissions -> {
                        hasPermissionToDo();
                    }).onDenied(permission -> {
                        Toast.makeText(getActivity().getApplicationContext(), "请手动在应用设置里打开蓝牙，附近设备权限，才能正常使用该功能", Toast.LENGTH_SHORT).show();
                        new Handler().postDelayed(() -> {
                            getActivity().finish();
                        }, 1000);
                    })
                    .start();
        }else {
            hasPermissionToDo();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 100 is the request code used by toBlueToothSetting; the list is reloaded to pick up
            // pairings made in system settings.
            case 100:
                loadBondDevices();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before onActivityCreated, so the tap handler can store the device name and
        // address.
        mPreferenceUtil = new PrinterPrefs(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.print_fragment_bluetooth_setting, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is null if initData never ran, for example with no adapter or denied
        // permissions.
        if (sProgressDialog != null) {
            sProgressDialog.dismiss();
        }

        // Paired with registerReceiver in onActivityCreated.
        unregisterReceiver();
        if (mBoundAdapter != null) {
            mBoundAdapter.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before onActivityCreated, so mBondRecyclerView is already set when initData
        // configures it.
        initView(view);
    }

    /**
     * Request code 100 is the value onActivityResult checks before reloading the list.
     */
    public void toBlueToothSetting() {
        Intent bluetoothIntent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
        startActivityForResult(bluetoothIntent, 100);
    }

}
