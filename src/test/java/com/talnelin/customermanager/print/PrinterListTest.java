/*
 * Tests the printer lists. In the V2 BluetoothSettingActivity it covers bonded rows, the default
 * switch, the row menu, new bonds and the system settings link. It also covers the older
 * BlueToothSettingActivity that the demo print opens when Bluetooth is off, and
 * BluetoothSettingFragment's live status. openPrinterList sets the bonded devices and signs in. It
 * then stores the server's printers for U1001 in the static deviceList before building the
 * activity, so the rows show server remarks next to device names. Prints are checked through
 * printLabels, and list changes through server state and the PrintEvent codes 1, 2 and 3.
 */
package com.talnelin.customermanager.print;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.talnelin.customermanager.R;
import com.talnelin.customermanager.ui.activity.printv2.PrintParameterSettingActivity;
import com.talnelin.printer.BlueToothSettingActivity;
import standin.printer.PrinterDeviceShadow;
import com.talnelin.printer.TestActivity;
import com.talnelin.printer.print.PrintAgent;
import com.talnelin.printer.print.PrintDevice;
import com.talnelin.printer.print.PrintDeviceList;
import com.talnelin.printer.widget.bluetooth.BluetoothSettingActivity;
import com.talnelin.printer.widget.bluetooth.BluetoothSettingFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import app.print.event.PrintEvent;
import io.vin.android.bluetoothprinterprotocol.BluetoothPrinterManager;
import printer.util.PrinterPrefs;
import standin.printer.StandInPrinter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The printer lists: pairing, the default printer, its row menu, and the demo print. */
public class PrinterListTest extends PrintTestBase {

    /** The V2 list as the print tab opens it, with the printers the server knows. */
    private BluetoothSettingActivity openPrinterList(BluetoothDevice... bonded) {
        // Set before the activity is built, because the list reads bonded devices during setup. A
        // later change needs a returned result to show up.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(new java.util.HashSet<>(java.util.Arrays.asList(bonded)));
        signIn(BOSS, PASSWORD);
        PrintDevice mine = new PrintDevice();
        mine.setUserId("U1001");
        BluetoothSettingActivity.deviceList = new Gson().fromJson(call(api().queryPrintDevices(param(mine))).data, PrintDeviceList.class);
        BluetoothSettingActivity list = Robolectric.buildActivity(BluetoothSettingActivity.class).setup().get();
        idle();
        return list;
    }

    @Test
    public void printerListConnectsTheBondedPrinterAsDefaultAndTheDemoPrintsOnIt() throws Exception {
        BluetoothSettingActivity list = openPrinterList(bondedPrinter("XP-P323B", MAC));
        RecyclerView rows = laidOut(list.findViewById(R.id.recyclerView_bond));
        assertEquals(1, rows.getChildCount());
        View row = rows.getChildAt(0);
        // The row shows the server remark in parentheses before the device name.
        assertEquals("(前台打印机)XP-P323B", ((TextView) row.findViewById(R.id.tv_print_name)).getText().toString());

        // The switch connects the printer and makes it the default. This saves its name, its MAC
        // and a template JSON whose tempId comes from the server.
        row.findViewById(R.id.switch_btn).performClick();
        waitFor(() -> "连接成功".equals(ShadowToast.getTextOfLatestToast()));
        PrinterPrefs prefs = new PrinterPrefs(list);
        assertEquals("XP-P323B", prefs.getDeviceName());
        assertEquals(MAC, prefs.getDeviceMac());
        assertEquals("66660001", new Gson().fromJson(prefs.getTemplate(), PrintDevice.Template.class).getTempId());

        TestActivity demo = Robolectric.buildActivity(TestActivity.class).setup().get();
        demo.toPrint(null);
        // The demo label ends with "PRINT 1,1\r\n", not the order print command, and is 75 by 177
        // mm.
        String label = printLabels(1, "PRINT 1,1\r\n");
        assertTrue(label, label.contains("SIZE 75 mm,177 mm\r\n"));
        assertTrue(label.contains("\"YT1198765456787\""));
        assertTrue(label.contains("\"李四 13800000002\""));
    }

    @Test
    public void rowMenuEditsThePrinterSettingsAndDeleteForgetsTheDefaultPrinter() {
        BluetoothSettingActivity list = openPrinterList(bondedPrinter("XP-P323B", MAC));
        // Connecting it as default gives the later delete a default printer to forget.
        useDefaultPrinter("XP-P323B");
        RecyclerView rows = laidOut(list.findViewById(R.id.recyclerView_bond));

        rows.getChildAt(0).findViewById(R.id.tv_setting).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "打印机设置");
        Intent settings = shadowOf(list).getNextStartedActivity();
        assertEquals(PrintParameterSettingActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals(MAC, settings.getStringExtra("printMac"));
        assertEquals("XP-P323B", settings.getStringExtra("printName"));
        PrintParameterSettingActivity edit = Robolectric.buildActivity(PrintParameterSettingActivity.class, settings).setup().get();
        waitFor(() -> "前台打印机".contentEquals(edit.tvPrintRemark.getText()));
        edit.findViewById(R.id.ll_print_remark).performClick();
        idle();
        Dialog remark = dialogWith("打印机备注");
        ((EditText) remark.findViewById(R.id.et_input)).setText("仓库打印机");
        remark.findViewById(R.id.tv_ui_confirm).performClick();
        edit.onBackPressed();
        waitFor(edit::isFinishing);
        assertEquals("仓库打印机", backend.state().find("printDevices", "deviceId", MAC).get("remark").getAsString());
        // The edit screen's result is handed back to the list by hand, since the two were built
        // separately. The row then shows the new remark.
        shadowOf(list).receiveResult(settings, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("(仓库打印机)XP-P323B", ((TextView) laidOut(rows).getChildAt(0).findViewById(R.id.tv_print_name)).getText().toString());
        // Code 2 with data "updatePrintList" is the event posted after the settings change.
        assertEquals("updatePrintList", awaitEvent(2).getData());

        rows.getChildAt(0).findViewById(R.id.tv_setting).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除打印机");
        // Delete posts code 1 carrying the removed device, D7001 on the server. It also clears the
        // saved MAC to "" and disconnects.
        PrintEvent<?> removed = awaitEvent(1);
        assertEquals("D7001", ((PrintDevice) removed.getData()).getId());
        assertEquals(0, laidOut(rows).getChildCount());
        assertEquals("", new PrinterPrefs(list).getDeviceMac());
        assertFalse(PrintAgent.getInstance().isConneted());
    }

    @Test
    public void newBondFitPrintersAndAddPrinterAreHandedOn() {
        BluetoothSettingActivity list = openPrinterList(bondedPrinter("XP-P323B", MAC));
        BluetoothDevice added = bondedPrinter("HM-A300_7F21", "00:11:22:33:44:66");
        // The list adds a second row for the new bond. It posts code 3 carrying the new device's
        // ID and model.
        list.sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).putExtra(BluetoothDevice.EXTRA_DEVICE, added));
        idle();
        assertEquals(2, laidOut(list.findViewById(R.id.recyclerView_bond)).getChildCount());
        PrintDevice reported = (PrintDevice) awaitEvent(3).getData();
        assertEquals("00:11:22:33:44:66", reported.getDeviceId());
        assertEquals("HM-A300_7F21", reported.getModelNo());

        list.findViewById(R.id.tv_look_fit_print).performClick();
        // Here the fit-printers link posts a "lookPrintAdapter" event instead of being checked as
        // a started page.
        waitFor(() -> events.stream().anyMatch(e -> "lookPrintAdapter".equals(e.getData())));

        list.findViewById(R.id.bt_add_print).performClick();
        Intent settings = shadowOf(list).getNextStartedActivity();
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, settings.getAction());
        // Paired in the system settings: the list shows it on return.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(new java.util.HashSet<>(java.util.Arrays.asList(
                bondedPrinter("XP-P323B", MAC), added, bondedPrinter("QR-386A", "00:11:22:33:44:77"))));
        // Even a cancelled return from system settings makes the list reread bonded devices, so
        // the third printer paired there appears as a row.
        shadowOf(list).receiveResult(settings, android.app.Activity.RESULT_CANCELED, null);
        idle();
        assertEquals(3, laidOut(list.findViewById(R.id.recyclerView_bond)).getChildCount());
    }

    @Test
    public void demoWithNoPrinterSwitchesBluetoothOnAndOpensTheOldListWhichPairsAFoundPrinterAsDefault() {
        BluetoothDevice found = bondedPrinter("QR-386A", MAC);
        // The found device starts unpaired and Bluetooth starts off. toPrint with no printer must
        // turn the adapter on and open the old list.
        shadowOf(found).setBondState(BluetoothDevice.BOND_NONE);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        TestActivity demo = Robolectric.buildActivity(TestActivity.class).setup().get();
        demo.toPrint(null);
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
        BlueToothSettingActivity screen = start(awaitStarted(BlueToothSettingActivity.class));
        // ACTION_FOUND puts the device in the scanned list.
        screen.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, found));
        idle();
        ListView scanned = screen.findViewById(R.id.btDevices);
        assertEquals(1, scanned.getCount());

        // Tapping a scanned device pairs it, which moves it from the scanned list to the bound
        // list.
        shadowOf(scanned).performItemClick(0);
        idle();
        ListView bound = screen.findViewById(R.id.boundDevices);
        assertEquals(0, scanned.getCount());
        assertEquals(1, bound.getCount());

        // Tapping the bound device connects it and saves its MAC as the default.
        shadowOf(bound).performItemClick(0);
        waitFor(() -> "蓝牙设备连接成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(MAC, new PrinterPrefs(screen).getDeviceMac());
        assertTrue(PrintAgent.getInstance().isConneted());
    }

    @Test
    public void firstListShowsTheDefaultPrintersLiveStatusAndATapDisconnectsOrConnectsIt() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(bondedPrinter("HM-A300_7F21", MAC)));
        useDefaultPrinter("HM-A300_7F21");
        PrinterDeviceShadow.printer.setStatus(StandInPrinter.Status.COVER_OPEN);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, BluetoothSettingFragment.newInstance()).commitNow();
        waitFor(() -> {
            RecyclerView rows = laidOut(host.findViewById(R.id.recyclerView_bond));
            return rows.getChildCount() == 1
                    && "开盖".contentEquals(((TextView) rows.getChildAt(0).findViewById(R.id.tv_printer_status)).getText());
        });
        assertEquals("断开", ((TextView) laidOut(host.findViewById(R.id.recyclerView_bond)).getChildAt(0)
                .findViewById(R.id.tv_bt_status)).getText().toString());

        // A row tap toggles the connection: the first tap disconnects, and the second reconnects
        // to the same MAC.
        laidOut(host.findViewById(R.id.recyclerView_bond)).getChildAt(0).performClick();
        waitFor(() -> "断开成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(PrintAgent.getInstance().isConneted());
        laidOut(host.findViewById(R.id.recyclerView_bond)).getChildAt(0).performClick();
        waitFor(() -> "连接成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(MAC, BluetoothPrinterManager.getInstance().getPrinterAddress());
    }
}
