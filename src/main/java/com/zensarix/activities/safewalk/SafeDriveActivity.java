/*
 * Extends the walker screen with a travel-type picker, so a trip can be timed as walking or
 * driving before it starts or while it is updated. When a destination is set, the route's travel
 * time for its mode is written into the picker's temporary travel info. Then either the new
 * destination goes to the running session, or the picker opens. The picker and rlComponents are
 * toggled as a pair: showing the picker hides the components, and back, finishing a selection, or
 * hiding the picker restores them.
 */
package com.zensarix.activities.safewalk;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.zensarix.activities.R;
import com.zensarix.model.database.SafeWalkDataSource;
import com.zensarix.model.database.WalkerDataSource;
import com.zensarix.model.safewalk.Destination;
import com.zensarix.model.safewalk.SafeDriveDestinationManager;
import com.zensarix.model.safewalk.SafeWalkTravelType;
import com.zensarix.safewalk.ui.SafeWalkTypePickerView;
import com.zensarix.searchBar.AutoCompletePlacev2;
import com.zensarix.service.SafeWalkWalkerService;
import com.zensarix.view.custom.safewalk.SafeWalkDashboardView;

import java.util.Date;

public class SafeDriveActivity extends SafeWalkWalkerActivity
        implements SafeWalkTypePickerView.SafeWalkTypePickerListener, SafeWalkDashboardView.SafeWalkDashboardViewListener {

    SafeWalkTypePickerView safeWalkTypePicker;
    RelativeLayout rlComponents;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_safe_walk_driver;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        safeWalkTypePicker = findViewById(R.id.safeWalkTypePicker);
        rlComponents = findViewById(R.id.rlComponents);
        // dashboardView comes from the parent class; registering this activity routes dashboard
        // taps, including onEtaClicked, here.
        dashboardView.setListener(this);
    }

    @Override
    void setupDestinationManager () {
        destinationManager = new SafeDriveDestinationManager(this, this, retryRequestHandler);
        autoCompletePlacev2 = (AutoCompletePlacev2) findViewById(R.id.auto_complete);
        // The destination manager is the autocomplete field's listener, so place selections go to
        // it directly rather than through this activity.
        autoCompletePlacev2.setListener(destinationManager);
    }

    @Override
    public void onBackPressed() {
        // While the picker is open, back closes it and restores the components instead of leaving
        // the screen.
        if(safeWalkTypePicker.getVisibility() == View.VISIBLE) {
            safeWalkTypePicker.hide();
            rlComponents.setVisibility(View.VISIBLE);

        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestinationSet(Destination destination, Date eta) {
        // Travel times are recorded only when the picker holds temporary travel info. Directions
        // give milliseconds, cut to whole seconds by integer division: 125500 ms becomes 125 s,
        // and that value is also passed to setTimePassed.
        if(safeWalkTypePicker.getTempTravelInfo() != null) {
            if(destination.getDirections().getSafeWalkTravelType() == SafeWalkTravelType.WALKING) {
                safeWalkTypePicker.getTempTravelInfo().setWalkTravelTimeInSeconds(destination.getDirections().getTravelTimeInMillis() / 1000L);
                safeWalkTypePicker.setTimePassed(safeWalkTypePicker.getTempTravelInfo().getWalkTravelTimeInSeconds());

            } else {
                safeWalkTypePicker.getTempTravelInfo().setDriveTravelTimeInSeconds(destination.getDirections().getTravelTimeInMillis() / 1000L);
                safeWalkTypePicker.setTimePassed(safeWalkTypePicker.getTempTravelInfo().getDriveTravelTimeInSeconds());
            }
        }
        actionBar.setDestination(destination.getDescription());
        destinationPrompt.setVisibility(View.GONE);
        mapFragment.setDestination(destination);

        // During an active session the destination and eta go through the binder via
        // retryRequestHandler, and progress is hidden in the completion callback.
        if (inSafeWalk()) {
            showProgress();
            retryRequestHandler.make(safeWalkBinder.updateDestination(destination, eta), aVoid -> {
                    hideProgress();
            });

        } else {

            // Outside a session, the picker opens with the stored travel info, or only refreshes
            // if it is already open.
            if(safeWalkTypePicker.getVisibility() != View.VISIBLE) {
                safeWalkTypePicker.show(WalkerDataSource.getInstance().getTravelInfo());

            } else {
                safeWalkTypePicker.updateUI();
            }
            rlComponents.setVisibility(View.GONE);
        }
    }

    @Override
    void registerBinderListeners(SafeWalkWalkerService.SafeWalkServiceBinder safeWalkBinder) {
        super.registerBinderListeners(safeWalkBinder);
        // The picker listener is attached only once the binder exists, because
        // onFinishSelectingType calls safeWalkBinder.
        safeWalkTypePicker.setListener(this);
    }

    @Override
    public void onTypeChange(SafeWalkTravelType safeWalkTravelType) {
        // A zero stored time means no time is recorded for that mode, so the manager is asked to
        // retry for the chosen type; the else branch tests only the walking time, whatever type
        // was passed.
        if(safeWalkTravelType == SafeWalkTravelType.DRIVING
                && WalkerDataSource.getInstance().getTravelInfo().getDriveTravelTimeInSeconds() == 0) {
            destinationManager.retry(safeWalkTravelType);

        } else if(WalkerDataSource.getInstance().getTravelInfo().getWalkTravelTimeInSeconds() == 0) {
            destinationManager.retry(safeWalkTravelType);

        }
    }

    @Override
    public void onFinishSelectingType() {
        // With no contacts, the contact widget opens instead of setting an eta.
        if (SafeWalkDataSource.getInstance().getContacts().isEmpty()) {
            contactWidget.show();
            contactWidget.open();

        } else {
            // ETA is now plus the remaining seconds times 1000L in long arithmetic: 600 s
            // remaining gives now plus 600000 ms.
            safeWalkBinder.setEta(retryRequestHandler, new Date(System.currentTimeMillis() + WalkerDataSource.getInstance().getTravelInfo().getSecondsRemaining() * 1000L));
        }

        safeWalkTypePicker.hide();
        rlComponents.setVisibility(View.VISIBLE);
    }

    @Override
    public void onEtaClicked() {
        // ETA taps do nothing until a destination exists; otherwise the picker opens in update
        // mode.
        if(destinationManager.hasDestination()) {
            safeWalkTypePicker.show(WalkerDataSource.getInstance().getTravelInfo());
            safeWalkTypePicker.setToUpdateSafeWalk();
            rlComponents.setVisibility(View.GONE);
        }
    }
}
