/*
 * Converts metre distances to feet or miles rounded to one decimal place, and dp values to pixels
 * using the display metrics of the given Resources.
 */
package com.zensarix.utils;

import android.content.res.Resources;
import android.util.TypedValue;

public class UnitConverter {

  private static final float METERS_TO_FEET = 3.28084f;
  private static final float FEET_IN_MILE = 5280f;

  public static float toFeet(float meters) {
    return roundToOneDecimalPlace(meters * METERS_TO_FEET);
  }

  public static float toMiles(float meters) {
    return roundToOneDecimalPlace(meters * METERS_TO_FEET / FEET_IN_MILE);
  }

  public static float toPixels(Resources res, int dp) {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, res.getDisplayMetrics());
  }

  /**
   * Scales by ten, rounds half up and divides back: 100 m becomes 328.084 ft, returned as 328.1.
   */
  private static float roundToOneDecimalPlace(float d) {
    return (float) Math.round(d * 10) / 10;
  }
}
