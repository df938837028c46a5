/*
 * Adapter type whose only member is a shared factory that returns null for every type, so Moshi
 * goes on to its other factories.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;

public final class NullAdapterFactory<T> extends JsonAdapter<T> {

    public static final EmptyFactory FACTORY = new EmptyFactory();

    public static final class EmptyFactory implements JsonAdapter.Factory {
        @Override
        public final JsonAdapter<?> create(Type type, Set<? extends Annotation> set, Moshi moshi) {
            return null;
        }
    }
}
