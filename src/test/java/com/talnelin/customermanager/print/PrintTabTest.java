/*
 * Hosts the print tab fragment in a bare activity. It checks that the tab's feature grid and
 * shortcuts start the right screens, and that printers bonded or deleted on the Bluetooth list
 * reached from the tab end up in the server's printDevices records. openTab signs in, builds the
 * host, and waits until the static BluetoothSettingActivity.deviceList and the grid's adapter both
 * exist. Only then can the tests lay out the grid and click its cells.
 */
package com.talnelin.customermanager.print;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.talnelin.customermanager.R;
import com.talnelin.customermanager.ui.activity.SearchOrderActivity;
import com.talnelin.customermanager.ui.activity.printv2.ElectronicBillActivity;
import com.talnelin.customermanager.ui.activity.printv2.PrintOrderActivityV2;
import com.talnelin.customermanager.ui.common.CommonActivity;
import com.talnelin.customermanager.ui.fragment.PrintFragment;
import com.talnelin.printer.widget.bluetooth.BluetoothSettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The print tab: its feature grid and shortcuts, and the printers it keeps in step with the server. */
public class PrintTabTest extends PrintTestBase {

    /** The print tab (PrintFragment), hosted as the home screen hosts it. */
    public static class PrintTabHost extends CommonActivity {
        @Override
        public int getLayoutId() {
            return 0;
        }

        @Override
        public void initView() {
            // commitNow attaches the fragment synchronously, so its views are in the activity as
            // soon as setup returns.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, PrintFragment.newInstance()).commitNow();
        }

        @Override
        public void initData() {
        }
    }

    private PrintTabHost openTab() {
        signIn(BOSS, PASSWORD);
        PrintTabHost home = Robolectric.buildActivity(PrintTabHost.class).setup().get();
        // The device list and the grid adapter are filled after setup returns, so both are polled
        // for rather than read at once.
        waitFor(() -> BluetoothSettingActivity.deviceList != null && home.findViewById(R.id.recyclerView) != null
                && ((RecyclerView) home.findViewById(R.id.recyclerView)).getAdapter() != null);
        return home;
    }

    @Test
    public void featureGridAndShortcutsOpenTheirScreens() {
        PrintTabHost home = openTab();
        RecyclerView grid = laidOut(home.findViewById(R.id.recyclerView));
        // The grid lays out four feature cells.
        assertEquals(4, grid.getChildCount());
        clickText(grid, "电子面单账号");
        assertEquals(ElectronicBillActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        home.findViewById(R.id.wait_print_layout).performClick();
        Intent waiting = shadowOf(home).getNextStartedActivity();
        assertEquals(PrintOrderActivityV2.class.getName(), waiting.getComponent().getClassName());
        // The -1 default makes the assertion fail if the selectTab extra is missing, rather than
        // passing on a default 0.
        assertEquals(0, waiting.getIntExtra("selectTab", -1));
        idle();
        home.findViewById(R.id.prntSearchEt).performClick();
        assertEquals(SearchOrderActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void printerListChangesReachTheServerThroughTheTab() {
        // The bonded set is fixed before the tab opens, so the printer at MAC is row 0 of the
        // list, which is the row deleted below.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(bondedPrinter("XP-P323B", MAC)));
        PrintTabHost home = openTab();
        clickText(laidOut(home.findViewById(R.id.recyclerView)), "蓝牙打印机");
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(BluetoothSettingActivity.class.getName(), intent.getComponent().getClassName());
        BluetoothSettingActivity list = Robolectric.buildActivity(BluetoothSettingActivity.class, intent).setup().get();
        idle();

        BluetoothDevice added = bondedPrinter("HM-A300_7F21", "00:11:22:33:44:66");
        // Simulates the system's bond broadcast for a new printer. The list must then register it
        // on the server with its model number.
        list.sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).putExtra(BluetoothDevice.EXTRA_DEVICE, added));
        waitFor(() -> backend.state().find("printDevices", "deviceId", "00:11:22:33:44:66") != null);
        assertEquals("HM-A300_7F21", backend.state().find("printDevices", "deviceId", "00:11:22:33:44:66").get("modelNo").getAsString());

        laidOut(list.findViewById(R.id.recyclerView_bond)).getChildAt(0).findViewById(R.id.tv_setting).performClick();
        // Deleting row 0 from its menu removes the record for MAC from the server.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除打印机");
        waitFor(() -> backend.state().find("printDevices", "deviceId", MAC) == null);

        list.findViewById(R.id.tv_look_fit_print).performClick();
        idle();
        Intent page = shadowOf(home).getNextStartedActivity();
        // The fit-printers link opens a page whose url extra points at the printer list with a
        // token. The null check after it shows that no other start follows.
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").contains("/printerList?token="));
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
