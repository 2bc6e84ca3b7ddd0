// Stand-in for the Bluetooth label printer itself (a device, not rebuilt): it takes every byte the
// app sends over the serial link and keeps them for tests, and answers the two status queries the
// drivers send, from a status a test sets.
package standin.printer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * CPCL status query 10 04 05 is answered with one status byte (0x00 ready, 0x10 cover open,
 * 0x01 no paper, 0x04 low battery); TSPL "READSTA" with "STA,PAPER", "STA,LIBOPEN" or
 * "STA,NOPAPER" (its answer has no battery word: a low battery reads as ready).
 */
public class StandInPrinter {
    public enum Status {READY, COVER_OPEN, NO_PAPER, LOW_BATTERY}

    private static final byte[] CPCL_QUERY = {0x10, 0x04, 0x05};
    private static final byte[] TSPL_QUERY = "READSTA".getBytes(StandardCharsets.US_ASCII);

    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private volatile Status status = Status.READY;
    /** Where the next query may start in the received bytes. */
    private int scanned;

    public void setStatus(Status status) {
        this.status = status;
    }

    public synchronized byte[] received() {
        return received.toByteArray();
    }

    public synchronized void clear() {
        received.reset();
        scanned = 0;
    }

    /**
     * Serves one link: reads what the app writes to fromApp and writes answers to toApp, on a
     * daemon thread, until fromApp ends.
     */
    public void attach(final InputStream fromApp, final OutputStream toApp) {
        Thread thread = new Thread(() -> {
            byte[] buffer = new byte[4096];
            while (true) {
                int count;
                try {
                    count = fromApp.read(buffer);
                } catch (IOException e) {
                    // The writing thread of the app has ended; a later write starts a new one.
                    pause();
                    continue;
                }
                if (count < 0) {
                    return;
                }
                byte[] answer = take(buffer, count);
                if (answer != null) {
                    try {
                        toApp.write(answer);
                        toApp.flush();
                    } catch (IOException e) {
                        return;
                    }
                }
            }
        }, "stand-in printer");
        thread.setDaemon(true);
        thread.start();
    }

    private synchronized byte[] take(byte[] buffer, int count) {
        received.write(buffer, 0, count);
        byte[] all = received.toByteArray();
        // If one read holds several queries, only the last one's answer is sent, whereas a printer
        // answers each query it gets.
        byte[] answer = null;
        int next = scanned;
        for (int i = scanned; i < all.length; i++) {
            if (matches(all, i, CPCL_QUERY)) {
                answer = new byte[]{(byte) (status == Status.COVER_OPEN ? 0x10 : status == Status.NO_PAPER ? 0x01
                        : status == Status.LOW_BATTERY ? 0x04 : 0x00)};
                i += CPCL_QUERY.length - 1;
                next = i + 1;
            } else if (matches(all, i, TSPL_QUERY)) {
                String word = status == Status.COVER_OPEN ? "LIBOPEN" : status == Status.NO_PAPER ? "NOPAPER" : "PAPER";
                answer = ("STA," + word).getBytes(StandardCharsets.US_ASCII);
                i += TSPL_QUERY.length - 1;
                next = i + 1;
            }
        }
        // A query may still be arriving in its last bytes: they are looked at again next time.
        scanned = Math.max(next, all.length - (TSPL_QUERY.length - 1));
        return answer;
    }

    private static boolean matches(byte[] data, int at, byte[] pattern) {
        if (at + pattern.length > data.length) {
            return false;
        }
        for (int i = 0; i < pattern.length; i++) {
            if (data[at + i] != pattern[i]) {
                return false;
            }
        }
        return true;
    }

    private static void pause() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException ignore) {
        }
    }
}
