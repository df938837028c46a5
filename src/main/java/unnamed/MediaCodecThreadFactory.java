/*
 * Supplier that creates a new, unstarted HandlerThread on each get, named from the queueing-thread
 * prefix and labelNumber via ThreadNames.numbered.
 */
package unnamed;

import android.os.HandlerThread;

final public class MediaCodecThreadFactory implements ObjectSupplier {

    public final int labelNumber;

    public MediaCodecThreadFactory(int labelNumber) {
        this.labelNumber = labelNumber;
    }

    @Override
    public final Object get() {
        return new HandlerThread(ThreadNames.numbered(labelNumber, "ExoPlayer:MediaCodecQueueingThread:"));
    }
}
