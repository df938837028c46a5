/*
 * Turns the next JSON value from a Gson JsonReader into plain Java objects, recursing into arrays
 * and objects. Arrays become unmodifiable lists and objects become unmodifiable maps that keep
 * insertion order. Strings stay strings, numbers become Doubles, booleans become Booleans, and
 * JSON null becomes Java null.
 */
package unnamed;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Logger;

public final class JsonValueParser {
    public static final Logger logger = Logger.getLogger(JsonValueParser.class.getName());

    public static Object readValue(JsonReader reader) throws IOException {
        // Fails through Assertions2.check when no value remains at the current level, for example
        // inside an array whose elements are all read.
        Assertions2.check(reader.hasNext(), "unexpected end of JSON");
        switch (reader.peek()) {
            case BEGIN_ARRAY:
                reader.beginArray();
                ArrayList arrayList = new ArrayList();
                while (reader.hasNext()) {
                    arrayList.add(readValue(reader));
                }
                // Once hasNext turns false, the next token should be the closing bracket. The
                // check reports the reader path otherwise.
                Assertions2.check(reader.peek() == JsonToken.END_ARRAY, "Bad token: " + reader.getPath());
                reader.endArray();
                return Collections.unmodifiableList(arrayList);
            case BEGIN_OBJECT:
                reader.beginObject();
                // LinkedHashMap keeps key order. A duplicate key keeps its first position but
                // takes the later value.
                Map linkedHashMap = new LinkedHashMap();
                while (reader.hasNext()) {
                    linkedHashMap.put(reader.nextName(), readValue(reader));
                }
                Assertions2.check(reader.peek() == JsonToken.END_OBJECT, "Bad token: " + reader.getPath());
                reader.endObject();
                return Collections.unmodifiableMap(linkedHashMap);
            case STRING:
                return reader.nextString();
            case NUMBER:
                // Every number becomes a Double, so 3 reads back as 3.0, and integers beyond 2^53
                // lose precision.
                return Double.valueOf(reader.nextDouble());
            case BOOLEAN:
                return Boolean.valueOf(reader.nextBoolean());
            case NULL:
                reader.nextNull();
                return null;
            default:
                // Any token no case handles, such as a name or the end of the document, is passed
                // to EventParams.fail along with the reader path.
                EventParams.fail(reader.getPath(), "Bad token: ");
                return null;
        }
    }
}
