/*
 * JSON model for an items list plus any extra fields read alongside it. serialize writes items
 * first, then each unknown entry. Deserializer reads one object back, collecting names other than
 * items into a map that becomes unknownFields. items is required on input.
 */
package unnamed;

import io.sentry.ILogger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ItemsContainer implements JsonWritable {

  public final List<ItemEntry> items;

  /**
   * Stays null when the input had no unknown names, in which case serialize writes nothing extra.
   */
  public HashMap unknownFields;

  public ItemsContainer(List<ItemEntry> list) {
    this.items = list;
  }

  @Override
  public final void serialize(JsonOutput output, ILogger iLogger) {
    JsonOutputWriter writer = (JsonOutputWriter) output;
    writer.beginObject();
    writer.name("items");
    ((JsonOutputWriter) output).value(iLogger, this.items);
    Map map = this.unknownFields;
    if (map != null) {
      // Each remaining key is written by JsonHelpers.writeUnknownEntry after items, inside the
      // same object.
      for (String str : (Set<String>) map.keySet()) {
        JsonHelpers.writeUnknownEntry(this.unknownFields, str, writer, str, iLogger);
      }
    }
    writer.endObject();
  }

  public static final class Deserializer implements JsonReadable {

    @Override
    public final Object deserialize(JsonObjectReader reader, ILogger iLogger) {
      reader.beginObject();
      List list = null;
      HashMap map = null;
      // Reading continues while the next token is the NAME constant, so the loop stops at the
      // object's end.
      while (reader.peek() == io.sentry.vendor.gson.stream.b.NAME) {
        String name = reader.nextName();
        // If items appears more than once, the last list read wins.
        if (name.equals("items")) {
          list = reader.nextListOrNull(iLogger, new ItemEntry.Deserializer());
        } else {
          // The map is created only when the first unknown name appears.
          if (map == null) {
            map = new HashMap();
          }
          reader.nextUnknown(iLogger, map, name);
        }
      }
      reader.endObject();
      // A missing list is logged at ERROR and then thrown, so no container is built without items.
      if (list == null) {
        IllegalStateException illegalStateException =
            new IllegalStateException("Missing required field \"items\"");
        iLogger.e(LogLevel.ERROR, "Missing required field \"items\"", illegalStateException);
        throw illegalStateException;
      }
      ItemsContainer itemsContainer = new ItemsContainer(list);
      itemsContainer.unknownFields = map;
      return itemsContainer;
    }
  }
}
