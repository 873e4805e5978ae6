/*
 * Holds one organization place as read from the places response by Gson, with the JSON key
 * "center" mapped to latLng, and converts it into a Place for the map.
 */
package com.dorralio.safetymap.layers.building;

import android.graphics.Bitmap;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;
import com.dorralio.livesafesdk.map.MapPlaceType;
import com.dorralio.safetymap.Place;

class OrgPlace {
  private String address;
  private long dateCreated;
  private String description;
  private String name;
  private int placeId;
  private String organizationName;
  private Bitmap bitmap;
  private int type;
  @SerializedName("center") private LatLng latLng;

  OrgPlace() { }

  public Place toPlace() {
    // The icon URL is looked up from the type code, and the bitmap passed is always null.
    return new Place(name, organizationName, description, latLng, getIconUrl(), address, true, getBitmap());
  }

  private String getIconUrl() {
    // The int type is the key into MapPlaceType's type map that yields the icon URL.
    return MapPlaceType.INSTANCE.getTypeIntMap().get(type);
  }

  private Bitmap getBitmap() {
    return null;
  }

}
