package com.talnelin.customermanager.print;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talnelin.customermanager.R;
import com.talnelin.customermanager.ui.activity.PrintSettingActivity;
import com.talnelin.customermanager.ui.activity.printv2.ElectronicBillActivity;
import com.talnelin.customermanager.ui.activity.printv2.PrintOrderActivityV2;
import com.talnelin.customermanager.ui.activity.printv2.PrintParameterSettingActivity;
import com.talnelin.customermanager.ui.fragment.WaitPrintFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;

import app.util2.PrefsStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The print settings: the default e-waybill account, the printer's parameters, the cached defaults. */
public class PrintSettingsTest extends PrintTestBase {

    /**
     * Sends only an ACTION_DOWN at (1,1), with no ACTION_UP, and then drains the main looper. The
     * switches pressed this way change state on that single event, as the isChecked assertions
     * after each press show.
     */
    private static void press(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        idle();
    }

    /** Prints the first order waiting and returns its label. */
    private String printFirstWaitingOrder() throws Exception {
        // Tab 0 of PrintOrderActivityV2 is the waiting list that this helper prints from.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrintOrderActivityV2.class).putExtra("selectTab", 0);
        PrintOrderActivityV2 tabs = Robolectric.buildActivity(PrintOrderActivityV2.class, intent).setup().get();
        WaitPrintFragment waiting = (WaitPrintFragment) tabs.fragments.get(0);
        // Both the fragment's view and a list of three orders must exist before row 0 can be laid
        // out and clicked.
        waitFor(() -> waiting.getView() != null && waiting.mNewListItem.size() == 3);
        settle();
        // Clicks the print button of row 0 only, so exactly one order is sent to the printer.
        laidOut(waiting.recyclerView).getChildAt(0).findViewById(R.id.printLayout).performClick();
        return tabs.toString();
    }

    @Test
    public void defaultAccountChosenOnTheEWaybillPageIsUsedByTheNextPrintOnceItsKeyIsGiven() throws Exception {
        // Binds K10002 through the API with print key 6666, so the e-waybill page has a second
        // account row. The waitFor below expects two rows and relies on this.
        signIn(BOSS, PASSWORD);
        Map<String, Object> bind = new HashMap<>();
        bind.put("code", "K10002");
        bind.put("verifyType", 1);
        bind.put("printKey", "6666");
        assertTrue(call(api().bindCustomerCode(param(bind))).ok);
        ElectronicBillActivity page = Robolectric.buildActivity(ElectronicBillActivity.class).setup().get();
        waitFor(() -> page.adapter.getItemCount() == 2);
        RecyclerView rows = laidOut(page.rv_electronic_bill);
        // Pressing the switch on row 1 makes the newly bound account the default. The server's
        // defaultKCodes entry for U1001 and the cached print_default_kcode pref must both then
        // name K10002.
        press(rows.getChildAt(1).findViewById(R.id.switch_check));
        waitFor(() -> backend.state().find("defaultKCodes", "userId", "U1001") != null);
        assertEquals("K10002", backend.state().find("defaultKCodes", "userId", "U1001").get("kcode").getAsString());
        assertTrue(PrefsStore.getInstance().getString2("print_default_kcode").contains("K10002"));

        useDefaultPrinter("HM-A300_7F21");
        printFirstWaitingOrder();
        // The print pauses on a dialog whose text names K10002 and asks for its key; no label is
        // sent until the dialog is answered.
        waitFor(() -> dialogWith("K10002未绑定秘钥,请咨询网点获取") != null);
        Dialog keyDialog = dialogWith("K10002未绑定秘钥,请咨询网点获取");
        ((EditText) keyDialog.findViewById(R.id.prntSearchEt)).setText("1234");
        keyDialog.findViewById(R.id.btn_positive).performClick();
        // A wrong key (1234) only raises a toast and leaves the dialog showing, so the key can be
        // typed again.
        waitFor(() -> "打印密钥错误".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertTrue(keyDialog.isShowing());
        ((EditText) keyDialog.findViewById(R.id.prntSearchEt)).setText("6666");
        keyDialog.findViewById(R.id.btn_positive).performClick();
        // Each label ends with "POPRINT\r\n"; one order gives one label.
        String label = printLabels(1, "POPRINT\r\n");
        JsonObject printed = backend.state().find("orders", "orderCode", "LN202401001");
        // The order stored for LN202401001 carries the default account, and its waybill number
        // appears in the printed label text.
        assertEquals("K10002", printed.get("kcode").getAsString());
        assertTrue(label.contains(printed.get("mailNo").getAsString()));
    }

    @Test
    public void printerParametersEditedAreUsedByTheNextPrint() throws Exception {
        signIn(BOSS, PASSWORD);
        useDefaultPrinter("HM-A300_7F21");
        Robolectric.buildActivity(PrintTabTest.PrintTabHost.class).setup();
        idle();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrintParameterSettingActivity.class)
                .putExtra("printName", "HM-A300_7F21").putExtra("printMac", MAC);
        ActivityController<PrintParameterSettingActivity> controller = Robolectric.buildActivity(PrintParameterSettingActivity.class, intent).setup();
        PrintParameterSettingActivity settings = controller.get();
        // Waits until the printer remark loaded from the server is shown. Until then the model and
        // switch fields may not yet hold the server's values.
        waitFor(() -> "前台打印机".contentEquals(settings.tvPrintRemark.getText()));
        assertEquals("标准一联单", settings.tvPrintModel.getText().toString());
        assertFalse(settings.switchOrderCode.isChecked());

        press(settings.switchOrderCode);
        assertTrue(settings.switchOrderCode.isChecked());
        // Turning on the receipt switch first opens a warning dialog; the switch only counts as
        // checked after that dialog is confirmed.
        press(settings.switchButtonBill);
        clickText(dialogWith("该设置为方便商家、快递员留底对账使用，请谨慎开启，以免造成损失。").getWindow().getDecorView(), "确定");
        assertTrue(settings.switchButtonBill.isChecked());
        settings.findViewById(R.id.ll_print_remark).performClick();
        idle();
        Dialog remark = dialogWith("打印机备注");
        ((EditText) remark.findViewById(R.id.et_input)).setText("仓库打印机");
        remark.findViewById(R.id.tv_ui_confirm).performClick();
        // Going back saves the edits and finishes the screen with RESULT_OK. The new remark is
        // returned in the deviceNick extra.
        settings.onBackPressed();
        waitFor(settings::isFinishing);
        Intent result = shadowOf(settings).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        assertEquals("仓库打印机", result.getStringExtra("deviceNick"));
        // The server's device record for MAC holds the new remark and "Y" for both template flags
        // that were switched on.
        JsonObject device = backend.state().find("printDevices", "deviceId", MAC);
        assertEquals("仓库打印机", device.get("remark").getAsString());
        assertEquals("Y", device.getAsJsonObject("template").get("printOrderCode").getAsString());
        assertEquals("Y", device.getAsJsonObject("template").get("printReceipt").getAsString());
        // The local template JSON must also carry printOrderCode "Y" before printing, because the
        // print below is built from these prefs.
        waitFor(() -> new printer.util.PrinterPrefs(settings).getTemplate().contains("\"printOrderCode\":\"Y\""));

        printFirstWaitingOrder();
        // The waybill and one receipt copy (底单) of it.
        String label = printLabels(2, "POPRINT\r\n");
        String mailNo = backend.state().find("orders", "orderCode", "LN202401001").get("mailNo").getAsString();
        // Splitting with limit -1 on the barcode line yields one more part than there are
        // occurrences. Three parts means the waybill barcode was printed exactly twice, once per
        // copy.
        assertEquals(3, label.split("B 128 1 2 80 80 200 " + mailNo + "\r\n", -1).length);
        // With the order-code flag on, the order number is appended after the goods and note text,
        // and it wraps onto a second text line at y 710.
        assertTrue(label, label.contains("T 24 0 16 684 茶叶*2(个)  备注：轻拿轻放  订单编号：LN20\r\nT 24 0 16 710 2401001\r\n"));
    }

    @Test
    public void printSettingsCacheTheDefaultsAndLeadToTheEWaybillPage() {
        // Opening PrintSettingActivity caches the default template (66660001) and default account
        // (K10001) into prefs; the waitFor polls until both are there.
        signIn(BOSS, PASSWORD);
        PrintSettingActivity settings = Robolectric.buildActivity(PrintSettingActivity.class).setup().get();
        waitFor(() -> PrefsStore.getInstance().getString2("print_default_template").contains("66660001")
                && PrefsStore.getInstance().getString2("print_default_kcode").contains("K10001"));

        // The e-waybill row opens a dialog instead of a page. Its button starts
        // ElectronicBillActivity and also finishes the settings screen.
        settings.findViewById(R.id.ll_electronic_bill_print).performClick();
        idle();
        Dialog upgrade = dialogWith("该功能已升级，点击下方按钮去设置。");
        assertNotNull(upgrade);
        clickText(upgrade.getWindow().getDecorView(), "去设置");
        assertEquals(ElectronicBillActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }
}
