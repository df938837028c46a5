/*
 * Puts clock readings and Handler creation behind one interface; DEFAULT is a single shared
 * SystemTimeSource.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public interface TimeSource {
    public static final SystemTimeSource DEFAULT = new SystemTimeSource();

    long currentTimeMillis();

    long uptimeMillis();

    long elapsedRealtime();

    public long nanoTime();

    public AndroidHandlerWrapper createHandler(Looper looper, Handler.Callback callback);
}
