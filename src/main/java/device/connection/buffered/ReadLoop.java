/*
 * Background task that fills a QueueingConnection's readQueue. Each pass reads once with a 10 ms
 * timeout, queues any non-empty result and then sleeps. The loop stops when the config is
 * disabled, or when the connection reports DISCONNECTED, in which case it also clears the queue.
 * Exceptions are logged and the loop keeps going.
 */
package device.connection.buffered;

import app.printer.sdk.common.log.Logger;
import device.connection.ReadOptions;
import app.queue.model.ConnectionState;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * The read cycle is executed at a fixed interval
 */
public class ReadLoop implements Runnable {

    private final QueueingConnection owner;


    public ReadLoop(QueueingConnection owner) {
        this.owner = owner;
    }

    /**
     * Returns -1 to stop the loop; otherwise it returns the number of seconds to sleep before the
     * next pass.
     */
    private int readOnce() throws IOException {
        var connection = owner;
        if (connection.getState() == ConnectionState.DISCONNECTED) {
            Logger.debug("The device is disconnected, stop read");
            return -1;
        }
        var queue = connection.readQueue;
        var data = connection.readDirect(ReadOptions.builder().timeout(10L).build());
        if (data == null || data.length == 0) {
            return 5;
        }
        queue.offer(data);
        // The trim happens after the offer: at 99 items a new one makes 100 and the oldest is
        // polled, so the queue holds at most 99 between passes.
        if (queue.size() >= 100) {
            queue.poll();
        }
        Logger.info("Wait {} seconds to read again", 5);
        return 5;
    }

    @Override
    public void run() {
        while (true) {
            try {
                if (!this.owner.config.isEnabled()) {
                    Logger.debug("The read queue is not enabled, nothing to do.");
                    break;
                }
                var loopSleep = readOnce();
                // Disconnect queue
                if (loopSleep == -1) {
                    this.owner.readQueue.clear();
                    break;
                }
                if (loopSleep == 0) {
                    continue;
                }
                // After a normal pass this sleep and the 5-second one below both run, so reads
                // come about 10 seconds apart; after an exception only the 5-second sleep applies.
                try {
                    TimeUnit.SECONDS.sleep(loopSleep);
                } catch (InterruptedException ignore) {
                }
            } catch (Exception e) {
                Logger.error("Failed to read data from connected device, wait 5 seconds try again: {}", e.getMessage(), e);
            }
            try {
                TimeUnit.SECONDS.sleep(5);
            } catch (InterruptedException ignore) {
            }
        }
    }
}
