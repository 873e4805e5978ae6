/*
 * Base for a map overlay layer that owns a deduplicated set of items. Subclasses supply the show,
 * hide and region-change callbacks plus a display name and icon. They use addItems to merge
 * fetched items so that only the new ones are passed on.
 */
package com.dorralio.safetymap.layers;

import android.graphics.drawable.Drawable;

import com.google.android.gms.maps.model.LatLngBounds;
import com.dorralio.safetymap.SafetyMapFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

abstract public class MapLayer<T> {
  private Collection<T> itemsCollection;

  public MapLayer() {
    // A HashSet drops duplicates by the equals and hashCode of T.
    itemsCollection = new HashSet<>();
  }

  public Collection<T> getItems() {
    // Returns the live set itself, so changes made by a caller change the layer's items.
    return itemsCollection;
  }

  abstract public void onShow(SafetyMapFragment safetyMapFragment, LatLngBounds bounds);

  abstract public void onHide();

  abstract public void onMapRegionChange(SafetyMapFragment safetyMapFragment, LatLngBounds visibleRegion);

  abstract public String getName();

  abstract public Drawable getIcon();

  /**
   * Returns only the items the set did not already hold; null or empty input gives an empty list.
   * Example: holding {a}, addItems([a, b, b]) returns [b] and leaves {a, b}.
   */
  protected List<T> addItems(List<T> items) {
    List<T> addedItems = new ArrayList<>();
    if (items != null && !items.isEmpty()) {
      for (T item : items) {
        if (itemsCollection.add(item)) {
          addedItems.add(item);
        }
      }
    }
    return addedItems;
  }
}
