/*
 * Shows a walker's progress to a watcher on a map. The destination and any breadcrumbs present
 * before the map is ready are applied in onMapReady. Each later batch from animateMovement either
 * places the walker marker, drawn from a drawable with initials over it, or is handed to a
 * WalkerAnimator that moves the marker along the points on the main thread. The walker marker's
 * info window shows an address looked up by AddressAsyncTask into an AddressView, which is cached
 * until a new movement marks it stale. onDestroyView stops the animator and drops the marker, so
 * the next batch places a fresh one.
 */
package com.zensarix.fragments.safewalk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.Address;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidmapsextensions.GoogleMap;
import com.androidmapsextensions.Marker;
import com.fullstory.instrumentation.InstrumentInjector;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.zensarix.activities.R;
import com.zensarix.asynctasks.AddressAsyncTask;
import com.zensarix.map.MapLogic;
import com.zensarix.model.safewalk.Destination;
import com.zensarix.retrofit.response.safewalk.BreadcrumbLatLng;
import com.zensarix.retrofit.response.safewalk.SafeWalkParticipant;
import com.zensarix.utils.BitmapUtils;
import com.zensarix.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SafeWalkWatcherMapFragment extends SafeWalkMapFragment {
  /**
   * onMapReady draws these once and then sets the field to null.
   */
  private List<BreadcrumbLatLng> breadcrumbs;
  /**
   * Stored even while the map is missing, so onMapReady can apply it later.
   */
  private Destination destination;
  /**
   * Null before the first batch and after onDestroyView; animateMovement uses this to choose
   * between placing the marker and animating it.
   */
  private Marker walkerMarker;
  /**
   * Starts with empty text; updateWalkerMarker redraws it with the walker's initials.
   */
  private Bitmap walkerMarkerBitmap;
  private WalkerAnimator walkerAnimator;
  private WalkerInfoWindowAdapter walkerInfoWindowAdapter;
  /**
   * centerMap resets this to 16, and WalkerAnimator reuses it when the camera follows the walker.
   */
  private float zoomLevel = 16.0f;

  public SafeWalkWatcherMapFragment() {
    walkerInfoWindowAdapter = new WalkerInfoWindowAdapter();
  }

  public static SafeWalkWatcherMapFragment newInstance() {
    return new SafeWalkWatcherMapFragment();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // getResources needs the fragment to be attached, which is true here but not in the
    // constructor.
    walkerMarkerBitmap = createWalkerMarker("");
  }

  @Override
  public void onMapReady(GoogleMap googleMap) {

    map = googleMap;
    mapLogic = new MapLogic(map);
    mapLogic.setGeofenceClickListener(this);
    map.setMyLocationEnabled(false);
    map.setOnCameraChangeListener(this);
    map.setInfoWindowAdapter(walkerInfoWindowAdapter);

    // Replays a destination set before the map existed; the map is now non-null, so this call
    // reaches the base class.
    if (destination != null) {
      setDestination(destination);
    }

    if (breadcrumbs != null && !breadcrumbs.isEmpty()) {
      mapLogic.moveCamera(breadcrumbs.get(0).getLatLng(), false);
      for (BreadcrumbLatLng breadcrumb : breadcrumbs) {
        addBreadcrumb(breadcrumb);
      }
    }
    // Clearing the list ensures a second onMapReady does not redraw the same points.
    breadcrumbs = null;
  }

  private void setWalkerMarker(BreadcrumbLatLng breadcrumb) {

    // Only the first call creates the marker and centers the camera on it; WalkerAnimator moves it
    // after that.
    if (walkerMarker == null) {
      walkerMarker = addMarker(walkerMarkerBitmap, breadcrumb.getLatLng());
      centerMap();
    }
  }

  @Override
  public void addBreadcrumb(BreadcrumbLatLng breadcrumb) {

    if (map == null) {
      InstrumentInjector.log_e("", "Failed to add breadcrumb: " + breadcrumb.toString() + " Map is not ready!");
      return;
    }
    if (breadcrumb == null) {
      throw new IllegalArgumentException("location cannot be null!");
    }

    super.addBreadcrumb(breadcrumb);
  }

  /**
   * Takes ownership of the list: a one-point batch has the marker's position inserted at its
   * front, and the list becomes the animator's path. For example, with the marker at A, the batch
   * [B] becomes [A, B], which is one 1500 ms leg.
   */
  public void animateMovement(ArrayList<BreadcrumbLatLng> breadcrumbs) {
    if (breadcrumbs == null || breadcrumbs.isEmpty()) return;

    if (map == null) {
      InstrumentInjector.log_e("", "Failed to add breadcrumb Map is not ready!");
      return;
    }

    if (walkerMarker == null) {
      for (BreadcrumbLatLng breadcrumb : breadcrumbs) {
        addBreadcrumb(breadcrumb);
      }
      setWalkerMarker(breadcrumbs.get(breadcrumbs.size() - 1));
      return;
    }

    // The walker is about to move, so the cached address is stale.
    walkerInfoWindowAdapter.invalidate();

    // A single new point is animated from the marker's current position.
    if (breadcrumbs.size() == 1) {
      BreadcrumbLatLng markerPosition =
          new BreadcrumbLatLng.Builder()
              .setLatitude(walkerMarker.getPosition().latitude)
              .setLongitude(walkerMarker.getPosition().longitude)
              .build();

      breadcrumbs.add(0, markerPosition);
    }

    if (breadcrumbs.size() >= WalkerAnimator.POINTS_REQUIRED) {
      if (walkerAnimator != null) {
        // Removes the old animator's pending posts so two runnables never move the same marker at
        // once.
        walkerAnimator.stop();
      }
      new Handler(Looper.getMainLooper()).post(walkerAnimator = new WalkerAnimator(map, breadcrumbs, walkerMarker, this));
    }
  }

  @Override
  public void centerMap() {

    // There is nothing to center on until the first batch has placed the marker.
    if (walkerMarker == null || walkerMarker.getPosition() == null) return;

    zoomLevel = 16;
    mapLogic.moveCamera(walkerMarker.getPosition(), true, zoomLevel);
    safeWalkMapListener.myLocationInView();
  }

  @Override
  public void setDestination(Destination destination) {
    this.destination = destination;
    // The field is set first so onMapReady can still apply the destination if the map or activity
    // is not ready yet.
    if (getActivity() == null || map == null) return;
    super.setDestination(destination);
  }

  public void updateWalkerMarker(SafeWalkParticipant walker) {
    // If the marker does not exist yet, setWalkerMarker picks up this bitmap when it creates the
    // marker.
    walkerMarkerBitmap = createWalkerMarker(walker.toContact().getInitials());
    if (walkerMarker != null) {
      walkerMarker.setIcon(BitmapDescriptorFactory.fromBitmap(walkerMarkerBitmap));
    }
  }

  private Bitmap createWalkerMarker(String text) {

    Paint paint = new Paint();
    paint.setColor(Color.WHITE);
    paint.setFakeBoldText(true);
    paint.setTextAlign(Paint.Align.CENTER);
    // Converts 14sp to pixels with the display metrics, so the label follows the user's font
    // scale.
    paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));

    return BitmapUtils.withText(InstrumentInjector.Resources_getDrawable(getResources(), R.drawable.walker_map_marker), paint, text);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    if (walkerAnimator != null) {
      walkerAnimator.stop();
    }
    // Pending address callbacks check this field and do nothing once it is null.
    walkerMarker = null;
  }

  public boolean isAutoCenter() {
    return cameraShouldFollowWalker();
  }

  public float getZoomLevel() {
    return zoomLevel;
  }

  private class WalkerInfoWindowAdapter extends SafeWalkMapFragment.MarkerWindowAdapter {

    private AddressView addressView;

    private WalkerInfoWindowAdapter() {
      super();
    }

    /**
     * If the window is open, showInfoWindow makes the map request its contents again, which starts
     * a new lookup.
     */
    public void invalidate() {

      if (addressView != null) {
        addressView.isInvalid = true;
        if (walkerMarker.isInfoWindowShown()) {
          walkerMarker.showInfoWindow();
        }
      }
    }

    @Override
    public View getInfoWindow(Marker marker) {
      return super.getInfoWindow(marker);
    }

    @Override
    public View getInfoContents(Marker marker) {

      // The walker marker is checked first; panic markers get a view built from their stored
      // entry.
      if (marker.equals(walkerMarker)) {
        return getWalkerMarkerContents(marker);
      } else if (panicMarkers.containsKey(marker)) {
        return createAddressView(panicMarkers.get(marker));
      }
      return super.getInfoContents(marker);
    }

    private View getWalkerMarkerContents(Marker marker) {
      // Reuses the view only after its address has arrived. While a lookup is still pending the
      // flag is still true, so another request starts another lookup.
      if (addressView != null && !addressView.isInvalid) {
        return addressView;
      }
      addressView = new AddressView(getContext());
      AddressAsyncTask.getAddress(getContext(), addressView, marker.getPosition());
      return addressView;
    }
  }

  protected class AddressView extends TextView implements AddressAsyncTask.AddressTaskDelegate {

    /**
     * Starts true so a view that is still loading gets replaced on the next request;
     * receiveAddress clears the flag.
     */
    private boolean isInvalid = true;

    public AddressView(Context context) {
      super(context);
      init();
    }

    private void init() {
      LinearLayout.LayoutParams params =
          new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      params.setMargins(16, 16, 16, 16);
      setText(getContext().getString(R.string.walker_marker_info_window_loading));
      setLayoutParams(params);
      setBackgroundColor(Color.WHITE);
      setPadding(8, 8, 8, 8);
    }

    @Override
    public void receiveAddress(Address address) {

      // The lookup can finish after the fragment has detached; the result is then dropped.
      if (getActivity() == null) {
        return;
      }

      getActivity().runOnUiThread(() -> {
        // The marker is dropped with the map's view, and the address with it.
        if (walkerMarker == null) {
          return;
        }
        setText(getDisplayText(address));
        isInvalid = false;
        // Map info windows are drawn as images, so the new text appears only after the window is
        // shown again.
        if (walkerMarker.isInfoWindowShown()) {
          walkerMarker.showInfoWindow();
        }
      });
    }

    private String getDisplayText(Address address) {

      // Falls back to the marker's coordinates when the address yields no street text.
      String streetAddr = StringUtils.streetCityStateZip(address);
      if (TextUtils.isEmpty(streetAddr)) {
        return StringUtils.latLng(walkerMarker.getPosition());
      }
      return streetAddr;
    }
  }
}
