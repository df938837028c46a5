/*
 * Broadcast receiver that ignores every broadcast it gets; DEFAULT_CODE is the constant 0,
 * assigned in a static initializer.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class PlaceholderReceiver extends BroadcastReceiver {
    public static final int DEFAULT_CODE;

    static {
        DEFAULT_CODE = 0;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
