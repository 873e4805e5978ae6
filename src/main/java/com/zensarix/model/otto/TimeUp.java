/*
 * Carries a time range as a long and whether that range was decreased.
 */
package com.zensarix.model.otto;

public class TimeUp {
	public static final String ACTION_BROADCAST = "com.zensarix.model.otto.action.timeup";
	
	public long timeRange;
	public boolean decreased;

	public TimeUp(long timeRange, boolean decreased) {
		this.timeRange = timeRange;
		this.decreased = decreased;
	}

}
