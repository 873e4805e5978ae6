/*
 * Builds the retry-or-close alert shown when the org or campus list cannot be loaded, with both
 * actions left to the caller.
 */
package com.zensarix.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.zensarix.activities.R;

/**
 * <p>
 * Centralized factory for creating specific dialogs for the orgs/campuses functionality
 * </p>
 */
public final class OrgDialogFactory {

    /**
     * The dialog is cancelable, so a back press or outside tap closes it without calling either
     * listener. Callers must not rely on one of them always running.
     */
    public static AlertDialog orgListLoadFailure(Context context,
                                                 DialogInterface.OnClickListener retryListener,
                                                 DialogInterface.OnClickListener closeListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.org_retrieve_error_title));
        builder.setMessage(context.getString(R.string.org_retrieve_error_msg))
               .setCancelable(true)
               .setPositiveButton(context.getString(R.string.retry), retryListener)
               .setNegativeButton(context.getString(com.dorralio.R.string.cancel_text), closeListener);
        return builder.create();
    }

}
