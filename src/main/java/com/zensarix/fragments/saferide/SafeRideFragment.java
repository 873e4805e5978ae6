/*
 * Runs the ride-request screen: a map whose centre is reverse-geocoded into the pickup field, and
 * an overlay with pickup and drop-off fields. Tapping either field opens a text input screen, and
 * the typed text comes back through onActivityResult, matched by request code. onActivityCreated
 * must run first: it injects prefUserInfo, binds the views, sets the hint and asks for the map,
 * whose ready callback installs the camera listener. The request button builds a tip from both
 * fields and the last known location and submits it. On success the returned id is used to open a
 * chat on that tip.
 */
package com.zensarix.fragments.saferide;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.androidmapsextensions.GoogleMap;
import com.androidmapsextensions.OnMapReadyCallback;
import com.androidmapsextensions.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.zensarix.activities.R;
import com.zensarix.activities.databinding.FragSaferideMainBinding;
import com.zensarix.activities.sub.SafeRideActivity;
import com.zensarix.activities.sub.general.TextInputActivity;
import com.zensarix.app.di.components.NetComponent;
import com.zensarix.asynctasks.AddressAsyncTask;
import com.zensarix.fragments.common.CommonFragment;
import com.zensarix.map.MapLogic;
import com.zensarix.model.app.ZensaRixAddress;
import com.zensarix.model.preferences.objects.PrefUserInfo;
import com.zensarix.view.custom.TypeFaceButton;
import com.zensarix.view.custom.saferide.SafeRideOverlay;
import com.dorralio.livesafesdk.base.ZensaRixSDK;
import com.dorralio.livesafesdk.base.TipTypeTable;
import com.dorralio.livesafesdk.chat.ChatActivity;
import com.dorralio.livesafesdk.location.LatLng;
import com.dorralio.livesafesdk.tip.Tip;
import com.dorralio.livesafesdk.utils.Convert;

import javax.inject.Inject;

public class SafeRideFragment extends CommonFragment implements OnMapReadyCallback,
        GoogleMap.OnCameraChangeListener, AddressAsyncTask.AddressTaskDelegate {

    private final String TAG = "SafeRideFragment";

    protected FrameLayout flIntroContainer;
    protected SafeRideOverlay srOverlay;
    protected TypeFaceButton bRequestRide;
    protected SupportMapFragment supportMapFragment;
    protected MapLogic mapLogic;

    @Inject
    PrefUserInfo prefUserInfo;
    /**
     * Request codes that tell onActivityResult which overlay field to fill. They are constant
     * values, so they can serve as switch case labels, and they must stay distinct.
     */
    private final int mRequestPickUp = 1000, mRequestDropOff = 1001;
    /**
     * Shared by both overlay inputs. The clicked view is cast to EditText, and its hint is passed
     * to the input screen as an extra.
     */
    View.OnClickListener inputClickListener = view -> {
        Intent textInput = new Intent(getActivity(), TextInputActivity.class);
        EditText etField = (EditText) view;
        textInput.putExtra("com.zensarix.activitites.TextInputActivity.hint", etField.getHint());
        // check whether input is for pickup or dropoff
        if (etField.getId() == R.id.etPickUp) {
            startActivityForResult(textInput, mRequestPickUp);
        } else {
            startActivityForResult(textInput, mRequestDropOff);
        }
    };
    private FragSaferideMainBinding binding;

    /**
     * The fallback hint is stored under "extraSafeRideHint", the same key onActivityCreated reads
     * back. The bundle is sized for that single entry.
     */
    public static SafeRideFragment getInstance(String safeRideHint) {
        SafeRideFragment f = new SafeRideFragment();
        Bundle args = new Bundle(1);
        String EXTRA_SAFERIDE_HINT = "extraSafeRideHint";
        args.putString(EXTRA_SAFERIDE_HINT, safeRideHint);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results leave both fields unchanged, and unknown request codes match no case.
        // On RESULT_OK the data intent is read without a null check, so the input screen must
        // return one.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case mRequestPickUp:
                    srOverlay.etPickUp.setText(data.getStringExtra("com.zensarix.activitites.TextInputActivity.input"));
                    break;
                case mRequestDropOff:
                    srOverlay.etDropOff.setText(data.getStringExtra("com.zensarix.activitites.TextInputActivity.input"));
                    break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragSaferideMainBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Injection has to happen before enterWalk reads prefUserInfo.
        NetComponent.getInstance().inject(this);

        View v = getView();

        flIntroContainer = (FrameLayout) v.findViewById(R.id.flIntroContainer);
        srOverlay = (SafeRideOverlay) v.findViewById(R.id.srOverlay);
        bRequestRide = (TypeFaceButton) v.findViewById(R.id.bRequestRide);

        bRequestRide.setOnClickListener(view -> enterWalk());

        // The organization's customization hint wins. The argument hint is used only when the
        // customization returns null.
        String hintText = ZensaRixSDK.getInstance().getOrganization().getCustomization().getSafeRideHint();

        hintText = (hintText == null) ? getArguments().getString("extraSafeRideHint") : hintText;

        srOverlay.setHintText(hintText);
        // The map is a child fragment from the layout. onMapReady runs later, and only then are
        // camera moves and address lookups wired up.
        supportMapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.singleuse_map);

        supportMapFragment.getExtendedMapAsync(this);
        srOverlay.setInputOnClickListener(inputClickListener);
    }

    /**
     * Builds a ride tip from the raw field text and submits it. latLng stays null when no last
     * known location is stored, so the tip then carries no coordinates. The type is entry 1003 of
     * the tip type table, and the progress indicator stays up until one of the callbacks runs.
     */
    public void enterWalk() {
        LatLng latLng = null;
        Location location = prefUserInfo.getLastKnownLocation();
        if (location != null) {
            latLng = Convert.toLatLng(location);
        }

        // For example, pickup "Main St" and drop-off "Library" give "PickUp: Main St
        // \nDestination: Library", with two spaces before the line break.
        String formattedAddress = String.format("PickUp: %s  \nDestination: %s", srOverlay.etPickUp.getText(), srOverlay.etDropOff.getText());
        Tip tip = new Tip.Builder().setDescription(formattedAddress).setType(TipTypeTable.init(lsActivity).get(1003L)).setLatLng(latLng).setAnonymous(false).build();
        lsActivity.showProgress();
        lsActivity.hideKeyboard();
        // On success the returned id is stored on the host and reused to open chat, so the host
        // must be a SafeRideActivity. On failure the progress is hidden, a toast is shown and the
        // screen stays open.
        tip.submitTip(response -> {
            ((SafeRideActivity) lsActivity).eventId = Long.toString(response.getId());
            lsActivity.finish();
            launchSafeRideChat(((SafeRideActivity) lsActivity).eventId);
        }, error -> {
            lsActivity.hideProgress();
            Toast.makeText(lsActivity, getString(R.string.saferide_failed_request), Toast.LENGTH_LONG).show();
        });
    }

    /**
     * The id string is parsed back with Integer.parseInt, so an id outside int range throws
     * NumberFormatException. The chat is opened on a tip that carries only the id.
     */
    public void launchSafeRideChat(String eventid) {
        Tip tip = new Tip.Builder()
                .setId(Integer.parseInt(eventid))
                .build();
        startActivity(ChatActivity.createIntent(lsActivity, tip));
        lsActivity.finish();

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mapLogic = new MapLogic(googleMap);
        mapLogic.centerMap();
        googleMap.setOnCameraChangeListener(this);
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Every camera move starts a reverse geocode of the map centre. The result arrives in
        // receiveAddress.
        AddressAsyncTask.getAddress(getContext(), this, new com.google.android.gms.maps.model.LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude));
    }

    @Override
    public void receiveAddress(Address address) {
        // Overwrites the pickup field on every camera move, including text the user typed earlier.
        srOverlay.etPickUp.setText(new ZensaRixAddress(address).oneLineFormat());
    }
}
