/*
 * Drives one Google Map: it moves the camera, tracks whether the camera should keep following the
 * user, decides when the visible area has left the last loaded area so layer items get reloaded,
 * and draws organisation geofences as circles or polygons. The constructor injects PrefUserInfo,
 * keeps the map and registers itself as the map's click listener, so taps flow into onMapClick,
 * which hit-tests the drawn fences and notifies the GeofenceClickListener. Drawn shapes are held
 * in two maps keyed by geofence id, which block duplicates and let removeGeofences clear them all.
 */
package com.zensarix.map;

import android.content.Context;
import android.location.Location;

import com.androidmapsextensions.Circle;
import com.androidmapsextensions.CircleOptions;
import com.androidmapsextensions.GoogleMap;
import com.androidmapsextensions.PolygonOptions;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;
import com.google.maps.android.PolyUtil;
import com.zensarix.app.ZensaRixApplication;
import com.zensarix.app.di.components.NetComponent;
import com.zensarix.controller.utils.MapsExtensionsUtils;
import com.zensarix.model.place.OrgGeoFence;
import com.zensarix.model.preferences.objects.PrefUserInfo;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;

@SuppressWarnings("MissingPermission")
public class MapLogic implements GoogleMap.OnMapClickListener {

    /**
     * Receives fences hit by a map tap; while it is null, taps on fences are ignored.
     */
    public GeofenceClickListener geofenceClickListener;

    @Inject
    PrefUserInfo prefUserInfo;

    GoogleMap googleMap;

    private Context context;

    // Zoom level that the map will move to when the user selects a place or
    // their current location button.
    public static final float DEFAULT_ZOOM = 16;

    // Boundaries of currently visible map
    private VisibleRegion vrUserVisible = null;
    // Boundaries loaded
    private LatLngBounds loadedBounds = null; // Determines if user exceeded bounds between map loads to refresh new layer items

    /**
     * Volatile, so a write from the animation callback is seen by readers of
     * cameraShouldFollowWalker on other threads.
     */
    private volatile boolean followWalker = true;

    /**
     * Circles currently on the map by geofence id; addCircleFence checks it to skip fences already
     * drawn.
     */
    private ConcurrentHashMap<Integer, Circle> circles = new ConcurrentHashMap<>();
    private ConcurrentHashMap<Integer, com.androidmapsextensions.Polygon> polygons = new ConcurrentHashMap<>();

    /**
     * Outline width shared by circle and polygon fences.
     */
    public static final int GEOFENCE_STROKE = 4;

    public MapLogic(GoogleMap googleMap) {
        // Injection runs first so prefUserInfo is set before centerMap can read it.
        NetComponent.getInstance().inject(this);
        this.googleMap = googleMap;
        this.context = ZensaRixApplication.getInstance();
        // From here on, every map tap reaches onMapClick.
        googleMap.setOnMapClickListener(this);
    }

    public static LatLng convertToGMSLatLng(com.dorralio.livesafesdk.location.LatLng sdkLatLng) {
        return new LatLng(sdkLatLng.latitude, sdkLatLng.longitude);
    }

    public static Location toLocation(LatLng latLng) {
        // Only latitude and longitude are set; all other Location fields keep their defaults.
        Location loc = new Location("");
        loc.setLatitude(latLng.latitude);
        loc.setLongitude(latLng.longitude);
        return loc;
    }

    public boolean cameraShouldFollowWalker() {
        return followWalker;
    }

    public void setGeofenceClickListener(GeofenceClickListener geofenceClickListener) {
        this.geofenceClickListener = geofenceClickListener;
    }

    /**
     * Turns camera following off until the next animated camera move finishes.
     */
    public void onMapDragged() {
        followWalker = false;
    }

    /**
     * Returns true and re-centres loadedBounds on the camera on the first call, or when either far
     * corner of the visible region lies outside loadedBounds; otherwise returns false. Only the
     * two far corners are tested, so a near corner can lie outside while this still returns false.
     */
    public boolean shouldRefresh() {
        vrUserVisible = googleMap.getProjection().getVisibleRegion();
        if (loadedBounds == null || vrUserVisible == null) {
            setLoadedBounds();
            return true;
        }

        // If the Visible Region is outside the bounds...
        if (!(loadedBounds.contains(vrUserVisible.farLeft)
                && loadedBounds.contains(vrUserVisible.farRight))) {
            setLoadedBounds();
            return true;
        }
        return false;
    }

    /**
     * Straight-line metres from the camera target to the far-left corner of the visible region,
     * which is the basis for the loaded area's size.
     */
    private double getDistanceInMetersFromCenterToEdge() {
        Location camCenter = new Location("Cam Center");
        camCenter.setLatitude(googleMap.getCameraPosition().target.latitude);
        camCenter.setLongitude(googleMap.getCameraPosition().target.longitude);

        LatLng latlngA = googleMap.getProjection().getVisibleRegion().farLeft;

        Location locA = new Location("Location A");
        locA.setLatitude(latlngA.latitude);
        locA.setLongitude(latlngA.longitude);

        return locA.distanceTo(camCenter);
    }

    private void setLoadedBounds() {
        Location camCenter = new Location("Cam Center");
        camCenter.setLatitude(googleMap.getCameraPosition().target.latitude);
        camCenter.setLongitude(googleMap.getCameraPosition().target.longitude);
        double distanceInMeters = getDistanceInMetersFromCenterToEdge();
        // Doubles the centre-to-corner distance and rounds it to whole metres. For example, 743.6
        // m gives 1487, which is passed as both the width and the height of the bounds built
        // around the camera target.
        int loadedDist = (int) Math.round(2 * distanceInMeters);
        loadedBounds = MapsExtensionsUtils.boundsWithCenterAndLatLngDistance(
                new LatLng(camCenter.getLatitude(), camCenter.getLongitude()),
                loadedDist, loadedDist);
    }

    public static LatLng toLatLng(Location geoLoc) {
        // Null in gives null out, unlike toLocation and convertLatLngToLocation, which dereference
        // their argument.
        if (geoLoc == null) {
            return null;
        }
        return new LatLng(geoLoc.getLatitude(), geoLoc.getLongitude());
    }

    public static Location convertLatLngToLocation(LatLng latLng) {
        Location loc = new Location("someLoc");
        loc.setLatitude(latLng.latitude);
        loc.setLongitude(latLng.longitude);
        return loc;
    }

    /**
     * Initial bearing in degrees east of true north from the first point to the second, as
     * computed by Location.bearingTo.
     */
    public static float bearingBetweenLatLngs(LatLng fromLatLng, LatLng toLatLng) {
        return convertLatLngToLocation(fromLatLng).bearingTo(convertLatLngToLocation(toLatLng));
    }

    /**
     * Centers map with animation
     */
    public void centerMap() {
        // Does nothing when no location has been saved yet.
        Location lastKnownLocation = prefUserInfo.getLastKnownLocation();
        if (lastKnownLocation != null) {
            moveCamera(toLatLng(lastKnownLocation), true);
        }
    }

    public void centerMapWithoutAnimation(LatLng destination) {
        moveCamera(destination, false);
    }

    public void moveCamera(LatLng latLng, boolean animate) {
        moveCamera(latLng, animate, DEFAULT_ZOOM);
    }

    /**
     * Builds one update that sets both centre and zoom. When animated, followWalker becomes true
     * only after the animation finishes; a cancelled animation or an instant move leaves it
     * unchanged.
     */
    public void moveCamera(LatLng latLng, boolean animate, float zoom) {
        CameraUpdate mapUpdateToWalker = CameraUpdateFactory.newLatLngZoom(latLng, zoom);
        if (animate) {
            googleMap.animateCamera(mapUpdateToWalker, new GoogleMap.CancelableCallback() {
                @Override
                public void onFinish() {
                    followWalker = true;
                }

                @Override
                public void onCancel() {
                }
            });
        } else {
            googleMap.moveCamera(mapUpdateToWalker);
        }
    }

    /**
     * Routes each fence to the polygon or circle path by isPolygon. Ids already drawn are skipped
     * inside those methods, so calling this again with the same list adds nothing.
     */
    public void addGeofences(List<OrgGeoFence> orgGeoFenceList) {
        for (OrgGeoFence geofence : orgGeoFenceList) {
            if (geofence.isPolygon()) {
                addPolygonFence(geofence);
            } else {
                addCircleFence(geofence);
            }
        }
    }

    /**
     * Removes each shape from the map before clearing both maps, so later add calls can draw the
     * same ids again.
     */
    public void removeGeofences() {
        for (ConcurrentHashMap.Entry<Integer, Circle> entry : circles.entrySet()) {
            Circle circle = entry.getValue();
            circle.remove();
        }

        for (ConcurrentHashMap.Entry<Integer, com.androidmapsextensions.Polygon> entry : polygons.entrySet()) {
            com.androidmapsextensions.Polygon polygon = entry.getValue();
            polygon.remove();
        }

        polygons.clear();
        circles.clear();
    }

    public void addPolygonFence(OrgGeoFence geofence) {
        // Skips fences already drawn under this id, and polygon fences that have no coordinates.
        if (!polygons.containsKey(geofence.getGeofenceId()) && geofence.hasCoordinates()) {
            PolygonOptions poly = new PolygonOptions()
                    .addAll(geofence.getCoordinatesAsLatLng())
                    .fillColor(geofence.getFillColor())
                    .strokeColor(geofence.getStrokeColor())
                    .strokeWidth(GEOFENCE_STROKE)
                    .data(geofence);
            // The fence is attached as shape data so that tappedGeofence can recover it from the
            // shape.
            polygons.put(geofence.getGeofenceId(), googleMap.addPolygon(poly));
        }
    }

    public void addCircleFence(OrgGeoFence geofence) {
        if (!circles.containsKey(geofence.getGeofenceId())) {
            CircleOptions circleOptions = new CircleOptions()
                    .center(geofence.getCenterLatLng())
                    .fillColor(geofence.getFillColor())
                    .strokeColor(geofence.getStrokeColor())
                    .radius(geofence.getRadius())
                    .strokeWidth(GEOFENCE_STROKE)
                    .data(geofence);
            circles.put(geofence.getGeofenceId(), googleMap.addCircle(circleOptions));
        }
    }

    /**
     * Returns the first fence that contains the point, checking all circles before any polygon, or
     * null if none does. With overlapping fences, the result depends on this order and on the
     * maps' iteration order. Polygon tests pass geodesic false to PolyUtil, so edges count as
     * straight lines in the Mercator projection.
     */
    public OrgGeoFence tappedGeofence(LatLng pointTapped) {
        OrgGeoFence tappedFence = null;

        for (ConcurrentHashMap.Entry<Integer, Circle> entry : circles.entrySet()) {
            Circle circle = entry.getValue();
            if (circle.contains(pointTapped)) {
                tappedFence = (OrgGeoFence) circle.getData();
                return tappedFence;
            }
        }

        for (ConcurrentHashMap.Entry<Integer, com.androidmapsextensions.Polygon> entry : polygons.entrySet()) {
            com.androidmapsextensions.Polygon polygon = entry.getValue();
            if (PolyUtil.containsLocation(pointTapped, polygon.getPoints(), false)) {
                tappedFence = (OrgGeoFence) polygon.getData();
                return tappedFence;
            }
        }

        return tappedFence;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        OrgGeoFence geofenceTapped = tappedGeofence(latLng);
        // Taps outside every fence, or made while no listener is set, have no effect.
        if(geofenceTapped != null) {
            if(geofenceClickListener != null) {
                geofenceClickListener.onGeofenceClicked(geofenceTapped);
            }
        }
    }

    public interface GeofenceClickListener {
        void onGeofenceClicked(OrgGeoFence tappedFence);
    }
}
