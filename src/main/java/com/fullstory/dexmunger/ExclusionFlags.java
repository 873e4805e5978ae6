/*
 * Turns a list of flag names into three booleans; each is true only when the list contains that
 * exact string, and a null list leaves all of them false.
 */
package com.fullstory.dexmunger;

import java.util.List;

public class ExclusionFlags {
	public final boolean disableCompose;
	public final boolean disableFragments;
	public final boolean disableNetworkCapture;

	ExclusionFlags(List flags) {
		this.disableCompose = containsFlag(flags, "disableCompose");
		this.disableFragments = containsFlag(flags, "disableFragments");
		this.disableNetworkCapture = containsFlag(flags, "disableNetworkCapture");
	}

	private static boolean containsFlag(List flags, String item) {
		return flags != null && flags.contains(item);
	}

}
