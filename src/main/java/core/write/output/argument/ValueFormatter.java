/*
 * The single method Argument.Builder calls in build to make an argument's text.
 */
package core.write.output.argument;

/**
 * Turns an argument value into the text written into a command.
 */
public interface ValueFormatter<T> {
    String format(T value);
}
