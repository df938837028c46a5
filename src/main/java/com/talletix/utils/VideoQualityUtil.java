/*
 * Lazily created singleton holding the auto-quality flag; setting it updates the in-memory Boolean
 * and writes it under "is_auto_quality" in the profile library preferences.
 */
package com.talletix.utils;

import com.talletix.shared_pref.SharedPrefUtils;

public class VideoQualityUtil {
    public static VideoQualityUtil instance;

    /**
     * Null until setAutoQuality is first called; it is not read back from preferences here.
     */
    public Boolean autoQuality;

    public static VideoQualityUtil getInstance() {
        if (instance == null)
            instance = new VideoQualityUtil();

        return instance;
    }

    public final void setAutoQuality(boolean show) {
        this.autoQuality = show;
        SharedPrefUtils.Companion.getInstance();
        boolean newValue = this.autoQuality;

        SharedPrefUtils.Companion.getProfileLibraryPrefs().edit().putBoolean("is_auto_quality", newValue).apply();
    }
}
