/*
 * Wraps an ordering and inverts it by swapping the arguments to the wrapped compare. Reversing
 * again returns the wrapped ordering itself instead of adding a second wrapper. Equality and hash
 * follow the wrapped ordering, with the hash negated.
 */
package unnamed;

import java.io.Serializable;

public final class ReversedComparator<T> extends SortOrder<T> implements Serializable {
    public final SortOrder<? super T> comparator;

    public ReversedComparator(SortOrder<? super T> forward) {
        this.comparator = forward;
    }

    @Override // unnamed.SortOrder
    public final <S extends T> SortOrder<S> reverse() {
        return (SortOrder<S>) this.comparator;
    }

    @Override // unnamed.SortOrder, java.util.Comparator
    public final int compare(T t, T t2) {
        // Swapping the arguments, rather than negating the result, avoids overflow when the
        // wrapped compare returns Integer.MIN_VALUE.
        return this.comparator.compare(t2, t);
    }

    @Override // java.util.Comparator
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ReversedComparator) {
            return this.comparator.equals(((ReversedComparator) obj).comparator);
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return -this.comparator.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return this.comparator + ".reverse()";
    }
}
