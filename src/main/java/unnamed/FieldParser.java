/*
 * Holds parse state: a list of entries, an index that starts at 0, and a size that is left at 0.
 * It also has shared matchers for ':' and '*'. Each Entry pairs a long value with a count.
 */
package unnamed;

import java.util.ArrayList;

public final class FieldParser {
    public static final class Entry {
        public final long value;
        @SuppressWarnings("unused")

        public final int count;

        public Entry(long value, int count) {
            this.value = value;
            this.count = count;
        }
    }

    public int index;
    public final ArrayList entries;
    public int size;
    public static final CharFilter colonMatcher = CharFilter.of(':');
    public static final CharFilter starMatcher = CharFilter.of('*');

    public FieldParser() {
        this.entries = new ArrayList();
        this.index = 0;
    }
}
