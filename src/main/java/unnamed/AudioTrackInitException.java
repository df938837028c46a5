/*
 * Checked exception for a failed audio track setup. Its message lists sample rate, channel config,
 * encoding and buffer size, then the format, and adds " (recoverable)" when the flag is set.
 */
package unnamed;

public final class AudioTrackInitException extends Exception {
    public final boolean recoverable;

    public AudioTrackInitException(int sampleRate, int channelConfig, int encoding, int bufferSize, TrackFormat format, boolean recoverable, AudioOutput.InitException cause) {
        super(new StringBuilder("AudioTrack init failed 0 Config(").append(sampleRate).append(", ").append(channelConfig).append(", ").append(encoding).append(", ").append(bufferSize).append(") ").append(format).append(recoverable ? " (recoverable)" : "").toString(), cause);
        this.recoverable = recoverable;
    }
}
