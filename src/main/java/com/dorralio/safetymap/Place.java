/*
 * Holds the data for one place on the map: title, subtitle, description, coordinates, icon URL,
 * address, a directions flag and a Bitmap that may be null. Every field is set once in the
 * constructor except the bitmap, which setBitmap can replace later. equals and hashCode give value
 * equality over most of these fields.
 */
package com.dorralio.safetymap;

import android.graphics.Bitmap;

import com.google.android.gms.maps.model.LatLng;

public final class Place {

    private String title;
    private String subTitle;
    private String description;
    private LatLng latLng;
    private String iconUrl;
    private String address;
    private boolean directionsEnabled;
    private Bitmap bitmap;

    public Place(String title, String subtitle, String description, LatLng latLng, String iconUrl, String address, boolean directionsEnabled, Bitmap bitmap) {
        this.title = title;
        this.subTitle = subtitle;
        this.description = description;
        this.latLng = latLng;
        this.iconUrl = iconUrl;
        this.address = address;
        this.directionsEnabled = directionsEnabled;
        this.bitmap = bitmap;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getDescription() {
        return description;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public boolean isDirectionsEnabled() {
        return directionsEnabled;
    }

    public String getAddress() {
        return address;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public boolean equals(Object object) {
        boolean result = false;
        if (object != null && object instanceof Place) {
            Place that = (Place) object;
            // Compares the title, description, latLng, iconUrl, subTitle and directions flag by
            // value, but the bitmap by reference. So two places holding separate Bitmap objects
            // are not equal even if the images match, and the address plays no part.
            result = (this.title.equals(that.title)
                    && this.description.equals(that.description)
                    && this.latLng.equals(that.latLng)
                    && this.iconUrl.equals(that.iconUrl)
                    && this.subTitle.equals(that.subTitle)
                    && this.directionsEnabled == that.directionsEnabled
                    && this.bitmap == that.bitmap);
        }
        return result;
    }

    @Override
    public int hashCode() {
        int hash = 17;
        hash = 31 * hash + title.hashCode();
        hash = 31 * hash + description.hashCode();
        hash = 31 * hash + latLng.hashCode();
        hash = 31 * hash + iconUrl.hashCode();
        hash = 31 * hash + subTitle.hashCode();
        // A null bitmap leaves the hash unchanged. Because setBitmap changes the bitmap, calling
        // it changes this object's hashCode and equals results.
        if (bitmap != null) {
            hash = 31 * hash + bitmap.hashCode();
        }
        return hash;
    }
}
