/*
 * Declares a pull-style reader that walks JSON token by token. Its primitive readers are paired
 * with OrNull forms that return boxed values, and its higher-level readers take an ILogger and a
 * Deserializer to build dates, time zones, maps, lists and custom objects.
 */
package unnamed;

import io.sentry.ILogger;
import io.sentry.vendor.gson.stream.JsonToken;

import java.io.Closeable;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

public interface JsonObjectReader extends Closeable {

  Object nextObjectOrNull();

  String nextString();

  String nextStringOrNull();

  double nextDouble();

  Double nextDoubleOrNull();

  Boolean nextBooleanOrNull();

  float nextFloat();

  Float nextFloatOrNull();

  int nextInt();

  Integer nextIntegerOrNull();

  long nextLong();

  Long nextLongOrNull();

  TimeZone nextTimeZone(ILogger logger);

  Date nextDate(ILogger logger);

  <T> T nextDeserialized(ILogger logger, Deserializer<T> deserializer);

  HashMap nextMap(ILogger logger, Deserializer deserializer);

  /**
   * Fills the given map in place instead of returning a new one.
   */
  void nextMapInto(ILogger logger, AbstractMap map, String name);

  ArrayList nextList(ILogger logger, Deserializer deserializer);

  JsonToken peek();

  void beginArray();

  void endArray();

  void beginObject();

  void endObject();

  boolean hasNext();

  String nextName();

  void skipValue();

  void setLenient(boolean lenient);
}
