/*
 * Shared setup and helpers for the print tests. Before each test it enables ButterKnife clicks,
 * grants the Bluetooth, location and camera permissions, and turns on the shadow adapter. It also
 * installs a new StandInPrinter behind PrinterDeviceShadow and subscribes to EventBus to collect
 * PrintEvents. After each test it undoes the subscription, destroys the print service and
 * disconnects the printer manager. runPrintService takes each service intent the app started and
 * hands it to one PrinterService controller. printLabels and awaitEvent poll it until the
 * printer's bytes or the wanted event arrive. The remaining helpers lay out lists and find dialogs
 * and texts by walking view trees.
 */
package com.talnelin.customermanager.print;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talnelin.customermanager.AppTestBase;
import standin.printer.PrinterDeviceShadow;
import com.talnelin.printer.print.PrintAgent;
import com.talnelin.printer.print.PrinterService;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.print.event.PrintEvent;
import io.vin.android.bluetoothprinterprotocol.BluetoothPrinterManager;
import printer.util.PrinterPrefs;
import standin.printer.StandInPrinter;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The print screens against the backend replacement, with the stand-in printer at the far end of
 * the serial link; the print service is run on the intents the app starts, as the system would.
 */
public abstract class PrintTestBase extends AppTestBase {
    /**
     * The default printer's address, used by useDefaultPrinter and by the bonded devices in the
     * tests.
     */
    protected static final String MAC = "00:11:22:33:44:55";
    /**
     * printLabels decodes the printer's received bytes with this charset, so the Chinese text in
     * labels compares as Java strings.
     */
    protected static final Charset GBK = Charset.forName("GBK");
    /** Printer events posted while the test runs. */
    protected final List<PrintEvent<?>> events = Collections.synchronizedList(new ArrayList<>());
    /**
     * Created on the first started intent and reused for every later intent in the same test.
     * startId counts commands across all of them.
     */
    private ServiceController<PrinterService> service;
    private int startId;

    @Subscribe
    public void onPrintEvent(PrintEvent<?> event) {
        // Called by EventBus for each posted PrintEvent once setUpBluetooth has registered this
        // test.
        events.add(event);
    }

    @Before
    public void setUpBluetooth() {
        // A click re-arms ButterKnife's click listeners from the main looper; a looper reset
        // between tests would otherwise leave every later click ignored.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        PrinterDeviceShadow.printer = new StandInPrinter();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDownPrinter() {
        EventBus.getDefault().unregister(this);
        // The controller only exists if runPrintService found at least one started intent.
        if (service != null) {
            service.destroy();
        }
        // BluetoothPrinterManager is a singleton, so disconnecting here makes the next test start
        // unconnected.
        BluetoothPrinterManager.getInstance().disconnect();
    }

    /** The saved default printer, connected as the printer list connects it. */
    protected static void useDefaultPrinter(String name) {
        PrinterPrefs prefs = new PrinterPrefs(RuntimeEnvironment.getApplication());
        prefs.setDeviceName(name);
        prefs.setDeviceMac(MAC);
        // Connects only after the name and MAC are written, and fails the test at once if the
        // connection is not made.
        assertTrue(PrintAgent.getInstance().connectDevice());
    }



    /**
     * Hands each print intent the app started to the print service and waits until the printer
     * has taken the given number of labels (each ends with the print command given).
     */
    protected String printLabels(int count, String end) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30000;
        String text = "";
        // The end string is used as a regular expression by split. For count 1, empty text splits
        // into one part, so the loop continues. After one label ending in the end string, the text
        // splits into two parts and the loop stops.
        while (text.split(end, -1).length <= count) {
            assertTrue("printed: " + text.split(end, -1).length + " of " + count, System.currentTimeMillis() < deadline);
            runPrintService();
            Thread.sleep(20);
            // Re-reads every byte received since the printer was installed, so the returned text
            // holds all labels, not only the newest.
            text = new String(PrinterDeviceShadow.printer.received(), GBK);
        }
        return text;
    }

    /** Hands the print intents the app started to the print service, as the system would. */
    protected void runPrintService() {
        // Draining the looper first lets code posted to the main thread start its service intents
        // before they are collected.
        idle();
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (service == null) {
                service = Robolectric.buildService(PrinterService.class, intent).create();
            }
            // The pre-increment gives commands the ids 1, 2, 3 and so on, in the order the intents
            // were started.
            service.withIntent(intent).startCommand(0, ++startId);
        }
    }

    /** Waits for the print service's event with this code. */
    protected PrintEvent<?> awaitEvent(int code) {
        // A one-element array lets the lambda store its result, since a lambda cannot assign a
        // local variable.
        PrintEvent<?>[] found = {null};
        waitFor(() -> {
            // The service is pumped on every poll, because events only arrive once the started
            // print commands have run.
            runPrintService();
            // A synchronized list still needs its lock held while iterating, since the subscriber
            // may add events at the same time.
            synchronized (events) {
                for (PrintEvent<?> event : events) {
                    // Scans the whole list, so the last event with the code wins, not the first.
                    if (event.getCode() == code) {
                        found[0] = event;
                    }
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Lays a list out so that its rows exist as views. */
    protected static RecyclerView laidOut(RecyclerView list) {
        // An exact 1080 by 4000 measure and layout makes the RecyclerView create views for the
        // rows that fit. getChildCount then counts those rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** The texts a dialog shows, joined by "|". */
    protected static String texts(View view) {
        // Depth first, each TextView, including Button and EditText, adds its text and then "|".
        // For example, two labels "A" and "B" give "A|B|".
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }

    /** The last dialog shown that holds the text, or null. */
    protected static Dialog dialogWith(String text) {
        Dialog found = null;
        // getShownDialogs also keeps dialogs already dismissed, so isShowing filters them out. The
        // last match wins, which is the newest dialog holding the text.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains(text)) {
                found = dialog;
            }
        }
        return found;
    }

    /** Clicks the text, or the row holding it that listens for clicks. */
    protected static void clickText(View root, String text) {
        View view = find(root, text);
        assertTrue("no " + text + " in " + texts(root), view != null);
        // Climbs to the nearest ancestor with a click listener, stopping at root. If none has one,
        // root itself is clicked.
        while (!view.hasOnClickListeners() && view != root && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    private static View find(View view, String text) {
        // Needs an exact match, unlike dialogWith's substring check, and returns the first match
        // in depth-first order.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
