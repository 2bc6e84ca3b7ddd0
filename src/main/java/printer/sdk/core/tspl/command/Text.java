/*
 * Describes one line of printed text and renders it in two parts. toItem fills the inherited head
 * collection with a SETBOLD command and a newline, then returns the TEXT command itself.
 * Command.getPayload calls toItem and keeps only the returned item's text, so the SETBOLD part
 * travels through head, which is rebuilt on every call. The Builder supplies defaults and hands
 * all eight values to the constructor.
 */
package printer.sdk.core.tspl.command;

import core.text.TextEscaper;
import core.write.output.argument.CommandArgs;
import core.write.output.command.DataItem;
import printer.sdk.core.tspl.constant.FontType;
import tspl.args.Rotation;
import tspl.command.Command;

/**
 * Builds TEXT x,y,"font",rotation,xMag,yMag,"content", preceded by a SETBOLD line that turns bold
 * on or off for this text.
 */
public class Text extends Command<Text> {
    private final int posX;
    private final int posY;
    private final FontType font;
    private final int xMag;
    private final int yMag;
    private final boolean bold;
    private final String content;
    private final Rotation rotation;

    public Text(int posX, int posY, FontType font, int xMag, int yMag, boolean bold, String content, Rotation rotation) {
        this.posX = posX;
        this.posY = posY;
        this.font = font;
        this.xMag = xMag;
        this.yMag = yMag;
        this.bold = bold;
        this.content = content;
        this.rotation = rotation;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public DataItem toItem() {
        // Emptied first so that calling toItem more than once leaves exactly one SETBOLD line and
        // one newline, instead of piling them up.
        head.clear();
        // The flag is written as 1 for bold and 0 otherwise, so non-bold text also sends an
        // explicit SETBOLD 0.
        head.add(CommandArgs.of("SETBOLD").addInt(bold ? 1 : 0).build());
        head.add(DataItem.ofNewline());
        // The font file name and the content both pass through TextEscaper before being added as
        // string arguments, while rotation is written as its angle value.
        return CommandArgs.of("TEXT")
                .addInt(posX)
                .addInt(posY)
                .addString(TextEscaper.escape(font.getValue()))
                .addInt(rotation.getValue())
                .addInt(xMag)
                .addInt(yMag)
                .addString(TextEscaper.escape(content))
                .build();
    }

    /**
     * Unset font, rotation and magnification give TSS24, 0 degrees and 1×.
     */
    public static class Builder {
        private int posX;
        private int posY;
        private FontType font = FontType.TSS24;
        private int xMag = 1;
        private int yMag = 1;
        private boolean bold;
        /**
         * Content has no default and stays null until set.
         */
        private String content;
        private Rotation rotation = Rotation.ROTATION_0;

        public Builder posX(int posX) {
            this.posX = posX;
            return this;
        }

        public Builder posY(int posY) {
            this.posY = posY;
            return this;
        }

        public Builder font(FontType font) {
            this.font = font;
            return this;
        }

        public Builder xMag(int xMag) {
            this.xMag = xMag;
            return this;
        }

        public Builder yMag(int yMag) {
            this.yMag = yMag;
            return this;
        }

        public Builder bold(boolean bold) {
            this.bold = bold;
            return this;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder rotation(Rotation rotation) {
            this.rotation = rotation;
            return this;
        }

        /**
         * Values are passed on unchecked; a font or rotation set to null only shows up when toItem
         * calls getValue on it.
         */
        public Text build() {
            return new Text(posX, posY, font, xMag, yMag, bold, content, rotation);
        }
    }
}
