/*
 * Start screen with two buttons: one starts a walk, which opens the walker activity, and one
 * starts watching, which opens the watcher activity. A walk first needs stored consent, then
 * location services, then contacts and location permission. Watching needs only the contacts
 * permission. When the permission handler has to ask, the result returns to
 * onRequestPermissionsResult, which re-runs the matching start method once every entry is granted.
 */
package com.zensarix.fragments.safewalk;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.zensarix.activities.R;
import com.zensarix.activities.databinding.FragmentSafewalkHomeBinding;
import com.zensarix.activities.safewalk.SafeWalkWalkerActivity;
import com.zensarix.activities.safewalk.SafeWalkWatcherActivity;
import com.zensarix.controller.permission.PermissionHandler;
import com.zensarix.enums.SharedPrefsTypes;
import com.zensarix.fragments.common.CommonFragment;
import com.zensarix.utils.AlertUtils;
import com.zensarix.utils.AppSharedPrefs;
import com.dorralio.locationtracker.LocationUtils;

public class SafeWalkHomeFragment extends CommonFragment {

    private FragmentSafewalkHomeBinding binding;

    ImageView startSafeWalkButton;
    ImageView startSafeWatchButton;
    private PermissionHandler permissionHandler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSafewalkHomeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View v = getView();

        startSafeWalkButton = (ImageView) v.findViewById(R.id.startSafeWalkButton);
        startSafeWatchButton = (ImageView) v.findViewById(R.id.startSafeWatchButton);

        startSafeWalkButton.setOnClickListener(view -> onStartSafeWalk());
        startSafeWatchButton.setOnClickListener(view -> onStartSafeWatch());

        // The handler is given this fragment, so permission results reach
        // onRequestPermissionsResult here. It must exist before either button is clicked.
        permissionHandler = new PermissionHandler(this);
    }

    /**
     * The gates are checked in order, and the first unmet one stops the launch. Accepting the
     * consent dialog only requests permissions. Declining shows a toast.
     */
    public void onStartSafeWalk() {
        if (!AppSharedPrefs.getBoolean(getActivity(), SharedPrefsTypes.IS_RECORD_CONSENT)) {
            AlertUtils.INSTANCE.showUserDataPolicyComplianceAlertDialog(getActivity(),
                    () -> {
                        permissionHandler.requestContactAndLocation();
                        return null;
                    }, () -> {
                        Toast.makeText(getActivity(), getActivity().getString(R.string.refuse_location_toast), Toast.LENGTH_LONG).show();
                        return null;
                    });
        } else if (!LocationUtils.isLocationServicesOn(lsActivity)) {
            LocationUtils.showLocationServicesPrompt(lsActivity);
        } else if (permissionHandler.requestContactAndLocation()) {
            Intent walkerIntent = SafeWalkWalkerActivity.createIntent(getContext());
            getActivity().startActivity(walkerIntent);
        }
    }

    public void onStartSafeWatch() {
        if (permissionHandler.requestContactPermission()) {
            Intent watchIntent = new Intent(getContext(), SafeWalkWatcherActivity.class);
            getActivity().startActivity(watchIntent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any single denied entry aborts. An empty grantResults array passes the loop and still
        // dispatches on the request code.
        for (int i : grantResults) {
            if (i != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        // 5: location and contacts request, 1: contacts request
        if (requestCode == PermissionHandler.REQUEST_MULTIPLE) {
            onStartSafeWalk();
        } else if (requestCode == PermissionHandler.REQUEST_CONTACTS) {
            onStartSafeWatch();
        }
    }
}
