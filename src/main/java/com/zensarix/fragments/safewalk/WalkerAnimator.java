/*
 * Moves a map marker along a list of breadcrumbs, one leg between each pair of neighbouring
 * points. It reposts itself on a main-thread handler every 100 ms and interpolates the position
 * linearly over ANIMATE_SPEEED milliseconds. At the end of each leg it records the reached point
 * as a breadcrumb on the fragment, stamped with the current status from WatcherDataSource. When
 * the fragment is auto-centering, it also animates the camera to that point at the fragment's
 * zoom. The constructor reads the first leg, so the list must hold at least POINTS_REQUIRED
 * points.
 */
package com.zensarix.fragments.safewalk;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.androidmapsextensions.GoogleMap;
import com.androidmapsextensions.Marker;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.zensarix.model.database.WatcherDataSource;
import com.zensarix.retrofit.response.safewalk.BreadcrumbLatLng;

import java.util.List;

public class WalkerAnimator implements Runnable {
  private static final int ANIMATE_SPEEED = 1500;
  /**
   * A leg needs a begin point and an end point.
   */
  public static final int POINTS_REQUIRED = 2;

  private SafeWalkWatcherMapFragment safeWalkMapFragment;
  private final Interpolator interpolator = new LinearInterpolator();

  /**
   * Index of the current leg's begin point; leg i runs from breadcrumbs[i] to breadcrumbs[i + 1].
   */
  int currentIndex = 0;

  private Handler handler;
  /**
   * Set at construction, so any delay before the first run counts toward the first leg.
   */
  long start = SystemClock.uptimeMillis();
  LatLng endLatLng = null;
  LatLng beginLatLng = null;

  private GoogleMap googleMap;
  /**
   * The caller's list is held by reference.
   */
  List<BreadcrumbLatLng> breadcrumbs;

  private Marker walkerMarker;

  public WalkerAnimator(GoogleMap googleMap, List<BreadcrumbLatLng> breadcrumbs, Marker walkerMarker, SafeWalkWatcherMapFragment safeWalkMapFragment) {
    this.googleMap = googleMap;
    this.breadcrumbs = breadcrumbs;
    this.walkerMarker = walkerMarker;
    this.handler = new Handler(Looper.getMainLooper());

    endLatLng = getEndLatLng();
    beginLatLng = getBeginLatLng();
    this.safeWalkMapFragment = safeWalkMapFragment;
  }

  public void stop() {
    handler.removeCallbacks(this);
  }

  @Override
  public void run() {
    long elapsed = SystemClock.uptimeMillis() - start;
    // With a linear interpolator, t = elapsed / 1500, capped at 1. For example, at 750 ms t = 0.5
    // and the marker sits halfway.
    double t = Math.min(1.0, interpolator.getInterpolation((float) elapsed / ANIMATE_SPEEED));
    // Example: with a begin latitude of 10, an end latitude of 12 and t = 0.25, lat = 0.25·12 +
    // 0.75·10 = 10.5.
    double lat = t * endLatLng.latitude + (1 - t) * beginLatLng.latitude;
    double lng = t * endLatLng.longitude + (1 - t) * beginLatLng.longitude;

    LatLng markerPostion = new LatLng(lat, lng);

    walkerMarker.setPosition(markerPostion);

    if (t < 1.0) {
      // Post again 100ms later.
      handler.postDelayed(this, 100);

    } else {
      BreadcrumbLatLng breadcrumbLatLng =
          new BreadcrumbLatLng.Builder()
              .setStatus(WatcherDataSource.getInstance().getState().statusId)
              .setLatitude(markerPostion.latitude)
              .setLongitude(markerPostion.longitude)
              .build();

      // The finished leg's endpoint is added to the drawn trail.
      safeWalkMapFragment.addBreadcrumb(breadcrumbLatLng);

      if (safeWalkMapFragment.isAutoCenter()) {
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(markerPostion, safeWalkMapFragment.getZoomLevel()));
      }

      // Example: with 3 points there are legs 0 and 1. After leg 0, 0 < 1, so the animator
      // advances; after leg 1, 1 < 1 is false, so it stops.
      if (currentIndex < breadcrumbs.size() - 2) {
        ++currentIndex;
        endLatLng = getEndLatLng();
        beginLatLng = getBeginLatLng();

        // Resetting the start gives the next leg its full duration.
        start = SystemClock.uptimeMillis();

        handler.postDelayed(this, 100);

      } else {
        ++currentIndex;

        handler.removeCallbacks(this);
      }
    }
  }

  private LatLng getEndLatLng() {
    return breadcrumbs.get(currentIndex + 1).getLatLng();
  }

  private LatLng getBeginLatLng() {
    return breadcrumbs.get(currentIndex).getLatLng();
  }
}
