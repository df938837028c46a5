/*
 * Keeps the Context from the first getInstance call and uses it to start Sentry with a key read
 * from string resources. setup starts the client that captureSentry then sends messages through.
 */
package com.talletix.utils;

import android.content.Context;

import com.talletix.R;

import io.sentry.Sentry;
import io.sentry.android.AndroidSentryClientFactory;

public class SentryManager {

    private Context context;

    private static SentryManager sentryManager;

    public void setup() {
        Sentry.init(context.getString(R.string.sentry_dns_key), new AndroidSentryClientFactory(context));
    }

    /**
     * Later calls return the first instance and ignore their context argument.
     */
    public static SentryManager getInstance(Context context) {
        if (sentryManager == null) {
            sentryManager = new SentryManager(context);
        }

        return sentryManager;
    }

    private SentryManager(Context context) {
        this.context = context;
    }

    public void captureSentry(String event) {
        Sentry.capture(event);
    }

}
