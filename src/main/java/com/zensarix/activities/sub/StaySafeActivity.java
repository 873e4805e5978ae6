/*
 * Opens the stay-safe flow, either at a two-button chooser or, when
 * EXTRA_GO_STRAIGHT_TO_SAFE_WALK_SELECT is true, directly at SafeWalkHomeFragment. The chooser
 * reads the bundled default_screens.json with Gson and sorts its stay-safe button list with
 * ZensaRixButtonOrderComparator. It then binds the first two entries to its top and bottom
 * buttons. The activity also watches permission results and, when fine location is denied with no
 * rationale left to show, offers a dialog that points to settings.
 */
package com.zensarix.activities.sub;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import com.google.gson.Gson;
import com.zensarix.activities.R;
import com.zensarix.activities.common.ZensaRixActivity;
import com.zensarix.activities.databinding.ActivitySubTopbarBinding;
import com.zensarix.app.ZensaRixApplication;
import com.zensarix.dialog.OnboardingDialogFactory;
import com.zensarix.fragments.common.CommonOttoFragment;
import com.zensarix.fragments.safewalk.SafeWalkHomeFragment;
import com.zensarix.model.configurables.DynamicScreens;
import com.zensarix.model.configurables.helper.ZensaRixButtonOrderComparator;
import com.zensarix.view.custom.ZensaRixStaySafeButton;

import java.util.Collections;

public class StaySafeActivity extends ZensaRixActivity {

    public static final String EXTRA_GO_STRAIGHT_TO_SAFE_WALK_SELECT = "com.zensarix.activities.sub.staysafeactivity.skip";

    private ActivitySubTopbarBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySubTopbarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // With no saved state, the boolean extra picks the first screen; a missing extra defaults
        // to false, which shows the chooser.
        if (savedInstanceState != null) {
            // the restored fragment is shown again
        } else if (getIntent().getBooleanExtra(EXTRA_GO_STRAIGHT_TO_SAFE_WALK_SELECT, false)) {
            getSupportFragmentManager().beginTransaction().add(R.id.frame_container, new SafeWalkHomeFragment()).commit();
        } else {
            getSupportFragmentManager().beginTransaction().add(R.id.frame_container, new StaySafeFragment()).commit();
        }
        initCommonViews();

    }

    @Override
    public String getScreenName() {
        return "GoSafe_choose";
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permissions and grant results are parallel arrays, so index i pairs each permission with
        // its outcome.
        for (int i = 0, len = permissions.length; i < len; i++) {
            String permission = permissions[i];

            if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    // After a denial, false here means the system will no longer prompt, so the
                    // warning dialog offers only the settings route or ignoring it.
                    boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
                    if (!showRationale) {
                        OnboardingDialogFactory.locationPermissionAlwaysDenyWarning(
                                this,
                                OnboardingDialogFactory.getLocationPermissionSettingsClickListener(this),
                                OnboardingDialogFactory.getPermissionIgnoreListener(this))
                                .show();
                    }
                }
            }
        }
    }

    public static class StaySafeFragment extends CommonOttoFragment {

        ZensaRixStaySafeButton topButton;
        ZensaRixStaySafeButton bottomButton;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_safeselect, container, false);
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);

            View view = getView();
            // Both buttons are looked up before loadScreenFromJson, which assigns their items.
            topButton = (ZensaRixStaySafeButton) view.findViewById(R.id.lsButtonTop);
            bottomButton = (ZensaRixStaySafeButton) view.findViewById(R.id.lsButtonBottom);

            loadScreenFromJson();
        }

        @Override
        public void loadScreenFromJson() {
            try {
                // Any failure in reading, parsing, sorting or indexing falls to the catch and is
                // only logged, leaving the buttons without items.
                String jsonString = ZensaRixApplication.getInstance().readJsonFromFile("default_screens.json");
                DynamicScreens dynamicScreens = new Gson().fromJson(jsonString, DynamicScreens.class);

                // The in-place sort decides which entries come first; with fewer than two entries
                // the get calls below throw and the catch logs it.
                Collections.sort(dynamicScreens.staysafe_btn_list, new ZensaRixButtonOrderComparator());

                // Example: a list sorted into A, B, C puts A on top and B at the bottom, and
                // leaves C unused.
                topButton.setItem(dynamicScreens.staysafe_btn_list.get(0));
                bottomButton.setItem(dynamicScreens.staysafe_btn_list.get(1));

            } catch (Exception e) {
                ZensaRixApplication.getInstance().logException(e);
            }

        }
    }
}
