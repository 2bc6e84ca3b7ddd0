/*
 * Abstract base for device connections that adds nothing of its own beyond NO_CONNECTION. That
 * shared instance reports CONNECTED and the name NONAME, returns empty arrays from read, and
 * ignores writes and disconnects.
 */
package device.connection;

import app.queue.model.ConnectionState;
import java.io.IOException;

/**
 * Base transport connection
 */
public abstract class AbstractConnection implements Connection {

    public static AbstractConnection NO_CONNECTION = new AbstractConnection() {
        @Override
        public ConnectionState getState() {
            return ConnectionState.CONNECTED;
        }

        @Override
        public String getName() {
            return "NONAME";
        }

        @Override
        public byte[] read(ReadOptions options) {
            return new byte[0];
        }

        @Override
        public void disconnect() throws IOException {
            // ignore
        }

        @Override
        public void write(byte[] data) {
            // ignore
        }
    };

}
