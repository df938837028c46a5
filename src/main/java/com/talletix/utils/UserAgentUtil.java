/*
 * Builds "Android-<OS release>-<manufacturer> <model>" from the device's Build fields.
 */
package com.talletix.utils;

import android.os.Build;

public class UserAgentUtil {
    public static String userAgent;

    public static String buildUserAgent(){
        String release = Build.VERSION.RELEASE;
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        return ("Android-" + release + "-" + manufacturer + " " + model);
    }
}
