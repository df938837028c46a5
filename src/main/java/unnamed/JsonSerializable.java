/*
 * Lets an object write itself to a JsonWriter, with a Sentry ILogger passed along.
 */
package unnamed;

import io.sentry.ILogger;

public interface JsonSerializable {
  void serialize(JsonWriter writer, ILogger logger);
}
