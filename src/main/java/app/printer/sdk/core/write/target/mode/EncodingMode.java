/*
 * Lists the ways a builder can encode commands, and GENERIC is the only one.
 */
package app.printer.sdk.core.write.target.mode;

/**
 * How a builder encodes its commands; GENERIC writes them as they are built.
 */
public enum EncodingMode {
    GENERIC
}
