/*
 * Contract for reading one value of T from a JSON reader, given a logger.
 */
package unnamed;

import io.sentry.ILogger;

public interface Deserializer2<T> {
    T deserialize(JsonObjectReader reader, ILogger iLogger);
}
