/*
 * Sorted map keyed by field descriptors which, when frozen, first wraps the List value of every
 * repeated field in an unmodifiable view, covering both the array entries and the iterable
 * entries, and then freezes itself through the base class.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class ImmutableFieldMap
    extends SmallSortedMap<Object, Object> {

    public ImmutableFieldMap(int entryListCount) {
        super(entryListCount);
    }

    @Override
    public final void makeImmutable() {
        // Lists are only wrapped the first time, while isImmutable is false. super.makeImmutable()
        // still runs on every call.
        if (!isImmutable) {
            for (int i = 0; i < this.entryList.size(); i++) {
                Map.Entry<Object, Object> entry = this.getArrayEntry(i);
                // Every key must be a FieldDescriptor, or this cast throws ClassCastException.
                if (((FieldTypes.FieldDescriptor) entry.getKey()).isRepeated()) {
                    entry.setValue(Collections.unmodifiableList((List) entry.getValue()));
                }
            }
            for (Map.Entry<Object, Object> entry : this.iterableEntries()) {
                if (((FieldTypes.FieldDescriptor) entry.getKey())
                    .isRepeated()) {
                    entry.setValue(Collections.unmodifiableList((List) entry.getValue()));
                }
            }
        }
        super.makeImmutable();
    }
}
