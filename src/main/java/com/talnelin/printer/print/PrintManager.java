/*
 * Process-wide entry point for Bluetooth label printing. init stores the context, opens the
 * preference store and builds a Bluetooth helper. It must run before the other instance methods,
 * because they read those fields. initPrinter registers each supported model name with the shared
 * BluetoothPrinterManager, and the saved device name and MAC are then used to connect and to judge
 * connection state. printWaybill hands data to PrinterServiceUtil, and the string constants serve
 * as intent extra keys and template IDs that PrinterService reads.
 */
package com.talnelin.printer.print;

import android.content.Context;
import android.text.TextUtils;

import printer.util.PrinterPrefs;

import printing.driver.bluetooth.model.rpp.RppPrinter;
import printing.driver.bluetooth.model.elp.ElpPrinter;
import printing.driver.bluetooth.model.qr.QrPrinter;
import printing.driver.bluetooth.model.btp.BtpPrinter;
import printing.driver.bluetooth.model.xp.XpPrinter;
import printing.driver.bluetooth.model.zto.ZtoPrinter;
import printing.driver.bluetooth.model.jlp.JlpPrinter;
import printing.driver.bluetooth.model.hm.HmPrinter;
import printing.driver.bluetooth.model.km.KmPrinter;

import io.vin.android.bluetoothprinterprotocol.BluetoothPrinterManager;

public class PrintManager {

    /**
     * Set only by init and null until then; initPrinter passes it to some driver constructors, so
     * init must come first.
     */
    private Context mContext;
    private PrinterPrefs sp;
    private BluetoothHelper mBluetoothHelper = null;

    /**
     * Intent extra key under which PrinterService reads the label type string.
     */
    public static final String LABLE_TYPE = "LABLE_TYPE";
    /**
     * Template IDs; PrinterService compares a template's ID with LABLE_TYPE_1, LABLE_TYPE_HIDE_1
     * and LABLE_TYPE_ZD_1 to decide whether a barcode already queued may be queued again.
     */
    public static final String LABLE_TYPE_1 = "66660001";
    public static final String LABLE_TYPE_3 = "66660003";
    public static final String LABLE_TYPE_HIDE_1 = "66660004";
    public static final String LABLE_TYPE_HIDE_3 = "66660006";
    public static final String LABLE_TYPE_ZD_1 = "66660005";
    public static final String LABLE_TYPE_ZD_3 = "66660007";
    /**
     * Intent extra keys for the PrintBean list and for the serializable template, both read in
     * PrinterService.handlePrintMsg.
     */
    public static final String PRINT_DATAS = "PRINT_DATAS";
    public static final String LABLE_TYPE_TEMPLATE = "LABLE_TYPE_TEMPLATE";
    /**
     * 蓝牙设备名称
     */
    public static final String BLUTH_DEVICE_NAME = "BLUTH_DEVICE_NAME";
    /**
     * 蓝牙设备Mac地址
     */
    public static final String BLUTH_DEVICE_MAC = "BLUTH_DEVICE_MAC";

    /**
     * Returns the single instance held by PrintManagerHoder; the JVM builds it once, when the
     * holder class is first initialized, so no locking is needed here.
     */
    public static final PrintManager getInstance() {
        return PrintManagerHoder.instance;
    }

    /**
     * Private, so getInstance is the only way to reach the object.
     */
    private PrintManager() {
        super();
    }

    /**
     * Call with a Context before other methods: it fills sp and mBluetoothHelper, which the status
     * and Bluetooth methods dereference. Calling it again replaces all three fields.
     */
    public void init(Context context) {
        this.mContext = context;
        sp = PrinterPrefs.get(this.mContext);

        mBluetoothHelper = new BluetoothHelper(mContext);
    }

    /**
     * 进行打印机的驱动注册
     */
    public void initPrinter() {
        // Each call maps a device name to a driver instance and an integer argument passed to the
        // library. Several names share one driver class, and constructors given a model string
        // plus mContext depend on init having run.
        BluetoothPrinterManager.getInstance().registerPrinter("QR-386", new QrPrinter(""), 3);
        BluetoothPrinterManager.getInstance().registerPrinter("QR-386A", new QrPrinter(""), 3);
        BluetoothPrinterManager.getInstance().registerPrinter("QR380", new QrPrinter(""), 3);
        BluetoothPrinterManager.getInstance().registerPrinter("QR380B", new QrPrinter(""), 3);
        BluetoothPrinterManager.getInstance().registerPrinter("QR-365", new QrPrinter("QR-365", mContext), 3);
        BluetoothPrinterManager.getInstance().registerPrinter("QR-488BT", new QrPrinter("QR-488BT", mContext), 3);
        BluetoothPrinterManager.getInstance().registerPrinter("QR-586BT", new QrPrinter("QR-586BT", mContext), 3);
        BluetoothPrinterManager.getInstance().registerPrinter("QR-588BT", new QrPrinter("QR-586BT", mContext), 3);
        BluetoothPrinterManager.getInstance().registerPrinter("QR-368BT", new QrPrinter(""), 3);



        BluetoothPrinterManager.getInstance().registerPrinter("HM-A300", new HmPrinter(""), 2);
        BluetoothPrinterManager.getInstance().registerPrinter("HM-A330", new HmPrinter(""), 2);
        BluetoothPrinterManager.getInstance().registerPrinter("HM-A318", new HmPrinter(""), 2);
        BluetoothPrinterManager.getInstance().registerPrinter("HM-A320", new HmPrinter(""), 2);
        BluetoothPrinterManager.getInstance().registerPrinter("HM-A360", new HmPrinter(""), 2);
        BluetoothPrinterManager.getInstance().registerPrinter("HM-A350", new HmPrinter(""), 2);
        BluetoothPrinterManager.getInstance().registerPrinter("HM-M35", new HmPrinter(""), 2);
        // These two names are served by the KmPrinter driver built with the KM-218BT model string,
        // not by the driver used for the surrounding entries.
        BluetoothPrinterManager.getInstance().registerPrinter("N41BT", new KmPrinter("KM-218BT"), 1);
        BluetoothPrinterManager.getInstance().registerPrinter("N31BT", new KmPrinter("KM-218BT"), 1);
        BluetoothPrinterManager.getInstance().registerPrinter("HM-A300L", new HmPrinter(""), 2);
        BluetoothPrinterManager.getInstance().registerPrinter("HM-A300S", new HmPrinter(""), 2);


        BluetoothPrinterManager.getInstance().registerPrinter("JLP352", new JlpPrinter(""), 1);
        BluetoothPrinterManager.getInstance().registerPrinter("WYH888", new JlpPrinter(""), 1);
        BluetoothPrinterManager.getInstance().registerPrinter("EXP342", new JlpPrinter(""), 1);
        BluetoothPrinterManager.getInstance().registerPrinter("ZTO588", new ZtoPrinter(""), 4);
        BluetoothPrinterManager.getInstance().registerPrinter("XT423", new ZtoPrinter(""), 4);
        BluetoothPrinterManager.getInstance().registerPrinter("YT688", new HmPrinter(""), 2);

        BluetoothPrinterManager.getInstance().registerPrinter("KM-118B", new KmPrinter("KM-118B"), 1);
        BluetoothPrinterManager.getInstance().registerPrinter("KM-218BT", new KmPrinter("KM-218BT"), 1);
        BluetoothPrinterManager.getInstance().registerPrinter("KM-202BT", new KmPrinter("KM-202BT"), 1);
        BluetoothPrinterManager.getInstance().registerPrinter("KM-202MP", new KmPrinter("KM-202MP"), 1);
        BluetoothPrinterManager.getInstance().registerPrinter("KM-202MBT", new KmPrinter("KM-202MBT"), 1);
        BluetoothPrinterManager.getInstance().registerPrinter("KM-360", new KmPrinter("KM-360"), 1);
        // Both spellings, with and without the hyphen, map to a driver built with the KM-202MBT
        // model string.
        BluetoothPrinterManager.getInstance().registerPrinter("KM202MB", new KmPrinter("KM-202MBT"), 1);
        BluetoothPrinterManager.getInstance().registerPrinter("KM-202MB", new KmPrinter("KM-202MBT"), 1);

        BluetoothPrinterManager.getInstance().registerPrinter("RPP322", new RppPrinter(""), 1);
        BluetoothPrinterManager.getInstance().registerPrinter("BTP-P32", new BtpPrinter(""), 1);

        BluetoothPrinterManager.getInstance().registerPrinter("XP-P323B", new XpPrinter("XP-P323B"), 1);
        BluetoothPrinterManager.getInstance().registerPrinter("ELP333", new ElpPrinter(""), 1);

    }


    /**
     * Forwards the items and a label type string to PrinterServiceUtil with the stored context;
     * mContext must be set by init first.
     */
    public void printWaybill(PrintBean data, String lableType) {
        PrinterServiceUtil.send(mContext, data, lableType);
    }

    /**
     * Same as above, but the layout is selected by a template object instead of a label type
     * string.
     */
    public void printWaybill(PrintBean data, PrintDevice.Template template) {
        PrinterServiceUtil.send(mContext, data, template);
    }

    /**
     * 判断该设备是否有连接成功过的打印机设备
     *
     * @return
     */
    public boolean isHaveDefaultDevice() {
        // Both values come from preferences with an empty default, so a missing key counts as no
        // device.
        String deviceName = sp.getString(BLUTH_DEVICE_NAME, "");
        String deviceMac = sp.getString(BLUTH_DEVICE_MAC, "");
        // True only when name and MAC are both non-empty; for example, a saved name with an empty
        // MAC yields false.
        if (TextUtils.isEmpty(deviceName) || TextUtils.isEmpty(deviceMac)) {
            return false;
        }
        return true;
    }

    /**
     * Reconnects to the saved device without checking isHaveDefaultDevice, so empty strings reach
     * connect when nothing was saved; the library's result is returned as is.
     */
    public boolean connectDevice() {
        String deviceName = sp.getString(BLUTH_DEVICE_NAME, "");
        String deviceMac = sp.getString(BLUTH_DEVICE_MAC, "");
        return BluetoothPrinterManager.getInstance().connect(deviceName, deviceMac);
    }

    /**
     * Connected means a device is saved and the library reports status 0. Any other status gives
     * false, including 32, on which PrinterService attempts a reconnect.
     */
    public boolean isConneted() {
        if (!isHaveDefaultDevice()) {
            return false;
        }
        int printerStatus = BluetoothPrinterManager.getInstance().printerStatus();
        if (printerStatus == 0) {
            return true;
        }

        return false;
    }

    public boolean isOpen() {
        // The null check covers calls made before init, which then report Bluetooth as closed
        // instead of throwing.
        if (null != mBluetoothHelper && mBluetoothHelper.isOpen()) {
            return true;
        }
        return false;
    }


    /**
     * 强制打开蓝牙
     *
     * @return
     */
    public boolean coerceOpenBluetooth() {
        // Unlike isOpen, there is no null check here, so init must have run.
        return mBluetoothHelper.coerceOpenBluetooth();
    }

    /**
     * Each constant pairs a byte code with a display name: 1 spot payment, 2 monthly statement, 3
     * freight collect.
     */
    public enum SettleType {
        /**
         * 现付
         */
        SPOT_PAYMENT((byte) 1, "现付"),
        /**
         * 月结
         */
        MONTHLY_STATEMETN((byte) 2, "月结"),
        /**
         * 到付
         */
        FREIGHT_COLLECT((byte) 3, "到付");

        /**
         * The setters below change these values on the shared enum constant, so any change is seen
         * everywhere that constant is used.
         */
        private Byte type;
        private String name;

        private SettleType(Byte type, String name) {
            this.type = type;
            this.name = name;
        }

        /*
         * 根据type获取结算方式
         */
        public static SettleType getByType(Byte type) {
            // Linear scan over the three constants. equals on the boxed Byte means a null or
            // unmatched code, such as 4, returns null instead of throwing.
            for (SettleType temp : SettleType.values()) {
                if (temp.getType().equals(type)) {
                    return temp;
                }
            }

            return null;
        }

        public String getName() {
            return name;
        }

        public Byte getType() {
            return type;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(Byte type) {
            this.type = type;
        }
    }

    /**
     * Nested holder, so the instance is built the first time getInstance reads it and not when
     * PrintManager itself loads.
     */
    public static class PrintManagerHoder {
        private static final PrintManager instance = new PrintManager();

        private PrintManagerHoder() {
        }
    }
}
