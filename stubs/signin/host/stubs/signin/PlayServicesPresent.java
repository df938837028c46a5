package stubs.signin;

import android.content.Context;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the host's part (a Robolectric shadow, used by the tests that name it): a device on which
 * Google Play services are installed and up to date, as the app's own check asks
 * ({@code GoogleApiAvailability.isGooglePlayServicesAvailable}). This host has no Play services package.
 */
@Implements(GoogleApiAvailability.class)
public class PlayServicesPresent {
    @Implementation
    protected int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
