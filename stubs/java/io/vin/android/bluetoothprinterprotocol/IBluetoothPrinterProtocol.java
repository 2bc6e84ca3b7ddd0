// Stand-in for the Bluetooth printer driver host library (io.vin.android.bluetoothprinterprotocol,
// not served by a registry): the drawing interface every printer driver implements.
package io.vin.android.bluetoothprinterprotocol;

import android.bluetooth.BluetoothSocket;
import android.graphics.Bitmap;

/**
 * Coordinates are printer dots. textStyle: 1 bold, 2 italic, 4 underline; color 1 draws white on
 * black. Barcode types: 0 code128, 1 code39, 2 code93, 3 codabar, 4 ean8, 5 ean13, 6 upca, 7 upce.
 * QR levels 0-3 are L, M, Q, H. Status: 0 ready, 1 cover open, 2 no paper, 4 low battery,
 * 8 overheated, 16 printing, 32 disconnected.
 */
public interface IBluetoothPrinterProtocol {
    void connect(String address, ConnectCallback callback);

    void disconnect();

    void initWithSocket(BluetoothSocket socket);

    void resetSocket();

    void setPage(int width, int height, int orientation);

    void drawLine(int x0, int y0, int x1, int y1, int lineWidth, int lineStyle);

    void drawRect(int x0, int y0, int x1, int y1, int lineWidth, int lineStyle);

    void drawText(int x, int y, int width, int height, String text, int fontSize, int textStyle, int color, int rotation);

    void drawBarCode(int x, int y, int height, int lineWidth, String content, int type, int rotation);

    void drawQRCode(int x, int y, String content, int unitWidth, int level, int rotation);

    void drawImage(int x, int y, Bitmap bitmap, int width, int height);

    void feedToNextLabel();

    int getPrinterWidth();

    int getPrinterStatus();

    void print(PrintCallback callback);

    void printAndFeed(PrintCallback callback);

    boolean isFullySupport();
}
