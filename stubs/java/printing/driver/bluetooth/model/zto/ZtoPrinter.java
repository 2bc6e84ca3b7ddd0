// Stand-in for a printer brand's driver of the vendor printing SDK (printing.driver.*, not served
// by a registry). The stand-in speaks CPCL through the app's own LabelPrinter, so the label
// bytes are the ones the project's code draws.
package printing.driver.bluetooth.model.zto;

import android.app.ActivityThread;

import app.printer.bluetooth.LabelPrinter;

public class ZtoPrinter extends LabelPrinter {

    public ZtoPrinter(String model) {
        super(ActivityThread.currentApplication());
    }
}
