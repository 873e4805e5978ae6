/*
 * Stores the three button listeners and the end callback for subclasses, which add the buttons and
 * an AlertCountdownView that reports back through the AlertCountdownListener methods. When the
 * countdown ends, the dialog is cancelled, the device vibrates, and then the callback runs.
 */
package com.zensarix.view.custom.safewalk;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Vibrator;

import androidx.appcompat.app.AlertDialog;

import rx.functions.Action0;

/* Dialog which shows a countdown and holds the button callbacks used by its subclasses.
 */
public class CountdownDialog extends AlertDialog implements AlertCountdownView.AlertCountdownListener{

    protected DialogInterface.OnClickListener call911Listener;
    protected DialogInterface.OnClickListener callCampusSafetyListener;
    protected DialogInterface.OnClickListener neutralListener;

    protected Action0 onCountdownEndCallback;

    protected CountdownDialog(Context context, DialogInterface.OnClickListener call911Listener, DialogInterface.OnClickListener callCampusSafetyListener, DialogInterface.OnClickListener neutralListener, Action0 onCountdownEndCallback){
        super(context);
        this.call911Listener = call911Listener;
        this.callCampusSafetyListener = callCampusSafetyListener;
        this.neutralListener = neutralListener;
        this.onCountdownEndCallback = onCountdownEndCallback;
    }

    /**
     * Resolves the string through the dialog's own context resources.
     */
    protected String getString(int resourceId) {
        return this.getContext().getResources().getString(resourceId);
    }

    protected void vibrate() {
        Vibrator vibrator = (Vibrator)getContext().getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 500 milliseconds.
        vibrator.vibrate(500);
    }

    @Override
    public void onCountdownFinalWarning() {
        //no-op by default, subclasses may override
    }

    @Override
    public void onCountdownEnd() {
        cancel();
        vibrate();
        // onCountdownEndCallback must be non-null, or this throws at countdown end after the
        // dialog is already cancelled.
        onCountdownEndCallback.call();
    }



}
