/*
 * Builds the panic alert on CountdownDialog. It has a 911 button and an optional campus security
 * button with texts from the stored EmergencyCallInfo, plus a cancel button. The countdown is 30
 * seconds for DRIVING and 10 otherwise. When the countdown ends, the inherited onCountdownEnd
 * runs.
 */
package com.zensarix.view.custom.safewalk;

import android.content.Context;
import android.content.DialogInterface;

import com.zensarix.activities.R;
import com.zensarix.model.configurables.EmergencyCallInfo;
import com.zensarix.model.database.WalkerDataSource;
import com.zensarix.model.safewalk.SafeWalkTravelType;

import rx.functions.Action0;

/*
    Subclass of CountdownDialog specific to panic alerts. Timer of 30 or 10 seconds depending on what type of travel the user selected.
 */
public class PanicDialog extends CountdownDialog {

    private final int COUNTDOWN_SECONDS = 10;
    private final int COUNTDOWN_SECONDS_DRIVE = 30;

    public PanicDialog(Context context, boolean isCallEnabledinSW, DialogInterface.OnClickListener call911Listener, DialogInterface.OnClickListener callCampusSafetyListener, DialogInterface.OnClickListener neutralListener, Action0 onCountdownEndCallback){
        super(context, call911Listener, callCampusSafetyListener, neutralListener, onCountdownEndCallback);

        EmergencyCallInfo emergencyCallInfo = EmergencyCallInfo.fetchFromPrefs(context);

        // Button texts come from the stored emergency call info
        setTitle(R.string.safe_walk_panic_dialog_title);
        setMessage(context.getResources().getString(R.string.safe_walk_about_to_notify_friends_message));
        setButton(DialogInterface.BUTTON_POSITIVE, emergencyCallInfo.getText911(), call911Listener);
        setButton(DialogInterface.BUTTON_NEUTRAL, getString(com.dorralio.R.string.cancel_text), neutralListener);
        // The travel type is read once here, so changing it later doesn't change a dialog that
        // already exists.
        setView(new AlertCountdownView(context, this, WalkerDataSource.getInstance().getTravelInfo().getSafeWalkTravelType() == SafeWalkTravelType.DRIVING ? COUNTDOWN_SECONDS_DRIVE : COUNTDOWN_SECONDS));
        // Back presses and outside touches don't dismiss it; only a button or the countdown end
        // closes it.
        setCancelable(false);

        // The negative button exists only when calling is enabled; otherwise the dialog has two
        // buttons.
        if ( isCallEnabledinSW )
            setButton(DialogInterface.BUTTON_NEGATIVE, emergencyCallInfo.getTextSecurity(), callCampusSafetyListener);

    }
}
