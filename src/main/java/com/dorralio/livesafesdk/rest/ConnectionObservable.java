package com.dorralio.livesafesdk.rest;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import rx.subjects.BehaviorSubject;

/**
 * Network availability as a BehaviorSubject: its value is the current state, and subscribers hear
 * every change once a check has registered the connectivity receiver.
 */
public final class ConnectionObservable {

    private static final BehaviorSubject<Boolean> subject = BehaviorSubject.create();
    private static BroadcastReceiver receiver;

    private ConnectionObservable() {
    }

    /**
     * Reads the current state into the subject and returns it.
     */
    @SuppressWarnings("deprecation")
    public static synchronized BehaviorSubject<Boolean> check(Context context) {
        final Context appContext = context.getApplicationContext();
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    update(appContext);
                }
            };
            appContext.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        update(appContext);
        return subject;
    }

    @SuppressWarnings("deprecation")
    private static void update(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();
        if (!Boolean.valueOf(connected).equals(subject.getValue())) {
            subject.onNext(connected);
        }
    }
}
