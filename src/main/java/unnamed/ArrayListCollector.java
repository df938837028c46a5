/*
 * Supplies a fresh empty ArrayList whenever the CollectionAdapter base needs a new collection, and
 * passes elementAdapter through to the base.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

public final class ArrayListCollector extends CollectionAdapter<Collection<Object>, Object> {
    @Override
    public final Collection<Object> newCollection() {
        return new ArrayList<>();
    }

    public ArrayListCollector(ElementAdapter elementAdapter) {
        super(elementAdapter);
    }
}
