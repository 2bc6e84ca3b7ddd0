/*
 * Sends PAGE-WIDTH followed by one number, the page width. PageCommand builds one of these from
 * its own width, and equality and hashing use that width alone.
 */
package app.printer.command;

import app.printer.sdk.core.write.output.item.CommandLine;
import core.write.output.command.DataItem;

/**
 * 页面宽度
 */
public class PageWidthCommand extends CommandElement<PageWidthCommand> {

    public int pageWidth;

    public static PageWidthCommand.PageWidthCommandBuilder builder() {
        return new PageWidthCommand.PageWidthCommandBuilder();
    }

    /**
     * Width is passed as the only argument; a width of 0 is sent as is.
     */
    @Override
    public DataItem toItem() {
        return CommandLine.create(getCommandName())
            .arg(pageWidth)
            .toItem();
    }
    /**
     * Equal when both widths match and the other object's canEqual accepts this one.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PageWidthCommand)) {
            return false;
        } else {
            PageWidthCommand other = (PageWidthCommand) o;
            if (!other.canEqual(this)) {
                return false;
            } else {
                return this.getPageWidth() != other.getPageWidth() ? false : true;
            }
        }
    }

    public boolean canEqual(Object other) {
        return other instanceof PageWidthCommand;
    }

    /**
     * Hash comes from the width alone, consistent with equals.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = result * 59 + this.getPageWidth();
        return result;
    }


    public String getCommandName() {
        return "PAGE-WIDTH";
    }

    public int getPageWidth() {
        return this.pageWidth;
    }

    @Override
    public String toString() {
        return "CPageWidth(pageWidth=" + this.getPageWidth() + ")";
    }

    public PageWidthCommand(int pageWidth) {
        this.pageWidth = pageWidth;
    }

    public static class PageWidthCommandBuilder {
        public int pageWidth;

        public PageWidthCommandBuilder() {
        }

        public PageWidthCommand.PageWidthCommandBuilder pageWidth(int pageWidth) {
            this.pageWidth = pageWidth;
            return this;
        }

        /**
         * Without pageWidth the width is 0, since this command has no default method.
         */
        public PageWidthCommand build() {
            return new PageWidthCommand(this.pageWidth);
        }

        @Override
        public String toString() {
            return "CPageWidth.CPageWidthBuilder(pageWidth=" + this.pageWidth + ")";
        }
    }
}
