/*
 * Sends a fixed header string followed by the page height and the page count. The builder leaves
 * the height at 0 unless it is given and uses 1 for the count when num was never called.
 * PageCommand builds one of these from its own height and count.
 */
package app.printer.command;

import app.printer.sdk.core.write.output.item.CommandLine;
import core.write.output.command.DataItem;

/**
 * 设置页面高度及数量
 */
public class PageHeightCommand extends CommandElement<PageHeightCommand> {

    public int pageHeight;

    /**
     * Page count, sent second, and 1 when num was never called.
     */
    public int num;

    public static PageHeightCommand.PageHeightCommandBuilder builder() {
        return new PageHeightCommand.PageHeightCommandBuilder();
    }

    /**
     * Source value for defaultNum, which the builder calls.
     */
    public static int baseNum() {
        return 1;
    }

    public static int defaultNum() {
        return baseNum();
    }

    /**
     * Height goes before count, both after the fixed header from getCommandName; a height of 400
     * with the default count gives the header, then 400, then 1.
     */
    @Override
    public DataItem toItem() {
        return CommandLine.create(getCommandName())
            .arg(pageHeight)
            .arg(num)
            .toItem();
    }

    /**
     * Equal when height and count match; canEqual on the other object keeps the check symmetric.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PageHeightCommand)) {
            return false;
        } else {
            PageHeightCommand other = (PageHeightCommand) o;
            if (!other.canEqual(this)) {
                return false;
            } else if (this.getPageHeight() != other.getPageHeight()) {
                return false;
            } else {
                return this.getNum() == other.getNum();
            }
        }
    }

    /**
     * Fixed header placed first by toItem; it reads no fields.
     */
    public String getCommandName() {
        return "! 0 200 200";
    }

    public int getNum() {
        return this.num;
    }

    public int getPageHeight() {
        return this.pageHeight;
    }

    /**
     * Uses the same two fields as equals, height first.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = result * 59 + this.getPageHeight();
        result = result * 59 + this.getNum();
        return result;
    }

    public boolean canEqual(Object other) {
        return other instanceof PageHeightCommand;
    }

    @Override
    public String toString() {
        return "CPageHeight(pageHeight=" + this.getPageHeight() + ", num=" + this.getNum() + ")";
    }

    public PageHeightCommand(int pageHeight, int num) {
        this.pageHeight = pageHeight;
        this.num = num;
    }

    public static class PageHeightCommandBuilder {
        public int pageHeight;
        public boolean num$set;
        public int num;

        public PageHeightCommandBuilder() {
        }

        public PageHeightCommand.PageHeightCommandBuilder pageHeight(int pageHeight) {
            this.pageHeight = pageHeight;
            return this;
        }

        public PageHeightCommand.PageHeightCommandBuilder num(int num) {
            this.num = num;
            this.num$set = true;
            return this;
        }

        /**
         * An explicit num(0) is kept because of the $set flag, and only an untouched builder
         * gets 1.
         */
        public PageHeightCommand build() {
            int num = this.num;
            if (!this.num$set) {
                num = PageHeightCommand.defaultNum();
            }
            return new PageHeightCommand(this.pageHeight, num);
        }

        @Override
        public String toString() {
            return "CPageHeight.CPageHeightBuilder(pageHeight=" + this.pageHeight + ", num$value=" + this.num + ")";
        }
    }
}
