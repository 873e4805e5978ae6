/*
 * Hosts CallPoliceFragment for an emergency event and keeps the user's last known location fresh
 * while the screen is visible. The event id and screen JSON arrive as intent extras and go
 * straight to the fragment. onStart creates a FreshLocationObservable and stores each location in
 * the injected PrefUserInfo; onStop stops its updates, so the two stay paired. An OK activity
 * result is read as a reported tip and starts emergency tracking.
 */
package com.zensarix.activities.sub;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;
import androidx.fragment.app.Fragment;

import com.zensarix.activities.R;
import com.zensarix.activities.common.ZensaRixActivity;
import com.zensarix.activities.databinding.ActivitySubBinding;
import com.zensarix.app.di.components.NetComponent;
import com.zensarix.fragments.emergency.CallPoliceFragment;
import com.zensarix.model.preferences.objects.PrefUserInfo;
import com.dorralio.livesafesdk.base.ZensaRixSDK;
import com.dorralio.livesafesdk.chat.ChatActivity;
import com.dorralio.livesafesdk.location.FreshLocationObservable;
import com.dorralio.livesafesdk.tip.ReportTipActivity;
import com.dorralio.livesafesdk.tip.Tip;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EmergencyActivity extends ZensaRixActivity{

   public static final String EXTRA_EVENT_ID = "com.zensarix.activities.sub.EmergencyActivity.eventid";
   public static final String EXTRA_EMERGENCY_SCREEN_JSON = "com.zensarix.activities.sub.EmergencyActivity.emergency.screen.json";

    private ActivitySubBinding binding;
    private FreshLocationObservable freshLocationObservable;

    /**
     * Set by NetComponent.inject in onCreate; it must be filled before onStart subscribes, because
     * the subscriber writes to it.
     */
    @Inject PrefUserInfo prefUserInfo;


   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
        binding = ActivitySubBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

      // Injection runs after super.onCreate and before any location callback can reach
      // prefUserInfo.
      NetComponent.getInstance().inject(this);

      String mEventId = getIntent().getStringExtra(EXTRA_EVENT_ID);
      String emergencyScreenJson = getIntent().getStringExtra(EXTRA_EMERGENCY_SCREEN_JSON);

      // The fragment is added only when there is no saved state; a recreated activity gets its
      // restored fragment back instead.
      if (savedInstanceState == null) getSupportFragmentManager()
              .beginTransaction()
              .add(R.id.frame_container, CallPoliceFragment.getInstance(mEventId, emergencyScreenJson))
              .commit();

      initCommonViews();

    }



   @Override
   protected void onStart() {
      super.onStart();

      // A new observable is built on every start and asks for FIVE_UPDATES; the previous one had
      // its updates removed in onStop.
      freshLocationObservable = new FreshLocationObservable(getApplicationContext(), FreshLocationObservable.FIVE_UPDATES);
      // Location work subscribes on the io scheduler and each result is delivered on the main
      // thread before being saved; errors are only printed.
      freshLocationObservable.getBehaviorSubject()
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(
                      location -> {
                        prefUserInfo.setLastKnownLocation(location);
                      },
                      e -> e.printStackTrace()
              );

   }

    @Override
    public String getScreenName() {
        return "EmergencyOptions";
    }

    @Override
   protected void onStop() {
      // Updates stop before super.onStop; the field is set here because onStart always precedes
      // onStop.
      freshLocationObservable.removeLocationUpdates();
      super.onStop();

   }

   @Override
   public void viewLeftClicked(View view) {

      // Up behavior depends on the current fragment. With an event id, the normal handling
      // applies. Without one, the parent activity is opened, and the task stack is rebuilt when
      // this activity is not running in the app's own task.
      Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frame_container);
      if (fragment instanceof CallPoliceFragment) {
         if (((CallPoliceFragment) fragment).mEventId != null) {
            super.viewLeftClicked(view);
         } else {
            Intent upIntent = NavUtils.getParentActivityIntent(this);

            if (NavUtils.shouldUpRecreateTask(this, upIntent)) {
               TaskStackBuilder.create(this)
                     .addNextIntentWithParentStack(upIntent)
                     .startActivities();
            } else {
               super.viewLeftClicked(view);
            }
         }
      } else {
         super.viewLeftClicked(view);
      }
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
   }

   @Override
   protected void onPause() {
      super.onPause();
   }

   @Override
   protected void onResume() {
      super.onResume();
   }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The request code is not checked, so any OK result is read as carrying a Tip extra; the
        // tracking callbacks are empty.
        if(resultCode == Activity.RESULT_OK){

            Tip tip = ReportTipActivity.getTipExtra(data);
            ZensaRixSDK.getInstance().startEmergencyTracking(tip, emergencyTracking -> { }, e-> { });
            ChatActivity.createIntent(this, tip);
        }

    }


}
