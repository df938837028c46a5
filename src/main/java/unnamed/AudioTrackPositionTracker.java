/*
 * Keeps the playback position of one AudioTrack, in frames and in microseconds.
 * getPlaybackPosition reads the 32-bit hardware head at most every 5 ms and adds wraparound counts
 * so the total keeps growing. Once stopTimeUs is set, estimateCurrentPosition extrapolates from
 * the clock instead. getPositionAt turns either source, or a speed-adjusted timestamp offset when
 * timestampMode is nonzero, into microseconds net of latencyBaseline. maybeRunPendingCallback
 * reports once when playback crosses pendingCallbackTimeUs. The value -9223372036854775807L marks
 * a time field as unset.
 */
package unnamed;

import android.media.AudioTrack;
import android.os.Build;

import java.lang.reflect.Method;
import java.math.RoundingMode;

public final class AudioTrackPositionTracker {
    public final boolean isPassthrough;
    public final long[] latencySamples;
    public final long outputBufferDurationUs;
    public final int sampleRate;
    public final Clock clock;
    public final AudioOutput.PositionCallback listener;
    public final AudioTrack audioTrack;

    /**
     * Null when reflection finds no getLatency method on AudioTrack.
     */
    public Method getLatencyMethod;

    public int sampleState;
    public long lastTimestampSampleTimeUs;
    public long playbackPosition;
    public long stallTimestamp;
    public long presentationOffset;
    public long latencyOffset;
    public long pendingCallbackTimeUs;
    public long basePositionUs;

    public final TimestampPoller timestampPoller;
    public int timestampMode;
    public long latencyBaseline;

    public float internalPlaybackSpeed;

    public long lastSampleTimeMs;
    public long lastRawHeadPosition;
    public long headWrapCount;
    public boolean headWrapPending;
    public long headWrapTotal;
    public long stopTimeUs;
    public long maxPositionFrames;
    public long noProgressStartMs;

    /**
     * Time fields start at the unset marker and wrap counters at zero. outputBufferDurationUs is
     * computed from bufferSize / passthroughCompressedFrameCount (integer division) only when
     * AudioUtil.isEncodingLinearPcm(encoding) is true; a zero frame count then throws
     * ArithmeticException.
     */
    public AudioTrackPositionTracker(AudioOutput.PositionCallback listener, Clock clock, AudioTrack audioTrack, int encoding, int passthroughCompressedFrameCount, int bufferSize) {
        this.listener = listener;
        this.clock = clock;
        this.audioTrack = audioTrack;
        try {
            this.getLatencyMethod = AudioTrack.class.getMethod("getLatency", new Class[0]);
        } catch (NoSuchMethodException e) {
        }
        this.latencySamples = new long[10];
        this.stallTimestamp = -9223372036854775807L;
        this.lastTimestampSampleTimeUs = -9223372036854775807L;
        this.timestampPoller = new TimestampPoller(audioTrack, listener);
        this.sampleRate = audioTrack.getSampleRate();
        boolean isPassthrough = AudioUtil.isEncodingLinearPcm(encoding);
        this.isPassthrough = isPassthrough;
        this.outputBufferDurationUs = isPassthrough ? AudioUtil.sampleCountToDurationUs(this.sampleRate, bufferSize / passthroughCompressedFrameCount) : -9223372036854775807L;
        this.lastRawHeadPosition = 0L;
        this.headWrapCount = 0L;
        this.headWrapPending = false;
        this.headWrapTotal = 0L;
        this.stopTimeUs = -9223372036854775807L;
        this.noProgressStartMs = -9223372036854775807L;
        this.latencyOffset = 0L;
        this.latencyBaseline = 0L;
        this.internalPlaybackSpeed = 1.0f;
        this.pendingCallbackTimeUs = -9223372036854775807L;
    }

    public final long getPlaybackPosition() {
        long wrapTotal;
        long wrapCount;
        if (this.stopTimeUs != -9223372036854775807L) {
            long estimateCurrentPosition = estimateCurrentPosition();
            return Math.min(this.maxPositionFrames, estimateCurrentPosition);
        }
        long playbackHeadPosition = this.clock.elapsedRealtime();
        // Reads of the head are throttled to one per 5 ms of elapsedRealtime; in between, the
        // cached counters answer.
        if (playbackHeadPosition - this.lastSampleTimeMs >= 5) {
            AudioTrack audioTrack = this.audioTrack;
            int playState = audioTrack.getPlayState();
            // Play state 1 is AudioTrack.PLAYSTATE_STOPPED, so the head is read only while paused
            // or playing; lastSampleTimeMs advances either way.
            if (playState != 1) {
                // The mask reads the head as an unsigned 32-bit count.
                long playbackHeadPosition2 = audioTrack.getPlaybackHeadPosition() & 4294967295L;
                boolean stalled = false;
                if (Build.VERSION.SDK_INT <= 29) {
                    // The head position may read zero while playing on older platforms; keep the last value then.
                    if (playbackHeadPosition2 == 0 && this.lastRawHeadPosition > 0 && playState == 3) {
                        // Remembers when the zero readings began; any other reading or play state
                        // clears it.
                        if (this.noProgressStartMs == -9223372036854775807L) {
                            this.noProgressStartMs = playbackHeadPosition;
                        }
                        stalled = true;
                    } else {
                        this.noProgressStartMs = -9223372036854775807L;
                    }
                }
                if (!stalled) {
                    long previousPosition = this.lastRawHeadPosition;
                    // A smaller reading means the head wrapped. Example: previous 4,294,967,000,
                    // new 200, flag clear: headWrapCount becomes 1 and the result is 200 +
                    // 4,294,967,296 = 4,294,967,496. With headWrapPending set, the previous raw
                    // value goes into headWrapTotal once instead.
                    if (previousPosition > playbackHeadPosition2) {
                        if (this.headWrapPending) {
                            this.headWrapTotal += previousPosition;
                            this.headWrapPending = false;
                        } else {
                            this.headWrapCount++;
                        }
                    }
                    this.lastRawHeadPosition = playbackHeadPosition2;
                }
            }
            this.lastSampleTimeMs = playbackHeadPosition;
        }
        long rawPosition = this.lastRawHeadPosition;
        wrapTotal = this.headWrapTotal;
        wrapCount = this.headWrapCount;
        return rawPosition + wrapTotal + (wrapCount << 32);
    }

    /**
     * With timestampMode 0 the frame position (the estimate once stopped) is converted at
     * sampleRate; otherwise presentationOffset + timeUs is mapped through internalPlaybackSpeed.
     * latencyBaseline is subtracted with a floor of 0, and once stopped the result is capped at
     * the duration of maxPositionFrames.
     */
    public final long getPositionAt(long timeUs) {
        long positionUs;
        if (this.timestampMode == 0) {
            long stopTime = this.stopTimeUs;
            if (stopTime != -9223372036854775807L) {
                positionUs = AudioUtil.sampleCountToDurationUs(this.sampleRate, this.estimateCurrentPosition());
            } else {
                positionUs = AudioUtil.sampleCountToDurationUs(this.sampleRate, this.getPlaybackPosition());
            }
        } else {
            positionUs = AudioUtil.getMediaDurationForPlayoutDuration(this.presentationOffset + timeUs, this.internalPlaybackSpeed);
        }
        long result = Math.max(0L, positionUs - this.latencyBaseline);
        if (this.stopTimeUs != -9223372036854775807L) {
            long maxPositionUs = AudioUtil.sampleCountToDurationUs(this.sampleRate, this.maxPositionFrames);
            result = Math.min(maxPositionUs, result);
        }
        return result;
    }

    /**
     * A paused track (play state 2) returns basePositionUs as is. Otherwise clock time since
     * stopTimeUs is mapped through internalPlaybackSpeed, scaled by sampleRate / 1,000,000
     * rounding up, and added to basePositionUs; 10,000 µs at 48,000 Hz scales to 480.
     */
    public final long estimateCurrentPosition() {
        if (this.audioTrack.getPlayState() == 2) {
            return this.basePositionUs;
        }
        long nowUs = AudioUtil.msToUs(this.clock.elapsedRealtime());
        long stillToPlay = AudioUtil.getMediaDurationForPlayoutDuration(nowUs - this.stopTimeUs, this.internalPlaybackSpeed);
        long stillToPlay2 = AudioUtil.scaleLargeValue(stillToPlay, this.sampleRate, 1000000L, RoundingMode.UP);
        long penaltyUs = this.basePositionUs;
        return stillToPlay2 + penaltyUs;
    }

    /**
     * Once positionUs reaches pendingCallbackTimeUs, the overshoot (e.g. 1,005,000 - 1,000,000 =
     * 5,000 µs) is turned into playout time and subtracted from currentTimeMillis to date the
     * crossing. The pending time is cleared before dispatch, so the event is sent at most once,
     * and only when called on the event queue's thread.
     */
    public final void maybeRunPendingCallback(long positionUs) {
        long callbackTimeUs = this.pendingCallbackTimeUs;
        if (callbackTimeUs != -9223372036854775807L) {
            if (positionUs >= callbackTimeUs) {
                long speedAdjustedTime = positionUs - callbackTimeUs;
                long mediaTimeUs = AudioUtil.getPlayoutDurationForMediaDuration(speedAdjustedTime, this.internalPlaybackSpeed);
                long callbackTimeMs = this.clock.currentTimeMillis() - AudioUtil.usToMs(mediaTimeUs);
                this.pendingCallbackTimeUs = -9223372036854775807L;
                WriterHeaderImage dispatcher = this.listener.this$0.eventQueue;
                Thread currentThread = Thread.currentThread();
                Thread thread = dispatcher.thread;
                if (currentThread == thread) {
                    LongValueConsumer0 event = new LongValueConsumer0(callbackTimeMs);
                    dispatcher.send(-1, event);
                }
            }
        }
    }

    /**
     * Resets only the timestamp-related fields; wrap counters, stop time and the pending callback
     * are kept.
     */
    public final void reset() {
        this.presentationOffset = 0L;
        this.timestampMode = 0;
        this.sampleState = 0;
        this.playbackPosition = 0L;
        this.lastTimestampSampleTimeUs = -9223372036854775807L;
        this.stallTimestamp = -9223372036854775807L;
    }
}
