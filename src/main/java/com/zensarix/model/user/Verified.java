/*
 * Reads a user's verification flags from JSON; each int flag counts as true only when it is
 * exactly 1.
 */
package com.zensarix.model.user;

import com.google.gson.annotations.SerializedName;

public class Verified {
	@SerializedName("userid")
	private String userId;
	@SerializedName("emailvalidated")
	private int emailValidated;
	@SerializedName("phonevalidated")
	private int phoneValidated;
	@SerializedName("iscomposite")
	private int isComposite;

	public boolean isBothUnverified() {
		// True only when neither flag equals 1; for example, email 0 and phone 2 gives true.
		return emailValidated != 1 && phoneValidated != 1;
	}

	public boolean isComposite(){
		return isComposite == 1;
	}

	public boolean isEmailValidated(){
		return emailValidated == 1;
	}

	public boolean isPhoneValidated(){
		return phoneValidated == 1;
	}

	public String getUserId() {
		return userId;
	}
}
