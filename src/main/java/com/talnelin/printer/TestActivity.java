/*
 * Demo screen that drives the printer facade. It listens for print events on the bus for as long
 * as it exists, and tries a background connection to the remembered device each time it resumes.
 * On the print action it either prints a hard-coded sample waybill or, when no connection exists,
 * opens the Bluetooth settings screen.
 */
package com.talnelin.printer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.talnelin.printer.print.PrintAgent;
import com.talnelin.printer.print.PrintBean;

import app.print.event.PrintEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TestActivity extends AppCompatActivity {
    @Override
    public void onCreate(@Nullable Bundle save) {
        super.onCreate(save);
        setContentView(R.layout.activity_demo);
        // Registering here is paired with the unregister in onDestroy; without that pair the bus
        // would keep holding and calling a destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * MAIN mode delivers each PrintEvent on the UI thread, whatever thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PrintEvent<String> event) {
        event.getCode();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Connects only when a default device is known and no link is up; connectDevice runs on a
        // new thread, so onResume returns without waiting for it.
        if (PrintAgent.getInstance().isHaveDefaultDevice() && !PrintAgent.getInstance().isConneted()) {
            (new Thread() {
                @Override
                public void run() {
                    PrintAgent.getInstance().connectDevice();
                }
            }).start();
        }

    }

    public void toPrint(View view) {
        // Bluetooth is forced on before the connection check, and both happen in the same call.
        if (!PrintAgent.getInstance().isOpen()) PrintAgent.getInstance().coerceOpenBluetooth();
        // Only an existing connection leads to printing; every value set below is fixed sample
        // data.
        if (PrintAgent.getInstance().isConneted()) {
            PrintBean printBean = new PrintBean();
            printBean.setOrgCode("210045");
            printBean.setDestinationBarCode("210902");
            printBean.setShortAddress("330-216-45-103");
            printBean.setAirWayBillNo("YT1198765456787");
            printBean.setBarCode("YT1198765456787");
            printBean.setSenderName("张三");
            printBean.setSenderMobile("13800000001");
            printBean.setSenderAddress("示例市示例区示例路1号");
            printBean.setReceiveName("李四");
            printBean.setReceiveMobile("13800000002");
            printBean.setReceiveAddress("示例省示例市示例县示例小区2号楼");
            printBean.setGoodsName("手机");
            // new Byte("3") parses the string into the byte 3; a string outside the byte range
            // would throw NumberFormatException.
            printBean.setMonthMoneyType(new Byte("3"));
            printBean.setArriveFreight(298.00);
            printBean.setWeight("0.5");
            printBean.setNumber(2);
            printBean.setGotCode("198746");
            printBean.setCollection("18");
            printBean.setOrderNumber("201904291234567890");
            printBean.setRemark("贵重物品");
            printBean.setCollectName("赵六");
            // Uses the overload that names the template by a code string.
            PrintAgent.getInstance().printWaybill(printBean, "66660003");
        } else {
            // Without a connection the user is sent to the device settings screen instead of
            // printing.
            startActivity(new Intent(this, BlueToothSettingActivity.class));
        }
    }
}
