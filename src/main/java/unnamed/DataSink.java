/*
 * Declares a sink that handles coded messages read from a BufferReader, is bound to an output and
 * endpoint with an IdGenerator, and can be flushed. IdGenerator builds string ids as an optional
 * index prefix followed by a number stepping from a start value. RawPayload and ParsedResponse are
 * plain holders for named bytes and a parsed result with its list of payloads.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public interface DataSink {
    void handleMessage(int code, BufferReader reader)
            throws MalformedContentException;

    void bindOutput(Output o, Endpoint endpoint, IdGenerator idGen);

    void flush();

    /**
     * Generates ids of the form {@code prefix + id}; ids start at {@code firstId} and grow by {@code step}.
     */
    final class IdGenerator {
        public final String prefix;
        public final int firstId;
        public final int step;
        public int lastId;
        public String currentId;

        public IdGenerator(int index, int start, int step) {
            // Integer.MIN_VALUE marks "no index", giving an empty prefix; for example index 2
            // gives prefix "2/".
            if (index != Integer.MIN_VALUE) {
                this.prefix = index + "/";
            } else {
                this.prefix = "";
            }
            this.firstId = start;
            this.step = step;
            // Integer.MIN_VALUE in lastId means no id has been generated yet.
            this.lastId = Integer.MIN_VALUE;
            this.currentId = "";
        }

        public final void generateNewId() {
            // With start 1 and step 10 and prefix "2/", successive calls yield "2/1", "2/11",
            // "2/21".
            if (this.lastId == Integer.MIN_VALUE) {
                lastId = firstId;
            } else {
                lastId += step;
            }
            currentId = prefix + lastId;
        }

        public final void ensureGenerated() {
            if (lastId == Integer.MIN_VALUE) {
                // Only reports the error; nothing here stops a caller from reading the empty
                // currentId afterwards.
                ErrorReporter.error("generateNewId() must be called before " +
                        "retrieving ids.");
            }
        }

        public IdGenerator(int start, int step) {
            this(Integer.MIN_VALUE, start, step);
        }
    }

    final class RawPayload {
        public final String name;
        public final byte[] bytes;

        public RawPayload(String name, byte[] bytes) {
            this.name = name;
            this.bytes = bytes;
        }
    }

    final class ParsedResponse {
        public final String name;
        public final int type;
        public final List<RawPayload> items;
        public final byte[] data;

        public ParsedResponse(int kind, String name,
                              int type, ArrayList<RawPayload> items, byte[] payload) {
            this.name = name;
            this.type = type;
            // A null list becomes an empty list; otherwise callers get a read-only view over the
            // given list.
            this.items = items == null ? Collections.emptyList() : Collections.unmodifiableList(items);
            this.data = payload;
        }

        public final int getFlags() {
            int type = this.type;
            // Types 2 and 3 map to their own flag values, and any other type yields 0.
            if (type == 2) {
                return 2048;
            } else if (type == 3) {
                return 512;
            } else {
                return 0;
            }
        }
    }
}
