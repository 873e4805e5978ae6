/*
 * Sorts buttons in ascending order of their displayOrder values by delegating to displayOrder's
 * own compareTo.
 */
package com.zensarix.model.configurables.helper;

import com.zensarix.model.configurables.ZensaRixButton;

import java.util.Comparator;

public class ZensaRixButtonOrderComparator implements Comparator<ZensaRixButton> {
	@Override
	public int compare(ZensaRixButton lhs, ZensaRixButton rhs) {
		return lhs.displayOrder.compareTo(rhs.displayOrder);
	}

}
