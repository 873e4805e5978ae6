/*
 * Static string helpers that format a geocoded Address or a LatLng as text and style the first
 * occurrence of a phrase inside a CharSequence.
 */
package com.zensarix.utils;

import android.location.Address;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.CharacterStyle;

import com.google.android.gms.maps.model.LatLng;

public class StringUtils {

  public static String streetCityStateZip(Address address) {
    if (address == null) {
      return "";
    }
    // The first address line gets a comma separator only when it is non-empty, so lines A and B
    // give "A, B" and B alone gives "B".
    String addressString = safe(address.getAddressLine(0), ", ");
    addressString += safe(address.getAddressLine(1), "");
    return addressString;
  }

  public static String latLng(LatLng latLng) {
    if (latLng == null) {
      return "";
    }
    // Uses the default locale, so the decimal separator may be a comma; seven decimal places are
    // always printed.
    return "(" + String.format("%.7f", latLng.latitude) + ", " + String.format("%.7f", latLng.longitude) + ")";
  }

  private static String safe(String field, String suffix) {
    if (TextUtils.isEmpty(field)) {
      return "";
    }
    return field + suffix;
  }

  public static CharSequence setSpan(CharSequence source, String phrase, CharacterStyle... spans) {
    int phraseLength = phrase.length();
    // Only the first match is styled; if the phrase is absent, the source is returned unchanged.
    int start = source.toString().indexOf(phrase);
    int end = phraseLength + start;

    if (start > -1) {
      SpannableStringBuilder spBuilder = new SpannableStringBuilder(source);
      for (CharacterStyle span : spans) {
        spBuilder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
      return spBuilder;
    }

    return source;
  }
}
