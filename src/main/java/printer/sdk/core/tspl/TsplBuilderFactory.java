/*
 * Wraps a bare connection in a ConnectedDevice so that a TsplBuilder can be made from the
 * connection alone.
 */
package printer.sdk.core.tspl;

import app.printer.sdk.core.write.target.device.ConnectedDevice;
import device.connection.AbstractConnection;

public final class TsplBuilderFactory {

    private TsplBuilderFactory() {
    }

    public static TsplBuilder fromConnection(AbstractConnection connection) {
        return new TsplBuilder(ConnectedDevice.builder()
                .connection(connection)
                .build());
    }
}
