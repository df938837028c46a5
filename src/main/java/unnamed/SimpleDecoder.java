/*
 * A decoder that runs decoding on its own thread, with callers and that thread exchanging pooled
 * input and output buffers under a single lock. A caller takes a free input buffer, fills it and
 * queues it; the thread pairs it with a free output buffer, decodes, and queues the output for the
 * caller. The caller must hand each output back through releaseOutputBuffer to refill the pool. A
 * flush returns all pending buffers to their pools, and release stops the thread and waits for it.
 * Once a decode error is stored, every later dequeue or queue call rethrows it.
 */
package unnamed;

import java.util.ArrayDeque;

public abstract class SimpleDecoder<I extends DecoderInputBuffer, O extends DecoderOutputBuffer, E extends DecoderException> implements Decoder {

    /**
     * Guards every mutable field below; the decode thread waits on it and callers notify it.
     */
    public final Object lock = new Object();

    public final ArrayDeque<I> queuedInputBuffers = new ArrayDeque<>();

    public final ArrayDeque<O> queuedOutputBuffers = new ArrayDeque<>();

    /**
     * Used as a stack: the entries below availableInputBufferCount are the free buffers, pushed
     * and popped at that index.
     */
    public final I[] availableInputBuffers;

    public int availableInputBufferCount;

    public final O[] availableOutputBuffers;

    public int availableOutputBufferCount;

    /**
     * At most one input buffer may be out with the caller at a time; it must be queued or flushed
     * before another is taken.
     */
    public I dequeuedInputBuffer;

    public E exception;

    public boolean flushed;
    public boolean released;

    // -9223372036854775807L means no start time is set
    public long outputStartTimeUs = -9223372036854775807L;

    public final Thread decodeThread;

    public SimpleDecoder(I[] i, O[] o) {
        this.availableInputBuffers = i;
        this.availableInputBufferCount = i.length;
        for (int i2 = 0; i2 < this.availableInputBufferCount; i2++) {
            this.availableInputBuffers[i2] = createInputBuffer();
        }
        this.availableOutputBuffers = o;
        this.availableOutputBufferCount = o.length;
        for (int i3 = 0; i3 < this.availableOutputBufferCount; i3++) {
            this.availableOutputBuffers[i3] = createOutputBuffer();
        }
        // The thread loops until decodeNext returns false, which happens after release or after a
        // decode error.
        Thread thread = new Thread("ExoPlayer:SimpleDecoder") {
            @Override
            public final void run() {
                try {
                    SimpleDecoder simpleDecoder = SimpleDecoder.this;
                    do {
                    } while (simpleDecoder.decodeNext());
                } catch (InterruptedException e) {
                    ExceptionUtils.handle(e);
                }
            }
        };
        this.decodeThread = thread;
        thread.start();
    }

    public abstract I createInputBuffer();

    @Override
    public final Object dequeueInputBuffer() {
        try {
            I i;
            synchronized (this.lock) {
                E error = this.exception;
                if (error == null) {
                    Assertions2.checkState(this.dequeuedInputBuffer == null);
                    int i2 = this.availableInputBufferCount;
                    // Returns null when no input buffer is free, so callers must retry later
                    // instead of blocking.
                    if (i2 == 0) {
                        i = null;
                    } else {
                        I[] i3 = this.availableInputBuffers;
                        int i4 = i2 - 1;
                        this.availableInputBufferCount = i4;
                        i = i3[i4];
                    }
                    this.dequeuedInputBuffer = i;
                } else {
                    throw error;
                }
            }
            return i;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public abstract O createOutputBuffer();

    public abstract E createUnexpectedDecodeException(Throwable th);

    public final boolean decodeNext() throws InterruptedException {
        I inputBuffer;
        O outputBuffer;
        boolean resetDecoder;
        synchronized (this.lock) {
            // wait until an input buffer is queued and an output buffer is free
            while (!this.released && !(!this.queuedInputBuffers.isEmpty() && this.availableOutputBufferCount > 0)) {
                this.lock.wait();
            }
            if (this.released) {
                return false;
            }
            inputBuffer = this.queuedInputBuffers.removeFirst();
            O[] o = this.availableOutputBuffers;
            int i = this.availableOutputBufferCount - 1;
            this.availableOutputBufferCount = i;
            outputBuffer = o[i];
            // The flushed flag is read and cleared together, so decode sees the reset request
            // exactly once, on the first buffer after a flush.
            resetDecoder = this.flushed;
            this.flushed = false;
        }
        // An input carrying flag 4 copies that flag to the output and skips decode entirely.
        if (inputBuffer.hasFlag(4)) {
            outputBuffer.addFlag(4);
        } else {
            outputBuffer.timeUs = inputBuffer.timeUs;
            if (inputBuffer.hasFlag(134217728)) {
                outputBuffer.addFlag(134217728);
            }
            long timeUs = inputBuffer.timeUs;
            boolean skip;
            synchronized (this.lock) {
                long startTimeUs = this.outputStartTimeUs;
                // Outputs timed before the start time are still decoded but marked for skipping.
                // For example, with a start of 1000 and a buffer at 500, the buffer is skipped.
                skip = startTimeUs != -9223372036854775807L && timeUs < startTimeUs;
            }
            if (skip) {
                outputBuffer.shouldBeSkipped = true;
            }
            E error;
            try {
                // Runtime exceptions and out-of-memory errors are turned into the decoder's
                // exception type. Any error is stored and the thread stops, so later caller calls
                // throw it.
                error = decode(inputBuffer, outputBuffer, resetDecoder);
            } catch (RuntimeException e2) {
                error = createUnexpectedDecodeException(e2);
            } catch (OutOfMemoryError e3) {
                error = createUnexpectedDecodeException(e3);
            }
            if (error != null) {
                synchronized (this.lock) {
                    this.exception = error;
                }
                return false;
            }
        }
        synchronized (this.lock) {
            // A flush that arrived during decoding discards this output, as does a skip mark;
            // either way the output goes back to the pool without reaching the caller.
            if (this.flushed) {
                outputBuffer.release();
            } else if (outputBuffer.shouldBeSkipped) {
                outputBuffer.release();
            } else {
                this.queuedOutputBuffers.addLast(outputBuffer);
            }
            // The input is cleared and pushed back onto the free stack whatever happened to the
            // output.
            inputBuffer.clear();
            I[] i2 = this.availableInputBuffers;
            int i3 = this.availableInputBufferCount;
            this.availableInputBufferCount = i3 + 1;
            i2[i3] = inputBuffer;
        }
        return true;
    }

    public abstract E decode(I i, O o, boolean z);

    @Override
    public final void flush() {
        synchronized (this.lock) {
            // Setting flushed makes the decode thread discard any buffer it is working on and
            // reset on its next input.
            this.flushed = true;
            I i = this.dequeuedInputBuffer;
            if (i != null) {
                i.clear();
                I[] i2 = this.availableInputBuffers;
                int i3 = this.availableInputBufferCount;
                this.availableInputBufferCount = i3 + 1;
                i2[i3] = i;
                this.dequeuedInputBuffer = null;
            }
            while (!this.queuedInputBuffers.isEmpty()) {
                I inputBuffer = this.queuedInputBuffers.removeFirst();
                inputBuffer.clear();
                I[] i4 = this.availableInputBuffers;
                int i5 = this.availableInputBufferCount;
                this.availableInputBufferCount = i5 + 1;
                i4[i5] = inputBuffer;
            }
            while (!this.queuedOutputBuffers.isEmpty()) {
                // Queued outputs are released rather than pushed directly, which is assumed to
                // return them to the pool through releaseOutputBuffer.
                this.queuedOutputBuffers.removeFirst().release();
            }
        }
    }

    @Override
    public final O dequeueOutputBuffer() {
        try {
            O outputBuffer;
            synchronized (this.lock) {
                E error = this.exception;
                if (error != null) {
                    throw error;
                }
                // Returns null when no decoded output is ready; this method does not wait.
                outputBuffer = this.queuedOutputBuffers.isEmpty() ? null : this.queuedOutputBuffers.removeFirst();
            }
            return outputBuffer;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void queueInputBuffer(MediaBuffer buffer) {
        queueInputBuffer((I) buffer);
    }

    public final void queueInputBuffer(I i) {
        try {
            synchronized (this.lock) {
                E error = this.exception;
                if (error == null) {
                    // Only the buffer handed out by dequeueInputBuffer may be queued.
                    Assertions2.checkArgument(i == this.dequeuedInputBuffer);
                    this.queuedInputBuffers.addLast(i);
                    // Wakes the decode thread only when a free output buffer also exists;
                    // otherwise releaseOutputBuffer wakes it later.
                    if (!this.queuedInputBuffers.isEmpty() && this.availableOutputBufferCount > 0) {
                        this.lock.notify();
                    }
                    this.dequeuedInputBuffer = null;
                } else {
                    throw error;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void setOutputStartTimeUs(long j2) {
        synchronized (this.lock) {
            // The start time may change only while no input is outstanding or queued, or right
            // after a flush.
            Assertions2.checkState(this.availableInputBufferCount == this.availableInputBuffers.length || this.flushed);
            this.outputStartTimeUs = j2;
        }
    }

    public final void releaseOutputBuffer(O o) {
        synchronized (this.lock) {
            o.clear();
            O[] o2 = this.availableOutputBuffers;
            int i = this.availableOutputBufferCount;
            this.availableOutputBufferCount = i + 1;
            o2[i] = o;
            // Returning an output may unblock a thread that was waiting with queued input.
            if (!this.queuedInputBuffers.isEmpty() && this.availableOutputBufferCount > 0) {
                this.lock.notify();
            }
        }
    }

    @Override
    public final void release() {
        synchronized (this.lock) {
            // Wakes a waiting decode thread so it sees released and exits; then this call blocks
            // until the thread ends.
            this.released = true;
            this.lock.notify();
        }
        try {
            this.decodeThread.join();
        } catch (InterruptedException e2) {
            // If the join is interrupted, the interrupt status is restored instead of being
            // swallowed, and the thread may still be running.
            Thread.currentThread().interrupt();
        }
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
