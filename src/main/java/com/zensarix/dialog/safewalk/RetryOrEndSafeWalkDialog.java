/*
 * Retry dialog whose negative button ends a SafeWalk. Once the base class has closed the failure
 * alert, it shows the controller's could-not-notify-friends alert. Only that alert's OK button
 * dismisses it and runs endSafeWalk, so the walk ends only after the user has acknowledged that
 * friends were not told.
 */
package com.zensarix.dialog.safewalk;

import android.content.Context;

import com.zensarix.activities.R;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;

public class RetryOrEndSafeWalkDialog extends RetryRequestDialog<Void> {
    private Action0 endSafeWalk;
    private SafeWalkDialogController dialogController;

    public RetryOrEndSafeWalkDialog(final Context context, SafeWalkDialogController dialogController,
                                    Observable<Void> webServiceCall, Action1 onServiceCallSuccess, Action0 endSafeWalk) {
        super(context, webServiceCall,
                onServiceCallSuccess,
                context.getString(R.string.safe_walk_error_end_safe_walk_button_title)
        );
        this.endSafeWalk = endSafeWalk;
        this.dialogController = dialogController;
    }

    @Override
    protected void onNegativeButtonClicked() {
        // The weakly held context must still be reachable here, because the follow-up alert is
        // built with it.
        dialogController.showCouldNotNotifyFriendsAlert(contextWeakReference.get(), (dialog, which) -> {
            dialog.dismiss();
            endSafeWalk.call();
        });
    }
}
