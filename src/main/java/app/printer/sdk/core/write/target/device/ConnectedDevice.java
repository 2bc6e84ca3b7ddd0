/*
 * Pairs one connection with queue settings and answers whether it is connected. The builder
 * carries only the connection across. The settings are always QueueConfig.getDefault(). A builder
 * used without connection() yields a device with no connection.
 */
package app.printer.sdk.core.write.target.device;

import app.queue.model.ConnectionState;
import app.queue.model.QueueConfig;
import device.connection.AbstractConnection;

/**
 * A printer reached through one connection, read with the default queue settings.
 */
public class ConnectedDevice {
    private final AbstractConnection connection;
    /**
     * Set once at construction, and the builder has no way to change it.
     */
    private final QueueConfig adapter;

    private ConnectedDevice(Builder builder) {
        this.connection = builder.connection;
        this.adapter = QueueConfig.getDefault();
    }

    public static Builder builder() {
        return new Builder();
    }

    public AbstractConnection getConnection() {
        return connection;
    }

    public QueueConfig getAdapter() {
        return adapter;
    }

    /**
     * The device counts as connected while its connection reports CONNECTED.
     */
    public boolean isConnected(ProbeRequest request) {
        // False when the builder was never given a connection, so no state is read then.
        return connection != null && connection.getState() == ConnectionState.CONNECTED;
    }

    public static class Builder {
        private AbstractConnection connection;
        public Builder connection(AbstractConnection connection) {
            this.connection = connection;
            return this;
        }

        public ConnectedDevice build() {
            return new ConnectedDevice(this);
        }
    }
}
