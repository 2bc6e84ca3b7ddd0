/*
 * Lombok generates a builder and getters for these fields; fields left unset keep false, 0 and
 * null.
 */
package lib.printer.core.command.write.config.options;

import lombok.Builder;
import lombok.Getter;

/**
 * How one send writes its bytes: whole, or in chunks of chunkSize bytes with an optional listener
 * told about each chunk.
 */
@Getter
@Builder
public class ConnectionOptions {
    private boolean chunked;
    private int chunkSize;
    private ChunkListener listener;

    public interface ChunkListener {
        /**
         * Called once per chunk with its bytes, index and count; the answer decides whether
         * writing goes on.
         */
        ChunkAction onChunk(byte[] data, int index, int total);
    }
}
