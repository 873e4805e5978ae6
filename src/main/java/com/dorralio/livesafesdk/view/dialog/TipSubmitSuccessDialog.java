package com.dorralio.livesafesdk.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Shown once a tip is submitted: the organization's confirmation as the title and the text that
 * invites the user to chat as the message. OK closes it.
 */
public class TipSubmitSuccessDialog extends AlertDialog {

    public TipSubmitSuccessDialog(Context context, String chatText, String popupMessage) {
        super(context);
        setTitle(popupMessage);
        setMessage(chatText);
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(android.R.string.ok),
                (dialog, which) -> dialog.dismiss());
    }
}
