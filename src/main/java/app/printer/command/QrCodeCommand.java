/*
 * Describes a QR code to print and writes it out as a multi-line command block. The builder takes
 * position, content, rotation, width and error level, and fills in ROTATION_0 and level H when
 * those were never set. toItem then emits SETQRVER with a fixed value and the rotation code, a QR
 * line with the position, fixed options and width, the level code with the content, and the ENDQR
 * terminator. equals and hashCode cover all six fields.
 */
package app.printer.command;

import app.printer.sdk.core.write.output.item.CommandLine;
import core.write.output.command.DataItem;
import label.constant.Orientation;
import app.printer.sdk.label.constant.QrLevel;

/**
 * 打印二维码
 */
public class QrCodeCommand extends CommandElement<QrCodeCommand> {

    /**
     * Position, passed as the two numeric args of the QR line.
     */
    public int x;
    public int y;
    /**
     * Joined into the data line after the level code and "A,"; through string concatenation a null
     * content becomes the text null.
     */
    public String content;
    /**
     * Only its code is sent; must be non-null when toItem runs.
     */
    public Orientation codeRotation;
    /**
     * Sent as text at the end of the QR line, just before the line break; 0 when never set.
     */
    public int width;
    /**
     * Its code starts the data line; must be non-null when toItem runs.
     */
    public QrLevel level;

    public static QrCodeCommand.QrCodeCommandBuilder builder() {
        return new QrCodeCommand.QrCodeCommandBuilder();
    }

    public static Orientation baseRotation() {
        return Orientation.ROTATION_0;
    }

    /**
     * Level used when level was never called.
     */
    public static QrLevel baseLevel() {
        return QrLevel.H;
    }

    /**
     * Called by the builder; returns baseRotation.
     */
    public static Orientation defaultRotation() {
        return baseRotation();
    }

    /**
     * Called by the builder; returns baseLevel.
     */
    public static QrLevel defaultLevel() {
        return baseLevel();
    }

    /**
     * The "\n" inside the text pieces splits the output into lines, so the order of the calls
     * fixes the layout. The first piece ends the SETQRVER line after 3 and starts the next line
     * with the rotation code, followed by QR, x, y, the fixed M, 2 and U tokens, and the width.
     * With width 6 and content abc, the last piece is 6, a line break, the level code followed by
     * A,abc, a line break, and ENDQR.
     */
    @Override
    public DataItem toItem() {
        return CommandLine.create(getCommandName())
            .text("3\n" + codeRotation.getCode())
            .text("QR")
            .arg(this.x)
            .arg(this.y)
            .text("M")
            .text("2")
            .text("U")
            .text(this.width + "\n" + this.level.getCode() + "A," + this.content + "\nENDQR")
            .toItem();
    }

    /**
     * Checks x, y and width first, then content, rotation and level, treating two nulls as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof QrCodeCommand)) {
            return false;
        } else {
            QrCodeCommand other = (QrCodeCommand) o;
            if (!other.canEqual(this)) {
                return false;
            } else if (this.getX() != other.getX()) {
                return false;
            } else if (this.getY() != other.getY()) {
                return false;
            } else if (this.getWidth() != other.getWidth()) {
                return false;
            } else {
                // A content mismatch breaks out of this block to the final return false; otherwise
                // the block decides the result itself.
                label60:
                {
                    Object this$content = this.getContent();
                    Object other$content = other.getContent();
                    if (this$content == null) {
                        if (other$content != null) {
                            break label60;
                        }
                    } else if (!this$content.equals(other$content)) {
                        break label60;
                    }

                    Orientation this$codeRotation = this.getCodeRotation();
                    Orientation other$codeRotation = other.getCodeRotation();
                    if (this$codeRotation == null) {
                        if (other$codeRotation != null) {
                            return false;
                        }
                    } else if (!this$codeRotation.equals(other$codeRotation)) {
                        return false;
                    }

                    QrLevel this$level = this.getLevel();
                    QrLevel other$level = other.getLevel();
                    if (this$level == null) {
                        if (other$level != null) {
                            return false;
                        }
                    } else if (!this$level.equals(other$level)) {
                        return false;
                    }

                    return true;
                }

                return false;
            }
        }
    }

    public String getContent() {
        return this.content;
    }

    /**
     * Uses the same six fields as equals, with factor 59 and 43 for null.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = result * 59 + this.getX();
        result = result * 59 + this.getY();
        result = result * 59 + this.getWidth();
        Object $content = this.getContent();
        result = result * 59 + ($content == null ? 43 : $content.hashCode());
        Orientation $codeRotation = this.getCodeRotation();
        result = result * 59 + ($codeRotation == null ? 43 : $codeRotation.hashCode());
        QrLevel $level = this.getLevel();
        result = result * 59 + ($level == null ? 43 : $level.hashCode());
        return result;
    }

    public boolean canEqual(Object other) {
        return other instanceof QrCodeCommand;
    }

    /**
     * Keyword placed first by toItem.
     */
    public String getCommandName() {
        return "SETQRVER";
    }

    public Orientation getCodeRotation() {
        return this.codeRotation;
    }

    public QrLevel getLevel() {
        return this.level;
    }

    public int getWidth() {
        return this.width;
    }

    public int getX() {
        return this.x;
    }

    public int getY() {
        return this.y;
    }

    @Override
    public String toString() {
        return "CQRCode(x=" + this.getX() + ", y=" + this.getY() + ", content=" + this.getContent() + ", codeRotation=" + this.getCodeRotation() + ", width=" + this.getWidth() + ", level=" + this.getLevel() + ")";
    }

    public QrCodeCommand(int x, int y, String content, Orientation codeRotation, int width, QrLevel level) {
        this.x = x;
        this.y = y;
        this.content = content;
        this.codeRotation = codeRotation;
        this.width = width;
        this.level = level;
    }

    /**
     * x, y, content and width have no flags and build as 0 or null when never set; codeRotation
     * and level use flags, so an explicit null is kept instead of being replaced by the default.
     */
    public static class QrCodeCommandBuilder {
        public int x;
        public int y;
        public String content;
        public boolean codeRotation$set;
        public Orientation codeRotation;
        public int width;
        public boolean level$set;
        public QrLevel level;

        public QrCodeCommandBuilder() {
        }

        public QrCodeCommand.QrCodeCommandBuilder x(int x) {
            this.x = x;
            return this;
        }

        public QrCodeCommand.QrCodeCommandBuilder y(int y) {
            this.y = y;
            return this;
        }

        public QrCodeCommand.QrCodeCommandBuilder content(String content) {
            this.content = content;
            return this;
        }

        public QrCodeCommand.QrCodeCommandBuilder codeRotation(Orientation codeRotation) {
            this.codeRotation = codeRotation;
            this.codeRotation$set = true;
            return this;
        }

        public QrCodeCommand.QrCodeCommandBuilder width(int width) {
            this.width = width;
            return this;
        }

        public QrCodeCommand.QrCodeCommandBuilder level(QrLevel level) {
            this.level = level;
            this.level$set = true;
            return this;
        }

        /**
         * Defaults are applied only to fields whose flag is false, and each call creates a new
         * command.
         */
        public QrCodeCommand build() {
            Orientation codeRotation = this.codeRotation;
            if (!this.codeRotation$set) {
                codeRotation = QrCodeCommand.defaultRotation();
            }

            QrLevel level = this.level;
            if (!this.level$set) {
                level = QrCodeCommand.defaultLevel();
            }

            return new QrCodeCommand(this.x, this.y, this.content, codeRotation, this.width, level);
        }

        @Override
        public String toString() {
            return "CQRCode.CQRCodeBuilder(x=" + this.x + ", y=" + this.y + ", content=" + this.content + ", codeRotation$value=" + this.codeRotation + ", width=" + this.width + ", level$value=" + this.level + ")";
        }
    }
}
