package com.dorralio.safetymap.layers;

import com.dorralio.safetymap.Place;

/**
 * A layer of places drawn as markers.
 */
public abstract class PlaceMapLayer extends MapLayer<Place> {
}
