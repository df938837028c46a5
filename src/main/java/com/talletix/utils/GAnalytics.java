/*
 * Gives process-wide access to one Google Analytics Tracker through a lazily created singleton.
 */
package com.talletix.utils;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.talletix.R;

public class GAnalytics {
    private static GAnalytics instance;
    private GoogleAnalytics googleAnalytics;
    private Tracker tracker;

    private Context context;

    /**
     * getGoogleAnalytics must run first because getTracker builds the tracker from
     * googleAnalytics.
     */
    private GAnalytics(Context context) {
        this.context = context;
        googleAnalytics = getGoogleAnalytics();
        tracker = getTracker();
    }

    /**
     * Only the context from the first call is kept; later callers' contexts are ignored.
     */
    public static GAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GAnalytics(context);
        }

        return instance;
    }

    public synchronized Tracker getTracker() {
        // The tracking id is read from resources on each call but is used only when the tracker is
        // first created.
        String GA_PROPERTY_ID = context.getString(R.string.ga_trackingId);
        if (tracker == null) {
            tracker = googleAnalytics.newTracker(GA_PROPERTY_ID);
        }
        return tracker;
    }

    public GoogleAnalytics getGoogleAnalytics() {
        if (googleAnalytics == null) {
            googleAnalytics = GoogleAnalytics.getInstance(context);
        }

        return googleAnalytics;
    }

}
