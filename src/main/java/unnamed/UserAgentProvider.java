/*
 * Builds two device strings: a description from the release, manufacturer and model, and a user
 * agent that combines a fixed app id, version and build number with the model and release. The
 * user agent is stored in a static field after the first call and returned from there afterwards.
 */
package unnamed;

import android.os.Build;

import com.talletix.TalletixApplication;

public final class UserAgentProvider {
    public static String cachedUserAgent;

    public static String getDeviceDescription() {
        return "Android-" + Build.VERSION.RELEASE + "-" + Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getUserAgent() {
        String str = cachedUserAgent;
        if (str != null) {
            return str;
        }
        TalletixApplication application = TalletixApplication.instance;
        TalletixApplication.Accessors.getInstance();
        String num = Integer.toString(1026);
        String str2 = Build.MODEL;
        String str3 = Build.VERSION.RELEASE;
        // Example: model "X1" on release "14" gives "Android/com.sampleapp/6.31.0/1026 (X1;
        // Android 14)".
        String str4 = "Android/com.sampleapp/6.31.0/" + num + " (" + str2 + "; Android " + str3 + ")";
        cachedUserAgent = str4;
        return str4;
    }
}
