/*
 * Carries one event upload (key, event type, message, anonymity flag and coordinates) as a
 * Parcelable, so it can pass between Android components.
 */
package com.zensarix.model.objects.event;

import android.os.Parcel;
import android.os.Parcelable;

public class UploadEvent implements Parcelable {

	public long eventtype;
	public int isAnonymous;
	public long key;
	public String message;
	public double lat;
	public double lon;

	public UploadEvent() {}

	/**
	 * The argument order, with key first, differs from the parcel order, so callers must follow
	 * this signature.
	 */
	public UploadEvent(long key, long eventtype, String message, int isAnonymous, double lat, double lon) {
		this.key = key;
		this.eventtype = eventtype;
		this.message = message;
		this.isAnonymous = isAnonymous;
		this.lat = lat;
		this.lon = lon;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Written as message, key, eventtype, isAnonymous, lat, lon. The Parcel constructor reads
		// in exactly this order, so a change to either side needs the same change to the other.
		dest.writeString(this.message);
		dest.writeLong(this.key);
		dest.writeLong(this.eventtype);
		dest.writeInt(this.isAnonymous);
		dest.writeDouble(this.lat);
		dest.writeDouble(this.lon);
	}

	protected UploadEvent(Parcel in) {
		this.message = in.readString();
		this.key = in.readLong();
		this.eventtype = in.readLong();
		this.isAnonymous = in.readInt();
		this.lat = in.readDouble();
		this.lon = in.readDouble();
	}

	public static final Parcelable.Creator<UploadEvent> CREATOR = new Parcelable.Creator<UploadEvent>() {
		@Override
		public UploadEvent createFromParcel(Parcel source) {
			return new UploadEvent(source);
		}

		@Override
		public UploadEvent[] newArray(int size) {
			return new UploadEvent[size];
		}
	};
}
