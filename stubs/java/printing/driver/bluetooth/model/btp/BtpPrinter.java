// Stand-in for a printer brand's driver of the vendor printing SDK (printing.driver.*, not served
// by a registry). The stand-in speaks TSPL through the app's own LabelPrinterV2, so the label
// bytes are the ones the project's code draws.
package printing.driver.bluetooth.model.btp;

import android.app.ActivityThread;

import app.printer.bluetooth.LabelPrinterV2;

public class BtpPrinter extends LabelPrinterV2 {

    public BtpPrinter(String model) {
        super(ActivityThread.currentApplication());
    }
}
