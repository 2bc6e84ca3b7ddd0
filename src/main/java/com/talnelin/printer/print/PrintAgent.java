/*
 * Singleton facade: each method forwards to the PrintManager singleton, so callers get one entry
 * point for Bluetooth control, connection and waybill printing.
 */
package com.talnelin.printer.print;

import android.content.Context;

public class PrintAgent {
    private PrintAgent() {
    }

    /**
     * Holder idiom: the instance is built when PrintAgentHoder is first initialized, on the first
     * getInstance call, and JVM class initialization makes that thread-safe.
     */
    public static final PrintAgent getInstance() {
        return PrintAgent.PrintAgentHoder.instance;
    }

    public boolean coerceOpenBluetooth() {
        return PrintManager.getInstance().coerceOpenBluetooth();
    }

    public boolean connectDevice() {
        return PrintManager.getInstance().connectDevice();
    }

    public void initPrinter(Context applicationContext) {
        PrintManager.getInstance().init(applicationContext);
        // Runs after init, so PrintManager receives the application context first.
        PrintManager.getInstance().initPrinter();
    }

    public boolean isConneted() {
        return PrintManager.getInstance().isConneted();
    }

    public boolean isHaveDefaultDevice() {
        return PrintManager.getInstance().isHaveDefaultDevice();
    }

    public boolean isOpen() {
        return PrintManager.getInstance().isOpen();
    }

    public void printWaybill(PrintBean printBean, String tempCode) {
        PrintManager.getInstance().printWaybill(printBean, tempCode);
    }

    /**
     * Same as the other overload, but takes a Template object instead of a template code string.
     */
    public void printWaybill(PrintBean printBean, PrintDevice.Template template) {
        PrintManager.getInstance().printWaybill(printBean, template);
    }

    public static class PrintAgentHoder {
        private static final PrintAgent instance = new PrintAgent();

        private PrintAgentHoder() {
        }
    }

}
