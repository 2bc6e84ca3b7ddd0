/*
 * Drives a TSPL label printer over Bluetooth behind IBluetoothPrinterProtocol. connect stores a
 * TsplBuilder in printer once the connection reports its state. Each draw, page and feed method
 * sends its command at once through checkResult, which records a failure in writeFailed for the
 * next print to report. setPage sends the whole page setup, including output direction, speed and
 * density, in one commit. Text size is a base font times a magnification, bold is set on each text
 * command, inverse text is a reverse rectangle sized from the text's GB2312 byte count, and status
 * replies are parsed as text.
 */
package app.printer.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.graphics.Bitmap;

import app.bluetooth.manager.BluetoothConnection;
import app.bluetooth.manager.BluetoothController;
import app.bluetooth.manager.ConnectionListener;
import device.connection.AbstractConnection;
import device.connection.ReadOptions;
import app.queue.model.WroteReporter;
import core.write.AbstractWriter;
import printer.sdk.core.tspl.TsplBuilder;
import printer.sdk.core.tspl.TsplBuilderFactory;
import printer.sdk.core.tspl.TsplCommandBuilder;
import printer.sdk.core.tspl.command.Barcode;
import printer.sdk.core.tspl.command.Box;
import tspl.command.Direction;
import tspl.command.Image;
import tspl.command.Line;
import tspl.command.Page;
import tspl.command.QrCode;
import tspl.command.Reverse;
import printer.sdk.core.tspl.command.Text;
import label.constant.BarcodeType;
import printer.sdk.core.tspl.constant.FontType;
import tspl.args.LineStyle;
import app.printer.sdk.label.constant.QrLevel;
import tspl.args.Rotation;

import io.vin.android.bluetoothprinterprotocol.ConnectCallback;
import io.vin.android.bluetoothprinterprotocol.IBluetoothPrinterProtocol;
import io.vin.android.bluetoothprinterprotocol.PrintCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

//TSPL协议打印
public class LabelPrinterV2 implements IBluetoothPrinterProtocol {
    /**
     * Null until the connection listener fires onConnectionState; every command method calls it
     * directly, so connect must have succeeded.
     */
    public TsplBuilder printer;
    /**
     * Assigned by connect and used by disconnect.
     */
    public BluetoothConnection connection;
    /**
     * Set when a draw, page or feed command fails to write; the next print reports the failure
     * instead of printing the label without it.
     */
    private boolean writeFailed;

    /**
     * Registers the context with the shared BluetoothController that connect later uses.
     */
    public LabelPrinterV2(Context context) {
        BluetoothController.getInstance().register(context);
    }

    //图片转PNG
    public final byte[] bitmapToPng(Bitmap bmp) {
        // PNG ignores the quality argument of Bitmap.compress, so the bytes are lossless; the
        // image command is then asked to compress them.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Draws one unwrapped line. Sizes above 32 are a base font with equal x and y magnification,
     * so the nominal size is base times mag: 48 is TSS24 at 2 and 84 is TSS28 at 3. Sizes not
     * listed, such as 30, print as TSS24 at 1. Rotations other than 90, 180 and 270 fall back to
     * 0. Bold is a field of each text command, so no state is cached between calls, and only bold
     * 1 turns it on.
     */
    public final void drawTextLine(int x, int y, String text, int fontSize, int bold, int inverse, int rotation) {
        Rotation rotationNow;
        FontType fontType;
        int xMag = 1;
        int yMag = 1;
        switch (rotation) {
            case 90:
                rotationNow = Rotation.ROTATION_90;
                break;
            case 180:
                rotationNow = Rotation.ROTATION_180;
                break;
            case 270:
                rotationNow = Rotation.ROTATION_270;
                break;
            default:
            case 0:
                rotationNow = Rotation.ROTATION_0;
                break;
        }
        switch (fontSize) {
            case 16:
                fontType = FontType.TSS16;
                break;
            case 20:
                fontType = FontType.TSS20;
                break;
            case 24:
                fontType = FontType.TSS24;
                break;
            case 28:
                fontType = FontType.TSS28;
                break;
            case 32:
                fontType = FontType.TSS32;
                break;
            case 40:
                fontType = FontType.TSS20;
                xMag = 2;
                yMag = 2;
                break;
            case 48:
                fontType = FontType.TSS24;
                xMag = 2;
                yMag = 2;
                break;
            case 56:
                fontType = FontType.TSS28;
                xMag = 2;
                yMag = 2;
                break;
            case 64:
                fontType = FontType.TSS32;
                xMag = 2;
                yMag = 2;
                break;
            case 72:
                fontType = FontType.TSS24;
                xMag = 3;
                yMag = 3;
                break;
            case 84:
                fontType = FontType.TSS28;
                xMag = 3;
                yMag = 3;
                break;
            case 96:
                fontType = FontType.TSS32;
                xMag = 3;
                yMag = 3;
                break;
            default:
                fontType = FontType.TSS24;
                break;
        }
        // addText returns a builder chain; the reverse command below is appended to it, so the
        // text and its highlight go out in one send.
        TsplCommandBuilder tmp = printer.addText(Text.builder()
                .posX(x)
                .posY(y)
                .font(fontType)
                .xMag(xMag)
                .yMag(yMag)
                .bold(bold == 1)
                .content(text)
                .rotation(rotationNow)
                .build());
        // Only the exact value 1 adds the reverse area.
        if (inverse == 1) {
            //反白区域按GB2312字节数估算宽度
            int length = 0;
            try {
                // ASCII takes one GB2312 byte and a Chinese character two, so each byte counts
                // half of fontSize: "AB中" is 4 bytes, giving 48 dots at fontSize 24. If the
                // charset is unavailable, length stays 0 and the area has zero length along the
                // text.
                length = text.getBytes("GB2312").length;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            int x2 = 0, y2 = 0;
            // The far corner follows the text direction: right and down at 0, right and up at 90,
            // left and up at 180, left and down at 270. Unlisted rotations use the 0 case,
            // matching the text's own fallback.
            switch (rotation) {
                case 0:
                default:
                    x2 = x + length * (fontSize / 2);
                    y2 = y + fontSize;
                    break;
                case 90:
                    x2 = x + fontSize;
                    y2 = y - length * (fontSize / 2);
                    break;
                case 180:
                    x2 = x - length * (fontSize / 2);
                    y2 = y - fontSize;
                    break;
                case 270:
                    x2 = x - fontSize;
                    y2 = y + length * (fontSize / 2);
                    break;
            }
            // min and abs turn the two corners into a top-left point and a positive size. At
            // rotation 180 with x 200, y 100, length 4 and fontSize 24, x2 is 152 and y2 is 76, so
            // the area starts at (152, 76) and is 48 by 24.
            tmp.addReverse(Reverse.builder()
                    .posX(Math.min(x, x2))
                    .posY(Math.min(y, y2))
                    .width(Math.abs(x2 - x))
                    .height(Math.abs(y2 - y))
                    .build());
        }
        // Writes the text and any reverse area now; a failure only sets writeFailed.
        checkResult(tmp);
    }

    @Override
    public void connect(String address, ConnectCallback callback) {
        // printer is replaced only in onConnectionState, right before onConnectSuccess. onError
        // forwards just the message, and connection events are ignored.
        connection = BluetoothController.getInstance().connect(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address), new ConnectionListener() {
            @Override
            public void onConnectionState(AbstractConnection connection) {
                TsplBuilder builder = TsplBuilderFactory.fromConnection(connection);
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
     * Decodes the reply as GB2312, splits it on spaces and commas, and checks the second token:
     * LIBOPEN gives 1, NOPAPER gives 2 and PAPER gives 0. A null reply from readResponse gives -1.
     * Any other token, a reply with fewer than two tokens, or a decode failure is caught and gives
     * 0.
     */
    public int parseStatus(byte[] bytes) {
        if (bytes == null) return -1;
        try {
            String response = new String(bytes, "gb2312");
            String[] str = response.split("[ ,]");
            if (str[1].equals("LIBOPEN")) {
                return 1;
            } else if (str[1].equals("NOPAPER")) {
                return 2;
            } else if (str[1].equals("PAPER")) {
                return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void disconnect() {
        connection.disconnect();
    }

    @Override
    public void drawBarCode(int x, int y, int height, int barCodeWidth, String content, int barCodeType, int rotation) {
        Rotation rotationNow;
        BarcodeType barcodeType;
        // 90 and 270 both print as ROTATION_90; 180 and any other value print unrotated.
        switch (rotation) {
            case 90:
            case 270:
                rotationNow = Rotation.ROTATION_90;
                break;
            default:
                rotationNow = Rotation.ROTATION_0;
                break;
        }
        switch (barCodeType) {
            // Codes 1 to 7 each have a mapping. Any other code prints CODE128.
            case 1:
                barcodeType = BarcodeType.CODE39;
                break;
            case 2:
                barcodeType = BarcodeType.CODE93;
                break;
            case 3:
                barcodeType = BarcodeType.CODABAR;
                break;
            case 4:
                barcodeType = BarcodeType.EAN8;
                break;
            case 5:
                barcodeType = BarcodeType.EAN13;
                break;
            case 6:
                barcodeType = BarcodeType.UPCA;
                break;
            case 7:
                barcodeType = BarcodeType.UPCE;
                break;
            default:
                barcodeType = BarcodeType.CODE128;
                break;
        }
        // barCodeWidth is passed to ratio plus one, so 2 becomes 3.
        checkResult(printer.addBarcode(Barcode.builder()
                .x(x)
                .y(y)
                .ratio(barCodeWidth + 1)
                .height(height)
                .content(content)
                .codeType(barcodeType)
                .rotation(rotationNow)
                .build()));
    }

    @Override
    public void drawImage(int x, int y, Bitmap bitmap, int width, int height) {
        // The PNG bytes are sent with compress(true).
        checkResult(printer.addImage(Image.builder()
                .posX(x)
                .posY(y)
                .image(bitmapToPng(bitmap))
                .width(width)
                .height(height)
                .compress(true)
                .build()));
    }

    @Override
    public void drawLine(int startX, int startY, int endX, int endY, int lineThickNess, int style) {
        // style 0 draws solid; any other value uses DOTTED_LINE_M1.
        checkResult(printer.addLine(Line.builder()
                .startX(startX)
                .startY(startY)
                .endX(endX)
                .endY(endY)
                .width(lineThickNess)
                .lineStyle(style == 0 ? LineStyle.SOLID_LINE : LineStyle.DOTTED_LINE_M1)
                .build()));
    }

    @Override
    public void drawQRCode(int x, int y, String content, int width, int correctLevel, int rotation) {
        Rotation rotationNow;
        QrLevel correctNow;
        // 90 and 270 both become ROTATION_90; every other value prints unrotated.
        switch (rotation) {
            case 90:
            case 270:
                rotationNow = Rotation.ROTATION_90;
                break;
            case 0:
            case 180:
            default:
                rotationNow = Rotation.ROTATION_0;
                break;
        }
        // Levels 1 to 3 map to M, Q and H; 0 and any out-of-range value use L.
        switch (correctLevel) {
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
        checkResult(printer.addQrCode(QrCode.builder()
                .posX(x)
                .posY(y)
                .content(content)
                .cellWidth(width)
                .rotation(rotationNow)
                .correctLevel(correctNow)
                .build()));
    }

    @Override
    public void drawRect(int x1, int y1, int x2, int y2, int lineWidth, int fillColor) {
        // Draws a box outline from its two corners with the given line width.
        checkResult(printer.addBox(Box.builder()
                .topLeftX(x1)
                .topLeftY(y1)
                .bottomRightX(x2)
                .bottomRightY(y2)
                .lineWidth(lineWidth)
                .build()));
    }

    @Override
    public void drawText(int x, int y, int width, int height, String text, int fontSize, int bold, int inverse, int rotating) {
        // Width or height 0 draws one unwrapped line; otherwise height only enables wrapping and
        // never limits the number of lines. A line is drawn once its measured width reaches width,
        // counting the character that reached it. For example, with fontSize 32 and width 60, each
        // Chinese character adds 32, so the second reaches 64 and each line holds two Chinese
        // characters.
        if (width == 0 || height == 0) {
            drawTextLine(x, y, text, fontSize, bold, inverse, rotating);
        } else {
            char[] chars = text.toCharArray();
            String paragraph = "";
            int widthNow = 0;
            for (int i = 0; i < chars.length; i++) {
                // The byte round trip leaves only chars 0 to 127 unchanged; those add fontSize / 2
                // and every other char adds fontSize.
                if (((char) (byte) chars[i]) != chars[i])//非ASCII字符按整字宽计算，ASCII字符按半字宽计算
                    widthNow += fontSize;
                else
                    widthNow += fontSize / 2;
                if (widthNow >= width) {
                    paragraph += String.valueOf(chars[i]);
                    drawTextLine(x, y, paragraph, fontSize, bold, inverse, rotating);
                    // Lines step down fontSize + 2 in y for every rotation.
                    y += fontSize + 2;
                    paragraph = "";
                    widthNow = 0;
                } else {
                    paragraph += String.valueOf(chars[i]);
                }
            }
            // Draws whatever remains after the last full line.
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
     * Sends the query, waits 100 ms, then reads with a 2000 ms timeout. Any failure, including a
     * write that is not OK, returns null, which parseStatus maps to -1.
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
     * Both a non-OK report and an exception from send only set writeFailed; the cause is dropped
     * and the caller is not told until the next print.
     */
    public final void checkResult(AbstractWriter writer) {
        try {
            WroteReporter reporter = writer.send();
            if (!reporter.isOk()) {
                throw new IOException("写入数据失败", reporter.getException());
            }
        } catch (Exception e) {
            writeFailed = true;
        }
    }

    @Override
    public void feedToNextLabel() {
        // feed(true) is written at once, not held until print.
        checkResult(printer.feed(true));
    }

    public final void checkPrint(AbstractWriter writer, PrintCallback callback) {
        // A failure earlier in the label reports onPrintFail(0) and clears the flag, so the print
        // command the caller built is never sent. A non-OK print write also gives 0, an exception
        // from send gives 1, and success means only that the write reported OK.
        if (writeFailed) {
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
        // Sends queryStatus and parses the reply; -1 means the write or the read failed.
        return parseStatus(readResponse(printer.queryStatus()));
    }

    @Override
    public void print(PrintCallback callback) {
        // Passes 1 to print and reports the result through checkPrint.
        checkPrint(printer.print(1), callback);
    }

    @Override
    public void printAndFeed(PrintCallback callback) {
        // feed is chained before print, so both go out in the one send checkPrint makes.
        checkPrint(printer.feed(true).print(1), callback);
    }

    @Override
    public void setPage(int width, int height, int printDirection) {
        // Page size is divided by 8 with integer division before sending, so width 400 gives 50
        // and 404 also gives 50. Direction 0 selects UP_OUT and any other value DOWN_OUT, never
        // mirrored. The page, direction, feed, tear, speed 6 and density 6 settings are chained
        // and sent together by commit, so the direction reaches the printer here rather than at
        // print.
        checkResult(printer.addPage(Page.builder()
                .height(height / 8)
                .width(width / 8)
                .build())
                .setDirection(Direction.builder()
                        .direction(printDirection == 0 ?
                                Direction.OutDirection.UP_OUT :
                                Direction.OutDirection.DOWN_OUT)
                        .mirror(Direction.Mirror.NO_MIRROR)
                        .build())
                .feed(true)
                .tear(true)
                .setSpeed(6)
                .setDensity(6)
                .commit());
    }
}
