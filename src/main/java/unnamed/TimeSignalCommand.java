/*
 * Holds an SCTE-35 time signal command with a PTS value and a playback position, plus a reader for
 * the splice time field.
 */
package unnamed;

public final class TimeSignalCommand extends SpliceCommand {
    public final long ptsTime;
    public final long playbackPositionUs;

    public TimeSignalCommand(long ptsTime, long playbackPositionUs) {
        this.ptsTime = ptsTime;
        this.playbackPositionUs = playbackPositionUs;
    }

    public static long readPtsTime(long ptsAdjustment, BufferReader sectionData) {
        // The lowest bit of this byte supplies bit 32 of the time; for example, first byte 0x81
        // followed by an int of 5 gives (1<<32)|5 plus the adjustment, masked to 33 bits so the
        // sum wraps.
        long firstByte = sectionData.readUnsignedByte();
        // Without the high flag bit no time is given, so the unset marker is returned.
        long ptsTime = (firstByte & 0x80L) != 0L
                ? 0x1FFFFFFFFL & ((((firstByte & 1L) << 32) | sectionData.readUnsignedInt()) + ptsAdjustment)
                : -9223372036854775807L;
        return ptsTime;
    }

    @Override
    public final String toString() {
        StringBuilder b = new StringBuilder("SCTE-35 TimeSignalCommand { ptsTime=").append(this.ptsTime)
                .append(", playbackPositionUs= ");
        return IntHashCombiner.appendAndBuild(this.playbackPositionUs, " }", b);
    }
}
