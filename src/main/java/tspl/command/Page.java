/*
 * Builds the SIZE command, which sends the page width and height each as a number followed by "
 * mm". The builder passes its two ints, 0 by default, to the constructor.
 */
package tspl.command;

import core.write.output.argument.CommandArgs;
import core.write.output.command.DataItem;
import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;

@Getter
@AllArgsConstructor
@EqualsAndHashCode(callSuper = false)
public class Page extends Command<Page> {

    private int width;

    private int height;

    @Override
    public DataItem toItem() {
        // Each dimension becomes a text argument with a space and mm after it: width 40 and height
        // 30 give "40 mm" and "30 mm". Because the fields are ints, only whole millimetres can be
        // expressed.
        return CommandArgs.of(keyword())
                .addString(width + " mm")
                .addString(height + " mm")
                .build();
    }

    @Override
    public String toString() {
        return "TPage(width=" + getWidth() + ", height=" + getHeight() + ")";
    }

    public String keyword() {
        return "SIZE";
    }

    public static PageBuilder builder() {
        return new PageBuilder();
    }

    /**
     * A dimension whose setter is never called stays 0 and is sent as "0 mm".
     */
    public static class PageBuilder{
        private int width;
        private int height;

        public PageBuilder() {
        }

        public Page build() {
            return new Page( width, height);
        }

        public PageBuilder height(int height) {
            this.height = height;
            return this;
        }

        public PageBuilder width(int width) {
            this.width = width;
            return this;
        }

        public String toString() {
            return "TPage.TPageBuilder(width=" + this.width + ", height=" + this.height + ")";
        }
    }
}
