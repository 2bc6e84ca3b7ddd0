/*
 * Builds the BITMAP command: a header of position, row width in bytes, height and either the mode
 * code or a compression marker, followed by raster bytes as binary data. toItem passes the raw
 * image through PsdkExtJ.processImage, appends the header, a comma, the processed bytes and a
 * newline through a CommandBuilder, and wraps the resulting bytes in a ConfigurableDataProvider so
 * it can return a single DataItem. ImageBuilder takes the mode from modeOrDefault when no mode was
 * set.
 */
package tspl.command;

import com.printer.psdk.frame.extension.PsdkExtJ;
import core.write.output.Output;
import core.write.output.argument.CommandArgs;
import core.write.output.command.CommandBuilder;
import core.write.output.command.DataItem;
import core.write.provider.impl.ConfigurableDataProvider;
import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import tspl.args.ImageMode;

import java.util.Arrays;

@Getter
@AllArgsConstructor
@EqualsAndHashCode(callSuper = false)
public class Image extends Command<Image> {

    private int posX;

    private int posY;

    /**
     * Raw raster bytes; toItem never sends them directly but always sends the output of
     * processImage.
     */
    private byte[] image;

    private int width;

    private int height;

    private boolean compress;

    /**
     * @see #defaultMode()
     */
    private ImageMode mode;

    public static ImageMode defaultMode() {
        return ImageMode.OVERWRITE;
    }

    /**
     * ImageBuilder.build calls this when no mode was set; it returns OVERWRITE through
     * defaultMode().
     */
    public static ImageMode modeOrDefault() {
        return defaultMode();
    }

    /**
     * The header's third argument is the row width in whole bytes, rounded up: width 100 gives 100
     * / 8 = 12 remainder 4, so 13 bytes per row; width 96 gives exactly 12.
     */
    @Override
    public DataItem toItem() {
        // bytes per row, rounded up
        int hb = width % 8 == 0 ? width / 8 : (width / 8 + 1);
        byte[] memory = image;
        // The compress flag goes to processImage, so in compressed mode the length written is that
        // of the processed array, not of the original image.
        memory = PsdkExtJ.processImage(memory, compress);
        CommandBuilder builder = CommandBuilder.create();
        CommandArgs args = CommandArgs.of(keyword())
                .addInt(posX)
                .addInt(posY)
                .addInt(hb)
                .addInt(height);
        // With compression the mode code is not sent: the header ends with the text 3 and the
        // processed byte count. Without compression it ends with the mode's int value. In both
        // branches the comma before the binary is added as separate text, not as a header
        // argument.
        if (compress) {
            args.addString("3");
            args.addInt(memory.length);
            builder.addItem(args.build(),false)
                    .addText(",", false)
                    .addBinary(memory,false);
        }else {
            args.addInt(mode.getValue());
            builder.addItem(args.build(),false)
                    .addText(",", false)
                    .addBinary(memory,false);
        }
        // A newline ends the command after the binary data, and the whole output is turned into
        // one byte array before it is wrapped.
        Output append = builder.addNewline()
                .build();
        return ConfigurableDataProvider.builder()
                .setBinary(append.toBytes())
                .build()
                .toItem();
    }

    @Override
    public String toString() {
        return "TImage(x=" + getPosX() + ", y=" + getPosY() + ", image=" + Arrays.toString(getImage()) + ", width=" + getWidth() + ", height="
                + getHeight() + ", compress=" + isCompress() + ", mode=" + getMode() + ")";
    }

    public String keyword() {
        return "BITMAP";
    }

    public static ImageBuilder builder() {
        return new ImageBuilder();
    }

    /**
     * Position, width and height stay 0 and compress stays false when their setters are not
     * called; image stays null. Only mode tracks whether it was set.
     */
    public static class ImageBuilder{
        private int posX;
        private int posY;
        private byte[] image;
        private int width;
        private int height;
        private boolean compress;
        private boolean mode$set;
        private ImageMode mode$value;

        public ImageBuilder() {
        }

        public Image build() {
            ImageMode mode$value = this.mode$value;
            if (!this.mode$set) {
                mode$value = Image.modeOrDefault();
            }
            return new Image( posX, posY, image, width, height, compress, mode$value);
        }

        public ImageBuilder compress(boolean compress) {
            this.compress = compress;
            return this;
        }

        public ImageBuilder height(int height) {
            this.height = height;
            return this;
        }

        public ImageBuilder image(byte[] image) {
            this.image = image;
            return this;
        }

        public ImageBuilder width(int width) {
            this.width = width;
            return this;
        }

        public ImageBuilder posX(int posX) {
            this.posX = posX;
            return this;
        }

        public ImageBuilder posY(int posY) {
            this.posY = posY;
            return this;
        }

        @java.lang.Override
        public java.lang.String toString() {
            return "TImage.TImageBuilder(x=" + this.posX + ", y=" + this.posY + ", image=" + Arrays.toString(this.image) + ", width=" + this.width + ", height=" + this.height + ", compress=" + this.compress + ", mode$value=" + this.mode$value + ")";
        }
    }
}
