/*
 * The two answers a ConnectionOptions.ChunkListener gives after each chunk.
 */
package lib.printer.core.command.write.config.options;

/**
 * What a chunk listener tells the writer after one chunk: go on with the next, or stop.
 */
public enum ChunkAction {
    CONTINUE,
    STOP
}
