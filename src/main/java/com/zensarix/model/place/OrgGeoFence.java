/*
 * Models one organization geofence whose fields carry Gson JSON key names and which is sent
 * between Android components as a Parcelable. It derives map colors from the optional color
 * string, falling back to built-in defaults when the string is missing or unparseable, and then
 * adjusts alpha. Polygon vertices are read through hasCoordinates and then getCoordinatesAsLatLng.
 */
package com.zensarix.model.place;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;
import com.zensarix.retrofit.constant.Value;

import java.util.ArrayList;
import java.util.List;

public class OrgGeoFence implements Parcelable {
    public static final String TAG = OrgGeoFence.class.getSimpleName();

    @SerializedName("geofenceid")
    private int geofenceId;
    @SerializedName("geofencetypeid")
    private int geofenceTypeId;

    @SerializedName("geofencename")
    private String geofenceName;
    /**
     * Radius and center are boxed, so a value absent from the input stays null and getRadius,
     * getCenterLon, getCenterLat and getCenterLatLng then throw NullPointerException while
     * unboxing.
     */
    @SerializedName("radius")
    private Double radius;
    @SerializedName("centerlon")
    private Double centerLon;
    @SerializedName("centerlat")
    private Double centerLat;

    @SerializedName("orgid")
    private long orgId;
    @SerializedName("description")
    private String geofenceDescription;
    @SerializedName("color")
    private String color;
    @SerializedName("address")
    private String address;
    private List<LatLng> coordinates;

    // Default fill and stroke colors
    private static final String DF_FILL_COLOR = "#48ff6663";
    /**
     * The fill default is eight-digit #AARRGGBB with its own alpha; the stroke default is
     * six-digit, which parseColor reads as opaque.
     */
    private static final String DF_STROKE_COLOR = "#ff6663";

	public int getGeofenceId() {
		return geofenceId;
	}

	public int getGeofenceTypeId() {
		return geofenceTypeId;
	}

	public String getGeofenceName() {
		return geofenceName;
	}

	public double getRadius() {
		return radius;
	}

	public double getCenterLon() {
		return centerLon;
	}

	public double getCenterLat() {
		return centerLat;
	}

	public long getOrgId() {
		return orgId;
	}

    /**
     * A null or unparseable color falls back to the default fill. Only a color exactly seven
     * characters long starting with # then gets alpha 30, so "#00ff00" becomes faint green while
     * "#8000ff00" keeps alpha 0x80; an invalid "#zzzzzz" takes the default and also gets alpha 30.
     */
    public int getFillColor() {
        int fillColor;
        try {
            fillColor = Color.parseColor(color != null ? color : DF_FILL_COLOR);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            fillColor = Color.parseColor(DF_FILL_COLOR);
        }

        if (color != null && color.length() == 7 && color.startsWith("#")) {
            // Fill color is specified as 7 digit hexadecimal number without alpha value
            fillColor = addAlpha(fillColor);
        }

        return fillColor;
    }

    /**
     * Uses the same fallback as getFillColor but always ends opaque, so "#8000ff00" strokes as
     * solid green.
     */
    public int getStrokeColor() {
        int strkColor;
        try {
            strkColor = Color.parseColor(color != null ? color : DF_STROKE_COLOR);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            strkColor = Color.parseColor(DF_STROKE_COLOR);
        }

        return removeAlpha(strkColor);
    }

    private int removeAlpha(int fillColor) {
        return Color.argb(255, Color.red(fillColor), Color.green(fillColor), Color.blue(fillColor));
    }

    private int addAlpha(int fillColor) {
        return Color.argb(30, Color.red(fillColor), Color.green(fillColor), Color.blue(fillColor));
    }

    public String getGeofenceDescription() {
		return geofenceDescription;
	}

	public boolean isPolygon() {
		return geofenceTypeId == Value.GEOFENCE_TYPE_POLYGON;
	}
	
	public boolean hasCoordinates() {
		return coordinates != null && !coordinates.isEmpty();
	}

	public LatLng getCenterLatLng() {
		return new LatLng(centerLat, centerLon);
	}
	
	/**
	 * Iterates coordinates directly, so it throws NullPointerException when that list is null;
	 * check hasCoordinates first. Returns a new list of new LatLng objects, so changes by the
	 * caller do not reach this geofence.
	 */
	public List<LatLng> getCoordinatesAsLatLng() {
		List<LatLng> coords = new ArrayList<LatLng>();
		for(LatLng coord : coordinates) {
			coords.add(new LatLng(coord.latitude, coord.longitude));
		}
		return coords;
	}
	
	
	  public OrgGeoFence() {
	    }

	    @Override
	    public int describeContents() {
	        return 0;
	    }

	    @Override
	    public void writeToParcel(Parcel dest, int flags) {
	        dest.writeInt(this.geofenceId);
	        dest.writeInt(this.geofenceTypeId);
	        dest.writeString(this.geofenceName);
	        dest.writeValue(this.radius);
	        dest.writeValue(this.centerLon);
	        dest.writeValue(this.centerLat);
	        dest.writeLong(this.orgId);
	        dest.writeString(this.geofenceDescription);
	        dest.writeString(this.color);
	        dest.writeString(this.address);
	        dest.writeTypedList(coordinates);
	    }

	    protected OrgGeoFence(Parcel in) {
	        this.geofenceId = in.readInt();
	        this.geofenceTypeId = in.readInt();
	        this.geofenceName = in.readString();
	        this.radius = (Double) in.readValue(Double.class.getClassLoader());
	        this.centerLon = (Double) in.readValue(Double.class.getClassLoader());
	        this.centerLat = (Double) in.readValue(Double.class.getClassLoader());
	        this.orgId = in.readLong();
	        this.geofenceDescription = in.readString();
	        this.color = in.readString();
	        this.address = in.readString();
	        coordinates = in.createTypedArrayList(LatLng.CREATOR);
	    }

	    public static final Parcelable.Creator<OrgGeoFence> CREATOR = new Parcelable.Creator<OrgGeoFence>() {
	        public OrgGeoFence createFromParcel(Parcel source) {return new OrgGeoFence(source);}

	        public OrgGeoFence[] newArray(int size) {return new OrgGeoFence[size];}
	    };
}
