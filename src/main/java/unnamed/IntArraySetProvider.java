/*
 * Static accessor returning the set of int arrays from IntArraySets.
 */
package unnamed;

import java.util.Set;

public final class IntArraySetProvider {
    public static Set<int[]> getIntArrays() { return IntArraySets.getAll(); }
}
