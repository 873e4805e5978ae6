package app.messages;

/**
 * Base class of the runtime exceptions created through {@link ErrorBuilder}.
 */
public abstract class ExceptionBase extends RuntimeException {
    /** Instantiates a new exception base. */
    ExceptionBase(ErrorType errorType, String detail, String message, Throwable cause) {
        // Only message and cause are passed on to RuntimeException.
        super(message, cause);
    }
}
