/*
 * Callback ErrorBuilder.build uses to create the concrete exception.
 */
package app.messages;

interface ErrorFactory {
    ExceptionBase create(String message, String detail, Throwable cause);
}
