/*
 * Sets up a page by pairing a height-and-count command and a width command with an otherwise empty
 * command line. toItem hands a PageHeightCommand built from height and num to withData and a
 * PageWidthCommand built from width to withText, then returns a CommandLine whose name is an empty
 * string. Through the builder num defaults to 1, while height and width default to 0.
 */
package app.printer.command;

import app.printer.sdk.core.write.output.item.CommandLine;
import core.write.output.command.DataItem;

/**
 * 页面命令
 */
public class PageCommand extends CommandElement<PageCommand> {

    public int height;
    public int width;
    public int num;

    public static Builder builder() {
        return new Builder();
    }

    public static int baseNum() {
        return 1;
    }

    public static int defaultNum() {
        return baseNum();
    }

    /**
     * withData and withText run on every toItem call, before the empty line is built. num is
     * always passed on explicitly, so PageHeightCommand's own default does not apply here and a
     * num of 0 stays 0.
     */
    @Override
    public DataItem toItem() {
        super.withData(
            PageHeightCommand.builder().pageHeight(height).num(num).build()
        );

        super.withText(
            PageWidthCommand.builder().pageWidth(width).build()
        );

        return CommandLine.create(getCommandName())
            .toItem();
    }

    /**
     * Equal when height, width and num all match.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PageCommand)) {
            return false;
        } else {
            PageCommand other = (PageCommand) o;
            if (!other.canEqual(this)) {
                return false;
            } else if (this.getHeight() != other.getHeight()) {
                return false;
            } else {
                return this.getWidth() != other.getWidth() ? false : this.getNum() == other.getNum();
            }
        }
    }

    /**
     * Empty name, so the line returned by toItem carries no keyword of its own.
     */
    public String getCommandName() {
        return "";
    }

    public int getHeight() {
        return this.height;
    }

    public int getNum() {
        return this.num;
    }

    public int getWidth() {
        return this.width;
    }

    /**
     * Combines height, width and num with factor 59, in the order equals checks them.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = result * 59 + this.getHeight();
        result = result * 59 + this.getWidth();
        result = result * 59 + this.getNum();
        return result;
    }

    public boolean canEqual(Object other) {
        return other instanceof PageCommand;
    }

    @Override
    public String toString() {
        return "CPage(height=" + this.getHeight() + ", width=" + this.getWidth() + ", num=" + this.getNum() + ")";
    }

    public PageCommand(int height, int width, int num) {
        this.height = height;
        this.width = width;
        this.num = num;
    }

    public static class Builder {
        public int height;
        public int width;
        public boolean num$set;
        public int num;

        public Builder() {
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder num(int num) {
            this.num = num;
            this.num$set = true;
            return this;
        }

        /**
         * When num was not set, the build gets defaultNum(), which is 1.
         */
        public PageCommand build() {
            int num = this.num;
            if (!this.num$set) {
                num = PageCommand.defaultNum();
            }
            return new PageCommand(this.height, this.width, num);
        }

        @Override
        public String toString() {
            return "CPage.CPageBuilder(height=" + this.height + ", width=" + this.width + ", num$value=" + this.num + ")";
        }
    }
}
