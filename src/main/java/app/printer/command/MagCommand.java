/*
 * Sets the text magnification from a font setting: toItem sends SETMAG followed by the font's X
 * and Y magnification. The builder uses TSS16 when font was never called, and equality and hashing
 * depend on the font alone.
 */
package app.printer.command;

import app.printer.sdk.core.write.output.item.CommandLine;
import core.write.output.command.DataItem;
import label.constant.FontSize;

/**
 * 设置文字倍率，用SETMAG 放大数字模式的倍率(分 X，Y 两个方向)
 */
public class MagCommand extends CommandElement<MagCommand> {

    /**
     * Source of both magnification values; must be non-null when toItem runs, since it is
     * dereferenced there.
     */
    public FontSize font;

    public static MagCommand.MagCommandBuilder builder() {
        return new MagCommand.MagCommandBuilder();
    }

    public static FontSize baseFont() {
        return FontSize.TSS16;
    }

    /**
     * Called by the builder; returns baseFont.
     */
    public static FontSize defaultFont() {
        return baseFont();
    }

    /**
     * X magnification comes before Y, each read from the font.
     */
    @Override
    public DataItem toItem() {
        return CommandLine.create(getCommandName())
            .arg(font.getXMag())
            .arg(font.getYMag())
            .toItem();
    }

    /**
     * True when both fonts are null or when they are equal; every other case falls through to
     * false.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MagCommand)) {
            return false;
        } else {
            MagCommand other = (MagCommand) o;
            if (!other.canEqual(this)) {
                return false;
            } else {
                Object this$font = this.getFont();
                Object other$font = other.getFont();
                if (this$font == null) {
                    if (other$font == null) {
                        return true;
                    }
                } else if (this$font.equals(other$font)) {
                    return true;
                }

                return false;
            }
        }
    }

    public String getCommandName() {
        return "SETMAG";
    }

    public FontSize getFont() {
        return this.font;
    }

    /**
     * Hashes only font, with 43 for null, matching equals.
     */
    @Override
    public int hashCode() {
        int result = 1;
        Object $font = this.getFont();
        result = result * 59 + ($font == null ? 43 : $font.hashCode());
        return result;
    }

    public boolean canEqual(Object other) {
        return other instanceof MagCommand;
    }

    @Override
    public String toString() {
        return "CMag(font=" + this.getFont() + ")";
    }

    public MagCommand(FontSize font) {
        this.font = font;
    }

    public static class MagCommandBuilder {
        public boolean font$set;
        public FontSize font;

        public MagCommandBuilder() {
        }

        public MagCommand.MagCommandBuilder font(FontSize font) {
            this.font = font;
            this.font$set = true;
            return this;
        }

        /**
         * Without font the builder uses TSS16, while font(null) keeps null.
         */
        public MagCommand build() {
            FontSize font = this.font;
            if (!this.font$set) {
                font = MagCommand.defaultFont();
            }
            return new MagCommand(font);
        }

        @Override
        public String toString() {
            return "CMag.CMagBuilder(font$value=" + this.font + ")";
        }
    }
}
