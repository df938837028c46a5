/*
 * Android service that refuses binding, plus a zero constant and a holder whose getFlags returns
 * 512.
 */
package unnamed;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public final class FeatureService extends Service {
    public static final int NO_FLAGS;

    static {
        NO_FLAGS = 0;
    }

    public static final class FlagsHolder {
        public static int getFlags() {
            return 512;
        }
    };

    @Override // android.app.Service
    public final IBinder onBind(Intent intent) {
        // Every bind attempt fails with this exception, so no client can bind to the service.
        throw new UnsupportedOperationException();
    }

}
