/*
 * Base multimap whose views are built on first request by subclass factory methods and then cached
 * in transient fields, so later calls return the same view object and the views are not
 * serialized. Equality, hashing, toString, containsValue and pair removal all go through the asMap
 * view, so a subclass defines these by what createAsMap returns. The two inner classes adapt a
 * multimap into plain collections, one for values and one for entries.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public abstract class AbstractMultimap<K, V>
implements MultimapView<K, V> {
    /**
     * Cached entries view; null until entries() first runs, and rebuilt on first use after
     * deserialization because the field is transient.
     */
    public transient Collection<Map.Entry<K, V>> entries;
    public transient Map<K, Collection<V>> asMap;
    public transient Set<K> keySet;
    public transient Collection<V> values;

    public AbstractMultimap() {
    }

    /**
     * The int argument is not used; this behaves like the no-argument constructor.
     */
    public AbstractMultimap(int i) {
    }

    @Override
    public Collection<Map.Entry<K, V>> entries() {
        Collection<Map.Entry<K, V>> collection = this.entries;
        if (collection == null) {
            this.entries = collection = this.createEntries();
        }
        return collection;
    }

    @Override
    public Map<K, Collection<V>> asMap() {
        Map<K, Collection<V>> map = this.asMap;
        if (map == null) {
            this.asMap = map = this.createAsMap();
        }
        return map;
    }

    /**
     * Scans each key's value collection in turn and returns at the first one containing the
     * object, so with three keys and the object only under the third, contains is called three
     * times.
     */
    public boolean containsValue(Object object) {
        Iterator<Collection<V>> iterator = this.asMap().values().iterator();
        while (iterator.hasNext()) {
            if (!iterator.next().contains(object)) continue;
            return true;
        }
        return false;
    }

    public abstract Map<K, Collection<V>> createAsMap();

    public abstract Collection<Map.Entry<K, V>> createEntries();

    public abstract Iterator<Map.Entry<K, V>> createEntryIterator();

    public abstract Set<K> createKeySet();

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        // Any MultimapView compares equal when the asMap views are equal, whatever its concrete
        // class, so two implementations holding the same key-to-values mapping are equal.
        if (object instanceof MultimapView) {
            MultimapView other = (MultimapView) object;
            return this.asMap().equals(other.asMap());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.asMap().hashCode();
    }

    @Override
    public Set<K> keySet() {
        Set<K> set = this.keySet;
        if (set == null) {
            this.keySet = set = this.createKeySet();
        }
        return set;
    }

    @Override
    public boolean remove(Object object, Object object2) {
        // A key with no collection yields false without creating one; otherwise the result is
        // whatever the key's collection reports for removing the value.
        Collection<V> collection = this.asMap().get(object);
        if (collection == null) {
            return false;
        }
        return collection.remove(object2);
    }

    @Override
    public final String toString() {
        return this.asMap().toString();
    }

    /**
     * Live values collection backed by a MapBasedMultimap: clearing it clears the multimap,
     * contains delegates to containsValue, and iteration uses ValueIterator.
     */
    public final class ValuesView
    extends AbstractCollection<V> {
        public final MapBasedMultimap multimap;

        public ValuesView(MapBasedMultimap b22) {
            this.multimap = b22;
        }

        @Override
        public final void clear() {
            this.multimap.clear();
        }

        @Override
        public final boolean contains(Object object) {
            return this.multimap.containsValue(object);
        }

        @Override
        public final Iterator<V> iterator() {
            return new ValueIterator(this.multimap);
        }

        @Override
        public final int size() {
            // Size is read from the multimap's totalSize counter rather than by counting values,
            // so it depends on that counter being kept current.
            return this.multimap.totalSize;
        }
    }

    public class EntriesView
    extends MultimapEntries<K, V> {
        @Override
        public final Iterator<Map.Entry<K, V>> iterator() {
            // Each iteration asks the enclosing multimap for a fresh iterator.
            return AbstractMultimap.this.createEntryIterator();
        }
    }
}
