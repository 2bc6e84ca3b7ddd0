/*
 * Concrete command builder that fixes the encoding to GENERIC; the base constructor checks and
 * probes the device.
 */
package cpcl.builder;

import app.printer.sdk.core.write.target.device.ConnectedDevice;
import app.printer.sdk.core.write.target.mode.EncodingMode;

public class ConnectedBuilder extends AbstractCommandBuilder<ConnectedBuilder> {

    public ConnectedBuilder(ConnectedDevice connectedDevice) {
        super(connectedDevice, EncodingMode.GENERIC);
    }

}
