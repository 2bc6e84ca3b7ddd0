/*
 * Describes one barcode on a label and renders it as a single command line. Callers assemble it
 * through the nested builder, which fills in CODE128 and ROTATION_0 when type or rotation was
 * never set. toItem then writes the rotation keyword, type code, widths, height, position and
 * content in a fixed order. Public fields and Lombok getters expose the same values, and equality
 * compares all seven fields.
 */
package app.printer.command;

import core.write.output.command.DataItem;
import app.printer.sdk.core.write.output.item.CommandLine;
import app.printer.sdk.core.write.output.item.Keyword;
import label.constant.BarcodeType;
import label.constant.Orientation;
import lombok.EqualsAndHashCode;
import lombok.Getter;

@Getter
@EqualsAndHashCode(callSuper = false)
public class BarcodeElement extends CommandElement<BarcodeElement> {

    public static BarcodeElementBuilder builder() {
        return new BarcodeElementBuilder();
    }

    /**
     * The builder uses this default when codeRotation was never called; it defers to
     * defaultRotation, so both give ROTATION_0.
     */
    public static Orientation fallbackRotation() {
        return defaultRotation();
    }

    public static Orientation defaultRotation() {
        return Orientation.ROTATION_0;
    }

    /**
     * Builder default for the barcode type; returns whatever defaultCodeType gives, which is
     * CODE128.
     */
    public static BarcodeType fallbackCodeType() {
        return defaultCodeType();
    }

    public static BarcodeType defaultCodeType() {
        return BarcodeType.CODE128;
    }

    public int x;
    public int y;

    public String content;
    public int lineWidth;
    public int height;

    public BarcodeType codeType;
    public Orientation codeRotation;

    /**
     * Stores the arguments as given with no checks; a null codeType or codeRotation is only
     * noticed when toItem dereferences it.
     */
    public BarcodeElement(int x, int y, String content, int lineWidth, int height, BarcodeType codeType, Orientation codeRotation) {
        this.x = x;
        this.y = y;
        this.content = content;
        this.lineWidth = lineWidth;
        this.height = height;
        this.codeType = codeType;
        this.codeRotation = codeRotation;
    }

    public String getCommandPrefix() {
        return "";
    }

    /**
     * Field order differs from the constructor. For x=10, y=20, lineWidth=3 and height=50 the
     * numbers follow as 3, 2, 50, 10, 20: the 2 is the fixed literal, and the content comes last
     * as text.
     */
    @Override
    public DataItem toItem() {
        return CommandLine.of(getCommandPrefix())
                .keyword(Keyword.of(codeRotation.getCode()))
                .text(codeType.getCode())
                .number(lineWidth)
                .number(2)
                .number(height)
                .number(x)
                .number(y)
                .text(content)
                .toItem();
    }

    /**
     * The label text is CBar, not the class name; values are read through the Lombok getters.
     */
    @Override
    public String toString() {
        return "CBar(x=" + getX() + ", y=" + getY() + ", content=" + getContent() + ", lineWidth=" + getLineWidth()
                + ", height=" + getHeight() + ", codeType=" + getCodeType() + ", codeRotation=" + getCodeRotation() + ")";
    }

    /**
     * Mutable builder whose setters return this for chaining; build can be called repeatedly and
     * gives a new element from the current values each time.
     */
    public static class BarcodeElementBuilder {

        public int x;
        public int y;

        public String content;
        public int lineWidth;
        public int height;

        public boolean codeTypeSet;
        public BarcodeType codeType;

        public boolean codeRotationSet;
        public Orientation codeRotation;

        /**
         * The set flags keep an explicitly passed null. For example, codeType(null) leaves null
         * rather than CODE128, and toItem then throws a NullPointerException. Unset ints stay 0
         * and unset content stays null.
         */
        public BarcodeElement build() {
            BarcodeType codeType;
            if(codeTypeSet) {
                codeType = this.codeType;
            } else {
                codeType = fallbackCodeType();
            }

            Orientation codeRotation;
            if(codeRotationSet) {
                codeRotation = this.codeRotation;
            } else {
                codeRotation = fallbackRotation();
            }

            return new BarcodeElement(x, y, content, lineWidth, height, codeType, codeRotation);
        }

        public BarcodeElementBuilder codeRotation(Orientation codeRotation) {
            this.codeRotation = codeRotation;
            codeRotationSet = true;
            return this;
        }

        public BarcodeElementBuilder codeType(BarcodeType codeType) {
            this.codeType = codeType;
            codeTypeSet = true;
            return this;
        }

        public BarcodeElementBuilder content(String content) {
            this.content = content;
            return this;
        }

        public BarcodeElementBuilder height(int height) {
            this.height = height;
            return this;
        }

        public BarcodeElementBuilder lineWidth(int lineWidth) {
            this.lineWidth = lineWidth;
            return this;
        }

        /**
         * Sets x even though the setter name differs from the field name; positionY does the same
         * for y.
         */
        public BarcodeElementBuilder positionX(int x) {
            this.x = x;
            return this;
        }

        public BarcodeElementBuilder positionY(int y) {
            this.y = y;
            return this;
        }

        /**
         * Prints the raw builder fields, so an unset type or rotation shows as null here even
         * though build would substitute the defaults.
         */
        @Override
        public String toString() {
            return "CBar.CBarBuilder(x=" + x + ", y=" + y + ", content=" + content + ", lineWidth=" + lineWidth
                    + ", height=" + height + ", codeType$value=" + codeType + ", codeRotation$value=" + codeRotation + ")";
        }
    }
}
