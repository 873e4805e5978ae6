/*
 * Unchecked exception type for rejecting a font; each of the four constructors only passes its
 * message and cause on to IllegalArgumentException.
 */
package com.zensarix.view.custom;

/**
 * {@link IllegalArgumentException} for an invalid font.
 */

class InvalidFontException extends IllegalArgumentException {
	private static final long serialVersionUID = 1L;

	public InvalidFontException() {
    }

    public InvalidFontException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public InvalidFontException(String detailMessage) {
        super(detailMessage);
    }

    public InvalidFontException(Throwable throwable) {
        super(throwable);
    }
}
