/*
 * Turns a bitmap into one binary data item: a CG command line with byte width, height and start
 * position, then a space, then the image bytes from PsdkExtJ.processImage with the compress flag,
 * then a newline. A CommandBuilder joins the parts, converts them to bytes and wraps them in a
 * ConfigurableDataProvider, so toItem returns binary rather than text. The image array is kept by
 * reference, not copied.
 */
package app.printer.command;

import core.write.output.Output;
import core.write.output.command.CommandBuilder;
import core.write.output.command.DataItem;
import app.printer.sdk.core.write.output.item.CommandLine;
import core.write.provider.impl.ConfigurableDataProvider;
import com.printer.psdk.frame.extension.PsdkExtJ;
import lombok.EqualsAndHashCode;
import lombok.Getter;

import java.util.Arrays;

@Getter
@EqualsAndHashCode(callSuper = false)
public class ImageElement extends CommandElement<ImageElement> {

    public static ImageElementBuilder builder() {
        return new ImageElementBuilder();
    }

    public int startX;
    public int startY;
    public byte[] image;
    public int width;
    public int height;
    public boolean compress;

    public ImageElement(int startX, int startY, byte[] image, int width, int height, boolean compress) {
        this.startX = startX;
        this.startY = startY;
        this.image = image;
        this.width = width;
        this.height = height;
        this.compress = compress;
    }

    public String getCommand() {
        return "CG";
    }

    @Override
    public DataItem toItem() {
        // The height is passed through unchanged while the width becomes a byte count. For
        // example, width 100 gives 100/8 = 12 plus 1 for the remaining 4, so 13, and width 96
        // gives exactly 12.
        int realWidth = width;
        int realHeight = height;
        // Width in bytes, rounded up
        if(realWidth % 8 == 0) {
            realWidth = realWidth / 8;
        } else {
            realWidth = (realWidth / 8) + 1;
        }
        // Order matters here: the space follows the text header before the binary payload, and
        // addNewline ends the block.
        Output output = CommandBuilder.create()
                .addItem(CommandLine.of(getCommand())
                        .number(realWidth)
                        .number(realHeight)
                        .number(startX)
                        .number(startY)
                        .toItem(), false)
                .addText(" ", false)
                .addBinary(PsdkExtJ.processImage(image, compress), false)
                .addNewline()
                .build();
        return ConfigurableDataProvider.builder()
                .setBinary(output.toBytes())
                .build()
                .toItem();
    }

    /**
     * Prints the whole image array through Arrays.toString, so the string grows with the image
     * size.
     */
    @Override
    public String toString() {
        return "CImage(startX=" + getStartX() + ", startY=" + getStartY() + ", image=" + Arrays.toString(getImage())
                + ", width=" + getWidth() + ", height=" + getHeight() + ", compress=" + isCompress() + ")";
    }

    /**
     * Plain field holder; build copies all six values into a new element, giving 0 for unset ints,
     * false for compress and null for the image.
     */
    public static class ImageElementBuilder {

        public int startX;
        public int startY;
        public byte[] image;
        public int width;
        public int height;
        public boolean compress;

        public ImageElement build() {
            return new ImageElement(startX, startY, image, width, height, compress);
        }

        public ImageElementBuilder compress(boolean compress) {
            this.compress = compress;
            return this;
        }

        public ImageElementBuilder height(int height) {
            this.height = height;
            return this;
        }

        public ImageElementBuilder image(byte[] image) {
            this.image = image;
            return this;
        }

        public ImageElementBuilder startX(int startX) {
            this.startX = startX;
            return this;
        }

        public ImageElementBuilder startY(int startY) {
            this.startY = startY;
            return this;
        }

        public ImageElementBuilder width(int width) {
            this.width = width;
            return this;
        }

        @Override
        public String toString() {
            return "CImage.CImageBuilder(startX=" + startX + ", startY=" + startY + ", image=" + Arrays.toString(image)
                    + ", width=" + width + ", height=" + height + ", compress=" + compress + ")";
        }
    }
}
