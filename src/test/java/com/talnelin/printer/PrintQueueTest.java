package com.talnelin.printer;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.talnelin.printer.print.PrintAgent;
import com.talnelin.printer.print.PrintBean;
import com.talnelin.printer.print.PrintDevice;
import com.talnelin.printer.print.PrinterService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.Charset;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.print.event.PrintEvent;
import io.vin.android.bluetoothprinterprotocol.BluetoothPrinterManager;
import printer.util.PrinterPrefs;
import standin.printer.PrinterDeviceShadow;
import standin.printer.StandInPrinter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A waybill queued through PrintAgent reaches PrinterService, is drawn by the driver the saved
 * printer's name selects, and its bytes reach the stand-in printer over the serial socket.
 */
@RunWith(RobolectricTestRunner.class)
public class PrintQueueTest {
    private static final Charset GBK = Charset.forName("GBK");
    private static final String MAC = "00:11:22:33:44:55";
    private final LinkedBlockingQueue<PrintEvent<?>> events = new LinkedBlockingQueue<>();
    private ServiceController<PrinterService> service;

    @Subscribe
    public void onPrintEvent(PrintEvent<?> event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        PrinterDeviceShadow.printer = new StandInPrinter();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        if (service != null) {
            service.destroy();
        }
        BluetoothPrinterManager.getInstance().disconnect();
    }

    /** The printer list saves the chosen printer and connects it, as the V2 list does on a tap. */
    private void choosePrinter(String name) {
        PrinterPrefs prefs = new PrinterPrefs(RuntimeEnvironment.getApplication());
        prefs.setDeviceName(name);
        prefs.setDeviceMac(MAC);
        assertTrue(PrintAgent.getInstance().connectDevice());
        assertTrue(PrintAgent.getInstance().isConneted());
    }

    private static PrintBean waybill() {
        PrintBean bean = new PrintBean();
        bean.setBarCode("YT1198765456787");
        bean.setShortAddress("330-216-45-103");
        bean.setSenderName("张三");
        bean.setSenderMobile("13800000001");
        bean.setSenderAddress("示例市示例区示例路1号");
        bean.setReceiveName("李四");
        bean.setReceiveMobile("13800000002");
        bean.setReceiveAddress("示例省示例市示例县示例小区2号楼");
        bean.setGoodsName("手机");
        bean.setArriveFreight(0.0);
        bean.setWeight("0.5");
        bean.setNumber(1);
        bean.setPrintNum("1");
        return bean;
    }

    /** Starts the service with the intent PrintAgent asked for, as the system would. */
    private void runQueuedIntent() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull(intent);
        service = Robolectric.buildService(PrinterService.class, intent).create().startCommand(0, 1);
    }

    /** Services of earlier tests may still post, so other codes are passed over. */
    private PrintEvent<?> awaitEvent(int code) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        PrintEvent<?> event;
        do {
            event = events.poll(deadline - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
        } while (event != null && event.getCode() != code);
        assertNotNull("no event " + code, event);
        return event;
    }

    private String printedUntil(String end) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        String text = "";
        while (System.currentTimeMillis() < deadline && !text.endsWith(end)) {
            Thread.sleep(50);
            text = new String(PrinterDeviceShadow.printer.received(), GBK);
        }
        return text;
    }

    @Test
    public void cpclWaybillReachesThePrinter() throws Exception {
        choosePrinter("HM-A300_7F21");
        PrintDevice.Template template = new PrintDevice.Template();
        template.setTempId("66660001");
        PrintAgent.getInstance().printWaybill(waybill(), template);
        runQueuedIntent();

        String label = printedUntil("FORM\r\nPOPRINT\r\n");
        assertTrue(label, label.contains("\u0010\u0004\u0005! 0 200 200 1027 1\r\nPAGE-WIDTH 608\r\n"));
        assertTrue(label.contains("L 0 120 600 120 3\r\n"));
        assertTrue(label.contains("BOX 40 324 100 384 2\r\n"));
        assertTrue(label.contains("B 128 1 2 80 80 200 YT1198765456787\r\n"));
        assertTrue(label.contains("VB 128 2 2 64 448 672 YT1198765456787\r\n"));
        assertTrue(label.contains("T 24 0 128 288 YT1198765456787\r\n"));
        assertTrue(label.contains("T90 24 0 32 168 YT1198765456787\r\n"));
        assertTrue(label.contains("T 24 0 44 404 收\r\n"));
        assertTrue(label.endsWith("FORM\r\nPOPRINT\r\n"));
        awaitEvent(33);
    }

    @Test
    public void tsplWaybillFromTemplateCodeReachesThePrinter() throws Exception {
        choosePrinter("XP-P323B");
        PrintAgent.getInstance().printWaybill(waybill(), "66660003");
        runQueuedIntent();

        String label = printedUntil("SET GAP ON\r\nPRINT 1,1\r\n");
        assertTrue(label, label.contains("READSTA \r\nSIZE 75 mm,177 mm\r\nDIRECTION 1,0\r\nSET GAP ON\r\n"
                + "SET TEAR ON\r\nSPEED 6\r\nDENSITY 6\r\nCLS\r\n"));
        assertTrue(label.contains("LINE 0,205,600,205,2,S\r\n"));
        assertTrue(label.contains("BOX 40,205,128,237,2\r\n"));
        assertTrue(label.contains("BARCODE 40,244,\"128\",80,0,0,3,3,\"YT1198765456787\"\r\n"));
        assertTrue(label.contains("SETBOLD 0\r\nTEXT 48,213,\"TSS24.BF2\",0,1,1,\"已验视\"\r\n"));
        assertTrue(label.contains("SETBOLD 1\r\nTEXT 4,418,\"TSS32.BF2\",0,1,1,\"收\"\r\n"));
        assertTrue(label.contains("SETBOLD 0\r\nTEXT 24,126,\"TSS32.BF2\",0,2,2,\"330-216-45-103\"\r\n"));
        PrinterDeviceShadow.printer.setStatus(StandInPrinter.Status.NO_PAPER);
        assertEquals(2, BluetoothPrinterManager.getInstance().printerStatus());
    }

    @Test
    public void coverOpenOrNoPaperHoldsTheLabelAndTellsTheUser() throws Exception {
        choosePrinter("HM-A300_7F21");
        PrinterDeviceShadow.printer.setStatus(StandInPrinter.Status.COVER_OPEN);
        PrintAgent.getInstance().printWaybill(waybill(), "66660001");
        runQueuedIntent();

        awaitEvent(27).handle();
        assertEquals("打印机盒子打开", ShadowToast.getTextOfLatestToast());
        assertTrue(!new String(PrinterDeviceShadow.printer.received(), GBK).contains("PRINT"));

        PrinterDeviceShadow.printer.setStatus(StandInPrinter.Status.NO_PAPER);
        awaitEvent(28);
    }

    @Test
    public void kmPrinterGetsTheLargeKmLabelWithTheReceiverMasked() throws Exception {
        choosePrinter("KM-118B_A1F2");
        PrintBean bean = waybill();
        bean.setPrintHide(true);
        PrintAgent.getInstance().printWaybill(bean, "66660002");
        runQueuedIntent();

        String label = printedUntil("PRINT 1,1\r\n");
        assertTrue(label, label.contains("SIZE 100 mm,180 mm\r\n"));
        assertTrue(label, label.contains("\"李*  13800****02\""));
        assertTrue(!label.contains("李四"));
    }

    @Test
    public void droppedPrinterIsReconnectedAndALowBatteryWarnsButPrints() throws Exception {
        choosePrinter("HM-A300_7F21");
        BluetoothPrinterManager.getInstance().disconnect();
        PrinterDeviceShadow.printer.setStatus(StandInPrinter.Status.LOW_BATTERY);
        PrintAgent.getInstance().printWaybill(waybill(), "66660001");
        runQueuedIntent();

        assertEquals("打印机重新连接成功", awaitEvent(34).getData());
        assertEquals("打印机电量低", awaitEvent(29).getData());
        assertTrue(printedUntil("POPRINT\r\n").contains("B 128 1 2 80 80 200 YT1198765456787\r\n"));
    }
}
