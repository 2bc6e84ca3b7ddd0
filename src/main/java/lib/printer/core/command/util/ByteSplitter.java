/*
 * Cuts a byte list into consecutive, separately copied chunks for chunked writes.
 */
package lib.printer.core.command.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits a byte list into chunks of at most size bytes, in order; the last chunk may be shorter.
 */
public final class ByteSplitter {

    private ByteSplitter() {
    }

    public static List<List<Byte>> split(List<Byte> data, int size) {
        List<List<Byte>> chunks = new ArrayList<>();
        // A size of 0 or less gives one chunk holding everything, and the 1 keeps the step
        // positive. For example, 5 bytes with size 2 gives chunks of 2, 2 and 1, and empty data
        // gives no chunks.
        int step = size > 0 ? size : Math.max(data.size(), 1);
        for (int from = 0; from < data.size(); from += step) {
            // Copied so that no chunk is a view backed by data.
            chunks.add(new ArrayList<>(data.subList(from, Math.min(data.size(), from + step))));
        }
        return chunks;
    }
}
