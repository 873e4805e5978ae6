/*
 * Builds the passed-ETA alert the same way PanicDialog does, with its own message and a snooze
 * button in the neutral slot. Its countdown is 180 seconds for DRIVING and 30 otherwise. It
 * overrides the final-warning hook, which is a no-op in CountdownDialog. When the countdown ends,
 * the inherited onCountdownEnd cancels, vibrates and runs passedEtaCallback.
 */
package com.zensarix.view.custom.safewalk;

import android.content.Context;
import android.content.DialogInterface;

import com.zensarix.activities.R;
import com.zensarix.controller.pushmanager.safewalk.WalkerNotificationController;
import com.zensarix.model.configurables.EmergencyCallInfo;
import com.zensarix.model.database.WalkerDataSource;
import com.zensarix.model.safewalk.SafeWalkTravelType;

import rx.functions.Action0;

/*
    Subclass of CountdownDialog specific to the alert when a user has passed their SafeWalk ETA. Timer is either 30 or 180 seconds, depending on travel mode.
    On the final warning the WalkerNotificationController is notified.
 */
public class PassedEtaDialog extends CountdownDialog{

    private final int COUNTDOWN_SECONDS_WALK = 30;
    private final int COUNTDOWN_SECONDS_DRIVE = 180;

    public PassedEtaDialog(Context context, boolean isCallEnabledinSW, DialogInterface.OnClickListener call911Listener, DialogInterface.OnClickListener callCampusSafetyListener, DialogInterface.OnClickListener neutralListener, Action0 passedEtaCallback){
        super(context, call911Listener, callCampusSafetyListener, neutralListener, passedEtaCallback);

        EmergencyCallInfo emergencyCallInfo = EmergencyCallInfo.fetchFromPrefs(context);

        // Button texts come from the stored emergency call info
        setTitle(R.string.safe_walk_panic_dialog_title);
        setMessage(context.getResources().getString(R.string.safe_walk_past_eta_popup_message));
        setButton(DialogInterface.BUTTON_POSITIVE, emergencyCallInfo.getText911(), call911Listener);
        setButton(DialogInterface.BUTTON_NEUTRAL, getString(R.string.safe_walk_snooze_10_minutes), neutralListener);
        // The travel type is read once at construction; for example, DRIVING gives 180 seconds.
        setView(new AlertCountdownView(context, this, WalkerDataSource.getInstance().getTravelInfo().getSafeWalkTravelType() == SafeWalkTravelType.DRIVING ? COUNTDOWN_SECONDS_DRIVE : COUNTDOWN_SECONDS_WALK));
        setCancelable(false);

        if (isCallEnabledinSW)
            setButton(DialogInterface.BUTTON_NEGATIVE, emergencyCallInfo.getTextSecurity(), callCampusSafetyListener);

    }

    @Override
    public void onCountdownFinalWarning() {
        setMessage(getString(R.string.safe_walk_about_to_notify_friends_message));
        vibrate();
        WalkerNotificationController.getInstance().onPassedEta10SecondCountdown();
    }
}
