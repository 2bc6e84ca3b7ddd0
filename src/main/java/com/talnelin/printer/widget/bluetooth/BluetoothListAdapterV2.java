/*
 * Lists Bluetooth printers in a RecyclerView and keeps a second list of per-printer settings
 * (PrintDevice) matched to each device by address. addItem adds a row and, for an address with no
 * saved settings, appends a default settings entry with a standard template. Binding a row shows
 * the saved remark and template name, shortens long names, and checks the row's switch only for a
 * bonded device at the index set through setConnectPrintIndex. A settings button opens a bottom
 * sheet that either starts a settings screen found by class name, or deletes the printer: it tells
 * the delete listener, unbonds the device and removes the row.
 */
package com.talnelin.printer.widget.bluetooth;

import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.weldevan.widget.view.SwitchButton;
import com.talnelin.printer.R;
import com.talnelin.printer.print.PrintDevice;

import printer.util.PrinterPrefs;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class BluetoothListAdapterV2 extends RecyclerView.Adapter<BluetoothListAdapterV2.MyViewHolder> {

    private final FragmentActivity mContext;
    private List<BluetoothDevice> mDataList;
    private OnItemClickListener mListener;
    private OnItemDeleteDeviceClickListener deviceClickListener;
    private StatusLoader mLoader;
    private final PrinterPrefs mPreferenceUtil;
    private String mConnectMac;
    //记录当前链接的打印机位置
    private int connectPrintIndex = -1;
    /**
     * Settings entries whose deviceId is a device address; rows find theirs by comparing deviceId
     * with the address.
     */
    private List<PrintDevice> printDeviceList;

    public BluetoothListAdapterV2(FragmentActivity context, List<BluetoothDevice> btList, List<PrintDevice> data) {
        printDeviceList = data;
        this.mContext = context;
        this.mDataList = btList;
        mLoader = new StatusLoader(mContext);
        mPreferenceUtil = new PrinterPrefs(mContext);
        mConnectMac = mPreferenceUtil.getDeviceMac();
    }

    //点击进入更多操作，包含打印机属性设置和删除打印机
    private void showMoreOperateDialog(final BluetoothDevice device, int index) {
        Dialog dialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        View dialog_view = null;

        //获取dialog布局
        dialog_view = LayoutInflater.from(mContext).inflate(R.layout.dialog_bottom_print_set_view, null);
        //获取控件id并绑定事件
        TextView tv_print_set = dialog_view.findViewById(R.id.tv_print_set);

        TextView tv_delete_print = dialog_view.findViewById(R.id.tv_delete_print);
        TextView tv_cancel = dialog_view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(v -> dialog.dismiss());
        tv_print_set.setOnClickListener(v -> {
            dialog.dismiss();
            // 使用反射获取类
            Class targetClazz = null;
            try {
                // The settings screen is looked up by name at run time; if the class cannot be
                // found, a toast is shown instead. The screen receives the name, MAC and the
                // device itself, and its result returns to mContext with request code 5.
                targetClazz = Class.forName("com.talnelin.customermanager.ui.activity.printv2.PrintParameterSettingActivity");
                Intent intent = new Intent(mContext, targetClazz);
                intent.putExtra("printName", device.getName());
                intent.putExtra("printMac", device.getAddress());
                intent.putExtra("bluetoothDevice", device);
                mContext.startActivityForResult(intent, 5);
            } catch (ClassNotFoundException e) {
                Toast.makeText(mContext, "内部错误，暂时无法设置", Toast.LENGTH_SHORT).show();
            }
        });
        tv_delete_print.setOnClickListener(v -> {
            dialog.dismiss();
            // Order on delete: the listener hears of it first with the device and the row index
            // taken at bind time, then the bond is removed, then the row.
            if (deviceClickListener != null) {
                deviceClickListener.deleteDevice(device, index);

            }
            if (device != null) {
                Method m = null;
                try {
                    // removeBond is called through reflection; any exception is ignored, and the
                    // row is removed either way.
                    m = device.getClass()
                            .getMethod("removeBond", (Class[]) null);
                    m.setAccessible(true);
                    m.invoke(device, (Object[]) null);
                } catch (Exception e) {
                }
                removeItem(device);
            }
        });
        //将布局设置给dialog
        dialog.setContentView(dialog_view);
        //获取当前Activity所在的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = 20;//设置Dialog距离底部的距离

        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
        dialog.show();//显示对话框
    }


    public void addItem(BluetoothDevice item) {

        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        // Created on demand, like mDataList, so addItem works even if the constructor was given
        // null.
        if (printDeviceList == null) {
            printDeviceList = new ArrayList<>();
        }

        if (isInList(item)) return;
        // Set when any saved entry already has this address; that entry keeps its template and
        // remark and no default is added.
        boolean noSave = false;
        for (PrintDevice printDevice : printDeviceList) {
            if (printDevice.getDeviceId().equals(item.getAddress())) {
                noSave = true;
            }
        }
        if (!noSave) {
            // Default settings for a new address: the address as id, an empty remark, the device
            // name as model, and a standard template with fixed id, name and Y/N print flags.
            PrintDevice printDevice = new PrintDevice();
            printDevice.setDeviceId(item.getAddress());
            printDevice.setRemark("");
            printDevice.setModelNo(item.getName());
            PrintDevice.Template template = new PrintDevice.Template();
            template.setTempId("66660001");
            template.setTempName("标准一联单");
            template.setPrintProductType("Y");
            template.setPrintReceipt("N");
            template.setPrintRemark("Y");
            template.setPrintOrderCode("N");
            printDevice.setTemplate(template);
            printDeviceList.add(printDevice);
        }

        // The row is appended whether or not a settings entry already existed.
        int position = mDataList.size();
        mDataList.add(item);
        notifyItemInserted(position);
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    public void getStatus() {
        mConnectMac = mPreferenceUtil.getDeviceMac();
    }

    /**
     * Returns the adapter's own list, so changes made through it bypass the adapter's change
     * notifications.
     */
    public List<BluetoothDevice> getmDataList() {
        return mDataList;
    }

    public boolean isInList(BluetoothDevice btDevice) {
        if (mDataList == null || mDataList.size() == 0) return false;

        for (BluetoothDevice device : mDataList) {
            if (device.getAddress().equals(btDevice.getAddress())) return true;
        }
        return false;
    }

    public void release() {
        if (mLoader != null) {
            mLoader.release();
            mLoader = null;
        }
    }


    public void removeItem(BluetoothDevice device) {
        if (mDataList == null || mDataList.size() == 0) {
            return;
        }

        int position = -1;
        for (int i = 0; i < mDataList.size(); i++) {
            if (mDataList.get(i).getAddress().equals(device.getAddress())) {
                position = i;
                break;
            }
        }
        if (position >= 0) {
            mDataList.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * 设置当前链接打印机的位置
     *
     * @param position 打印机在列表中的位置
     */
    public void setConnectPrintIndex(int position) {
        // Sends no notification; switches reflect the new index only when rows are bound again.
        connectPrintIndex = position;
    }

    public void setDataList(List<BluetoothDevice> dataList) {
        this.mDataList = dataList;
    }

    public void setDeviceClickListener(OnItemDeleteDeviceClickListener deviceClickListener) {
        this.deviceClickListener = deviceClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull BluetoothListAdapterV2.MyViewHolder holder, int position) {

        final BluetoothDevice btDevice = mDataList.get(position);
        String remark = "";
        // Stops at the first entry whose deviceId equals the row's address; with no match, remark
        // stays empty.
        for (int i = 0; i < printDeviceList.size(); i++) {
            PrintDevice printDevice = printDeviceList.get(i);
            if (printDevice.getDeviceId().equals(btDevice.getAddress())) {
                holder.tvBillModel.setText(printDevice.getTemplate().getTempName());
                remark = printDevice.getRemark();
                break;
            }
        }
        if (!TextUtils.isEmpty(remark)) {
            // With remark "Desk" and name "P1", the row shows "(Desk)P1".
            String strName = "(" + remark + ")" + btDevice.getName();
            holder.tvNameView.setText(strName);
        } else {
            holder.tvNameView.setText(btDevice.getName());
        }

        // A 25-character name becomes its first 20 characters plus "...", 23 characters in all; a
        // name of 20 or fewer is left as is.
        if (holder.tvNameView.getText().toString().length() > 20) {
            String substring = holder.tvNameView.getText().toString().substring(0, 20);
            holder.tvNameView.setText(substring + "...");
        }

        // The switch is checked only when the device is bonded and this row's position equals
        // connectPrintIndex; in every other case it is cleared, since holders are reused.
        if (btDevice.getBondState() != BluetoothDevice.BOND_NONE) {
            //配对
            if (position == connectPrintIndex) {
                holder.btnSwitch.setChecked(true);
            } else {
                holder.btnSwitch.setChecked(false);
            }
        } else {
            //未配对
            holder.btnSwitch.setChecked(false);
        }
        // Set again on each bind, so the dialog gets the device and position of this bind.
        holder.tvSetting.setOnClickListener(v -> {
            showMoreOperateDialog(btDevice, position);
        });

    }

    @NonNull
    @Override
    public BluetoothListAdapterV2.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_bluetooth_list_v2,
                viewGroup, false);
        return new MyViewHolder(view);
    }

    public interface OnItemClickListener {
        void onItemClick(BluetoothDevice btDevice, int position);
    }

    public interface OnItemDeleteDeviceClickListener {
        void deleteDevice(BluetoothDevice btDevice, int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvNameView;
        public TextView tvBillModel;//单据模板的名字
        public TextView tvSetting;
        public SwitchButton btnSwitch;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvNameView = itemView.findViewById(R.id.tv_print_name);
            tvBillModel = itemView.findViewById(R.id.tv_bill_model);
            tvSetting = itemView.findViewById(R.id.tv_setting);
            btnSwitch = itemView.findViewById(R.id.switch_btn);

            // Toggling the switch only reports the device and layout position to mListener; what
            // connects or disconnects is left to the listener.
            btnSwitch.setOnClickListener(v -> {
                if (mListener != null) {
                    final int position = getLayoutPosition();
                    mListener.onItemClick(mDataList.get(position), position);
                }

            });

        }

    }
}
