/*
 * Turns one ZensaRixButton into a dialog. Its title and message become the dialog's text, and its
 * first three child buttons fill the positive, negative and neutral slots in that order. A click
 * on any of them dismisses the dialog and sends an app-wide broadcast that carries the clicked
 * child. The context-only constructor casts the context to ZensaRixActivity, so that context must
 * be one or the cast throws. It leaves button null, and then create() returns a plain dialog.
 */
package com.zensarix.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.zensarix.activities.common.ZensaRixActivity;
import com.zensarix.app.ZensaRixApplication;
import com.zensarix.model.configurables.ZensaRixButton;

import java.util.ArrayList;

/**
 * Builds a non-cancelable dialog from one ZensaRixButton: its title and message, plus up to three
 * of its child buttons.
 */
public class ActionsDialog extends AlertDialog.Builder {

    ZensaRixButton button;
    ZensaRixActivity lsActivity;

    public ActionsDialog(Context context) {
        super(context);
        lsActivity = (ZensaRixActivity) context;
    }

    public ActionsDialog(Context context, ZensaRixButton button) {
        super(context);
        this.button = button;
    }

    @Override
    public AlertDialog create() {
        final AlertDialog d = super.create();
        if (button == null) {
            return d;
        }
        d.setTitle(button.title);
        d.setMessage(button.msg);

        int[] buttonWhich = {
                DialogInterface.BUTTON_POSITIVE,
                DialogInterface.BUTTON_NEGATIVE,
                DialogInterface.BUTTON_NEUTRAL
        };

        ArrayList<ZensaRixButton> buttons = button.buttons;

        // Children past the third are ignored, and a list shorter than three leaves the remaining
        // slots empty.
        for(int i = 0; i < 3 && i < button.buttons.size(); i++) {
            final ZensaRixButton currButton = buttons.get(i);
            d.setButton(buttonWhich[i], currButton.title, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                    // The clicked child travels as the extra so the receiver of the promptaction
                    // broadcast can act on it. The broadcast is sent from the application context,
                    // so it does not depend on this dialog's activity.
                    Intent i = new Intent();
                    i.setAction("com.zensarix.activites.dynamic.promptaction");
                    i.putExtra("com.zensarix.activities.commonottofragment.action" , currButton);
                    ZensaRixApplication.getInstance().getApplicationContext().sendBroadcast(i);
                }
            });
        }
        d.setCancelable(false);
        return d;
    }
}
