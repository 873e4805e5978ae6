/*
 * Single-method callback that receives a Marker through onMarkerRender.
 */
package com.dorralio.safetymap;

import com.androidmapsextensions.Marker;

interface ObserveMarker{
    void onMarkerRender(Marker marker);
}
