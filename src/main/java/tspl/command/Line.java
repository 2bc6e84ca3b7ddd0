/*
 * Builds the LINE command from a start point, an end point, a width and a line style. toItem
 * writes the five ints followed by the style's string value. The class is also declared as a
 * DataProvider<String>. LineBuilder leaves unset ints at 0 and takes the style from
 * lineStyleOrDefault only when lineStyle was never called.
 */
package tspl.command;

import core.write.output.argument.CommandArgs;
import core.write.output.command.DataItem;
import core.write.provider.DataProvider;
import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import tspl.args.LineStyle;

@Getter
@AllArgsConstructor
@EqualsAndHashCode(callSuper = false)
public class Line extends Command<Line> implements DataProvider<String> {
    private int startX;

    private int startY;

    private int endX;

    private int endY;

    /**
     * Sent as the fifth argument, after the end point and before the style.
     */
    private int width;


    /**
     * @see #defaultLineStyle()
     */
    private LineStyle lineStyle;

    public static LineStyle defaultLineStyle() {
        return LineStyle.SOLID_LINE;
    }

    /**
     * LineBuilder.build calls this when lineStyle was never set; it delegates to defaultLineStyle,
     * so both give SOLID_LINE.
     */
    public static LineStyle lineStyleOrDefault() {
        return defaultLineStyle();
    }

    @Override
    public DataItem toItem() {
        // A line from (10, 20) to (200, 20) with width 2 and the default style sends 10, 20, 200,
        // 20, 2 and then SOLID_LINE's string value; the style is sent as text, not as an int code.
        return CommandArgs.of(keyword())
                .addInt(startX)
                .addInt(startY)
                .addInt(endX)
                .addInt(endY)
                .addInt(width)
                .addString(lineStyle.getValue()).build();
    }

    @Override
    public String toString() {
        return "TLine(start_x=" + getStartX() + ", start_y=" + getStartY() + ", end_x=" + getEndX() + ", end_y=" + getEndY() + ", width=" + getWidth()
                + ", line=" + getLineStyle() + ")";
    }

    public String keyword() {
        return "LINE";
    }

    public static LineBuilder builder() {
        return new LineBuilder();
    }

    /**
     * Every int field defaults to 0 when its setter is not called, so a bare build() gives a
     * zero-length line at the origin. Only lineStyle has a $set flag.
     */
    public static class LineBuilder{
        private int startX;
        private int startY;
        private int endX;
        private int endY;
        private int width;
        private boolean lineStyle$set;
        private LineStyle lineStyle$value;

        public LineBuilder() {}

        /**
         * SOLID_LINE is used only when lineStyle was never called. Calling lineStyle(null)
         * keeps the null, and toItem then fails.
         */
        public Line build() {
            LineStyle lineStyle$value = this.lineStyle$value;
            if (!this.lineStyle$set) {
                lineStyle$value = Line.lineStyleOrDefault();
            }
            return new Line( startX, startY, endX, endY, width, lineStyle$value);
        }

        public LineBuilder endX(int endX) {
            this.endX = endX;
            return this;
        }

        public LineBuilder endY(int endY) {
            this.endY = endY;
            return this;
        }

        /**
         * Marks the style as set even for null, which stops build from using the default.
         */
        public LineBuilder lineStyle(LineStyle lineStyle) {
            this.lineStyle$value = lineStyle;
            this.lineStyle$set = true;
            return this;
        }

        public LineBuilder startX(int startX) {
            this.startX = startX;
            return this;
        }

        public LineBuilder startY(int startY) {
            this.startY = startY;
            return this;
        }

        public LineBuilder width(int width) {
            this.width = width;
            return this;
        }

        public java.lang.String toString() {
            return "TLine.TLineBuilder(start_x=" + this.startX + ", start_y=" + this.startY + ", end_x=" + this.endX + ", end_y=" + this.endY + ", width=" + this.width + ", line$value=" + this.lineStyle$value + ")";
        }
    }
}
