/*
 * Trims PCM audio by dropping a set number of leading bytes and holding back a fixed-size tail of
 * the newest bytes. configure only arms a new setup; the following flush applies it, sizing the
 * tail buffer from frameCount and the skip count from delayFrames. queueInput first uses up the
 * skip, then emits everything except the newest buffer.length bytes. The held tail is emitted by
 * getOutput once input has ended, or discarded by drain while a setup is pending. totalFrames
 * counts the frames dropped either way.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class AudioSink extends AudioProcessorBase {
    /**
     * Newest input bytes held back from output; its length, frameCount frames in bytes, is the
     * tail size.
     */
    public byte[] buffer;
    public int bufferedBytes;
    public int delayFrames;
    public int frameCount;
    /**
     * Leading bytes still to drop before any output; flush sets it from delayFrames.
     */
    public int pendingBytes;
    /**
     * Set by configure and cleared by flush, so new trim sizes take effect only at the next flush.
     */
    public boolean started;
    public long totalFrames;

    @Override  // unnamed.AudioProcessorBase
    public final AudioProcessing.Format configure(AudioProcessing.Format format) throws AudioProcessing.UnsupportedFormatException {
        if (!AudioUtil.isPcmEncoding(format.encoding)) {
            throw new AudioProcessing.UnsupportedFormatException(format);
        }
        this.started = true;
        // NOT_SET is returned only when both counts are zero, meaning there is nothing to trim.
        return ((this.delayFrames != 0) || (this.frameCount != 0) ? format : AudioProcessing.Format.NOT_SET);
    }

    @Override  // unnamed.AudioProcessorBase
    public final boolean isEnded() {
        return super.isEnded() && (this.bufferedBytes == 0);
    }

    @Override  // unnamed.AudioProcessorBase
    public final ByteBuffer getOutput() {
        if (super.isEnded()) {
            int limit = bufferedBytes;
            if (limit > 0) {
                replaceOutputBuffer(limit).put(this.buffer, 0, this.bufferedBytes).flip();
                this.bufferedBytes = 0;
            }
        }
        return super.getOutput();
    }

    @Override  // unnamed.AudioProcessorBase
    public final void queueInput(ByteBuffer byteBuffer) {
        int initialPosition = byteBuffer.position();
        int limit = byteBuffer.limit();
        int remaining = limit - byteBuffer.position();

        if (remaining != 0) {
            int min = Math.min(remaining, pendingBytes);
            // Skipped bytes are counted as dropped frames.
            this.totalFrames += (min / PcmFormat.frameSize);
            pendingBytes -= min;
            byteBuffer.position(initialPosition + min);
            if (pendingBytes <= 0) {
                // Leading bytes are trimmed; hold back the trailing bytes in the buffer and output the rest
                int remainingInBuffer = remaining - min;
                // Bytes that can be emitted now: held plus new bytes, less the tail to keep.
                // Example: tail 8, 8 held, 12 new gives 12, so all 8 held bytes go out first, then
                // 4 new ones, and the last 8 new bytes become the held tail.
                int remaining2 = remainingInBuffer + bufferedBytes - this.buffer.length;
                ByteBuffer buffer = replaceOutputBuffer(remaining2);
                int position = AudioUtil.constrain(remaining2, 0, bufferedBytes);
                buffer.put(this.buffer, 0, position);
                int position2 = AudioUtil.constrain(remaining2 - position, 0, remainingInBuffer);
                byteBuffer.limit(byteBuffer.position() + position2);
                buffer.put(byteBuffer);
                byteBuffer.limit(limit);
                int position3 = remainingInBuffer - position2;
                bufferedBytes -= position;
                byte[] endBuffer = this.buffer;
                // Moves any held bytes not emitted to the front before the new tail bytes are
                // appended.
                System.arraycopy(endBuffer, position, endBuffer, 0, bufferedBytes);
                byteBuffer.get(this.buffer, bufferedBytes, position3);
                bufferedBytes += position3;
                buffer.flip();
            }
        }
    }

    @Override  // unnamed.AudioProcessorBase
    public final long getMediaTimeUs(long timeUs) {
        // Subtracts the duration of delay plus tail frames at the PCM sample rate, clamped so the
        // result never goes below zero.
        return Math.max(0L, timeUs - AudioUtil.framesToDurationUs(PcmFormat.sampleRate, (this.frameCount + delayFrames)));
    }

    @Override  // unnamed.AudioProcessorBase
    public final void flush() {
        if (this.started) {
            // Apply the pending trim configuration.
            this.started = false;
            this.buffer = new byte[frameCount * PcmFormat.frameSize];
            this.pendingBytes = delayFrames * PcmFormat.frameSize;
        }
        this.bufferedBytes = 0;
    }

    @Override  // unnamed.AudioProcessorBase
    public final void drain() {
        if (this.started) {
            int limit = bufferedBytes;
            if (limit > 0) {
                this.totalFrames += (limit/ PcmFormat.frameSize);
            }
            this.bufferedBytes = 0;
        }
    }

    @Override  // unnamed.AudioProcessorBase
    public final void reset() {
        this.buffer = AudioUtil.EMPTY_BYTE_ARRAY;
    }

}
