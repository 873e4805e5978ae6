/*
 * Sends screen views and events to two analytics sinks: the supplied Google Analytics Tracker and
 * AnalyticsManager. When ZensaRixSDK has an organization set, screen hits and Tracker event hits
 * carry custom dimensions for its id and name, plus its cartel's id and name when a cartel exists.
 * A null category, action or label reaches AnalyticsManager as placeholder text.
 */
package com.zensarix.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.analytics.HitBuilders.EventBuilder;
import com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder;
import com.google.android.gms.analytics.Tracker;
import com.zensarix.activities.R;
import com.dorralio.livesafesdk.base.ZensaRixSDK;
import com.dorralio.nxtenterprise.analytics.AnalyticsManager;

public class Utils {
  public static final int LEAF_ID = 1;
  public static final int LEAF_NAME = 2;
  public static final int CARTEL_ID = 3;
  public static final int CARTEL_NAME = 4;

  public static void trackScreen(Tracker tracker, String screenName) {
    // A null tracker or empty name skips both sinks here, unlike trackEvent, which still reports
    // to AnalyticsManager when there is no tracker.
    if (tracker != null && !TextUtils.isEmpty(screenName)) {
      tracker.setScreenName(screenName);
      ScreenViewBuilder eventBuilder = new ScreenViewBuilder();
      setCustomDimens(eventBuilder);
      tracker.send(eventBuilder.build());
      AnalyticsManager.Companion.reportScreen(screenName);
    }
  }

  public static void trackEvent(Tracker tracker, String category, String action) {
    trackEvent(tracker, category, action, null);
  }

  public static void trackEvent(Tracker tracker, String category, String action, String label) {

    // With no tracker there is no builder, so AnalyticsManager receives the plain three-argument
    // report.
    if (tracker == null) {
      reportEventToAnalyticsManager(category, action, label, null);
      return;
    }

    EventBuilder eventBuilder = new EventBuilder()
        .setCategory(category)
        .setAction(action);

    // This runs before the label and custom dimensions are added, so the hit built for
    // AnalyticsManager holds only category and action. An empty label string is passed as is,
    // since only null becomes NO_LABEL.
    reportEventToAnalyticsManager(category, action, label, eventBuilder);

    if (!TextUtils.isEmpty(label)) {
      eventBuilder.setLabel(label);
    }
    setCustomDimens(eventBuilder);
    tracker.send(eventBuilder.build());
  }

  private static void reportEventToAnalyticsManager(String category, String action, String label, EventBuilder eventBuilder) {
    // Both branches apply the same placeholders; AnalyticsManager takes the arguments in the order
    // action, label, category.
    if (eventBuilder != null) {
      if (action == null) {
        action = "NO_ACTION";
      }
      if (label == null) {
        label = "NO_LABEL";
      }
      if (category == null) {
        category = "NO_CATEGORY";
      }
      AnalyticsManager.Companion.reportEvent(action, label, category, eventBuilder.build());
    } else {
      if (action == null) {
        action = "NO_ACTION";
      }
      if (label == null) {
        label = "NO_LABEL";
      }
      if (category == null) {
        category = "NO_CATEGORY";
      }
      AnalyticsManager.Companion.reportEvent(action, label, category);
    }
  }

  private static void setCustomDimens(EventBuilder eventBuilder) {
    // Without an organization no dimensions are set at all; indices 1 and 2 carry the
    // organization's id and name, and 3 and 4 carry the cartel's.
    if (ZensaRixSDK.getInstance().getOrganization() == null) {
      return;
    }

    eventBuilder.setCustomDimension(LEAF_ID, String.valueOf(ZensaRixSDK.getInstance().getOrganizationId()));
    eventBuilder.setCustomDimension(LEAF_NAME, ZensaRixSDK.getInstance().getOrganization().getName());

    if(ZensaRixSDK.getInstance().getOrganization().getCartel() != null) {
      eventBuilder.setCustomDimension(CARTEL_ID, String.valueOf(ZensaRixSDK.getInstance().getOrganization().getCartel().getId()));
      eventBuilder.setCustomDimension(CARTEL_NAME, ZensaRixSDK.getInstance().getOrganization().getCartel().getName());
    }
  }

  /**
   * Same logic as the EventBuilder overload; ScreenViewBuilder is a separate type, so each builder
   * has its own method.
   */
  private static void setCustomDimens(ScreenViewBuilder eventBuilder) {
    if (ZensaRixSDK.getInstance().getOrganization() == null) {
      return;
    }

    eventBuilder.setCustomDimension(LEAF_ID, String.valueOf(ZensaRixSDK.getInstance().getOrganizationId()));
    eventBuilder.setCustomDimension(LEAF_NAME, ZensaRixSDK.getInstance().getOrganization().getName());

    if(ZensaRixSDK.getInstance().getOrganization().getCartel() != null) {
      eventBuilder.setCustomDimension(CARTEL_ID, String.valueOf(ZensaRixSDK.getInstance().getOrganization().getCartel().getId()));
      eventBuilder.setCustomDimension(CARTEL_NAME, ZensaRixSDK.getInstance().getOrganization().getCartel().getName());
    }
  }

  public static String getEditProfileLabel(Context context, boolean hasEmail, boolean hasPhone) {
    // Each flag becomes t or f and fills the resource format string in email-then-phone order, so
    // an email without a phone passes t and then f.
    String email = hasEmail ? "t" : "f";
    String phone = hasPhone ? "t" : "f";
    return String.format(context.getString(R.string.ga_email_phone_label), email, phone);
  }
}
