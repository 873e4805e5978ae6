/*
 * Holds a single address string passed in through its constructor.
 */
package com.zensarix.model.otto;

public class AddressChange {
	
	public String address;

	public AddressChange(String address) {
		super();
		this.address = address;
	}

}
