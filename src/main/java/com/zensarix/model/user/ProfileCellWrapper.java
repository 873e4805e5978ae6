/*
 * Pairs one of the five TYPE_ codes (0 to 4) with a payload of any class; type is a plain int, so
 * nothing checks it against these codes.
 */
package com.zensarix.model.user;

public class ProfileCellWrapper {
	public final static int TYPE_USER_PROP = 0;
	public final static int TYPE_QUESTION = 1;
	public final static int TYPE_HEADER = 2;
	public final static int TYPE_AVATAR = 3;
	public final static int TYPE_ORG_EMAIL = 4;
	public int type;
	public Object object;

	public ProfileCellWrapper(int type, Object object){
		this.type = type;
		this.object = object;
	}
}
