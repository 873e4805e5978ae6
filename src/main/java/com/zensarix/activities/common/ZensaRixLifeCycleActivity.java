/*
 * Extends ZensaRixActivity so that other code can follow its pause, resume and new-intent events
 * through LifeCycleListener callbacks. Each overridden lifecycle method first calls super, then
 * posts a loop over the registered listeners to the main looper. The listeners therefore run in a
 * later main-thread message, after the lifecycle method has returned. Registration and removal
 * both reject null.
 */
package com.zensarix.activities.common;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.dorralio.livesafesdk.utils.ConcurrentWeakReferenceList;

public class ZensaRixLifeCycleActivity extends ZensaRixActivity {

    public interface LifeCycleListener {
        void onActivityPause();
        void onActivityResume();
        void onActivityNewIntent(Intent intent);
    }

    protected ConcurrentWeakReferenceList<LifeCycleListener> listeners = new ConcurrentWeakReferenceList<>();

    @Override
    protected void onPause() {
        super.onPause();
        // Because the loop is posted rather than run inline, listeners hear about the pause only
        // after onPause has finished. A listener added or removed before the message runs changes
        // who is notified.
        new Handler(Looper.getMainLooper()).post(() -> {
            for (LifeCycleListener l : listeners) {
                l.onActivityPause();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        new Handler(Looper.getMainLooper()).post(() -> {
            for (LifeCycleListener l : listeners) {
                l.onActivityResume();
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The lambda captures the intent argument, so every listener receives the same Intent
        // object that was passed to onNewIntent.
        new Handler(Looper.getMainLooper()).post(() -> {
            for (LifeCycleListener l : listeners) {
                l.onActivityNewIntent(intent);
            }
        });

    }

    protected void registerLifeCycleListener(LifeCycleListener listener) {
        // A null listener is rejected before the list is touched, so the list is never given null.
        if(listener == null) {
            throw new IllegalArgumentException("listener cannot be null!");
        }
        listeners.add(listener);
    }

    protected void unregisterLifeCycleListener(LifeCycleListener listener) {
        if(listener == null) {
            throw new IllegalArgumentException("listener cannot be null!");
        }
        listeners.remove(listener);
    }

}
