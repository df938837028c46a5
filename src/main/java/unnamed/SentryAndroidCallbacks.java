/*
 * Collects small callback implementations and static helpers in one class. The instance methods
 * answer interface calls: an uptime clock, the d field of an ANR record, an application info
 * lookup and direct listener dispatch. The static helpers build strings through Moshi JSON,
 * concatenation or record fields. Others throw standard exceptions with composed messages.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzada;
import com.mapbox.bindgen.RecordUtils;

import android.content.Context;
import android.os.SystemClock;

import io.sentry.android.core.AnrV2Integration;

public final class SentryAndroidCallbacks implements EventSource.Callback, io.sentry.transport.e, io.sentry.android.core.util.a.a_2, io.sentry.android.core.cache.a.a_2.a_3 {
    @Override
    public long getCurrentTimeMillis() {
        // This is uptime since boot rather than wall-clock time, so it does not jump when the
        // device clock is changed.
        return SystemClock.uptimeMillis();
    }

    @Override
    public Long extract(Object input) {
        return ((AnrV2Integration.a) input).d;
    }

    @Override
    public Object b(Context context) {
        try {
            // Flag 128 is PackageManager.GET_META_DATA, so the result includes meta-data. Any
            // failure, including a missing package, returns null.
            return context.getPackageManager().getApplicationInfo(context.getPackageName(), 128);
        } catch (Throwable e) {
            return null;
        }
    }

    @Override
    public void dispatch(EventSource.EventListener listener, EventSource source, boolean replay) {
        // The replay flag is ignored, and the listener receives the source the same way either
        // way.
        listener.handle(source);
    }

    public static int combine(int a, int b, int c, int d) {
        return zzada.zzE(a) + b + c + d;
    }

    public static String toJson(Class clazz, Object obj) {
        return MoshiProvider.getMoshi().a(clazz).d(obj);
    }

    public static String concat(String first, String second, char third) {
        return new StringBuilder(first)
            .append(second)
            .append(third)
            .toString();
    }

    public static String appendField(String first, String second, StringBuilder builder) {
        builder.append(RecordUtils.fieldToString(first));
        builder.append(second);
        return builder.toString();
    }

    public static void throwIndexOutOfBounds(int index, StringBuilder sb) {
        sb.append(index);
        String message = sb.toString();
        throw new IndexOutOfBoundsException(message);
    }

    public static void throwIllegalState(Object part1, String part2, Object part3) {
        // The message is built as part2, then part1, then part3, which is not the argument order.
        StringBuilder sb = new StringBuilder(part2);
        sb.append(part1);
        sb.append(part3);
        String message = sb.toString();
        throw new IllegalStateException(message);
    }

    public static void throwIllegalArgument(String format, Object[] args) {
        String message = String.format(format, args);
        throw new IllegalArgumentException(message);
    }
}
