package com.fullstory.dexmunger;

/**
 * FullStory-specific Exception class
 * 
 *
 */
public final class FullStoryException extends RuntimeException {
	/**
	 * Constructs a new FullStoryException exception.
	 * 
	 * @param cause the cause.
	 */
	public FullStoryException(final Exception cause) {
		// This class is unchecked, so a wrapped checked cause propagates without throws clauses.
		super(cause);
	}
	
	/**
	 * Constructs a new FullStoryException exception.
	 * 
	 * @param msg the error message.
	 */
	FullStoryException(String msg) {
		super(msg);
	}
}
