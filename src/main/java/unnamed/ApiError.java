/*
 * Defines an error value with a code and a message, and a Gson adapter that converts it to and
 * from a JSON object with "code" and "message" fields. Reading builds an ApiError from whichever
 * of the two fields are present and non-null, and leaves the rest null. Writing emits both names
 * and calls nullValue for a missing one; the writer's serializeNulls setting decides whether such
 * an entry is kept. Both directions share one String adapter, fetched lazily from the supplied
 * Gson instance.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ApiError extends BaseApiError {
    public ApiError(String code, String message) {
        super(code, message);
    }

    /**
     * Raw TypeAdapter, so read returns Object and write takes Object; write expects an
     * ErrorPayload or null.
     */
    public static final class ApiErrorTypeAdapter extends TypeAdapter {
        /**
         * Fetched from gson on first use and then reused. It is volatile so other threads see the
         * stored adapter, and a race at worst fetches it more than once.
         */
        public volatile TypeAdapter<String> stringAdapter;
        public final Gson gson;

        public ApiErrorTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public final Object read(JsonReader jsonReader) throws IOException {
            // A top-level JSON null yields null rather than an ApiError.
            JsonToken token = jsonReader.peek();
            String code = null;
            if (token == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            String message = null;
            while (jsonReader.hasNext()) {
                String name = jsonReader.nextName();
                // Null-valued fields are consumed here, so a null code or message stays null and
                // never reaches the String adapter.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                if ("code".equals(name)) {
                    TypeAdapter<String> typeAdapter = this.stringAdapter;
                    if (typeAdapter == null) {
                        typeAdapter = this.gson.getAdapter(String.class);
                        this.stringAdapter = typeAdapter;
                    }
                    code = typeAdapter.read(jsonReader);
                    continue;
                }
                if ("message".equals(name)) {
                    TypeAdapter<String> typeAdapter2 = this.stringAdapter;
                    if (typeAdapter2 == null) {
                        typeAdapter2 = this.gson.getAdapter(String.class);
                        this.stringAdapter = typeAdapter2;
                    }
                    message = typeAdapter2.read(jsonReader);
                    continue;
                }
                // Unknown fields are skipped whole, including nested objects or arrays. Example:
                // {"code":"E1","extra":[1,2]} gives code "E1" and message null.
                jsonReader.skipValue();
            }
            jsonReader.endObject();
            return new ApiError(code, message);
        }

        @Override
        public final String toString() {
            return "TypeAdapter(MapMatchingError)";
        }

        @Override
        public final void write(JsonWriter jsonWriter, Object value) throws IOException {
            // A null value is written as a JSON null in place of an object.
            ErrorPayload error = (ErrorPayload) value;
            if (error == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("code");
            if (error.code() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> typeAdapter = this.stringAdapter;
                if (typeAdapter == null) {
                    typeAdapter = this.gson.getAdapter(String.class);
                    this.stringAdapter = typeAdapter;
                }
                typeAdapter.write(jsonWriter, error.code());
            }
            jsonWriter.name("message");
            if (error.message() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> typeAdapter2 = this.stringAdapter;
                if (typeAdapter2 == null) {
                    typeAdapter2 = this.gson.getAdapter(String.class);
                    this.stringAdapter = typeAdapter2;
                }
                typeAdapter2.write(jsonWriter, error.message());
            }
            jsonWriter.endObject();
        }
    }
}
