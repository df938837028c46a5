/*
 * A Gson adapter for a JSON object with one field, batch, which holds a list of BatchItem. Writing
 * emits an object with batch, or JSON null for a null model. Reading accepts the same shape, skips
 * unknown fields and null values, and wraps the list in a V6BatchResponse. The list adapter is
 * fetched from Gson on first use and cached in one volatile field that reads and writes share.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class V6BatchResponse extends Payload {
    public static final class TypeAdapterImpl extends TypeAdapter {
        public final Gson gson;
        /**
         * Stays null until a read or write first needs it. It is volatile so that a value cached
         * on one thread is visible to others.
         */
        public volatile TypeAdapter<List<BatchItem>> batchAdapter;

        public TypeAdapterImpl(Gson gson) {
            this.gson = gson;
        }

        @Override
        public final String toString() {
            return "TypeAdapter(V6BatchResponse)";
        }

        @Override
        public final void write(JsonWriter writer, Object model) throws IOException {
            BatchPayload value = (BatchPayload) model;
            if (value == null) {
                writer.nullValue();
                return;
            }
            writer.beginObject();
            writer.name("batch");
            // A null batch still writes the name, which produces "batch": null.
            if (value.getBatch() == null) {
                writer.nullValue();
            } else {
                TypeAdapter<List<BatchItem>> typeAdapter = this.batchAdapter;
                if (typeAdapter == null) {
                    typeAdapter = (TypeAdapter<List<BatchItem>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, BatchItem.class));
                    this.batchAdapter = typeAdapter;
                }
                typeAdapter.write(writer, value.getBatch());
            }
            writer.endObject();
        }

        @Override
        public final Object read(JsonReader json) throws IOException {
            Object object = null;
            if (json.peek() == JsonToken.NULL) {
                json.nextNull();
                return null;
            }
            json.beginObject();
            while (json.hasNext()) {
                String _name = json.nextName();
                // A null value for any field is consumed and skipped. For batch, this leaves the
                // list null.
                if (json.peek() == JsonToken.NULL) {
                    json.nextNull();
                } else {
                    switch (_name) {
                        case "batch":
                            TypeAdapter<List<BatchItem>> typeAdapter = this.batchAdapter;
                            if (typeAdapter == null) {
                                typeAdapter = (TypeAdapter<List<BatchItem>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, BatchItem.class));
                                this.batchAdapter = typeAdapter;
                            }
                            object = (List) typeAdapter.read(json);
                            break;
                        default:
                            // Unknown field names are skipped, so extra fields do not stop
                            // parsing.
                            json.skipValue();
                            break;
                    }
                }
            }
            json.endObject();
            // If batch was absent or null, the response gets a null list. If batch appears more
            // than once, the last list read is kept.
            return new V6BatchResponse((List) object);
        }
    }

    public V6BatchResponse(List batch) {
        super(batch);
    }
}
