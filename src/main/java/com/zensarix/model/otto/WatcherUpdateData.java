/*
 * Pairs a participant with a latitude and longitude.
 */
package com.zensarix.model.otto;

import com.zensarix.retrofit.response.safewalk.SafeWalkParticipant;

public class WatcherUpdateData {

	public SafeWalkParticipant walker;
	public double lat;
	public double lon;

	public WatcherUpdateData(SafeWalkParticipant walker, double lat, double lon) {

		// A null walker becomes a new participant with empty first and last names, so the walker
		// field is never null.
		if (walker == null) {
			walker = new SafeWalkParticipant();
			walker.firstName = "";
			walker.lastName = "";
		}

		this.walker = walker;
		this.lat = lat;
		this.lon = lon;
	}

}
