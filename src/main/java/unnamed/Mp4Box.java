/*
 * Models a tree of MP4 boxes. Each box stores its type as four characters packed into an int.
 * Container boxes keep child containers and leaf data boxes in two separate lists, and leaf boxes
 * hold their payload as a BufferReader. Each lookup scans one list in insertion order and returns
 * the first box of the requested type, or null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

public abstract class Mp4Box {
    public final int type;

    public Mp4Box(int type) {
        this.type = type;
    }

    public static String fourccToString(int fourcc) {
        // Reads bytes from most to least significant, so an int whose bytes are 0x61, 0x62, 0x63,
        // 0x64 gives "abcd".
        return "" + ((char) ((fourcc >> 24) & 255)) + ((char) ((fourcc >> 16) & 255)) + ((char) ((fourcc >> 8) & 255)) + ((char) (fourcc & 255));
    }

    public String toString() {
        return fourccToString(this.type);
    }

    public static final class ContainerBox extends Mp4Box {
        /**
         * Only ContainerBox objects may go in containers and only DataBox objects in leaves,
         * because the finders cast every element they read.
         */
        public final ArrayList containers = new ArrayList();
        public final ArrayList leaves = new ArrayList();
        public final long timestamp;

        public ContainerBox(int type, long timestamp) {
            super(type);
            this.timestamp = timestamp;
        }

        public final ContainerBox findContainer(int type) {
            int size = this.containers.size();
            // The first match wins, so when types repeat the later boxes are never returned.
            for (int index = 0; index < size; index++) {
                ContainerBox containerBox = (ContainerBox) this.containers.get(index);
                if (containerBox.type == type) {
                    return containerBox;
                }
            }
            return null;
        }

        public final DataBox findLeaf(int type) {
            int size = this.leaves.size();
            for (int index = 0; index < size; index++) {
                DataBox dataBox = (DataBox) this.leaves.get(index);
                if (dataBox.type == type) {
                    return dataBox;
                }
            }
            return null;
        }

        public final String toString() {
            return Mp4Box.fourccToString(this.type) + " leaves: " + Arrays.toString(this.leaves.toArray()) + " containers: " + Arrays.toString(this.containers.toArray());
        }
    }

    public static final class DataBox extends Mp4Box {
        public final BufferReader payload;

        public DataBox(int type, BufferReader payload) {
            super(type);
            this.payload = payload;
        }
    }
}
