/*
 * Subscribes to a request, delivers its result on the main thread and, on failure, shows a retry
 * dialog the user cannot dismiss without choosing. Each attempt is a fresh subscription held in a
 * SerialSubscription. The Subscription the caller got therefore keeps controlling whichever
 * attempt is current, and unsubscribing it stops the running request and any later retry.
 */
package com.dorralio.livesafesdk.rest.helpers;

import android.app.Activity;
import android.app.AlertDialog;

import com.dorralio.livesafesdk.R;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.SerialSubscription;

/**
 * Runs a request and, when it fails, asks the user whether to retry it. Retrying subscribes to the
 * same Observable again; cancelling calls the cancel action, or closes the activity when there is
 * none.
 */
public final class RetryRequestHandler {

    /**
     * Supplies the error strings, hosts the dialog and is finished when the user cancels and no
     * cancel action was given.
     */
    private final Activity activity;

    public RetryRequestHandler(Activity activity) {
        this.activity = activity;
    }

    public <T> Subscription make(Observable<T> request, Action1<T> onSuccess) {
        return make(request, onSuccess, activity.getString(R.string.error_contacting_server_message), null);
    }

    public <T> Subscription make(Observable<T> request, Action1<T> onSuccess, String errorMessage) {
        return make(request, onSuccess, errorMessage, null);
    }

    public <T> Subscription make(Observable<T> request, Action1<T> onSuccess, Action1<Void> onCancel) {
        return make(request, onSuccess, activity.getString(R.string.error_contacting_server_message), onCancel);
    }

    private <T> Subscription make(final Observable<T> request, final Action1<T> onSuccess,
                                  final String errorMessage, final Action1<Void> onCancel) {
        final SerialSubscription serial = new SerialSubscription();
        // observeOn moves both the result and the error onto the main thread, which the error
        // handler needs because it builds an AlertDialog.
        serial.set(request
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSuccess, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        showRetryDialog(request, onSuccess, errorMessage, onCancel, serial);
                    }
                }));
        // Returned before the request completes; a later retry swaps the inner subscription
        // without the caller noticing.
        return serial;
    }

    private <T> void showRetryDialog(final Observable<T> request, final Action1<T> onSuccess,
                                     final String errorMessage, final Action1<Void> onCancel,
                                     final SerialSubscription serial) {
        // A finishing activity cannot show a dialog, so the failure is dropped and neither
        // onSuccess nor onCancel runs.
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(errorMessage)
                .setCancelable(false)
                .setPositiveButton(R.string.retry, (dialog, which) -> {
                    dialog.dismiss();
                    // make builds a new SerialSubscription and subscribes again. Setting it into
                    // the outer one unsubscribes the finished attempt and chains nested retries,
                    // so one unsubscribe reaches the newest attempt.
                    serial.set(make(request, onSuccess, errorMessage, onCancel));
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    dialog.dismiss();
                    if (onCancel != null) {
                        onCancel.call(null);
                    } else {
                        activity.finish();
                    }
                })
                .show();
    }
}
