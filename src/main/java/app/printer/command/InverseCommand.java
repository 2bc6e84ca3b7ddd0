/*
 * Produces an INVERSE-LINE printer command whose line and thickness span the area a text string
 * takes up, sizing it from the text's GB2312 byte count and the font height. A caller sets
 * position, font, content and rotation through the builder, whose build fills in TSS16 and
 * ROTATION_0 for whichever of font or rotation was never set. toItem then turns those fields into
 * a start point, an end point and a thickness. equals and hashCode cover all five fields, so two
 * commands with the same settings compare equal.
 */
package app.printer.command;

import java.io.UnsupportedEncodingException;

import app.printer.sdk.core.write.output.item.CommandLine;
import core.write.output.command.DataItem;
import label.constant.FontSize;
import label.constant.Rotation;

/**
 * 输出反显字符
 */
public class InverseCommand extends CommandElement<InverseCommand> {
    /**
     * Anchor of the area; toItem extends the area from this point in a direction chosen by
     * rotation.
     */
    public int x;
    public int y;
    /**
     * Only its height is read: a full height gives one side of the area, and half of it, rounded
     * down, is the length given to one GB2312 byte.
     */
    public FontSize font;
    /**
     * Must be non-null before toItem, since getBytes is called on it; only its byte length is
     * used, and the text itself is not sent.
     */
    public String content;
    /**
     * Picks the switch case in toItem; a null value makes the switch throw NullPointerException.
     */
    public Rotation rotation;

    public static InverseCommand.InverseCommandBuilder builder() {
        return new InverseCommand.InverseCommandBuilder();
    }

    /**
     * Fallback font used by the builder when font was never called.
     */
    public static FontSize baseFont() {
        return FontSize.TSS16;
    }

    /**
     * Fallback rotation used by the builder when rotation was never called.
     */
    public static Rotation baseRotation() {
        return Rotation.ROTATION_0;
    }


    /**
     * Called by the builder; returns the same value as baseFont.
     */
    public static FontSize defaultFont() {
        return baseFont();
    }

    public static Rotation defaultRotation() {
        return baseRotation();
    }

    @Override
    public DataItem toItem() {
        int charLength;
        try {
            // content是中文字符串，按GB2312编码来，计算每个字符的宽度(汉字占2个字节，英文占用1个字节，中文宽度比英文大一倍)
            charLength = content.getBytes("GB2312").length;
        } catch (UnsupportedEncodingException e) {
            // If the platform lacks GB2312 the length falls back to 0, so the area has zero length
            // along the text instead of the call failing.
            e.printStackTrace();
            charLength = 0;
        }
        int startX;
        int startY;
        int endX;
        int endY;
        int thickness;
        // Half the height is taken before multiplying, so odd heights round down per byte: height
        // 25 gives 12 per byte, and content "AB汉" (4 bytes) gives 48 rather than 50.
        switch (rotation) {
            // Text runs along y: the line crosses x by one font height at y minus the text length,
            // and the thickness carries the text length.
            case ROTATION_90:
                startX = x;
                startY = y - font.getHeight() / 2 * charLength;
                endX = x + font.getHeight();
                endY = y - font.getHeight() / 2 * charLength;
                thickness = charLength * (font.getHeight() / 2);
                break;
            // Upside down: the line runs from x minus the text length to x, one font height above
            // y, with a thickness of one font height.
            case ROTATION_180:
                startX = x - charLength * (font.getHeight() / 2);
                startY = y - font.getHeight();
                endX = x;
                endY = y - font.getHeight();
                thickness = font.getHeight();
                break;
            // The line runs one font height to the left of x at y itself, and the thickness
            // carries the text length.
            case ROTATION_270:
                startX = x - font.getHeight();
                startY = y;
                endX = x;
                thickness = charLength * (font.getHeight() / 2);
                endY = startY;
                break;
            // ROTATION_0 and any other constant: with x 100, y 50, height 24 and 4 bytes, the line
            // goes from (100, 50) to (148, 50) with thickness 24.
            default:
                startX = x;
                startY = y;
                endX = charLength * (font.getHeight() / 2) + startX;
                endY = y;
                thickness = font.getHeight();
                break;
        }
        // Arguments follow the INVERSE-LINE name in the fixed order start x, start y, end x, end
        // y, thickness.
        return CommandLine.create(getCommandName())
            .arg(startX)
            .arg(startY)
            .arg(endX)
            .arg(endY)
            .arg(thickness)
            .toItem();
    }

    /**
     * x, y and content have no flags, so when left untouched they build as 0, 0 and null.
     */
    public static class InverseCommandBuilder {
        public int x;
        public int y;
        /**
         * The $set flags tell "never set" apart from "set to null", so font(null) keeps null
         * instead of the default.
         */
        public boolean font$set;
        public FontSize font;
        public String content;
        /**
         * Same role as font$set, for rotation.
         */
        public boolean rotation$set;
        public Rotation rotation;

        public InverseCommandBuilder() {
        }

        public InverseCommand.InverseCommandBuilder x(int x) {
            this.x = x;
            return this;
        }

        public InverseCommand.InverseCommandBuilder y(int y) {
            this.y = y;
            return this;
        }

        public InverseCommand.InverseCommandBuilder font(FontSize font) {
            this.font = font;
            this.font$set = true;
            return this;
        }

        public InverseCommand.InverseCommandBuilder content(String content) {
            this.content = content;
            return this;
        }

        public InverseCommand.InverseCommandBuilder rotation(Rotation rotation) {
            this.rotation = rotation;
            this.rotation$set = true;
            return this;
        }

        /**
         * Each call creates a new command from the current values, so one builder can produce
         * several commands.
         */
        public InverseCommand build() {
            FontSize font = this.font;
            if (!this.font$set) {
                font = InverseCommand.defaultFont();
            }
            Rotation rotation = this.rotation;
            if (!this.rotation$set) {
                rotation = InverseCommand.defaultRotation();
            }
            return new InverseCommand(this.x, this.y, font, this.content, rotation);
        }

        @Override
        public String toString() {
            return "CInverse.CInverseBuilder(x=" + this.x + ", y=" + this.y + ", font$value=" + this.font + ", content=" + this.content + ", rotation$value=" + this.rotation + ")";
        }
    }

    public InverseCommand(int x, int y, FontSize font, String content, Rotation rotation) {
        this.x = x;
        this.y = y;
        this.font = font;
        this.content = content;
        this.rotation = rotation;
    }

    /**
     * Compares x and y, then font, content and rotation, treating two nulls as equal; calling
     * canEqual on the other object makes the result the same in both directions for subclasses
     * that override it.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof InverseCommand)) {
            return false;
        } else {
            InverseCommand other = (InverseCommand) o;
            if (!other.canEqual(this)) {
                return false;
            } else if (this.getX() != other.getX()) {
                return false;
            } else if (this.getY() != other.getY()) {
                return false;
            } else {
                // A break out of this block means the fonts matched; falling out of it reaches
                // return false.
                label46:
                {
                    FontSize this$font = this.getFont();
                    FontSize other$font = other.getFont();
                    if (this$font == null) {
                        if (other$font == null) {
                            break label46;
                        }
                    } else if (this$font.equals(other$font)) {
                        break label46;
                    }

                    return false;
                }

                Object this$content = this.getContent();
                Object other$content = other.getContent();
                if (this$content == null) {
                    if (other$content != null) {
                        return false;
                    }
                } else if (!this$content.equals(other$content)) {
                    return false;
                }

                Rotation this$rotation = this.getRotation();
                Rotation other$rotation = other.getRotation();
                if (this$rotation == null) {
                    if (other$rotation != null) {
                        return false;
                    }
                } else if (!this$rotation.equals(other$rotation)) {
                    return false;
                }

                return true;
            }
        }
    }

    /**
     * Name placed first on the line by toItem.
     */
    public String getCommandName() {
        return "INVERSE-LINE";
    }

    public String getContent() {
        return this.content;
    }

    /**
     * Mixes the same five fields as equals with factor 59 and uses 43 for null, so equal commands
     * get equal hashes.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = result * 59 + this.getX();
        result = result * 59 + this.getY();
        FontSize $font = this.getFont();
        result = result * 59 + ($font == null ? 43 : $font.hashCode());
        Object $content = this.getContent();
        result = result * 59 + ($content == null ? 43 : $content.hashCode());
        Rotation $rotation = this.getRotation();
        result = result * 59 + ($rotation == null ? 43 : $rotation.hashCode());
        return result;
    }

    public boolean canEqual(Object other) {
        return other instanceof InverseCommand;
    }

    public FontSize getFont() {
        return this.font;
    }

    public Rotation getRotation() {
        return this.rotation;
    }

    public int getX() {
        return this.x;
    }

    public int getY() {
        return this.y;
    }

    @Override
    public String toString() {
        return "CInverse(x=" + this.getX() + ", y=" + this.getY() + ", font=" + this.getFont() + ", content=" + this.getContent() + ", rotation=" + this.getRotation() + ")";
    }
}
