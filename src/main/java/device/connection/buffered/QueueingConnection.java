/*
 * Wraps another connection so that reads can be served from a queue filled in the background. When
 * the config is enabled, the constructor creates the queue and starts a ReadLoop thread that calls
 * readDirect and queues the results, and read then polls that queue. Otherwise read goes straight
 * to the wrapped connection. Either way, read retries every 100 ms until data arrives or the
 * timeout passes.
 */
package device.connection.buffered;

import device.connection.AbstractConnection;
import device.connection.ReadOptions;
import app.queue.model.QueueConfig;
import java.io.IOException;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

/**
 * Read messages asynchronously using a queue
 */
public final class QueueingConnection extends DelegatingConnection {

    /**
     * Read queue configuration
     */
    public QueueConfig config;

    private AbstractConnection connection;

    /**
     * Cache the read data in the queue
     */
    public Queue<byte[]> readQueue;

    public QueueingConnection(QueueConfig config, AbstractConnection connection) {
        super(connection);
        this.config = config;
        this.connection = connection;
        // readQueue stays null when the config is disabled; read checks for that and falls back to
        // readDirect.
        if (config.isEnabled()) {
            this.readQueue = new ConcurrentLinkedQueue<>();
            starReadLoop();
        }
    }

    /**
     * Execute asynchronous messages asynchronously in order
     */
    private void starReadLoop() {
        var readLoop = new ReadLoop(this);
        new Thread(readLoop).start();
    }


    @Override
    public byte[] read(ReadOptions options) throws IOException {
        long start = System.currentTimeMillis();
        // Elapsed time is checked before each attempt, so a 300 ms timeout allows about four
        // attempts (near 0, 100, 200 and 300 ms), while a timeout of 0 usually allows one.
        while (System.currentTimeMillis() - start <= options.getTimeout()) {
            byte[] data;
            if (!this.isEnableAsync() || readQueue == null) {
                data = this.readDirect(options);
            } else {
                data = readQueue.poll();
            }
            // Null or empty results count as no data, so wrapping NO_CONNECTION, which returns
            // empty arrays, always ends in the timeout exception.
            if (data != null && data.length > 0) {
                return data;
            }
            try {
                TimeUnit.MILLISECONDS.sleep(100);
            } catch (InterruptedException ignore) {
            }
        }
        throw new IOException("Read data timeout " + options.getTimeout() + "ms");
    }


    /**
     * Call the real device method to read data
     */
    public byte[] readDirect(ReadOptions options) throws IOException {
        return super.read(options);
    }


    @Override
    public void disconnect() throws IOException {
        connection.disconnect();
    }

    private boolean isEnableAsync() {
        return config.isEnabled();
    }

}
