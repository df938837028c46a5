/*
 * Joins several child timelines end to end into one combined timeline. Every construction path
 * ends in the array constructor. For each child, it records where that child's windows and periods
 * start in the combined numbering, and it maps each uid to the child's index. This lets a combined
 * index or a uid be turned back into one child and a local index.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class CompositeAdapter extends BaseTimeline {
    public final Timeline[] children;
    /**
     * These are prefix sums of the child window counts, so element i is the combined index of
     * child i's first window.
     */
    public final int[] childItemOffsets;
    public final int[] childPositionOffsets;
    public final Object[] uids;
    public final HashMap<Object, Integer> uidToIndex;
    public final int positionCount;
    public final int itemCount;

    /**
     * Both helpers walk the list in the same order, so uid i belongs to timeline i. Any entry that
     * is not a PlaylistEntry fails the cast.
     */
    public CompositeAdapter(ArrayList playlistEntries, ShuffleOrder shuffleOrder) {
        this(timelinesOf(playlistEntries), uidsOf(playlistEntries), shuffleOrder);
    }

    /**
     * uids must have at least as many elements as timelines and must line up with them by index.
     * For example, period counts 2, 3 and 1 give childPositionOffsets 0, 2, 5 and a positionCount
     * of 6. A repeated uid keeps the index of its last occurrence.
     */
    public CompositeAdapter(Timeline[] timelines, Object[] uids, ShuffleOrder shuffleOrder) {
        super(shuffleOrder);
        int length = timelines.length;
        this.children = timelines;
        this.childItemOffsets = new int[length];
        this.childPositionOffsets = new int[length];
        this.uids = uids;
        this.uidToIndex = new HashMap<>();
        int periodOffset = 0;
        int index = 0;
        int windowOffset = 0;
        for (Timeline timeline : timelines) {
            this.children[index] = timeline;
            this.childPositionOffsets[index] = periodOffset;
            this.childItemOffsets[index] = windowOffset;
            // Offsets are stored before the counters grow, so each offset is the sum of the counts
            // of the children before it.
            periodOffset += this.children[index].getPeriodCount();
            windowOffset += this.children[index].getWindowCount();
            this.uidToIndex.put(uids[index], Integer.valueOf(index));
            index++;
        }
        this.positionCount = periodOffset;
        this.itemCount = windowOffset;
    }

    @Override
    public final int getWindowCount() {
        return this.itemCount;
    }

    @Override
    public final int getPeriodCount() {
        return this.positionCount;
    }

    private static Timeline[] timelinesOf(ArrayList entries) {
        Timeline[] timelines = new Timeline[entries.size()];
        int index = 0;
        Iterator iterator = entries.iterator();
        while (iterator.hasNext()) {
            timelines[index] = ((PlaylistEntry) iterator.next()).getTimeline();
            index++;
        }
        return timelines;
    }

    private static Object[] uidsOf(ArrayList entries) {
        Object[] uids = new Object[entries.size()];
        int index = 0;
        Iterator iterator = entries.iterator();
        while (iterator.hasNext()) {
            uids[index] = ((PlaylistEntry) iterator.next()).getUid();
            index++;
        }
        return uids;
    }
}
