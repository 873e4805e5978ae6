/*
 * Base fragment that keeps a typed reference to its hosting activity, reports its screen to
 * analytics and paints its background. lsActivity is assigned in onAttach and again in onCreate
 * and onActivityCreated. onViewCreated needs it to fetch the tracker from the application. Each
 * onStart reports the screen name again and starts the SDK polling service, so both happen on
 * every return to the started state. Subclasses override getScreenName and onFragBackPressed; by
 * default the name is null and the back hook returns false.
 */
package com.zensarix.fragments.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.gms.analytics.Tracker;
import com.zensarix.activities.R;
import com.zensarix.activities.common.ZensaRixActivity;
import com.zensarix.app.ZensaRixApplication;
import com.zensarix.utils.Utils;
import com.dorralio.livesafesdk.base.ZensaRixSDK;
import com.dorralio.nxtenterprise.analytics.AnalyticsManager;

/**
 * Base for screens hosted by a ZensaRixActivity; attaching it to any other activity fails the cast
 * with a ClassCastException.
 */
public abstract class CommonFragment extends Fragment {


    protected Tracker tracker;

    public ZensaRixActivity lsActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        lsActivity = (ZensaRixActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lsActivity = (ZensaRixActivity) getActivity();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needs lsActivity already set by onAttach or onCreate, and the application must be a
        // ZensaRixApplication for this cast.
        tracker = ((ZensaRixApplication) lsActivity.getApplication()).getTracker();

        Utils.trackScreen(tracker, getScreenName());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        lsActivity = (ZensaRixActivity) getActivity();

        // getView() is null when no view was created; the exception is printed and the background
        // is left unset.
        try {
            getView().setBackgroundColor(getActivity().getResources().getColor(R.color.app_background));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        AnalyticsManager.Companion.reportScreen(getScreenName());
        ZensaRixSDK.getInstance().daaPollingService.start(true);
    }

    public String getScreenName() {
        return null;
    }

    public boolean onFragBackPressed() {
        return false;
    }
}
