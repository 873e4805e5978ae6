package app.messages;

/**
 * Exception for an invalid bundle.
 */
public final class InvalidBundleException extends ExceptionBase {
    private InvalidBundleException(String message, String detail, Throwable cause) {
        super(ErrorType.INVALID_BUNDLE_ERROR, message, detail, cause);
    }

    /** Creates a builder instance for generating new {@link InvalidBundleException}. */
    public static ErrorBuilder builder() {
        // The constructor reference acts as the ErrorFactory for the returned builder.
        return new ErrorBuilder(InvalidBundleException::new);
    }
}
