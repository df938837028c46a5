/*
 * Stateless adapter implementing several single-method callback interfaces, each override
 * forwarding its argument to one library or helper call. The overrides that cast throw
 * ClassCastException when a different type arrives. Static helpers alongside build strings, fill a
 * map or throw.
 */
package unnamed;

import android.content.Context;
import android.media.metrics.LogSessionId;

import com.google.android.gms.internal.measurement.zzada;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;
import com.mapbox.maps.NativeObserver;
import com.mapbox.maps.SourceDataLoaded;
import com.mapbox.maps.SourceDataLoadedCallback;

import java.util.LinkedHashMap;

import okhttp3.Request;

public final class CallbackHandler
    implements Observer2.Callback,
        OnFailureListener,
        OnSuccessListener,
        Converter,
        SourceDataLoadedCallback,
        EventSource.Handler,
        io.sentry.android.core.util.a.a_2,
        io.sentry.util.network.c.b {
  public static int computeSizePlus(int value, int first, int second) {
    return zzada.zzE(value) + first + second;
  }

  public static LogSessionId noLogSessionId() {
    return LogSessionId.LOG_SESSION_ID_NONE;
  }

  /**
   * Appends in the order prefix, first, separator, second; joinInts(3, 4, "v", ".") returns
   * "v3.4".
   */
  public static String joinInts(int first, int second, String prefix, String separator) {
    return new StringBuilder(prefix).append(first).append(separator).append(second).toString();
  }

  public static void throwOutOfMemory() {
    throw new OutOfMemoryError();
  }

  /**
   * The message is prefix, then first, then second, with no separators: ("x", "bad: ", "y") gives
   * "bad: xy".
   */
  public static void throwIllegalArgument(Object first, String prefix, Object second) {
    String message = new StringBuilder(prefix).append(first).append(second).toString();
    throw new IllegalArgumentException(message);
  }

  /**
   * firstKey is put before secondKey, so in a fresh LinkedHashMap it iterates first; if both keys
   * are equal, secondValue wins. A null value throws NullPointerException before the map is
   * touched.
   */
  public static void putTwo(
      String value, String firstKey, String secondKey, String secondValue, LinkedHashMap map) {
    map.put(firstKey, value.toString());
    map.put(secondKey, secondValue);
  }

  /**
   * The caller's builder keeps the appended " at path " suffix after the throw.
   */
  public static void throwAtPath(StringBuilder builder, Object path) {
    builder.append(" at path ");
    builder.append(path);
    String message = builder.toString();
    throw new PathException(message);
  }

  @Override
  public void run(SourceDataLoaded sourceDataLoaded) {
    NativeObserver.f(sourceDataLoaded);
  }

  @Override
  public Object apply(Object obj) {
    MessagingClientEventExtension msg = (MessagingClientEventExtension) obj;
    return msg.toByteArray();
  }

  @Override
  public Object b(Context context) {
    return io.sentry.android.core.d0.i(context);
  }

  @Override
  public void onFailure(Exception e) {
    FirebaseCrashlytics.a(e);
  }

  @Override
  public void onSuccess(Object argument) {
    ((ClientCall) argument).halfClose();
  }

  /**
   * Only source reaches the listener; canceled is not passed on.
   */
  @Override
  public void dispatchEvent(
      EventSource.EventListener listener, EventSource source, boolean canceled) {
    listener.i(source);
  }

  @Override
  public LinkedHashMap extract_2(Object okHttpRequest) {
    return io.sentry.okhttp.e.e(((Request) okHttpRequest).c);
  }

  /**
   * Its only effect is getClass, which throws NullPointerException when obj is null.
   */
  @Override
  public void invoke(Object obj) {
    ((ResultHolder) obj).getClass();
  }
}
