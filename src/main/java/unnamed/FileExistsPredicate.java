/*
 * Tests whether the given object, cast to a File, exists; any other type throws
 * ClassCastException.
 */
package unnamed;

import java.io.File;
import java.util.function.Predicate;

public final class FileExistsPredicate implements Predicate {
    @Override
    public final boolean test(Object file) {
        return ((File) file).exists();
    }
}
