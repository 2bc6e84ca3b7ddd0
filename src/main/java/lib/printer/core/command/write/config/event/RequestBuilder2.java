/*
 * Fluent holder for one chunk's bytes, index and total. send turns them into a single debug log
 * line, with the bytes shown as spaced hex.
 */
package lib.printer.core.command.write.config.event;

import app.printer.sdk.common.log.Logger;
import lib.printer.core.command.util.ByteFormatter;

/**
 * Describes one written chunk (its bytes, 1-based index and the chunk count); send reports it to
 * the log.
 */
public class RequestBuilder2 {
    private byte[] data;
    private int index;
    private int total;

    public static RequestBuilder2 create() {
        return new RequestBuilder2();
    }

    public RequestBuilder2 data(byte[] data) {
        this.data = data;
        return this;
    }

    public RequestBuilder2 index(int index) {
        this.index = index;
        return this;
    }

    public RequestBuilder2 total(int total) {
        this.total = total;
        return this;
    }

    public void send() {
        // Fields never set stay 0 or null, and null data logs as "".
        Logger.debug("Chunk {}/{}: {}", index, total, ByteFormatter.format(data));
    }
}
