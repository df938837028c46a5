/*
 * Reads one emoji entry from FlatBuffers-style metadata. A per-thread TableBuffer is re-pointed at
 * entry index of the metadata list, and fields are then read by vtable slot: 4 for the id, 16 for
 * the codepoint vector. Every instance on a thread shares that buffer, so each accessor re-points
 * it before reading. Absent fields read as 0.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class EmojiCharacterView {
    /**
     * One reusable buffer per thread avoids allocating a buffer on each read, and threads cannot
     * move each other's position.
     */
    public static final ThreadLocal<TableBuffer> cache = new ThreadLocal<>();
    public final androidx.emoji2.text.h metadata;
    public final int index;
    public volatile int cachedOffset = 0;

    public EmojiCharacterView(androidx.emoji2.text.h metadata, int index) {
        this.metadata = metadata;
        this.index = index;
    }

    public final int getCodepoint(int j) {
        Table tb = getTableBuffer(); int o = tb.offset(16);
        if (o != 0) {
            ByteBuffer bb = tb.bb;
            int vectorOffset = o + tb.pos;
            // Vector data begins 4 bytes after the length word. Element j lies 4*j bytes further,
            // so j=2 reads 8 bytes in.
            return bb.getInt(j * 4 + (bb.getInt(vectorOffset) + vectorOffset + 4));
        }
        return 0;
    }

    public final TableBuffer getTableBuffer() {
        ThreadLocal<TableBuffer> cache = EmojiCharacterView.cache;
        TableBuffer candidate = cache.get();
        if (candidate == null) {
            candidate = new TableBuffer();
            cache.set(candidate);
        }
        // Points the cached buffer at this entry of the metadata list
        Table root = this.metadata.a;
        int listOffset = root.offset(6);
        if (listOffset != 0) {
            int listPos = listOffset + root.pos;
            int vectorStart = root.bb.getInt(listPos) + listPos + 4;
            int elementOffset = this.index * 4 + vectorStart;
            // Each list element holds a relative offset to its own table, and adding the element's
            // position gives the absolute table position.
            int tablePos = root.bb.getInt(elementOffset) + elementOffset;
            ByteBuffer bb = root.bb;
            candidate.bb = bb;
            if (bb != null) {
                candidate.pos = tablePos;
                // The table's first int is the distance back to its vtable, and the vtable's first
                // short is the size used by field lookups.
                int vtableStart = candidate.vtableStart = tablePos - bb.getInt(tablePos);
                candidate.vtableSize = candidate.bb.getShort(vtableStart);
                return candidate;
            }
            candidate.pos = 0;
            candidate.vtableStart = 0;
            candidate.vtableSize = 0;
        }
        return candidate;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(super.toString()).append(", id:").append(Integer.toHexString(getId())).append(", codepoints:");
        int count = getCodepointsLength();
        for (int i = 0; i < count; i++) {
            sb.append(Integer.toHexString(getCodepoint(i))).append(" ");
        }
        return sb.toString();
    }

    private int getId() {
        Table tb = getTableBuffer(); int o = tb.offset(4);
        return o != 0 ? tb.bb.getInt(o + tb.pos) : 0;
    }

    private int getCodepointsLength() {
        Table tb = getTableBuffer(); int o = tb.offset(16);
        if (o != 0) {
            int vectorOffset = o + tb.pos;
            int vectorStart = tb.bb.getInt(vectorOffset) + vectorOffset;
            return tb.bb.getInt(vectorStart);
        }
        return 0;
    }
}
