/*
 * Carries the probe's argument array, kept as the same array passed in.
 */
package app.printer.sdk.core.write.target.device;

/**
 * Arguments of a connection probe.
 */
public class ProbeRequest {
    private final String[] args;

    public ProbeRequest(String[] args) {
        this.args = args;
    }
}
