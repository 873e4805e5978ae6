/*
 * Hosts the safety map screen: it inflates a layout, reuses or adds a child SafetyMapFragment, and
 * wires a place search box, floating buttons, a bottom-sheet place card and a circular-reveal
 * layer list around it. Taps on the map, markers and geofences come back through
 * SafeMapClickListener and become bottom-sheet changes via displayPlaceView and rmSheet. When the
 * map reports ready, handleState rebuilds the layer list from SafeMapState, adding four default
 * layers unless they are hidden, and gives that list to a LayersAdapter whose toggles return
 * through onLayerClicked. Views are bound in onActivityCreated, so every method that touches them
 * depends on that having run first. A consent dialog, shown until a stored flag is set, gates the
 * location permission request.
 */
package com.dorralio.safetymap;

import android.animation.Animator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidmapsextensions.Marker;
import com.fullstory.instrumentation.InstrumentInjector;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zensarix.enums.SharedPrefsTypes;
import com.zensarix.searchBar.AutoCompletePlacev2;
import com.zensarix.utils.AppSharedPrefs;
import com.dorralio.livesafesdk.base.ZensaRixSDK;
import com.dorralio.livesafesdk.utils.AnalyticsUtils;
import com.dorralio.livesafesdk.utils.Permissions;
import com.dorralio.livesafesdk.utils.Validate;
import com.dorralio.safetymap.layers.GeofenceMapLayer;
import com.dorralio.safetymap.layers.MapLayer;
import com.dorralio.safetymap.layers.building.BuildingLayer;
import com.dorralio.safetymap.layers.geofence.Geofence;
import com.dorralio.safetymap.layers.report.ReportMapLayer;
import com.dorralio.safetymap.layers.safetyplaces.SafetyPlacesMapLayer;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;

/**
 * Implements three listener interfaces so the child map, the layer list adapter and the search box
 * all report back to this one object; subclasses can override launchSafeWalk to act on the
 * safe-walk button.
 */
public class SafeMapContainerFragment extends Fragment
        implements SafetyMapFragment.SafeMapClickListener, LayersAdapter.LayerClickListener, AutoCompletePlacev2.AutocompleteListener {

    private AutoCompletePlacev2 autoComplete;

    private RecyclerView rvLayers;
    /**
     * Controls placeView as a bottom sheet; its peek height is switched between 0 and
     * bottomSheetPeekHeight to hide or show the collapsed card.
     */
    BottomSheetBehavior behavior;
    PlaceView placeView;

    FloatingActionMenu fab;
    FloatingActionButton fabLayers, fabCenter;
    com.github.clans.fab.FloatingActionButton fabMiniDirections, fabMiniSafeWalk;
    private View vListContainer;

    /**
     * Read once from a dimension resource in onActivityCreated and restored as the peek height
     * whenever the sheet leaves the expanded state or a place is displayed.
     */
    private int bottomSheetPeekHeight;

    private View peekView;
    View bottomSheet;
    private CoordinatorLayout coordinatorLayout;

    private SafetyMapFragment safetyMapFragment;

    private LayersAdapter layersAdapter;
    /**
     * Passed to LayersAdapter.setData in handleState, which clears and refills it on each call.
     */
    private List<MapLayer> layers = new ArrayList<>();
    private Animation alphaAnimation;
    /**
     * Set by the search box when a place is resolved; onDestinationSelectedV2 zooms only once it
     * is non-null, and nothing here resets it.
     */
    private LatLng selectedLatLng;
    private boolean shouldAnimatePin = true;

    /**
     * Runs Validate.userExists() before creating the fragment, so the login check happens at
     * creation rather than when the view appears.
     */
    public static SafeMapContainerFragment getInstance() {
        //ensure a user is logged in
        Validate.userExists();


        //return new fragment instance
        return new SafeMapContainerFragment();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflates without attaching; all view lookup happens later in onActivityCreated, which
        // reads this layout back through getView().
        return inflater.inflate(R.layout.fragment_safe_map, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        View view = getView();

        autoComplete = (AutoCompletePlacev2) view.findViewById(R.id.auto_complete);
        rvLayers = (RecyclerView)view.findViewById(R.id.safeMap_list_layers);

        placeView = (PlaceView) view.findViewById(R.id.place_view);
        fab = (FloatingActionMenu) view.findViewById(R.id.safeMap_bottomSheet_button_directions);
        fabLayers = (FloatingActionButton) view.findViewById(R.id.safeMap_button_layers);
        fabCenter = (FloatingActionButton) view.findViewById(R.id.safeMap_button_center);
        vListContainer = view.findViewById(R.id.vListContainer);

        coordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.main_content);

        // Looks up the same id as placeView, so the BottomSheetBehavior below drives the card that
        // displayPlaceView fills.
        bottomSheet = coordinatorLayout.findViewById(R.id.place_view);
        peekView = bottomSheet.findViewById(R.id.peekView);

        fabMiniDirections = (com.github.clans.fab.FloatingActionButton) fab.findViewById(R.id.safeMap_bottomSheet_button_directionsTo);
        fabMiniSafeWalk = (com.github.clans.fab.FloatingActionButton) fab.findViewById(R.id.safeMap_bottomSheet_button_safeWalkTo);

        // The menu icon starts as the directions glyph; the toggle listener below swaps it to the
        // add icon while the menu is open.
        fab.getMenuIconView().setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_directions_white_48px));
        fabMiniDirections.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_directions_white_48px));
        fabMiniSafeWalk.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.safewalk));

        peekView.setOnClickListener(peekViewOnClickListener);

        // Accepting the dialog stores IS_RECORD_CONSENT and only then requests location
        // permission; denying runs an empty callback, so the dialog comes back the next time the
        // view is created.
        if (!AppSharedPrefs.getBoolean(getActivity(), SharedPrefsTypes.IS_RECORD_CONSENT)) {
            showUserDataPolicyComplianceAlertDialog(getActivity(),
                    () -> getLocationPermission(), () -> {
            });
        }

        autoComplete.setListener(this);
        autoComplete.updateHint(getResources().getString(R.string.search_here_hint));

        //Map
        Fragment existingMap = getChildFragmentManager().findFragmentById(R.id.safetyMapFrame);
        // Reuses a map fragment the child manager already holds, for example after recreation, so
        // a second map is not stacked into the same frame.
        if (existingMap instanceof SafetyMapFragment) {
            safetyMapFragment = (SafetyMapFragment) existingMap;
        } else {
            safetyMapFragment = SafetyMapFragment.createInstance();
            getChildFragmentManager().beginTransaction().add(R.id.safetyMapFrame, safetyMapFragment).commit();
        }
        // Registered after either the reuse or the create path, so map clicks and onMapReady reach
        // this fragment in both cases.
        safetyMapFragment.setOnSafeMapClickListener(this);

        bottomSheetPeekHeight = getResources().getDimensionPixelSize(R.dimen.bottom_sheet_peek_view_height);

        // init the bottom sheet behavior
        behavior = BottomSheetBehavior.from(bottomSheet);

        // change the state of the bottom sheet
        rmSheet();

        // Set after the first rmSheet call, so that initial hide does not pass through it.
        // Expanded shows the directions menu when the place allows it and drops the peek height to
        // 0; any other state restores the peek height so a collapse after an expand brings the
        // card back.
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                InstrumentInjector.log_e("onStateChanged", "onStateChanged:" + newState);
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    // Expanding only ever shows the menu; hiding it for places without directions
                    // is done in displayPlaceView.
                    if (placeView.getPlace().isDirectionsEnabled()) {
                        fab.setVisibility(View.VISIBLE);
                    }
                    behavior.setPeekHeight(0);
                    shouldAnimatePin = false;
                } else {
                    behavior.setPeekHeight(bottomSheetPeekHeight);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });

        // Loaded once and replayed on the layer list each time the reveal finishes opening.
        alphaAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.layer_list_anim);

        fab.setOnMenuToggleListener(new FloatingActionMenu.OnMenuToggleListener() {
            @Override
            public void onMenuToggle(boolean opened) {
                // Reads fab.isOpened() rather than the opened argument, so the icon follows the
                // menu's own state.
                if (fab.isOpened()) {
                    fab.getMenuIconView().setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.fab_add));
                } else {
                    fab.getMenuIconView().setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_directions_white_48px));
                }
            }
        });

        fabMiniDirections.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Builds a navigation URI from the place's coordinates with walking mode, e.g.
                // 40.7 and -74.0 give google.navigation:q=40.7,-74.0&mode=w; setPackage restricts
                // the intent to the Google Maps app.
                Uri gmmIntentUri = Uri.parse(String.format("google.navigation:q=%s,%s&mode=w", Double.toString(placeView.getPlace().getLatLng().latitude), Double.toString(placeView.getPlace().getLatLng().longitude)));
                Intent intent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                intent.setPackage("com.google.android.apps.maps");
                startActivity(intent);

                AnalyticsUtils.trackEvent(ZensaRixSDK.getInstance().getTracker(), "ui", "getDirections");

            }
        });

        fabMiniSafeWalk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Prefers the address and falls back to the title when the address is null or
                // empty, which TextUtils.isEmpty treats alike.
                if(!TextUtils.isEmpty(placeView.getPlace().getAddress()))
                    launchSafeWalk(placeView.getPlace().getAddress());
                else launchSafeWalk(placeView.getPlace().getTitle());
                AnalyticsUtils.trackEvent(ZensaRixSDK.getInstance().getTracker(), "ui", "safeWalkFromSafetyMap");

            }
        });

        fabCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                safetyMapFragment.zoomToCurrentLocation();
            }
        });

        // One listener serves both the layers button and the vReveal overlay, so tapping the open
        // overlay also closes it.
        View.OnClickListener animateLayersClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                animateLayers();
                AnalyticsUtils.trackEvent(ZensaRixSDK.getInstance().getTracker(), "ui", "layer_MenuActivate");

            }
        };

        fabLayers.setOnClickListener(animateLayersClickListener);
        view.findViewById(R.id.vReveal).setOnClickListener(animateLayersClickListener);
    }

    /**
     * Static so other screens can show the same consent dialog. It returns without showing
     * anything when the activity is missing, finishing or destroyed. The dialog cannot be
     * cancelled, so the user must pick a button; either callback may be null, and only the accept
     * path stores the flag, after running onAccepted.
     */
    public static void showUserDataPolicyComplianceAlertDialog(Activity activity,
                                                               Runnable onAccepted, Runnable onDenied) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed())
            return;

        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated with a null parent because the AlertDialog supplies the container through
        // setView.
        View customDialogView = inflater.inflate(R.layout.dialog_custom, null);

        TextView header =  customDialogView.findViewById(R.id.dialog_header);
        TextView title =  customDialogView.findViewById(R.id.dialog_title);
        TextView message =  customDialogView.findViewById(R.id.dialog_message);

        header.setText(activity.getResources().getString(com.dorralio.common.R.string.user_data_collection_header));
        title.setText(activity.getResources().getString(com.dorralio.common.R.string.user_data_collection_title));
        message.setText(activity.getResources().getString(com.dorralio.common.R.string.user_data_collection_text));

        new AlertDialog.Builder(activity)
                .setView(customDialogView)
                .setCancelable(false)
                .setNegativeButton(activity.getResources().getString(com.dorralio.common.R.string.user_data_collection_deny), (dialog, it) -> {
                    if (onDenied != null)
                        onDenied.run();
                })
                .setPositiveButton(activity.getResources().getString(com.dorralio.common.R.string.user_data_collection_accept), (dialog, it) -> {
                    if (onAccepted != null)
                        onAccepted.run();

                    AppSharedPrefs.saveBoolean(activity, SharedPrefsTypes.IS_RECORD_CONSENT, true);
                })
                .show();
    }

    @Override
    public void onDestinationSelectedV2(CharSequence selectedDestination) {
        // The text does not locate the place; coordinates come from the earlier
        // onDestinationLocationFoundV2 callback, and the text is only passed on to
        // zoomToNewLocation.
        String address = selectedDestination.toString();
        if(selectedLatLng != null) {
            zoomToNewLocation(selectedLatLng, address);
        }
    }

    @Override
    public void onDestinationCleared() {
       safetyMapFragment.clearCurrentLocationMarker();
    }

    @Override
    public void onDestinationLocationFoundV2(LatLng latLng) {
        this.selectedLatLng = latLng;
    }

    /**
     * Rebuilds layer state from scratch and is called from onMapReady. It clears the map and the
     * local list, adds the four default layers unless SafeMapState hides them, appends the layers
     * SafeMapState holds, then builds a fresh adapter over the list. Example: defaults shown plus
     * two stored layers gives a list of six, defaults first.
     */
    public void handleState() {
        // The isAdded checks skip these resets while the fragment is not attached to an activity.
        if (safetyMapFragment != null && isAdded())
            safetyMapFragment.clear();

        if (layers != null && isAdded())
            layers.clear();

        if (!SafeMapState.getInstance().isHideDefaultLayers()) {
            addDefaultLayersToMap();
            showLayerSelection();
        } else {
            hideLayerSelection();
        }

        List<MapLayer> mapLayerList = SafeMapState.getInstance().getLayers();

        if (mapLayerList != null) {
            for (int i = 0; i < mapLayerList.size(); i++) {
                MapLayer mapLayer = mapLayerList.get(i);
                safetyMapFragment.addMapLayer(mapLayer);
                layers.add(mapLayer);

                // Visibility is applied only once the map object exists; adding the layer does not
                // wait for it.
                if (safetyMapFragment.googleMap != null)
                    safetyMapFragment.setLayerVisibility(mapLayer);
            }
        }

        layersAdapter = new LayersAdapter(getActivity());
        layersAdapter.setLayerClickListener(this);
        layersAdapter.setData(layers);
        rvLayers.setAdapter(layersAdapter);

        safetyMapFragment.initZoom();
    }

    protected void hideLayerSelection() {
        fabLayers.setVisibility(View.GONE);
    }

    protected void showLayerSelection() {
        fabLayers.setVisibility(View.VISIBLE);
    }

    /**
     * Adds the four built-in layers to the map, makes each visible, and sets up the list's layout
     * manager and divider. The map receives report, building, safety places, geofence, while the
     * list order set at the end is report, safety places, building, geofence.
     */
    private void addDefaultLayersToMap() {
        SafetyPlacesMapLayer safetyPlacesMapLayer = new SafetyPlacesMapLayer(getActivity());
        BuildingLayer buildingLayer = new BuildingLayer(getActivity());
        ReportMapLayer reportMapLayer = new ReportMapLayer(safetyMapFragment, getActivity());
        GeofenceMapLayer geofenceMapLayer = new GeofenceMapLayer(getActivity());

        safetyMapFragment.addMapLayer(reportMapLayer);
        safetyMapFragment.addMapLayer(buildingLayer);
        safetyMapFragment.addMapLayer(safetyPlacesMapLayer);
        safetyMapFragment.addMapLayer(geofenceMapLayer);

        safetyMapFragment.setLayerVisibility(reportMapLayer);
        safetyMapFragment.setLayerVisibility(buildingLayer);
        safetyMapFragment.setLayerVisibility(safetyPlacesMapLayer);
        safetyMapFragment.setLayerVisibility(geofenceMapLayer);

        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        rvLayers.setLayoutManager(llm);

        // split each item into a separate view
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(rvLayers.getContext(),
                llm.getOrientation());
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.divider_height));
        rvLayers.addItemDecoration(dividerItemDecoration);

        layers.add(reportMapLayer);
        layers.add(safetyPlacesMapLayer);
        layers.add(buildingLayer);
        layers.add(geofenceMapLayer);
    }

    /**
     * Gives Permissions.ask a callback that zooms the map to the current location; the null check
     * keeps that callback from failing if no map fragment is set when it runs.
     */
    private void getLocationPermission() {
        Permissions.ask(getActivity(), Permissions.PERMISSION_ACCESS_FINE_LOCATION, 1,
                new Action0() {
                    @Override
                    public void call() {
                        if (safetyMapFragment != null)
                            safetyMapFragment.zoomToCurrentLocation();
                    }
                });
    }

    public void zoomToNewLocation(LatLng latLng, String address) {
        if (safetyMapFragment != null)
            safetyMapFragment.zoomToNewLocation(latLng, address);

    }

    /**
     * Empty hook called by the safe-walk button with the place's address or title; subclasses
     * supply what it does.
     */
    protected void launchSafeWalk (String destinationText) {
        //OPTIONAL OVERRIDE
    }

    /**
     * Toggles the layer overlay with a circular reveal that starts near the layers button. Opening
     * hides the bottom sheet, shows vReveal, grows the circle, then shows and fades in the list;
     * closing shrinks the circle to zero and hides both views when the animation ends.
     */
    public void animateLayers() {

        final View v = getView().findViewById(R.id.vReveal);

        //coordinates we want the circular reveal to emanate from
        int cx = coordinatorLayout.getRight() - fabLayers.getWidth() / 2; // right side, and half of a fab width
        // Example: a container spanning 0..1080 by 0..1920 with a 168 px button gives cx 1080 - 84
        // = 996 and cy 1920 - 336 = 1584.
        int cy = coordinatorLayout.getBottom() - (fabLayers.getWidth() * 2); // bottom, and two times the fab width

        //radius of the circular reveal
        int radius = (int) Math.hypot(coordinatorLayout.getWidth(), coordinatorLayout.getHeight());

        // The visibility of vReveal is the only record of whether the overlay is open.
        boolean isShown = v.getVisibility() == View.VISIBLE;

        if (isShown) {

            fabLayers.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_layers_white_48px));

            Animator anim =
                    ViewAnimationUtils.createCircularReveal(v, cx, cy, radius, 0);
            anim.addListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Hiding waits for the shrink to finish; hiding at once would remove the
                    // overlay before the animation could be seen.
                    v.setVisibility(View.GONE);
                    vListContainer.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            anim.start();

        } else {

            // Hides any place card so it does not sit over the opening overlay.
            rmSheet();

            // Must be visible before the reveal starts, or the animation would draw nothing.
            v.setVisibility(View.VISIBLE);

            fabLayers.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_clear_white_48px));

            Animator anim =
                    ViewAnimationUtils.createCircularReveal(v, cx, cy, 0, radius);
            anim.addListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {

                    v.setVisibility(View.VISIBLE);
                    vListContainer.setVisibility(View.VISIBLE);
                    vListContainer.startAnimation(alphaAnimation);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                    // A cancelled open hides the overlay again, so the next tap sees it as closed
                    // and opens it.
                    v.setVisibility(View.GONE);

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            anim.start();
        }

    }

    @Override
    public void onLayerClicked(boolean checked, MapLayer layer) {

        // The checked flag from the adapter picks between selecting and deselecting the layer on
        // the map.
        if (checked) {
            safetyMapFragment.selectLayer(layer);
        } else {
            safetyMapFragment.deselectLayer(layer);
        }

        ZensaRixSDK sdk = ZensaRixSDK.getInstance();
        AnalyticsUtils.trackEvent(sdk.getTracker(), "ui", "layer_ItemTapped");
    }

    /**
     * Hides the bottom sheet and its directions menu and clears the map's selected marker.
     * setHideable(true) comes first because a non-hideable sheet cannot enter STATE_HIDDEN; peek
     * height 0 keeps a later collapse from showing the card.
     */
    private void rmSheet() {
        // change the state of the bottom sheet
        behavior.setHideable(true);
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        behavior.setPeekHeight(0);
        // reset
        fab.close(false);
        fab.setVisibility(View.GONE);
        safetyMapFragment.resetSelectedMarker();
    }

    @Override
    public void onGeofenceClick(Geofence geofence) {
        displayPlaceView(geofence.getCenter(), geofence.toPlace());
    }

    @Override
    public void onMarkerClick(Marker marker){
        if(!marker.isCluster()) {
            // Cluster markers open nothing. For a single marker the passed position is moved 0.002
            // degrees south, e.g. latitude 40.7500 becomes 40.7480; the place itself comes from
            // the map fragment's lookup for that marker.
            displayPlaceView(new LatLng(marker.getPosition().latitude - 0.002, marker.getPosition().longitude), safetyMapFragment.getPlace(marker));
        }
    }

    /**
     * Shows the collapsed card for a place: it restores the peek height, collapses the sheet,
     * shows or hides the directions menu per the place, then fills the view and requests layout so
     * the sheet measures the new content. INVISIBLE keeps the menu's layout slot, where rmSheet
     * uses GONE.
     */
    private void displayPlaceView(LatLng latLng, Place place) {
        // change the state of the bottom sheet
        behavior.setPeekHeight(bottomSheetPeekHeight);
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        if (place.isDirectionsEnabled()) {
            fab.setVisibility(View.VISIBLE);
        } else {
            fab.setVisibility(View.INVISIBLE);
        }
        // update the place view
        placeView.setPlace(place);
        bottomSheet.requestLayout();
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Any tap on the map outside markers and geofences dismisses the place card.
        rmSheet();
    }

    @Override
    public void onMapReady() {
        // Layer setup waits for this callback rather than running at view creation.
        handleState();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Restarts the SDK's polling service, passing true, each time the fragment starts, if the
        // service exists.
        if(ZensaRixSDK.getInstance().daaPollingService != null) {
            ZensaRixSDK.getInstance().daaPollingService.start(true);
        }
    }

    /**
     * Toggles the sheet from its peek area: from expanded it restores the peek height and
     * collapses, otherwise it expands and logs the tray-expand event. The peek height must be set
     * before collapsing because expanding set it to 0.
     */
    View.OnClickListener peekViewOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                behavior.setPeekHeight(bottomSheetPeekHeight);
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            } else {
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                AnalyticsUtils.trackEvent(ZensaRixSDK.getInstance().getTracker(), "ui", "trayExpand");
            }
        }
    };
}
