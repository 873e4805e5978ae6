/*
 * Declares an intent-started service that accepts each intent on its worker thread. It also
 * defines an extra key whose value is the class's qualified name.
 */
package com.zensarix.service;

import android.app.IntentService;
import android.content.Intent;

/**
 * A skeletal subclass of IntentService; incoming intents are ignored.
 */
public class ReceiveTransitionsIntentService extends IntentService {

    public static final String EXTRA_TRANSITION = "com.zensarix.service.ReceiveTransitionsIntentService";

    public ReceiveTransitionsIntentService() {
        // IntentService uses this name for its worker thread.
        super(ReceiveTransitionsIntentService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
    }

}
