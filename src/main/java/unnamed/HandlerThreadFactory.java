/*
 * Creates a new, unstarted HandlerThread on each get call, named by ThreadNames.buildName from the
 * stored index and a fixed prefix.
 */
package unnamed;

import android.os.HandlerThread;

public final class HandlerThreadFactory implements ValueFactory {
    public final int index;

    public HandlerThreadFactory(int index) {
        this.index = index;
    }

    @Override
    public final Object get() {
        return new HandlerThread(ThreadNames.buildName(this.index, "ExoPlayer:MediaCodecAsyncAdapter:"));
    }
}
