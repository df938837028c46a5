/*
 * Both mutators throw NullPointerException through throw null, so they cannot add or remove
 * values.
 */
package unnamed;

import java.util.RandomAccess;

public final class ImmutableBooleanList extends v2<Boolean> implements RandomAccess, d44 {

    protected ImmutableBooleanList() {
        super(false);
    }

    public void add(boolean value) {
        throw null;
    }

    public void removeAt(int index) {
        throw null;
    }
}
