/*
 * Runs a web-service observable and, if it fails, shows an alert with a Retry button and a
 * negative button whose title the caller supplies. makeRequest subscribes: a success goes straight
 * to onServiceCallSuccess, and an error builds and shows the alert. Retry dismisses the alert and
 * subscribes to the same observable again. The negative button dismisses the alert and passes
 * control to the subclass's onNegativeButtonClicked.
 */
package com.zensarix.dialog.safewalk;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.dorralio.R;

import java.lang.ref.WeakReference;

import rx.Observable;
import rx.functions.Action1;

public abstract class RetryRequestDialog<T> {
    private String negativeButtonTitle;

    private DialogInterface.OnClickListener retry = (dialog, which) -> {
        dialog.dismiss();
        makeWebServiceCall();
    };

    protected abstract void onNegativeButtonClicked();

    private DialogInterface.OnClickListener negativeButtonOnClickListener = (dialog, which) -> {
        dialog.dismiss();
        onNegativeButtonClicked();
    };

    private Action1<T> onServiceCallSuccess;
    protected Observable webServiceCall;

    /**
     * Held weakly, so build and getString need the context to still be reachable when an error
     * arrives.
     */
    protected WeakReference<Context> contextWeakReference;

    public RetryRequestDialog(Context context, Observable<T> webServiceCall, Action1<T> onServiceCallSuccess, String negativeButtonTitle) {
        this.contextWeakReference = new WeakReference<>(context);
        this.webServiceCall = webServiceCall;
        this.negativeButtonTitle = negativeButtonTitle;
        this.onServiceCallSuccess = onServiceCallSuccess;
    }

    public void makeRequest() {
        makeWebServiceCall();
    }

    protected AlertDialog build() {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(contextWeakReference.get())
                .setMessage(getString(R.string.error_contacting_server_message))
                .setPositiveButton(getString(R.string.error_contacting_server_retry), retry)
                .setNegativeButton(negativeButtonTitle, negativeButtonOnClickListener);

        return alertBuilder.create();
    }

    private String getString(int resId) {
        return contextWeakReference.get().getString(resId);
    }

    private void makeWebServiceCall() {
        // No scheduler is applied here, so both callbacks run on whatever thread the given
        // observable emits on. Each failure builds a new dialog instead of reusing the last one.
        webServiceCall.subscribe(onServiceCallSuccess, throwable -> build().show());
    }

}
