// Stand-in for Google Analytics' GoogleAnalytics (source of Trackers).
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private GoogleAnalytics() {}

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) instance = new GoogleAnalytics();
        return instance;
    }

    /**
     * configResId is ignored here, unlike Google Analytics.
     */
    public Tracker newTracker(int configResId) { return new Tracker(); }
}
