/*
 * Pins two encodings exactly: the command text that CommandBuilder renders from QR command
 * builders, and the one-bit dot raster that PsdkExtJ.processImage makes from PNG bytes, plain or
 * zlib-packed.
 */
package com.talnelin.printer;

import com.printer.psdk.frame.extension.PsdkExtJ;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.zip.Inflater;

import javax.imageio.ImageIO;

import app.printer.command.QrCodeCommand;
import app.printer.sdk.label.constant.QrLevel;
import core.write.output.command.CommandBuilder;
import label.constant.Orientation;
import tspl.command.QrCode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/**
 * Rules the labels rest on: how command text is quoted and laid out, and how an image becomes the
 * printer's dot raster.
 */
@RunWith(RobolectricTestRunner.class)
public class PrintCommandRulesTest {

    private static String text(core.write.provider.DataProvider provider) {
        return CommandBuilder.create().addAll(provider).build().asString();
    }

    @Test
    public void qrCodesAreLaidOutAndQuotedPerProtocol() {
        // A double quote inside the content must come out as \["], and the line ends with CR LF.
        assertEquals("QRCODE 10,20,M,4,A,0,M2,S7,\"say \\[\"]hi\\[\"]\"\r\n", text(QrCode.builder()
                .posX(10).posY(20).cellWidth(4).correctLevel(QrLevel.M).content("say \"hi\"").build()));
        // Lines inside this command are split by bare LF; only the last one ends with CR LF.
        assertEquals("SETQRVER 3\nB QR 184 704 M 2 U 8\nQA,www.express.example\nENDQR\r\n", text(QrCodeCommand.builder()
                .x(184).y(704).width(8).level(QrLevel.Q).codeRotation(Orientation.ROTATION_0)
                .content("www.express.example").build()));
    }

    @Test
    public void imagesBecomeRowsOfDotsDarkIsSet() throws Exception {
        BufferedImage image = new BufferedImage(10, 2, BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < 10; x++) {
            image.setRGB(x, 0, 0xFFFFFFFF);
            image.setRGB(x, 1, 0xFFFFFFFF);
        }
        // Dots: black at row 0, x 0; dark grey at row 1, x 9; transparent black at row 1, x 1.
        image.setRGB(0, 0, 0xFF000000);
        image.setRGB(9, 1, 0xFF202020);
        image.setRGB(1, 1, 0x00000000);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);

        byte[] raster = PsdkExtJ.processImage(png.toByteArray(), false);
        // Ten dots fill two bytes per row, with the first dot in the high bit: x 0 gives 0x80, and
        // x 9 gives 0x40 in row 1's second byte. The transparent pixel stays clear, so alpha 0
        // counts as light.
        assertArrayEquals(new byte[]{(byte) 0x80, 0x00, 0x00, 0x40}, raster);

        byte[] packed = PsdkExtJ.processImage(png.toByteArray(), true);
        // A default Inflater reads zlib data, so packing must deflate this same raster with a zlib
        // header.
        Inflater inflater = new Inflater();
        inflater.setInput(packed);
        byte[] unpacked = new byte[16];
        int count = inflater.inflate(unpacked);
        assertArrayEquals(raster, Arrays.copyOf(unpacked, count));
    }
}
