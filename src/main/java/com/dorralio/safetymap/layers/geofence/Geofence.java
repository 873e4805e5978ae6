package com.dorralio.safetymap.layers.geofence;

import android.graphics.Color;

import com.google.android.gms.maps.model.LatLng;
import com.dorralio.safetymap.Place;

import java.util.List;

/**
 * A circle when radius is positive. Otherwise the listed coordinates make up the shape.
 */
@SuppressWarnings("unused")
public final class Geofence {

  private String name;
  private String description;
  private double radius;
  private LatLng center; // Centered point of radius
  private String color; // "#AARRGGBB": 2 digits for transparency, then 2 digits each for red, green and blue
  private List<LatLng> coordinates; // Coordinates to make up the geofence

  /* Some Constants */
  private final String DF_FILL_COLOR = "#48ff6663";
  private final String DF_ALPHA = "48";

  /* Default Constructor */
  public Geofence() { }

  public String getName() { return name; }

  public String getDescription() { return description; }

  public boolean isCircle() { return this.radius > 0; }

  public LatLng getCenter() { return center; }

  public double getRadius() { return radius; }

  /**
   * Falls back to the default fill when parseColor rejects the string with
   * IllegalArgumentException.
   */
  public int getColor() {
    try {
      return Color.parseColor(this.color != null ? this.color : DF_FILL_COLOR);
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
    }
    return Color.parseColor(DF_FILL_COLOR);
  }

  public List<LatLng> getCoordinates() { return this.coordinates; }

  /**
   * Adds the default alpha to a color given without one (#RRGGBB).
   */
  void cleanColor() {
    // Only 7-character values like "#RRGGBB" get the alpha. For example, "#ff6663" becomes
    // "#48ff6663".
    if (this.color != null && this.color.length() == 7) {
      this.color = this.color.replace("#", String.format("#%s", DF_ALPHA));
    }
  }

  public Place toPlace() {
    // Geofences have no icon or organization, so those arguments are empty or null.
    return new Place(name, "", description, center, null, "", false, null);
  }
}
