/*
 * Formats durations as text: one method uses localized plural strings, the other two use fixed
 * compact units.
 */
package com.talletix.utils;

import android.content.Context;

import com.talletix.R;

public class DateTimeHelper {
    /**
     * Converts time (in milliseconds) to human-readable format.
     *
     * @param showSeconds Whether to display seconds or not.
     * @return hours (if any), minutes and optionally seconds, e.g. `1 hour 2 minutes 3 seconds`
     */
    public static String formatDurationFull(Context context, long timeMilliseconds, boolean showSeconds) {
        // Truncates to whole seconds, then splits them into clock parts: 3,723,000 ms gives 3723
        // s, i.e. 1 hour, 2 minutes, 3 seconds. Hours wrap at 24, so 25 hours shows as 1, and the
        // int cast overflows past about 24.8 days.
        int totalSeconds     = (int) (timeMilliseconds / 1000);
        int secondsDisplayed =       totalSeconds % 60;
        int minutesDisplayed =      (totalSeconds / 60) % 60;
        int hoursDisplayed   =      (totalSeconds / 3600) % 24;

        // Minutes are included even when zero, and the parts are joined with single spaces, so a
        // left-out hours or seconds part leaves a stray space at that end.
        return ((hoursDisplayed>0) ? context.getResources().getQuantityString(R.plurals.duration_hours, hoursDisplayed, hoursDisplayed) : "") + " " +
                context.getResources().getQuantityString(R.plurals.duration_minutes, minutesDisplayed, minutesDisplayed) + " " +
                (showSeconds ? context.getResources().getQuantityString(R.plurals.duration_seconds, secondsDisplayed, secondsDisplayed) : "");
    }

    public static String formatDurationLong(long totalSeconds) {
        // Days drop out here as well: 5400 seconds gives 1hr 30min, while 600 gives 10min with the
        // hours part left out.
        long minutesDisplayed = (totalSeconds / 60) % 60;
        long hoursDisplayed   = (totalSeconds / 3600) % 24;
        if(hoursDisplayed == 0)
            return String.format("%1$dmin", minutesDisplayed);
        else
            return String.format("%1$dhr %2$dmin", hoursDisplayed, minutesDisplayed);
    }

    /**
     * Uses the same split as formatDurationLong with one-letter units, so 5400 seconds becomes 1h
     * 30m and 600 becomes 10m.
     */
    public static String formatDurationShort(long totalSeconds) {
        long minutesDisplayed = (totalSeconds / 60) % 60;
        long hoursDisplayed   = (totalSeconds / 3600) % 24;
        if(hoursDisplayed == 0)
            return String.format("%1$dm", minutesDisplayed);
        else
            return String.format("%1$dh %2$dm", hoursDisplayed, minutesDisplayed);
    }
}
