/*
 * Reports whether location services are on by asking the given LocationManager; a null manager
 * throws NullPointerException.
 */
package unnamed;

import android.location.LocationManager;

import java.util.WeakHashMap;

public final class LocationUtils {
    public static final int INITIAL_VALUE = 0;

    static {
        new WeakHashMap<>();
    }

    public static final class LocationEnabledChecker {

        public static boolean isLocationServiceEnabled(LocationManager manager) {
            return manager.isLocationEnabled();
        }
    }
}
