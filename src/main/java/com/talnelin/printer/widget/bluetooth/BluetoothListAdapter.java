/*
 * Shows Bluetooth devices in a RecyclerView, one row per device with its name, address and a
 * status text. Rows are keyed by device address: addItem skips an address already listed and
 * removeItem drops the first row with a matching address. Each time a row is bound, its status is
 * chosen from the bond state and from the device MAC read from PrinterPrefs; for the device whose
 * address equals that MAC, a StatusLoader fills in the row instead. Row clicks are passed to an
 * OnItemClickListener with the device and its position.
 */
package com.talnelin.printer.widget.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talnelin.printer.R;

import printer.util.PrinterPrefs;

import java.util.ArrayList;
import java.util.List;

public class BluetoothListAdapter extends RecyclerView.Adapter<BluetoothListAdapter.MyViewHolder> {

    private final Context mContext;
    /**
     * May be null: addItem creates a list on first use and getItemCount reports 0 for null.
     */
    private List<BluetoothDevice> mDataList;
    private OnItemClickListener mListener;
    private StatusLoader mLoader;
    private final PrinterPrefs mPreferenceUtil;
    /**
     * Read once in the constructor and again only in getStatus; each bind compares a device
     * address against it.
     */
    private String mConnectMac;

    public BluetoothListAdapter(Context context, List<BluetoothDevice> btList){
        this.mContext = context;
        this.mDataList = btList;
        mLoader = new StatusLoader(mContext);
        mPreferenceUtil = new PrinterPrefs(mContext);
        mConnectMac = mPreferenceUtil.getDeviceMac();
    }

    public void addItem(BluetoothDevice item) {

        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }

        // Matching is by address, so finding the same device again during a scan does not add a
        // second row.
        if(isInList(item)) return;

        int position = mDataList.size();
        mDataList.add(item);
        notifyItemInserted(position);
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * Only re-reads the saved MAC; rows already on screen keep their old status until they are
     * bound again.
     */
    public void getStatus(){
        mConnectMac = mPreferenceUtil.getDeviceMac();
    }

    public boolean isInList(BluetoothDevice btDevice){
        if(mDataList == null || mDataList.size()== 0)  return false;

        for(BluetoothDevice device: mDataList){
            if(device.getAddress().equals(btDevice.getAddress())) return true;
        }
        return false;
    }

    /**
     * After this, mLoader is null, so binding the matching row no longer fills its status views.
     */
    public void release(){
        if(mLoader != null){
            mLoader.release();
            mLoader = null;
        }
    }

    public void removeItem(BluetoothDevice device) {
        if(mDataList == null || mDataList.size() == 0) {
            return;
        }

        // Stays -1 when no address matches, and the method then does nothing.
        int position = -1;
        for(int i = 0; i<mDataList.size(); i++){
            if(mDataList.get(i).getAddress().equals(device.getAddress())){
                position = i;
                break;
            }
        }

        if(position >= 0){
            mDataList.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Swaps the list reference only and sends no change notification, so the caller must trigger
     * any redraw.
     */
    public void setDataList(List<BluetoothDevice> dataList) {
        this.mDataList = dataList;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull BluetoothListAdapter.MyViewHolder holder, int position) {

        final BluetoothDevice btDevice = mDataList.get(position);
        holder.btNameView.setText(btDevice.getName());
        holder.btMacView.setText(btDevice.getAddress());
        // Holders are reused, so the connect view is hidden on every bind; only the loader may
        // show it again.
        holder.btConnectView.setVisibility(View.GONE);

        // For example, an unbonded device shows the pair text even if its address equals
        // mConnectMac, because the bond check comes first.
        if (btDevice.getBondState() == BluetoothDevice.BOND_NONE) {
            //未配对
            holder.btStatusView.setText(mContext.getString(R.string.print_pair));
        } else if (btDevice.getAddress().equals(mConnectMac)) {
            //已配对
            if(mLoader != null){
                mLoader.loadStatus(btDevice.getAddress(),btDevice.getName(),
                        holder.btStatusView,holder.btConnectView,holder.printerStatusView);
            }
        } else {
            //待连接
            holder.btStatusView.setText(mContext.getString(R.string.print_connect));
        }
    }

    @NonNull
    @Override
    public BluetoothListAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_bluetooth_list1,
                viewGroup, false);
        return new MyViewHolder(view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        public TextView btNameView;
        public TextView btMacView;
        public TextView btStatusView;
        public TextView btConnectView;
        public TextView printerStatusView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            btNameView = itemView.findViewById(R.id.tv_bt_name);
            btMacView = itemView.findViewById(R.id.tv_bt_mac);
            btStatusView = itemView.findViewById(R.id.tv_bt_status);
            btConnectView = itemView.findViewById(R.id.tv_bt_connect);
            printerStatusView = itemView.findViewById(R.id.tv_printer_status);

            itemView.setOnClickListener(v -> {
                if(mListener !=  null){
                        // getLayoutPosition maps the click to the row as currently laid out, which
                        // is then used to index mDataList.
                        final int position = getLayoutPosition();
                        mListener.onItemClick(mDataList.get(position), position);
                    }

            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(BluetoothDevice btDevice, int position);
    }
}
