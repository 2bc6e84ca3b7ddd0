/*
 * Bundles three text views, a MAC address and an integer status, all set by the constructor in
 * public, mutable fields.
 */
package com.talnelin.printer.widget.bluetooth;

import android.widget.TextView;

public class LoaderResult {
    /**
     * An int whose values are not defined in this class.
     */
    public int status;
    public TextView statusView, connectView, printerStatusView;
    public String macAddress;

    public LoaderResult(TextView statusView, TextView connectView, TextView printerStatusView, String macAddress, int status) {
        this.statusView = statusView;
        this.connectView = connectView;
        this.macAddress = macAddress;
        this.printerStatusView = printerStatusView;
        this.status = status;
    }
}
