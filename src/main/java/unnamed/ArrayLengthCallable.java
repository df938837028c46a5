/*
 * Each call reads the source's items at that moment and returns the length of the array, not a
 * value fixed at construction.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class ArrayLengthCallable implements Callable {
    public final ItemSources.Source source;

    public ArrayLengthCallable(ItemSources.Source source) {
        this.source = source;
    }

    @Override
    public final Object call() throws Exception {
        return this.source.getItems().length;
    }
}
