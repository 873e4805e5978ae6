/*
 * Places phone calls for emergency, campus security and safe-ride contacts, and files a tip for
 * each call the dialer accepts. call911 and callCampusSecurity fill in a missing number from
 * EmergencyCallInfo kept in preferences. call then dials through PhoneCallExecutor, and only on
 * success does submitTip send a non-anonymous Tip, with the last known location if a location
 * provider is on. When the tip is accepted, a toast appears and emergency tracking may start.
 */
package com.zensarix.controller.actions;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.zensarix.activities.R;
import com.zensarix.app.di.components.NetComponent;
import com.zensarix.model.configurables.EmergencyCallInfo;
import com.zensarix.model.preferences.objects.PrefUserInfo;
import com.zensarix.nxttips.phone.PhoneCallExecutor;
import com.dorralio.livesafesdk.base.ZensaRixSDK;
import com.dorralio.livesafesdk.base.TipTypeTable;
import com.dorralio.livesafesdk.location.LatLng;
import com.dorralio.livesafesdk.tip.Tip;
import com.dorralio.livesafesdk.tip.TipType;
import com.dorralio.livesafesdk.utils.Convert;
import com.dorralio.locationtracker.LocationUtils;

import javax.inject.Inject;

public class TelephoneController {

  @Inject
  PrefUserInfo prefUserInfo;

  public TelephoneController() {
    // The constructor injects itself, so prefUserInfo is set before submitTip reads it.
    NetComponent.getInstance().inject(this);
  }

  public boolean call911(Context context, String number911, boolean enableLocation) {
    // "911" or no number is replaced by the configured emergency number, if any
    if (number911 != null && number911.equals("911")) {
      EmergencyCallInfo emergencyCallInfo = EmergencyCallInfo.fetchFromPrefs(context);
      String number = emergencyCallInfo.getNumber911();
      if (!TextUtils.isEmpty(number)) {
        number911 = number;
      } else {
        number911 = "911";
      }
    } else {
      if (number911 == null) {
        EmergencyCallInfo emergencyCallInfo = EmergencyCallInfo.fetchFromPrefs(context);
        String number = emergencyCallInfo.getNumber911();
        if (!TextUtils.isEmpty(number)) {
          number911 = number;
        } else {
          number911 = "911";
        }
      }
    }

    return call(context, number911, TipType.EVENT_TYPE_911_CALL, enableLocation);
  }

  public boolean call911NoEvent(Context context) {
    EmergencyCallInfo ec = EmergencyCallInfo.fetchFromPrefs(context);
    // Unlike call911, this path only dials and submits no tip.
    String number = TextUtils.isEmpty(ec.getNumber911()) ? "911" : ec.getNumber911();
    if (number != null && PhoneCallExecutor.call(context, number)) {
      return true;
    }

    return false;
  }

  public boolean callCampusSecurity(Context context, String phone,
      boolean enableLocation) {
    String newPhone = phone;
    if (TextUtils.isEmpty(phone)) {
      EmergencyCallInfo ec = EmergencyCallInfo.fetchFromPrefs(context);
      // An empty phone falls back to the stored security number, or to an empty string when none
      // is stored.
      newPhone = TextUtils.isEmpty(ec.getNumberSecurity()) ? "" : ec.getNumberSecurity();
    }
    return call(context, newPhone, TipType.EVENT_TYPE_CALL_SECURITY,
        enableLocation);
  }

  public boolean callSafeRide(Context context, String phone, boolean enableLocation) {
    // The tip type id 1003 is passed as a literal and is looked up in TipTypeTable like the
    // others.
    return call(context, phone, 1003L,
        enableLocation);
  }

  public boolean call(Context context, String phone, long tipTypeId,
      boolean enableLocation) {
    boolean success = false;

    // A tip is submitted only after the call is placed, so a failed dial leaves no record.
    if (PhoneCallExecutor.call(context, phone)) {
      success = true;
      submitTip(context, phone, tipTypeId, enableLocation);
    }

    return success;
  }

  public void submitTip(Context context, String phone, long tipTypeId, boolean enableLocation) {
    Location location;
    // Uses the stored last known fix, not a fresh reading, and only when GPS or network location
    // is on; otherwise the tip has no coordinates.
    if (isLocationServicesOn(context)) {
      location = prefUserInfo.getLastKnownLocation();
    } else {
      location = null;
    }

    LatLng latLng = null;
    if (location != null) {
      latLng = Convert.toLatLng(location);
    }
    String text = context.getString(R.string.user_is_calling, phone);

    Tip tip = new Tip.Builder()
            .setDescription(text)
            .setType(TipTypeTable.init(context).get(tipTypeId))
            .setLatLng(latLng)
            .setAnonymous(false)
            .build();

    // On success a toast confirms the submission. Tracking starts only if the caller asked for it
    // and LocationUtils also reports location services on.
    tip.submitTipWithRetry(t -> {
      Toast.makeText(context, context.getString(com.dorralio.R.string.tip_submitted), Toast.LENGTH_LONG).show();

      if (enableLocation) {
        if (LocationUtils.isLocationServicesOn(context)) {
          ZensaRixSDK.getInstance().startEmergencyTracking(t, v -> {
          }, e -> e.printStackTrace());
        }
      }
    }, t -> {
    });
  }

  private boolean isLocationServicesOn(Context context) {
    LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    boolean gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    boolean network_enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    return gps_enabled || network_enabled;
  }
}
