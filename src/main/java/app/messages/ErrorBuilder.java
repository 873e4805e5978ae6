package app.messages;

/**
 * Builder that collects a message and creates an {@link ExceptionBase} through an {@link ErrorFactory}.
 */
public final class ErrorBuilder {
    private final ErrorFactory create;

    private Throwable cause;
    private String message;

    ErrorBuilder(ErrorFactory create) {
        this.create = create;
    }

    /** Creates a new instance of {@link ExceptionBase} populated with information contained in the builder. */
    public final ExceptionBase build() {
        String escapedMessage = ResourceTable2.escape(message);
        // Detail falls back to cause.toString(), then to an empty string when both message and
        // cause are null.
        String detail = message != null ? message : cause == null ? "" : cause.toString();

        return create.create(escapedMessage, detail, cause);
    }

    /**
     * Sets the message from a format string and its arguments.
     */
    public final ErrorBuilder withMessage(String format, Object... args) {
        // Formatting happens here, and a later call replaces the earlier message.
        this.message = String.format((String) Preconditions2.checkNotNull(format), args);
        return this;
    }
}
