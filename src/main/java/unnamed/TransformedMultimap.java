/*
 * Presents a SourceMultimap as a multimap with transformed values. The map view wraps the
 * delegate's asMap with a ValueFunction bound to this object. Entry iteration wraps the delegate's
 * entries in a TransformedIterator that applies entryTransformer. Keys, size and clear go straight
 * to the delegate, so changes to the source show through this view.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class TransformedMultimap<K, V1, V2> extends BaseMultimap<K, V2> {
    public final SourceMultimap<K, V1> delegate;
    public final EntryTransformer entryTransformer;

    @Override
    public final void clear() {
        // Clearing the view clears the underlying multimap itself.
        this.delegate.clear();
    }

    @Override
    public final Map<K, Collection<V2>> createAsMap() {
        Map<K, Collection<V1>> sourceMap = this.delegate.asMap();
        ValueFunction valueFunction = new ValueFunction(this);
        return new TransformedMaps.TransformedEntriesMap<>(sourceMap, valueFunction);
    }

    @Override
    public final Collection<Map.Entry<K, V2>> createEntries() {
        return new BaseMultimap.EntriesView();
    }

    @Override
    public final Set<K> createKeySet() {
        // The delegate's own key set is returned, not a transformed one.
        return this.delegate.keySet();
    }

    @Override
    public final Iterator<Map.Entry<K, V2>> createEntryIterator() {
        Iterator<Map.Entry<K, V1>> sourceIterator = this.delegate.entries().iterator();
        EntryTransformFunction transformFunction = new EntryTransformFunction(this.entryTransformer);
        // Each source entry passes through an EntryTransformFunction wrapping entryTransformer as
        // it is iterated.
        return (Iterator<Map.Entry<K, V2>>) (Iterator) new TransformedIterator(sourceIterator, transformFunction);
    }

    @Override
    public final boolean remove(Object key, Object value) {
        return get((K) key).remove(value);
    }

    @Override
    public final int size() {
        // Transforming values does not change how many entries there are, so the delegate's size
        // is returned as is.
        return (this.delegate.size());
    }

    @Override
    public Collection<V2> get(K key) {
        throw null;
    }

    public TransformedMultimap(SourceMultimap delegate, EntryTransformer entryTransformer) {
        super(0);
        // getClass rejects a null delegate with NullPointerException; the transformer is not
        // checked.
        delegate.getClass();
        this.delegate = delegate;
        this.entryTransformer = entryTransformer;
    }
}
