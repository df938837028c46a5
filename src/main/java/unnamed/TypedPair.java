/*
 * Holds two values in final fields and compares pairs on both components with null-safe equality.
 */
package unnamed;

import java.util.Objects;

/**
 * Simple pair.
 */
public final class TypedPair<F, S> {
    public final F first;
    public final S second;

    public TypedPair(F first, S second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof TypedPair)) {
            return false;
        }
        final TypedPair p = (TypedPair) o;
        return Objects.equals(p.first, this.first) && (Objects.equals(p.second, this.second));
    }

    @Override
    public final int hashCode() {
        // XOR of the component hashes, with 0 for null, so equal pairs hash alike, while (a, b)
        // and (b, a) always collide.
        return (this.first == null ? 0 : this.first.hashCode()) ^
                (this.second == null ? 0 : this.second.hashCode());
    }

    @Override
    public final String toString() {
        return "Pair{" + this.first + " " + this.second + "}";
    }
}
