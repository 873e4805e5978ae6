/*
 * Reacts to Firebase instance-ID token refreshes by starting RegistrationIntentService; the
 * refreshed token itself is not read or passed along here.
 */
package com.dorralio.livesafesdk.push;

import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceIdService;

public final class InstanceIdListenerService extends FirebaseInstanceIdService {

  @Override
  public void onTokenRefresh() {
    final Intent intent = new Intent(this, RegistrationIntentService.class);
    startService(intent);
  }
}
