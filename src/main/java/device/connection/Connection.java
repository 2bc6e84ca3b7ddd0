package device.connection;

import app.queue.model.ConnectionState;
import java.io.IOException;

/**
 * Read and write current device connections
 */
public interface Connection {

    /**
     * Device connection name
     */
    String getName();

    /**
     * Read the device connection and wait for a maximum of mills for the command to execute
     */
    byte[] read(ReadOptions options) throws IOException;

    /**
     * Status of the device connection
     */
    ConnectionState getState();

    /**
     * Disconnect the device connection
     */
    void disconnect() throws IOException;

    /**
     * Write data to the device
     */
    void write(byte[] data) throws IOException;

}
