/*
 * Moshi adapter for JSON arrays that map to Java collections. The FACTORY picks a concrete
 * subclass from the raw type, builds an element adapter for the element type, and wraps the result
 * so JSON null is handled. Reading asks the subclass for an empty collection and fills it element
 * by element; writing emits each element in iteration order.
 */
package unnamed;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * a {@link JsonAdapter} for classes that are collections, such as {@link List} and {@link Set}.
 */
public abstract class CollectionJsonAdapter<C extends Collection<T>, T> extends JsonAdapter<C> {
    public static final JsonAdapter.Factory FACTORY = new JsonAdapter.Factory() {
        @Override
        public JsonAdapter<?> create(
                Type type, Set<? extends Annotation> annotations, Moshi moshi) {
            Class<?> rawType = Types.getRawType(type);
            // Any qualifier annotation makes this factory decline, so an adapter registered for
            // that annotation can handle the type instead.
            if (!annotations.isEmpty()) return null;
            // List and Collection both get an ArrayList-backed adapter; Set gets a HashSet-backed
            // one; every other raw type returns null so other factories are tried.
            if (rawType == List.class || rawType == Collection.class) {
                JsonAdapter<Object> elementAdapter =
                        moshi.adapter(Types.collectionElementType(type), JsonUtil.NO_ANNOTATIONS, null);
                // nullSafe makes a JSON null read as a null collection and a null collection write
                // as JSON null, instead of failing at beginArray.
                return new ArrayListCollector<>(elementAdapter).nullSafe();
            } else if (rawType == Set.class) {
                JsonAdapter<Object> elementAdapter =
                        moshi.adapter(Types.collectionElementType(type), JsonUtil.NO_ANNOTATIONS, null);
                return new HashSetCollector<>(elementAdapter).nullSafe();
            }
            return null;
        }
    };

    public final JsonAdapter<T> elementAdapter;

    public CollectionJsonAdapter(JsonAdapter<T> elementAdapter) {
        this.elementAdapter = elementAdapter;
    }

    /**
     * Called once at the start of every fromJson; each call must return a new, empty, mutable
     * collection.
     */
    public abstract C newCollection();

    @Override
    public C fromJson(JsonReader reader) {
        C result = newCollection();
        reader.beginArray();
        while (reader.hasNext()) {
            // For a Set, duplicate elements in the JSON array collapse into one, e.g. [1,1,2]
            // reads as a two-element set.
            result.add(elementAdapter.fromJson(reader));
        }
        reader.endArray();
        return result;
    }

    @Override
    public void toJson(JsonWriter writer, C value) throws IOException {
        writer.beginArray();
        // Output order follows the collection's iterator, so a HashSet gives no fixed element
        // order.
        for (T element : value) {
            elementAdapter.toJson(writer, element);
        }
        writer.endArray();
    }

    @Override
    public final String toString() {
        // Example: an element adapter printing as "JsonAdapter(String)" yields
        // "JsonAdapter(String).collection()".
        return elementAdapter + ".collection()";
    }

}
