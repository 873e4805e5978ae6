package com.zensarix.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * Used to display error dialogs to the user - allow for this to be handled by a dialog fragment
 */
public class ErrorDialogFragment extends DialogFragment {
    private Dialog mDialog = null;


    public ErrorDialogFragment() {
        super();
    }


    /**
     * Must be called before the fragment shows.
     */
    public void setDialog(Dialog pDialog) {
        this.mDialog = pDialog;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Returns whatever setDialog stored; nothing here builds a dialog itself. A fragment that
        // the system rebuilt has none, so it shows no dialog.
        if (mDialog == null) {
            setShowsDialog(false);
        }
        return mDialog;
    }
}
