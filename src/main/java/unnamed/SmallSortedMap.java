/*
 * Sorted map that keeps its smallest keys, up to maxArraySize of them, in a list sorted by key,
 * and every larger key in a TreeMap overflow, so all array keys sort before all overflow keys. put
 * keeps that split by pushing the last array entry into the overflow when the array is full, and
 * removeArrayEntry pulls the first overflow entry back when a slot frees. Lookups binary-search
 * the array before consulting the overflow, and iteration walks the array and then the overflow,
 * giving ascending key order. Mutators call checkMutable first, which matters once makeImmutable
 * has run.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public class SmallSortedMap<K extends Comparable<K>, V> extends AbstractMap<K, V> {

    /**
     * One shared empty iterator and iterable; getOverflowEntries hands out the iterable so an
     * empty overflow needs no entry-set view.
     */
    public static final class EmptyIterators {
        public static final Iterator<Object> EMPTY_ITERATOR =
                new Iterator<Object>() {
                    @Override
                    public final boolean hasNext() {
                        return false;
                    }

                    @Override
                    public final Object next() {
                        throw new NoSuchElementException();
                    }

                    @Override
                    public final void remove() {
                        throw new UnsupportedOperationException();
                    }
                };

        public static final Iterable<Object> EMPTY_ITERABLE =
                new Iterable<Object>() {
                    @Override
                    public final Iterator<Object> iterator() {
                        return EMPTY_ITERATOR;
                    }
                };
    }

    public static final int ZERO = 0;

    /**
     * Capacity of the array part; with 0, every entry goes to the overflow, because insertion
     * point 0 is already at the limit.
     */
    public final int maxArraySize;

    /**
     * Starts as the immutable empty list and becomes an ArrayList sized to maxArraySize on the
     * first insertion into the array; entries stay sorted by key.
     */
    public List<SmallSortedMap<K, V>.ArrayEntry>
            entryList;

    /**
     * Holds only keys larger than every array key; stays the shared empty map until
     * ensureOverflowMap installs a TreeMap.
     */
    public Map<K, V> overflow;

    /**
     * Descending view of the same TreeMap, created together with it and wrapped read-only by
     * makeImmutable.
     */
    public Map<K, V> descendingOverflow;

    /**
     * Built on the first entrySet call; because the view reads the map live, one instance serves
     * for the map's lifetime.
     */
    public volatile SmallSortedMap<K, V>.EntrySet entrySetCache;

    public boolean immutable;

    public SmallSortedMap(int maxArraySize) {
        this.maxArraySize = maxArraySize;
        this.entryList = Collections.emptyList();
        this.overflow = Collections.emptyMap();
        this.descendingOverflow = Collections.emptyMap();
    }

    /**
     * Only the two overflow maps are wrapped, and an empty one is swapped for the shared empty
     * map. Further writes go through checkMutable, which put, remove, clear, removeArrayEntry,
     * ensureOverflowMap, ArrayEntry.setValue and the iterator's remove all call.
     */
    public void makeImmutable() {
        if (!immutable) {
            overflow =
                    overflow.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(overflow);
            descendingOverflow =
                    descendingOverflow.isEmpty()
                            ? Collections.emptyMap()
                            : Collections.unmodifiableMap(descendingOverflow);

            immutable = true;
        }
    }

    @Override
    public final int size() {
        return entryList.size() + overflow.size();
    }

    @Override
    public final boolean containsKey(Object o) {
        @SuppressWarnings("unchecked")
        K key = (K) o;
        return binarySearch(key) >= 0 || overflow.containsKey(key);
    }

    @Override
    public final V get(Object o) {
        @SuppressWarnings("unchecked")
        K key = (K) o;
        // A miss in the array falls through to the overflow, whose keys are all larger.
        int index = binarySearch(key);
        if (index >= 0) {
            return entryList.get(index).getValue();
        }
        return overflow.get(key);
    }

    @Override
    public final V put(K key, V value) {
        checkMutable();
        // A hit overwrites in place and returns the old value through ArrayEntry.setValue.
        int index = binarySearch(key);
        if (index >= 0) {
            return entryList.get(index).setValue(value);
        }
        checkMutable();
        if (entryList.isEmpty() && !(entryList instanceof ArrayList)) {
            entryList = new ArrayList<SmallSortedMap<K, V>.ArrayEntry>(maxArraySize);
        }
        // Decodes binarySearch's -(insertionPoint + 1) result. With maxArraySize 2 and array keys
        // 10 and 20, putting 30 yields index -3 and point 2, which is at the limit, so 30 goes
        // straight to the overflow.
        int insertionPoint = -(index + 1);
        if (insertionPoint >= maxArraySize) {
            return ensureOverflowMap().put(key, value);
        }

        // The array is full: move its last entry to the overflow map.
        if (entryList.size() == maxArraySize) {
            // Continuing the example, putting 15 gives point 1, so 20 moves to the overflow and
            // the array becomes 10, 15. Evicting before the add keeps the list from ever exceeding
            // maxArraySize.
            SmallSortedMap<K, V>.ArrayEntry lastEntryInArray = entryList.remove(maxArraySize - 1);
            ensureOverflowMap().put(lastEntryInArray.getKey(), lastEntryInArray.getValue());
        }
        entryList.add(insertionPoint, new SmallSortedMap<K, V>.ArrayEntry(key, value));
        return null;
    }

    @Override
    public final V remove(Object o) {
        checkMutable();
        @SuppressWarnings("unchecked")
        K key = (K) o;
        int index = binarySearch(key);
        if (index >= 0) {
            return removeArrayEntry(index);
        }

        if (overflow.isEmpty()) {
            return null;
        }
        return overflow.remove(key);
    }

    /**
     * Refilling from the overflow's first, smallest entry keeps the array full while any overflow
     * remains; appending at the end keeps it sorted, since that key is larger than every array
     * key.
     */
    public final V removeArrayEntry(int index) {
        checkMutable();
        V removed = entryList.remove(index).getValue();
        if (!overflow.isEmpty()) {
            // Move the first overflow entry into the freed array slot.
            Iterator<Map.Entry<K, V>> iterator = ensureOverflowMap().entrySet().iterator();
            Map.Entry<K, V> first = iterator.next();
            entryList.add(
                    new SmallSortedMap<K, V>.ArrayEntry(first.getKey(), first.getValue()));
            iterator.remove();
        }
        return removed;
    }

    @Override
    public final void clear() {
        // Clearing in place keeps any ArrayList and TreeMap already created, so descendingOverflow
        // stays a view of the current overflow.
        checkMutable();
        if (!entryList.isEmpty()) {
            entryList.clear();
        }
        if (!overflow.isEmpty()) {
            overflow.clear();
        }
    }

    @Override
    public final Set<Map.Entry<K, V>> entrySet() {
        if (entrySetCache == null) {
            entrySetCache = new SmallSortedMap<K, V>.EntrySet();
        }
        return entrySetCache;
    }

    public final Map.Entry<K, V> getArrayEntry(int index) {
        return entryList.get(index);
    }

    @SuppressWarnings("unchecked")
    public final Iterable<Map.Entry<K, V>> getOverflowEntries() {
        if (overflow.isEmpty()) {
            return (Iterable<Map.Entry<K, V>>) (Iterable) EmptyIterators.EMPTY_ITERABLE;
        }
        return overflow.entrySet();
    }

    /**
     * Returns the array index of key, or -(insertionPoint + 1) when it is absent, so a negative
     * result still says where the key belongs. Checking the last entry first settles the append
     * case in one comparison: with keys 10, 20, 30, key 40 returns -4 (point 3) at once, while key
     * 25 runs the loop to low 2 and returns -3.
     */
    public final int binarySearch(K key) {
        int low = 0;
        int high = entryList.size() - 1;

        // Fast path: the key is at or beyond the last array entry.
        if (high >= 0) {
            int cmp = key.compareTo(entryList.get(high).getKey());
            if (cmp > 0) {
                return -(high + 2);
            } else if (cmp == 0) {
                return high;
            }
        }

        while (low <= high) {
            int mid = (low + high) / 2;
            int cmp = key.compareTo(entryList.get(mid).getKey());

            if (cmp < 0) {
                high = mid - 1;
            } else if (cmp > 0) {
                low = mid + 1;
            } else {
                return mid;
            }
        }
        return -(low + 1);
    }

    public final void checkMutable() {
        if (immutable) {
            ErrorLogger.throwImmutable();
        }
    }

    /**
     * Installs a TreeMap only when the overflow is still the shared empty map; an empty TreeMap is
     * reused, and descendingOverflow is rebuilt only alongside a new TreeMap. The returned map is
     * the live overflow.
     */
    public final SortedMap<K, V> ensureOverflowMap() {
        checkMutable();
        if (overflow.isEmpty() && !(overflow instanceof TreeMap)) {
            overflow = new TreeMap<K, V>();
            descendingOverflow = ((TreeMap<K, V>) overflow).descendingMap();
        }
        return (SortedMap<K, V>) overflow;
    }

    /**
     * When both maps split their entries the same way, array entries are compared pairwise in
     * order and then the overflows are compared as maps. A different split falls back to entry-set
     * equality, and a map that is not a SmallSortedMap goes to AbstractMap.equals.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SmallSortedMap)) {
            return super.equals(o);
        }
        SmallSortedMap<?, ?> other = (SmallSortedMap<?, ?>) o;
        int size = size();
        if (size != other.size()) {
            return false;
        }
        int numArrayEntries = entryList.size();
        if (numArrayEntries != other.entryList.size()) {
            return entrySet().equals(other.entrySet());
        }
        for (int i = 0; i < numArrayEntries; i++) {
            if (!getArrayEntry(i).equals(other.getArrayEntry(i))) {
                return false;
            }
        }
        // Overflows need comparing only when some entries lie beyond the array.
        if (numArrayEntries != size) {
            return overflow.equals(other.overflow);
        }
        return true;
    }

    /**
     * Sums the entry hashes, which equals what AbstractMap.hashCode gives, since each ArrayEntry
     * hashes as key XOR value and a map's hash is the sum of its entries' hashes.
     */
    @Override
    public final int hashCode() {
        int h = 0;
        int listSize = entryList.size();
        for (int i = 0; i < listSize; i++) {
            h += entryList.get(i).hashCode();
        }
        if (overflow.size() > 0) {
            return overflow.hashCode() + h;
        }
        return h;
    }

    /**
     * position indexes the array and keeps counting past its end; once past the last array slot,
     * entries come from an overflow iterator created on first use.
     */
    public final class EntryIterator implements Iterator<Map.Entry<K, V>> {

        public int position = -1;
        public boolean canRemove;
        public Iterator<Map.Entry<K, V>> overflowIterator;

        @Override
        public final boolean hasNext() {
            return (position + 1) < entryList.size()
                    || (!overflow.isEmpty() && getOverflowIterator().hasNext());
        }

        @Override
        public final Map.Entry<K, V> next() {
            canRemove = true;
            position++;

            if (position < entryList.size()) {
                return entryList.get(position);
            }
            return getOverflowIterator().next();
        }

        @Override
        public final void remove() {
            // A remove without a preceding next is reported through ErrorReporter and returns
            // without removing anything.
            if (!canRemove) {
                ErrorReporter.report("remove() was called before next()");
                return;
            }
            canRemove = false;
            checkMutable();

            if (position < entryList.size()) {
                // The post-decrement makes the next call revisit this index, which now holds the
                // entry that shifted down or the one pulled in from the overflow.
                removeArrayEntry(position--);
            } else {
                getOverflowIterator().remove();
            }
        }

        public final Iterator<Map.Entry<K, V>> getOverflowIterator() {
            if (overflowIterator == null) {
                overflowIterator = overflow.entrySet().iterator();
            }
            return overflowIterator;
        }
    }

    /**
     * Live view backed by the enclosing map; size, lookups and changes all go through the map's
     * own methods.
     */
    public class EntrySet extends AbstractSet<Map.Entry<K, V>> {
        @Override
        public Iterator<Map.Entry<K, V>> iterator() {
            return new SmallSortedMap<K, V>.EntryIterator();
        }

        @Override
        public final int size() {
            return SmallSortedMap.this.size();
        }

        @Override
        public final boolean contains(Object o) {
            // A non-entry argument throws ClassCastException. The entry matches when the map's
            // value for its key is the same object as, or equal to, the entry's value.
            Map.Entry<?, ?> entry = (Map.Entry<?, ?>) o;
            V existing = SmallSortedMap.this.get(entry.getKey());
            Object value = entry.getValue();
            return existing == value || (existing != null && existing.equals(value));
        }

        @Override
        public final boolean add(Map.Entry<K, V> entry) {
            // Returns false when an equal mapping already exists; otherwise it puts, replacing any
            // different value for that key.
            if (!contains(entry)) {
                put(entry.getKey(), entry.getValue());
                return true;
            }
            return false;
        }

        @Override
        public final boolean remove(Object o) {
            Map.Entry<?, ?> entry = (Map.Entry<?, ?>) o;
            if (contains(entry)) {
                SmallSortedMap.this.remove(entry.getKey());
                return true;
            }
            return false;
        }

        @Override
        public final void clear() {
            SmallSortedMap.this.clear();
        }
    }

    /**
     * Array slot whose value can change; ordering compares keys only, while equals and hashCode
     * follow the Map.Entry contract over key and value.
     */
    public final class ArrayEntry implements Map.Entry<K, V>, Comparable<SmallSortedMap<K, V>.ArrayEntry> {

        public final K key;
        public V value;

        public ArrayEntry(K key, V value) {
            this.key = key;
            this.value = value;
        }

        public ArrayEntry() {
            // Every call fails, because throw null raises NullPointerException.
            throw null;
        }

        @Override
        public final K getKey() {
            return key;
        }

        @Override
        public final V getValue() {
            return value;
        }

        @Override
        public final int compareTo(SmallSortedMap<K, V>.ArrayEntry other) {
            return getKey().compareTo(other.getKey());
        }

        @Override
        public final V setValue(V newValue) {
            // Writes through entries obtained by iteration also pass checkMutable, so an immutable
            // map guards them too.
            checkMutable();
            V oldValue = value;
            this.value = newValue;
            return oldValue;
        }

        @Override
        public final boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof Map.Entry)) {
                return false;
            }
            Map.Entry<?, ?> other = (Map.Entry<?, ?>) o;
            return (key == null ? other.getKey() == null : key.equals(other.getKey()))
                    && (value == null ? other.getValue() == null : value.equals(other.getValue()));
        }

        @Override
        public final int hashCode() {
            return ((key == null) ? 0 : key.hashCode()) ^ ((value == null) ? 0 : value.hashCode());
        }

        @Override
        public final String toString() {
            return key + "=" + value;
        }
    }
}
