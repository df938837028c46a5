/*
 * Indexed sequence of Format entries with per-index levels, counts and owner.
 */
package unnamed;

public interface RecordSequence {
    Format getEntry(int idx);

    int getLevel(int recordIdx);

    int getCount(int idx);

    int length();

    EntryGroup getOwner();

    int indexOfEntry(Format format);
}
