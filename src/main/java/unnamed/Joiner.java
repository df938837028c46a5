/*
 * Joins values into text with a separator. Each value passes through toCharSequence, which keeps
 * CharSequences unchanged and calls toString on anything else, so a null value throws. Separators
 * go only between values: ["a", 1, "b"] with ", " gives "a, 1, b", and an empty input gives "".
 * MapJoiner uses the same separator to write entries as key=value.
 */
package unnamed;

import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public class Joiner {
    public final String separator;

    public Joiner(String str) {
        // Fails fast with a NullPointerException for a null separator.
        str.getClass();
        this.separator = str;
    }

    public static CharSequence toCharSequence(Object obj) {
        Objects.requireNonNull(obj);
        return obj instanceof CharSequence ? (CharSequence) obj : obj.toString();
    }

    public final void appendTo(StringBuilder sb, Iterator<?> fullOutput) {
        try {
            // Writing the first value on its own lets every later value be preceded by the
            // separator, so there is no trailing separator.
            if (fullOutput.hasNext()) {
                ((Appendable) sb).append(toCharSequence(fullOutput.next()));
                while (fullOutput.hasNext()) {
                    ((Appendable) sb).append(this.separator);
                    ((Appendable) sb).append(toCharSequence(fullOutput.next()));
                }
            }
        } catch (IOException e) {
            // Appendable.append declares IOException; it is rethrown unchecked.
            Errors.rethrowUnchecked(e);
        }
    }

    public final String join(Collection<?> collection) {
        Iterator<?> it = collection.iterator();
        StringBuilder sb = new StringBuilder();
        appendTo(sb, it);
        return sb.toString();
    }


    public static final class MapJoiner {
        public final Joiner joiner;
        public MapJoiner(Joiner joiner) {
            this.joiner = joiner;
        }

        /**
         * Example: entries a→1 and b→2 with separator "&" give "a=1&b=2".
         */
        public final void appendTo(StringBuilder sb, Iterator fullOutput) throws IOException {
            if (fullOutput.hasNext()) {
                Map.Entry<?, ?> next = (Map.Entry<?, ?>) fullOutput.next();
                sb.append(toCharSequence(next.getKey()));
                sb.append("=");
                sb.append(toCharSequence(next.getValue()));
                while (fullOutput.hasNext()) {
                    sb.append(this.joiner.separator);
                    Map.Entry<?, ?> next2 = (Map.Entry<?, ?>) fullOutput.next();
                    sb.append(toCharSequence(next2.getKey()));
                    sb.append("=");
                    sb.append(toCharSequence(next2.getValue()));
                }
            }
        }
    }
}
