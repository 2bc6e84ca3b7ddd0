/*
 * Forwards getName, read, getState and write to the wrapped connection and leaves disconnect to
 * subclasses. QueueingConnection builds on it, overriding read and using this class's read as its
 * direct path to the device.
 */
package device.connection.buffered;

import device.connection.AbstractConnection;
import device.connection.ReadOptions;
import app.queue.model.ConnectionState;
import java.io.IOException;

/**
 * Proxy device connections
 *
 */
public abstract class DelegatingConnection extends AbstractConnection {

    private final AbstractConnection delegate;

    public DelegatingConnection(AbstractConnection delegate) {
        this.delegate = delegate;
    }

    @Override
    public String getName() {
        return delegate.getName();
    }


    @Override
    public byte[] read(ReadOptions options) throws IOException {
        return delegate.read(options);
    }

    @Override
    public ConnectionState getState() {
        return delegate.getState();
    }


    @Override
    public void write(byte[] data) throws IOException {
        delegate.write(data);
    }

}
