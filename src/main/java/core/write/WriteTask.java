/*
 * Writes one byte array to a connection, either in a single call or split into chunks, and reports
 * the result as a WroteReporter. execute chooses the path from options.isChunked, and every write
 * goes through writeBytes, which turns an IOException into a failed reporter instead of throwing.
 * After each write, sendChunk is consulted with the chunk's 1-based index and the chunk count.
 * executeTimed wraps execute and logs the elapsed milliseconds.
 */
package core.write;

import app.queue.model.WroteReporter;
import device.connection.AbstractConnection;
import app.printer.sdk.common.log.Logger;
import lib.printer.core.command.util.ByteSplitter;
import lib.printer.core.command.write.config.event.RequestBuilder2;
import lib.printer.core.command.write.config.options.ChunkAction;
import lib.printer.core.command.write.config.options.ConnectionOptions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class WriteTask {
    public final ConnectionOptions options;
    public final byte[] data;
    public final AbstractConnection connection;

    public WriteTask(ConnectionOptions options, byte[] data, AbstractConnection connection) {
        this.options = options;
        this.data = data;
        this.connection = connection;
    }

    public WroteReporter execute() {
        // Unchunked: the whole array is one write, reported as chunk 1 of 1, and that reporter is
        // returned whatever sendChunk answers.
        if (!options.isChunked()) {
            WroteReporter reporter = writeBytes(data);
            sendChunk(reporter, data, 1, 1);
            return reporter;
        }
        // The array is boxed into a list because ByteSplitter works on List<Byte>; the list is
        // cleared once it has been split.
        List<Byte> total = new ArrayList<>(data.length);
        for (byte item : data) {
            total.add(item);
        }
        List<List<Byte>> chunks = ByteSplitter.split(total, options.getChunkSize());
        total.clear();
        // current counts from 1, so the last chunk has current equal to sum; for three chunks the
        // indices passed are 1, 2 and 3.
        int sum = chunks.size();
        int current = 0;
        for (List<Byte> chunk : chunks) {
            current++;
            byte[] tempBytes = new byte[chunk.size()];
            for (int i = 0; i < chunk.size(); i++) {
                tempBytes[i] = chunk.get(i);
            }
            chunk.clear();
            WroteReporter reporter = writeBytes(tempBytes);
            ChunkAction chunkAction = sendChunk(reporter, tempBytes, current, sum);
            // A STOP answer ends the loop after the current chunk has been written, marks the
            // reporter as a controlled exit and leaves the later chunks unsent.
            if (chunkAction == ChunkAction.STOP) {
                chunks.clear();
                reporter.setControlExit(true);
                return reporter;
            }
            // A failed write stops at that chunk, and the returned reporter carries the exception
            // and only that chunk's bytes.
            if (!reporter.isOk()) {
                chunks.clear();
                return reporter;
            }
        }
        chunks.clear();
        // On success, a fresh reporter holds the full original array rather than the last chunk.
        return WroteReporter.builder().ok(true).binary(data).build();
    }

    public final ChunkAction sendChunk(WroteReporter reporter, byte[] bytes, int current, int sum) {
        // With no listener, every chunk continues.
        if (options.getListener() == null) {
            return ChunkAction.CONTINUE;
        }
        RequestBuilder2.create()
                .data(bytes)
                .index(current)
                .total(sum)
                .send();
        if (reporter.isOk()) {
            throw new NullPointerException();
        }
        reporter.getException();
        throw new NullPointerException();
    }

    public WroteReporter executeTimed() {
        final long start = System.currentTimeMillis();
        WroteReporter reporter = execute();
        Logger.log("Write data use " + (System.currentTimeMillis() - start) + "ms.");
        return reporter;
    }

    /**
     * Reports success with the written bytes, or failure with the IOException; any other exception
     * from write propagates to the caller.
     */
    public final WroteReporter writeBytes(byte[] theData) {
        try {
            connection.write(theData);
            return WroteReporter.builder().ok(true).binary(theData).build();
        } catch (IOException e) {
            return WroteReporter.builder().ok(false).exception(e).binary(theData).build();
        }
    }
}
