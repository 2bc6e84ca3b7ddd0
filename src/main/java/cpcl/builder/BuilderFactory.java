/*
 * Static entry points producing a ConnectedBuilder. fromConnection wraps a bare connection in a
 * ConnectedDevice with only the connection set, so both routes run the same constructor checks.
 */
package cpcl.builder;

import app.printer.sdk.core.write.target.device.ConnectedDevice;
import device.connection.AbstractConnection;

public final class BuilderFactory {

    public static ConnectedBuilder fromConnection(AbstractConnection connection) {
        return fromDevice(ConnectedDevice.builder()
                .connection(connection)
                .build());
    }

    public static ConnectedBuilder fromDevice(ConnectedDevice device) {
        return new ConnectedBuilder(device);
    }

}
