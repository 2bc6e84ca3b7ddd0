// Stand-in for a printer brand's driver of the vendor printing SDK (printing.driver.*, not served
// by a registry). The stand-in speaks CPCL through the app's own LabelPrinter, so the label
// bytes are the ones the project's code draws.
package printing.driver.bluetooth.model.jlp;

import android.app.ActivityThread;

import app.printer.bluetooth.LabelPrinter;

public class JlpPrinter extends LabelPrinter {

    public JlpPrinter(String model) {
        super(ActivityThread.currentApplication());
    }
}
