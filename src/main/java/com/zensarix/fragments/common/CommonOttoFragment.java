/*
 * Base fragment that reloads its screen through the subclass's loadScreenFromJson whenever an
 * INTENT_ACTION_UPDATE_SCREENS broadcast arrives while it is resumed. The receiver is registered
 * on lsActivity in onResume and removed in onPause, so every pause must follow a resume with the
 * same receiver.
 */
package com.zensarix.fragments.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

public abstract class CommonOttoFragment extends CommonFragment{



    private BroadcastReceiver handleScreensUpdatedActionReceiver = new BroadcastReceiver() {

        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                CommonOttoFragment.this.loadScreenFromJson();
            }
        }
    };


    public static final String EXTRA_ACTIONS_PARCEL = "com.zensarix.activities.commonottofragment.action";
    public static final String INTENT_ACTION_DYNAMIC_ACTIONS = "com.zensarix.activities.commonottofragment.action.broadcastAction";
    public static final String INTENT_ACTION_UPDATE_SCREENS = "com.zensarix.activities.commontofragment.action.updatescreens";



    public abstract void loadScreenFromJson();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    @Override
    public void onPause() {
        super.onPause();

        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so this relies on onResume having run first.
        lsActivity.unregisterReceiver(handleScreensUpdatedActionReceiver);

    }

    @Override
    public void onResume() {
        super.onResume();

        IntentFilter updateScreenFilter = new IntentFilter(CommonOttoFragment.INTENT_ACTION_UPDATE_SCREENS);

        // Exported, so broadcasts sent from outside the app can match this filter as well.
        lsActivity.registerReceiver(handleScreensUpdatedActionReceiver, updateScreenFilter, Context.RECEIVER_EXPORTED);

    }
}
