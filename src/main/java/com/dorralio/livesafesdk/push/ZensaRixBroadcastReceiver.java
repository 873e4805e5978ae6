/*
 * Holds the payload key names and parse helpers shared by PushNotificationFactory and
 * PushNotificationReceiver, plus a static request-code counter both subclasses see. The id helpers
 * read each value as a string, defaulting to "-1", and parse it as a long.
 */
package com.dorralio.livesafesdk.push;

import android.content.Context;

import java.util.Date;

import org.json.JSONObject;

/**
 * Base class with the payload keys and helpers shared by the push classes.
 */
public abstract class ZensaRixBroadcastReceiver {
  /**
   * Mutable and shared by all subclasses; the factory pre-increments it for each chat or published
   * PendingIntent.
   */
  static int PENDING_INTENT_REQUEST_CODE = 0;

  static String DATA_EXTRA = "data";
  static String DATE = "edatecreated";
  static String ORGANIZATION_ID = "orgid";
  static String CHAT_ID = "eventchatid";
  public static String BROADCAST_SENDER = "senderusername";
  static String CHAT_TYPE = "chatType";
  static String USER_ID = "userid";
  static String BODY = "body";
  static String EVENT_ID = "eventid";
  /**
   * Same key as EVENT_ID, so getTipId and getEventId return the same value for any payload.
   */
  static String TIP_ID = "eventid";
  static String REPORT_ID = "reportid";
  static int CHAT_NEWS_ID = 100;
  static int PUBLISHED_ID = 110;
  static int BROADCAST_NEWS_ID = 120;
  public static String BROADCAST_MESSAGE = "message";
  static String NEWS_ID = "newstypeid";

  static String BROADCAST_ID = "broadcastid";


  public static final int RESULT_RECEIVED = 1;

  static long getOrganizationId(final JSONObject data) {
    // A missing key gives -1; a present but non-numeric value makes Long.parseLong throw
    // NumberFormatException.
    return Long.parseLong(data.optString(ORGANIZATION_ID, "-1"));
  }

  static long getChatId(final JSONObject data) {
    return Long.parseLong(data.optString(CHAT_ID, "-1"));
  }

  static long getTipId(final JSONObject data) {
    return Long.parseLong(data.optString(TIP_ID, "-1"));
  }

  static String getChatType(final JSONObject data) {
    return data.optString(CHAT_TYPE, "-1");
  }

  static long getUserId(final JSONObject data) {
    return Long.parseLong(data.optString(USER_ID, "-1"));
  }

  public static long getEventId(final JSONObject data) {
    return Long.parseLong(data.optString(EVENT_ID, "-1"));
  }

  static long getReportId(final JSONObject data) {
    return Long.parseLong(data.optString(REPORT_ID, "-1"));
  }

  static Date getDate(final JSONObject data) {
    // The stored value is in seconds, and multiplying by 1000 gives milliseconds, so "90" becomes
    // 90000 ms after the epoch; a missing value gives the epoch itself.
    return new Date(Long.parseLong(data.optString(DATE, "0")) * 1000);
  }

  static String getBody(final JSONObject data) {
    return data.optString(BODY);
  }

  static String getMessage(final JSONObject data) {
    return data.optString(BROADCAST_MESSAGE);
  }

  static boolean isForOurPackage(final Context context, final String key) {
    return key == null || key.equals(context.getPackageName());
  }
}
