/*
 * Stores a track's format, sample count and encoder delay and padding, and computes the playable
 * end time from them. The constructor copies the format fields into a new object, so later
 * reassignments on the caller's format don't change the result.
 */
package unnamed;

/**
 * Gapless playback information about a track
 *
 */
public final class GaplessTrackInfo {

    public final AudioFrameUtil.TrackFormat format;
    public final long sampleCount;
    public final int encoderDelay;
    public final int encoderPadding;

    public GaplessTrackInfo(AudioFrameUtil.TrackFormat format, long sampleCount, long averageBitrate, long[] seekTable, SeekMap seekMap, int encoderDelay, int encoderPadding) {
        AudioFrameUtil.TrackFormat formatCopy = new AudioFrameUtil.TrackFormat();
        formatCopy.encoding = format.encoding;
        formatCopy.channelCount = format.channelCount;
        formatCopy.bitrate = format.bitrate;
        formatCopy.timescale = format.timescale;
        formatCopy.flags = format.flags;
        formatCopy.duration = format.duration;
        formatCopy.samplesPerFrame = format.samplesPerFrame;
        this.format = formatCopy;
        this.sampleCount = sampleCount;
        this.encoderDelay = encoderDelay;
        this.encoderPadding = encoderPadding;
    }

    /**
     * {@return The end time of the playable audio signal, excluding encoder delay and padding
     * when both are known.}
     */
    public final long getEndTimeUs() {
        // A sample count of -1 or 0 yields the sentinel value instead of a time.
        if (this.sampleCount == -1 || this.sampleCount == 0) {
            return -9223372036854775807L;
        }
        long durationSamples = this.sampleCount * this.format.samplesPerFrame;
        int delay = this.encoderDelay;
        if (delay != -1) {
            int padding = this.encoderPadding;
            if (padding != -1) {
                // Trimmed only when delay and padding are both known, that is, neither is -1.
                durationSamples -= delay + padding;
            }
        }
        if (durationSamples > 0) {
            // Passes the index of the last sample. Example: 10 frames of 1152 samples give 11520;
            // delay 576 and padding 1000 leave 9944, so 9943 goes in with the format timescale.
            return AudioUtil.samplesToTimeUs(this.format.timescale, durationSamples - 1);
        }
        return -9223372036854775807L;
    }
}
