/*
 * Turns barcode settings into one TSPL BARCODE command item. The Builder collects position, bar
 * width, height, content, type and rotation, with CODE128 and 0 degrees as defaults, and build
 * makes an immutable Barcode. toItem writes the arguments in command order through CommandArgs,
 * quoting type and content.
 */
package printer.sdk.core.tspl.command;

import core.text.TextEscaper;
import core.write.output.argument.CommandArgs;
import core.write.output.command.DataItem;
import label.constant.BarcodeType;
import tspl.args.Rotation;
import tspl.command.Command;

/**
 * Builds BARCODE x,y,"type",height,0,rotation,narrow,wide,"content": no human-readable line (the
 * labels draw the number as text themselves), and ratio is the width of both narrow and wide bars.
 */
public class Barcode extends Command<Barcode> {
    private final int x;
    private final int y;
    private final int ratio;
    private final int height;
    private final String content;
    private final BarcodeType codeType;
    private final Rotation rotation;

    public Barcode(int x, int y, int ratio, int height, String content, BarcodeType codeType, Rotation rotation) {
        this.x = x;
        this.y = y;
        this.ratio = ratio;
        this.height = height;
        this.content = content;
        this.codeType = codeType;
        this.rotation = rotation;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public DataItem toItem() {
        // For example, x 10, y 20, ratio 2, height 80 and content 123 give BARCODE
        // 10,20,"t",80,0,r,2,2,"123". Here t is codeType.getCode() and r the rotation value.
        // Quotes inside the content are escaped, and a null content is written as "".
        return CommandArgs.of("BARCODE")
                .addInt(x)
                .addInt(y)
                .addString(TextEscaper.escape(codeType.getCode()))
                .addInt(height)
                .addInt(0)
                .addInt(rotation.getValue())
                .addInt(ratio)
                .addInt(ratio)
                .addString(TextEscaper.escape(content))
                .build();
    }

    /**
     * Unset type and rotation give CODE128 at 0 degrees.
     */
    public static class Builder {
        /**
         * Ints left unset stay 0, and content left unset stays null.
         */
        private int x;
        private int y;
        private int ratio;
        private int height;
        private String content;
        private BarcodeType codeType = BarcodeType.CODE128;
        private Rotation rotation = Rotation.ROTATION_0;

        public Builder x(int x) {
            this.x = x;
            return this;
        }

        public Builder y(int y) {
            this.y = y;
            return this;
        }

        public Builder ratio(int ratio) {
            this.ratio = ratio;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder codeType(BarcodeType codeType) {
            this.codeType = codeType;
            return this;
        }

        public Builder rotation(Rotation rotation) {
            this.rotation = rotation;
            return this;
        }

        public Barcode build() {
            // No value is checked here; each passes to the command as it is.
            return new Barcode(x, y, ratio, height, content, codeType, rotation);
        }
    }
}
