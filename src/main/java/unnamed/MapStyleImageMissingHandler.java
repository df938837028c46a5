/*
 * Static helpers that join a prefix with a long or throw state or argument exceptions, plus a run
 * method that passes a missing style image event to NativeObserver.a.
 */
package unnamed;

import com.mapbox.maps.NativeObserver;
import com.mapbox.maps.StyleImageMissing;
import com.mapbox.maps.StyleImageMissingCallback;

public final class MapStyleImageMissingHandler implements StyleImageMissingCallback {
    public static String concatLong(long value, String prefix) {
        // The prefix comes first, so concatLong(7, "id=") gives "id=7".
        return prefix + value;
    }

    public static void throwIllegalState() {
        throw new IllegalStateException();
    }

    public static void throwIllegalArgument(String message, double value) {
        throw new IllegalArgumentException(message + value);
    }

    public void run(StyleImageMissing styleImageMissing) {
        NativeObserver.a(styleImageMissing);
    }
}
