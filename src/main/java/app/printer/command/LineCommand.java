/*
 * Describes a straight line between two points and turns it into a printer command: keyword L for
 * a solid line or LP for a dashed one, followed by the two points and a thickness. The builder
 * collects the values and makes the line solid unless solid was called. equals and hashCode cover
 * the width, both points and the solid flag.
 */
package app.printer.command;

import app.printer.sdk.core.write.output.item.CommandLine;
import core.write.output.command.DataItem;
import core.write.provider.DataProvider;

/**
 * 输出直线
 */
public class LineCommand extends CommandElement<LineCommand> implements DataProvider<String> {
    /**
     * 线条粗细
     */
    public int lineWidth;
    /**
     * 起点x坐标
     */
    public int startX;
    /**
     * 起点y坐标
     */
    public int startY;
    /**
     * 终点x坐标
     */
    public int endX;
    /**
     * 终点y坐标
     */
    public int endY;
    /**
     * 是否实线 LP=虚线 L=实线
     */
    public boolean solidLine;

    /**
     * Value used for solidLine when the builder's solid was never called.
     */
    public static boolean defaultSolid() {
        return true;
    }

    /**
     * Called by the builder; returns the same value as defaultSolid.
     */
    public static boolean resolveSolid() {
        return defaultSolid();
    }

    public static LineCommand.CLineBuilder builder() {
        return new LineCommand.CLineBuilder();
    }


    /**
     * Sends lineWidth plus one as the thickness, so width 0 gives 1 and width 2 gives 3; the four
     * coordinates pass through unchanged, start before end.
     */
    @Override
    public DataItem toItem() {
        return CommandLine.create(getLineCode())
            .arg(startX)
            .arg(startY)
            .arg(endX)
            .arg(endY)
            .arg(lineWidth + 1)
            .toItem();
    }


    /**
     * Compares the five ints and then the solid flag; canEqual on the other object keeps the
     * result the same in both directions.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof LineCommand)) {
            return false;
        } else {
            LineCommand other = (LineCommand) o;
            if (!other.canEqual(this)) {
                return false;
            } else if (this.getLineWidth() != other.getLineWidth()) {
                return false;
            } else if (this.getStartX() != other.getStartX()) {
                return false;
            } else if (this.getStartY() != other.getStartY()) {
                return false;
            } else if (this.getEndX() != other.getEndX()) {
                return false;
            } else if (this.getEndY() != other.getEndY()) {
                return false;
            } else {
                return this.isSolid() == other.isSolid();
            }
        }
    }

    public int getEndX() {
        return this.endX;
    }

    public int getEndY() {
        return this.endY;
    }

    public int getLineWidth() {
        return this.lineWidth;
    }

    public int getStartX() {
        return this.startX;
    }

    public int getStartY() {
        return this.startY;
    }

    /**
     * Uses the same fields as equals; the flag adds 79 when solid and 97 when dashed.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = result * 59 + this.getLineWidth();
        result = result * 59 + this.getStartX();
        result = result * 59 + this.getStartY();
        result = result * 59 + this.getEndX();
        result = result * 59 + this.getEndY();
        result = result * 59 + (this.isSolid() ? 79 : 97);
        return result;
    }

    public boolean canEqual(Object other) {
        return other instanceof LineCommand;
    }

    /**
     * Keyword chosen from the flag and placed first on the line by toItem.
     */
    public String getLineCode() {
        return this.solidLine ? "L" : "LP";
    }

    public boolean isSolid() {
        return this.solidLine;
    }

    @Override
    public String toString() {
        return "CLine(lineWidth=" + this.getLineWidth() + ", startX=" + this.getStartX() + ", startY=" + this.getStartY() + ", endX=" + this.getEndX() + ", endY=" + this.getEndY() + ", isSolidLine=" + this.isSolid() + ")";
    }

    public LineCommand(int lineWidth, int startX, int startY, int endX, int endY, boolean solidLine) {
        this.lineWidth = lineWidth;
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        this.solidLine = solidLine;
    }

    /**
     * Points and width have no flags, so any left unset build as 0.
     */
    public static class CLineBuilder {
        public int lineWidth;
        public int startX;
        public int startY;
        public int endX;
        public int endY;
        /**
         * solid records that a value was given, so solid(false) is honored and only an
         * untouched builder falls back to solid.
         */
        public boolean solidLine$set;
        public boolean solidLine;

        public CLineBuilder() {
        }

        public LineCommand.CLineBuilder lineWidth(int lineWidth) {
            this.lineWidth = lineWidth;
            return this;
        }

        public LineCommand.CLineBuilder startX(int startX) {
            this.startX = startX;
            return this;
        }

        public LineCommand.CLineBuilder startY(int startY) {
            this.startY = startY;
            return this;
        }

        public LineCommand.CLineBuilder endX(int endX) {
            this.endX = endX;
            return this;
        }

        public LineCommand.CLineBuilder endY(int endY) {
            this.endY = endY;
            return this;
        }

        public LineCommand.CLineBuilder solid(boolean solidLine) {
            this.solidLine = solidLine;
            this.solidLine$set = true;
            return this;
        }

        /**
         * Creates a new LineCommand on each call from the values set so far.
         */
        public LineCommand build() {
            boolean solidLine = this.solidLine;
            if (!this.solidLine$set) {
                solidLine = LineCommand.resolveSolid();
            }
            return new LineCommand(this.lineWidth, this.startX, this.startY, this.endX, this.endY, solidLine);
        }

        @Override
        public String toString() {
            return "CLine.CLineBuilder(lineWidth=" + this.lineWidth + ", startX=" + this.startX + ", startY=" + this.startY + ", endX=" + this.endX + ", endY=" + this.endY + ", isSolidLine$value=" + this.solidLine + ")";
        }
    }
}
