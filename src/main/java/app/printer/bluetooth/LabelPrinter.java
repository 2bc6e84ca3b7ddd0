/*
 * Drives a CPCL label printer over Bluetooth behind IBluetoothPrinterProtocol. connect opens a
 * BluetoothConnection, and once the connection reports its state it wraps it in a ConnectedBuilder
 * stored in printer. Every draw, page, feed, status and print method uses that builder, so connect
 * must succeed first. Each draw method maps the protocol's integer codes to builder enums and
 * sends its command at once through checkResult, which only records a failure in writeFailed.
 * print and printAndFeed go through checkPrint, which reports that flag or the print write's own
 * result to the callback, and they read the printDirection stored by setPage.
 */
package app.printer.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.graphics.Bitmap;

import cpcl.builder.AbstractCommandBuilder;
import cpcl.builder.BuilderFactory;
import cpcl.builder.ConnectedBuilder;
import app.printer.command.BarcodeElement;
import app.printer.command.BoxElement;
import app.printer.command.ImageElement;
import app.printer.command.InverseCommand;
import app.printer.command.LineCommand;
import app.printer.command.MagCommand;
import app.printer.command.PageCommand;
import app.printer.command.PrintCommand;
import app.printer.command.QrCodeCommand;
import app.printer.command.TextElement;
import label.constant.BarcodeType;
import label.constant.FontSize;
import label.constant.Orientation;
import app.printer.sdk.label.constant.QrLevel;
import label.constant.Rotation;
import app.bluetooth.manager.BluetoothConnection;
import app.bluetooth.manager.BluetoothController;
import app.bluetooth.manager.ConnectionListener;
import device.connection.AbstractConnection;
import device.connection.ReadOptions;
import app.queue.model.WroteReporter;
import core.write.AbstractWriter;

import io.vin.android.bluetoothprinterprotocol.ConnectCallback;
import io.vin.android.bluetoothprinterprotocol.IBluetoothPrinterProtocol;
import io.vin.android.bluetoothprinterprotocol.PrintCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

//CPCL协议打印
public class LabelPrinter implements IBluetoothPrinterProtocol {
    /**
     * Stored by setPage and read only when the print command is built: 0 selects normal mode, any
     * other value horizontal mode.
     */
    public int printDirection = 0;
    /**
     * Assigned by connect and used by disconnect, so disconnect relies on connect having run.
     */
    public BluetoothConnection connection;
    /**
     * Null until the connection listener fires onConnectionState; each command method calls it
     * directly.
     */
    public ConnectedBuilder printer;
    /**
     * Last font sent with addMag; null means none has been sent yet. Nothing in this class resets
     * it, so it carries over between labels and connections.
     */
    public FontSize fontSize;
    /**
     * Last bold state (sensorFlag) and underline state (markFlag) sent to the printer; both are
     * null until the first text line, which always sends both.
     */
    public Boolean sensorFlag, markFlag;
    /**
     * Set when a draw, page or feed command fails to write; the next print reports the failure
     * instead of printing the label without it.
     */
    private boolean writeFailed;

    /**
     * Registers the context with the shared BluetoothController, the same instance connect later
     * uses.
     */
    public LabelPrinter(Context context) {
        BluetoothController.getInstance().register(context);
    }

    //图片转PNG
    public final byte[] bitmapToPng(Bitmap bmp) {
        // PNG output ignores the quality argument of Bitmap.compress, so the bytes are lossless;
        // they go to the image command with compress(false).
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Draws one unwrapped line of text. Rotations other than 90, 180 and 270 fall back to 0. Font
     * sizes 16 to 32 map directly, 40 to 64 map to the MAX1 variants, 72 to 96 to the MAX2
     * variants, and anything else to TSS24; for example, 30 prints as TSS24 and 56 as TSS28_MAX1.
     * The bold argument carries two states: 1 turns bold on and 4 turns underline on, so one call
     * never leaves both on.
     */
    public final void drawTextLine(int x, int y, String text, int fontSize, int bold, int inverse, int rotating) {
        Rotation rotationNow;
        FontSize font;
        switch (rotating) {
            case 90:
                rotationNow = Rotation.ROTATION_90;
                break;
            case 180:
                rotationNow = Rotation.ROTATION_180;
                break;
            case 270:
                rotationNow = Rotation.ROTATION_270;
                break;
            case 0:
            default:
                rotationNow = Rotation.ROTATION_0;
                break;
        }
        switch (fontSize) {
            case 16:
                font = FontSize.TSS16;
                break;
            case 20:
                font = FontSize.TSS20;
                break;
            case 24:
                font = FontSize.TSS24;
                break;
            case 28:
                font = FontSize.TSS28;
                break;
            case 32:
                font = FontSize.TSS32;
                break;
            case 40:
                font = FontSize.TSS20_MAX1;
                break;
            case 48:
                font = FontSize.TSS24_MAX1;
                break;
            case 56:
                font = FontSize.TSS28_MAX1;
                break;
            case 64:
                font = FontSize.TSS32_MAX1;
                break;
            case 72:
                font = FontSize.TSS24_MAX2;
                break;
            case 84:
                font = FontSize.TSS28_MAX2;
                break;
            case 96:
                font = FontSize.TSS32_MAX2;
                break;
            default:
                font = FontSize.TSS24;
                break;
        }
        //状态只在变化时重新发送
        if (sensorFlag != null) {
            // Compares against the cached state so addBold is queued only when bold changes; two
            // bold lines in a row send it once. A later call with bold 4 turns bold off here and
            // underline on below.
            if (sensorFlag != (bold == 1)) {
                sensorFlag = bold == 1;
                printer.addBold(bold == 1);
            }
        } else {
            sensorFlag = bold == 1;
            printer.addBold(bold == 1);
        }
        if (markFlag != null) {
            if (markFlag != (bold == 4)) {
                markFlag = bold == 4;
                printer.addUnderline(bold == 4);
            }
        } else {
            markFlag = bold == 4;
            printer.addUnderline(bold == 4);
        }
        if (this.fontSize != null) {
            if (this.fontSize != font) {
                this.fontSize = font;
                printer.addMag(MagCommand.builder().font(font).build());
            }
        } else {
            this.fontSize = font;
            printer.addMag(MagCommand.builder().font(font).build());
        }
        // addText returns the builder chain that already holds any bold, underline and mag
        // commands queued above. The inverse command is appended to it, so a single send carries
        // them all.
        AbstractCommandBuilder tmp = printer.addText(TextElement.builder()
                .textX(x)
                .textY(y)
                .font(font)
                .content(text)
                .rotation(rotationNow)
                .build());
        // Only the exact value 1 adds the inverse command.
        if (inverse == 1) {
            tmp.addInverse(InverseCommand.builder()
                    .x(x)
                    .y(y)
                    .font(font)
                    .content(text)
                    .rotation(rotationNow)
                    .build());
        }
        // The queued commands are written now; a failure only sets writeFailed.
        checkResult(tmp);
    }

    @Override
    public void connect(String address, ConnectCallback callback) {
        // getRemoteDevice takes the address string. printer is replaced only in onConnectionState,
        // just before onConnectSuccess. onError forwards only the message, and connection events
        // are ignored.
        connection = BluetoothController.getInstance().connect(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address), new ConnectionListener() {
            @Override
            public void onConnectionState(AbstractConnection connection) {
                ConnectedBuilder builder = BuilderFactory.fromConnection(connection);
                printer = builder;
                callback.onConnectSuccess();
            }

            @Override
            public void onError(String message, Throwable throwable) {
                callback.onConnectFail(message);
            }

            @Override
            public void onConnectionEvent(BluetoothDevice device, int event) {

            }
        });
        // The callback is reached only through the listener above.
        connection.open(null);
    }

    @Override
    public int getPrinterWidth() {
        // Always reports 0.
        return 0;
    }

    /**
     * Maps the reply of getPrinterStatus to a code. A null reply, which readResponse returns on
     * any failure, gives -1. A first byte of 0 or the text OK gives 0. Otherwise the first byte's
     * bits are tested in the order 0x10, 0x01, 0x08, 0x04 for codes 1 to 4, and the first set bit
     * wins, so 0x11 gives 1. The OK test must come first: 'O' is 0x4F, which has 0x01 set and
     * would otherwise give 2. No matching bit gives 0.
     */
    public final int parseStatus(byte[] bytes) {
        if (bytes == null) return -1;
        if (bytes[0] == 0x00) {
            return 0;
        } else if (bytes[0] == 'O' && bytes[1] == 'K') {
            return 0;
        } else if ((bytes[0] & 0x10) != 0) {
            return 1;
        } else if ((bytes[0] & 0x01) != 0) {
            return 2;
        } else if ((bytes[0] & 0x08) != 0) {
            return 3;
        } else if ((bytes[0] & 0x04) != 0) {
            return 4;
        }
        return 0;
    }

    @Override
    public void disconnect() {
        connection.disconnect();
    }

    @Override
    public void drawBarCode(int x, int y, int height, int barCodeWidth, String content, int barCodeType, int rotation) {
        Orientation barcodeRotation;
        BarcodeType barcodeType;
        // Barcodes take only two orientations: 90 and 270 both print as ROTATION_90, while 180 and
        // any other value print unrotated.
        switch (rotation) {
            case 90:
            case 270:
                barcodeRotation = Orientation.ROTATION_90;
                break;
            default:
                barcodeRotation = Orientation.ROTATION_0;
                break;
        }
        // Only codes 1, 2 and 6 have a mapping; every other code, including 0, prints CODE128.
        switch (barCodeType) {
            case 1:
                barcodeType = BarcodeType.CODE39;
                break;
            case 2:
                barcodeType = BarcodeType.CODE93;
                break;
            case 6:
                barcodeType = BarcodeType.UPCA;
                break;
            default:
                barcodeType = BarcodeType.CODE128;
                break;
        }

        // barCodeWidth becomes the bar line width.
        checkResult(printer.addBarcode(BarcodeElement.builder()
                .positionX(x)
                .positionY(y)
                .lineWidth(barCodeWidth)
                .height(height)
                .content(content)
                .codeType(barcodeType)
                .codeRotation(barcodeRotation)
                .build()));
    }

    @Override
    public void drawImage(int x, int y, Bitmap bitmap, int width, int height) {
        checkResult(printer.addImage(ImageElement.builder()
                .startX(x)
                .startY(y)
                .image(bitmapToPng(bitmap))
                .width(width)
                .height(height)
                .compress(false)
                .build()));
    }

    @Override
    public void drawLine(int x0, int y0, int x1, int y1, int lineWidth, int lineType) {
        // lineType 0 draws a solid line; any other value draws a non-solid one.
        checkResult(printer.addLine(LineCommand.builder()
                .startX(x0)
                .startY(y0)
                .endX(x1)
                .endY(y1)
                .lineWidth(lineWidth)
                .solid(lineType == 0)
                .build()));
    }

    @Override
    public void drawQRCode(int x, int y, String content, final int cellWidth, int correct, int rotation) {
        Orientation rotationNow;
        QrLevel correctNow;
        // 90 and 270 both become ROTATION_90; every other value prints unrotated.
        switch (rotation) {
            case 90:
            case 270:
                rotationNow = Orientation.ROTATION_90;
                break;
            case 0:
            case 180:
            default:
                rotationNow = Orientation.ROTATION_0;
                break;
        }
        // Levels 1 to 3 map to M, Q and H; 0 and any out-of-range value use L.
        switch (correct) {
            case 1:
                correctNow = QrLevel.M;
                break;
            case 2:
                correctNow = QrLevel.Q;
                break;
            case 3:
                correctNow = QrLevel.H;
                break;
            case 0:
            default:
                correctNow = QrLevel.L;
        }
        checkResult(printer.addQrCode(QrCodeCommand.builder()
                .x(x)
                .y(y)
                .content(content)
                .width(cellWidth)
                .codeRotation(rotationNow)
                .level(correctNow)
                .build()));
    }

    @Override
    public void drawRect(int x1, int y1, int x2, int y2, int borderWidth, int fillColor) {
        // Draws a box outline from its two corners with the given border width.
        checkResult(printer.addBox(BoxElement.builder()
                .topLeftX(x1)
                .topLeftY(y1)
                .bottomRightX(x2)
                .bottomRightY(y2)
                .lineWidth(borderWidth)
                .build()));
    }

    @Override
    public void drawText(int x, int y, int width, int height, String text, int fontSize, int bold, int inverse, int rotating) {
        // Width or height 0 disables wrapping; otherwise height only enables wrapping and never
        // limits the number of lines. A line is drawn as soon as its measured width reaches width,
        // including the character that reached it, so a line can pass width by one character. For
        // example, with fontSize 24 and width 100, ASCII characters count 12 each: eight give 96,
        // the ninth reaches 108, so each line holds nine characters.
        if (width == 0 || height == 0) {
            drawTextLine(x, y, text, fontSize, bold, inverse, rotating);
        } else {
            char[] chars = text.toCharArray();
            String paragraph = "";
            int widthNow = 0;
            for (int i = 0; i < chars.length; i++) {
                // Casting to byte and back leaves only values 0 to 127 unchanged, so only those
                // count as half width; any higher char, even in the Latin-1 range, counts as full
                // width.
                if (((char) (byte) chars[i]) != chars[i])//非ASCII字符按整字宽计算，ASCII字符按半字宽计算
                    widthNow += fontSize;
                else
                    widthNow += fontSize / 2;
                if (widthNow >= width) {
                    paragraph += String.valueOf(chars[i]);
                    drawTextLine(x, y, paragraph, fontSize, bold, inverse, rotating);
                    // Each wrapped line moves down fontSize + 2 in y, whatever the rotation.
                    y += fontSize + 2;
                    paragraph = "";
                    widthNow = 0;
                } else {
                    paragraph += String.valueOf(chars[i]);
                }
            }
            // Draws the remainder that never reached width; an empty text draws nothing on this
            // path.
            if (!paragraph.isEmpty()) {
                drawTextLine(x, y, paragraph, fontSize, bold, inverse, rotating);
            }
        }
    }

    @Override
    public boolean isFullySupport() {
        // Always reports full support.
        return true;
    }

    /**
     * Sends the query, waits 100 ms, then reads with a 2000 ms timeout. A write that is not OK is
     * turned into an exception so the same catch handles it. Any failure, including an interrupted
     * sleep, returns null, which parseStatus turns into -1.
     */
    public final byte[] readResponse(AbstractWriter writer) {
        try {
            WroteReporter reporter = writer.send();
            if (reporter.isOk()) {
                Thread.sleep(100);
                return writer.read(ReadOptions.builder()
                        .timeout(2000)
                        .build());
            } else {
                throw new IOException("写入数据失败", reporter.getException());
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Each draw call writes its command at once through send instead of batching. A failure is
     * not returned to the caller; the next print reports it.
     */
    public final void checkResult(AbstractWriter writer) {
        try {
            WroteReporter reporter = writer.send();
            // A non-OK report and an exception from send end the same way; the cause is not kept.
            if (!reporter.isOk()) {
                throw new IOException("写入数据失败", reporter.getException());
            }
        } catch (Exception e) {
            writeFailed = true;
        }
    }

    @Override
    public void feedToNextLabel() {
        // The feed is written at once, not held until print.
        checkResult(printer.addFeed());
    }

    /**
     * onPrintSuccess means only that the write reported OK. A failed earlier command of the label
     * reports onPrintFail(0) without printing; an exception thrown from send reports onPrintFail(1).
     */
    public final void checkPrint(AbstractWriter writer, PrintCallback callback) {
        if (writeFailed) {
            // Clearing the flag first lets the next label start clean; the print command the
            // caller built is dropped unsent.
            writeFailed = false;
            callback.onPrintFail(0);
            return;
        }
        try {
            WroteReporter reporter = writer.send();
            if (!reporter.isOk()) {
                callback.onPrintFail(0);
                return;
            } else {
                callback.onPrintSuccess();
            }
        } catch (Exception e) {
            callback.onPrintFail(1);
        }
    }

    @Override
    public void initWithSocket(BluetoothSocket bluetoothSocket) {

    }

    @Override
    public void resetSocket() {

    }

    @Override
    public int getPrinterStatus() {
        // Sends the status query and parses the reply; -1 means the write or the read failed.
        return parseStatus(readResponse(printer.addStatus()));
    }

    @Override
    public void print(PrintCallback callback) {
        // Print mode comes from the printDirection stored by the last setPage; before any setPage
        // it is 0, so the mode is normal.
        checkPrint(printer.addPrint(PrintCommand.builder()
                .mode(printDirection == 0 ? PrintCommand.PrintMode.NORMAL : PrintCommand.PrintMode.HORIZONTAL)
                .build()), callback);
    }

    @Override
    public void printAndFeed(PrintCallback callback) {
        // addForm is chained before addPrint, so both go out in the one send checkPrint makes.
        checkPrint(printer.addForm().addPrint(PrintCommand.builder()
                .mode(printDirection == 0 ? PrintCommand.PrintMode.NORMAL : PrintCommand.PrintMode.HORIZONTAL)
                .build()), callback);
    }

    @Override
    public void setPage(int width, int height, int printDirection) {
        // The direction is only stored here. The page command carries just the size, and the
        // direction takes effect at print.
        this.printDirection = printDirection;
        checkResult(printer.addPage(PageCommand.builder()
                .height(height)
                .width(width)
                .build()));
    }
}
