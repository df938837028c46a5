/*
 * A stream that never carries data. Starting it reports a fixed non-OK status to every tracer,
 * then closes the listener with that status, the stored progress value and empty metadata. It can
 * be started only once.
 */
package unnamed;

public final class FailedCallStream extends NoopStream {
    public final StreamListener.Progress progress;
    public boolean started;
    public final Status status;
    public final StreamTracer[] streamTracers;

    public FailedCallStream(Status status, StreamListener.Progress progress, StreamTracer[] streamTracers) {
        // Rejecting an OK status here means the close reported by start is always an error.
        Assertions2.checkArgument(!status.isOk(), "error must not be OK");
        this.status = status;
        this.progress = progress;
        this.streamTracers = streamTracers;
    }

    @Override
    public final void start(StreamListener listener) {
        // The started flag makes a second start fail this state check, so tracers and listener are
        // not told twice.
        Assertions2.checkState(!this.started, "already started");
        this.started = true;
        for (StreamTracer tracer : this.streamTracers) {
            tracer.streamClosed(this.status);
        }
        listener.closed(this.status, this.progress, new CallMetadata());
    }

    @Override
    public final void describe(PlayerLayoutAdapter playerLayoutAdapter) {
        playerLayoutAdapter.addEntry(this.status, "error");
        playerLayoutAdapter.addEntry(this.progress, "progress");
    }

    /**
     * Shorter constructor that sets progress to PROCESSED.
     */
    public FailedCallStream(Status status, StreamTracer[] streamTracers) {
        this(status, StreamListener.Progress.PROCESSED, streamTracers);
    }
}
