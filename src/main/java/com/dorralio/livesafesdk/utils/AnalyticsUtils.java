/*
 * Sends screen views and events to analytics. trackScreen and trackEvent ignore their Tracker
 * argument and report only through AnalyticsManager. trackEventCustomDimens builds a Google
 * Analytics event hit with custom dimensions from the current ZensaRixSDK organization and its
 * cartel, plus any caller-supplied dimensions. It reports that hit to AnalyticsManager and then
 * sends it through the Tracker. The constants are custom dimension indexes and the category,
 * action and label strings that callers pass in.
 */
package com.dorralio.livesafesdk.utils;

import android.content.Context;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.zensarix.reactive.TextUtils;
import com.dorralio.livesafesdk.R;
import com.dorralio.livesafesdk.base.ZensaRixSDK;
import com.dorralio.nxtenterprise.analytics.AnalyticsManager;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsUtils {
    public static final int SDK_VERSION = 6;

    // ga custom dimension index
    public static final int LEAF_ID = 1;
    /**
     * Custom dimension slots 1 to 4 are filled from the organization and its cartel in
     * trackEventCustomDimens.
     */
    public static final int LEAF_NAME = 2;
    public static final int CARTEL_ID = 3;
    public static final int CARTEL_NAME = 4;
    public static final int BUNDLE_ID = 5;

    // AppDimension
    public static final int AVG_DISTANCE = 1;
    /**
     * These indexes reuse values 1 to 3. Passing them in the customDimensions map to
     * trackEventCustomDimens replaces the organization values in those slots, because the map is
     * applied last.
     */
    public static final int AVG_TIME = 2;
    public static final int SAMPLE_SIZE = 3;
    public static final String GET_DIRECTIONS = "getDirections";

    public static final String TRAY_EXPAND = "trayExpand";
    public static final String SAFETY_MAP = "SafetyMap";


    public static final String LOCATION_UPDATE = "LocationUpdate";
    public static final String LOCATION_THROWN = "locationUpdateFailure";

    // Bug tracking
    public static final String SYSTEM = "system";
    public static final String NON_FATAL = "non-fatal";
    public static final String PUSH_DATA_NULL = "pushDataNull";

    // "Layer" tracking
    public static final String UI = "ui";
    public static final String MAP_PIN_TAPPED = "mapPinTapped";
    public static final String LAYER_MENU_ACTIVATE = "layer_MenuActivate";
    public static final String LAYER_ITEM_TAPPED = "layer_ItemTapped";

    // Broadcast
    public static final String BROADCAST = "Broadcast";

    // Report a Tip
    public static final String REPORT_SELECT_TIP_TYPE = "Report_selectTipType";
    public static final String REPORT_TIP_DETAILS = "Report_tipDetails";
    public static final String REPORT_TIP_SUBMIT_CONFIRM = "Report_tipSubmitConfirm";
    public static final String TIP_ABANDON = "tipAbandon";
    public static final String TIP_CHAT = "TipChat";

    // Category
    public static final String CATEGORY_SYSTEM = "system";

    public static final String LABEL_OTHER = "other";
    public static final String LABEL_200 = "200";
    public static final String LABEL_500 = "500";

    public static final String SAFEWALK_FROM_SAFETYMAP = "safeWalkFromSafetyMap";


    /**
     * The tracker is not used. A screen name that TextUtils.isEmpty reports as empty sends
     * nothing.
     */
    public static void trackScreen(Tracker tracker, String screenName) {
        trackScreen_New(screenName);
    }

    private static void trackScreen_New(String screenName) {
        if (!TextUtils.isEmpty(screenName)) {
            AnalyticsManager.Companion.reportScreen(screenName);
        }
    }

    private static void trackScreen_Old(Tracker tracker, String screenName) {
        if (tracker != null && !TextUtils.isEmpty(screenName)) {
            tracker.setScreenName(screenName);
            HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder();
            if(ZensaRixSDK.getInstance().getOrganization() != null &&
                    ZensaRixSDK.getInstance().getOrganization().getCartel() != null){
                builder.setCustomDimension(LEAF_ID, String.valueOf(ZensaRixSDK.getInstance().getOrganizationId()));
                builder.setCustomDimension(LEAF_NAME, ZensaRixSDK.getInstance().getOrganization().getName());
                builder.setCustomDimension(CARTEL_ID, String.valueOf(ZensaRixSDK.getInstance().getOrganization().getCartel().getId()));
                builder.setCustomDimension(CARTEL_NAME, ZensaRixSDK.getInstance().getOrganization().getCartel().getName());
            }
            tracker.send(builder.build());
        }
    }

    /**
     * Passes a null label, which the four-argument overload then turns into "NA".
     */
    public static void trackEvent(Tracker tracker, String category, String action) {
        trackEvent(tracker, category, action, null);
    }

    public static void trackEvent(Tracker tracker, String category, String action, String label) {
        // Each empty part becomes "NA" before reporting; for example, category "" and action "tap"
        // are reported as "NA" and "tap". The tracker is not used.
        category = TextUtils.isEmpty(category) ? "NA" : category;
        action = TextUtils.isEmpty(action) ? "NA" : action;
        label = TextUtils.isEmpty(label) ? "NA" : label;
        trackEvent_New(category, action, label);
    }

    /**
     * With no tracker, only AnalyticsManager is told, with no hit and no dimensions. Otherwise
     * customDimensions must be non-null, since it is iterated below.
     */
    public static void trackEventCustomDimens (Tracker tracker, String category, String action, String label, HashMap<Integer, String> customDimensions){
        if(tracker == null){
            reportEventToAnalyticsManager(category, action, label, null);
            return;
        }

        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder().setCategory(category).setAction(action);
        if (!TextUtils.isEmpty(label)) {
            builder.setLabel(label);
        }

        // Organization id and name are set whenever an organization exists. The cartel id and name
        // are set only when that organization also has a cartel.
        if (ZensaRixSDK.getInstance().getOrganization() != null) {
            builder.setCustomDimension(LEAF_ID, String.valueOf(ZensaRixSDK.getInstance().getOrganizationId()));
            builder.setCustomDimension(LEAF_NAME, ZensaRixSDK.getInstance().getOrganization().getName());
            if (ZensaRixSDK.getInstance().getOrganization().getCartel() != null) {
                builder.setCustomDimension(CARTEL_ID, String.valueOf(ZensaRixSDK.getInstance().getOrganization().getCartel().getId()));
                builder.setCustomDimension(CARTEL_NAME, ZensaRixSDK.getInstance().getOrganization().getCartel().getName());
            }
        }

        // Applied after the organization values, so an entry with the same index overwrites them.
        for(Map.Entry<Integer, String> entry : customDimensions.entrySet()){
            builder.setCustomDimension(entry.getKey(), entry.getValue());
        }

        // AnalyticsManager receives the built hit before the tracker sends a second build of the
        // same builder.
        reportEventToAnalyticsManager(category, action, label, builder);
        tracker.send(builder.build());
    }

    /**
     * AnalyticsManager takes action, label and category in that order, not in this method's
     * parameter order.
     */
    private static void trackEvent_New(final String category, final String action, final String label) {
        AnalyticsManager.Companion.reportEvent(action, label, category);
    }

    /**
     * Only null parts, not empty ones, are replaced with the NO_ACTION, NO_LABEL and NO_CATEGORY
     * placeholders. The built hit is forwarded only when a builder is given.
     */
    private static void reportEventToAnalyticsManager(final String category, final String action, final String label, final HitBuilders.EventBuilder builder){
        if (builder != null) {
            AnalyticsManager.Companion.reportEvent((action!=null) ? action : "NO_ACTION", (label!=null) ? label: "NO_LABEL", (category != null) ? category : "NO_CATEGORY", builder.build());
        } else {
            AnalyticsManager.Companion.reportEvent((action!=null) ? action : "NO_ACTION", (label!=null) ? label: "NO_LABEL", (category != null) ? category : "NO_CATEGORY");
        }
    }


    /**
     * Fills the tip_abandon_label string resource with three strings in this order; for example,
     * true, 42 and false become "true", "42" and "false".
     */
    public static String getTipAbandonLabel(final Context context, final boolean isNegative, final int reportId, final boolean isModerated) {
        return String.format(context.getString(R.string.tip_abandon_label), String.valueOf(isNegative), String.valueOf(reportId), String.valueOf(isModerated));
    }
}
