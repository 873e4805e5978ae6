/*
 * Runtime exception whose message is formatted with String.format.
 */
package app.messages;

public class FormatException extends RuntimeException {
    FormatException(String format, Object... args) {
        super(String.format(format, args));
    }
}
