/*
 * Clears a pending clear marker once the controller has no session, then announces the clear.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class PendingClearTask implements Runnable {
    public final PlaybackController.OwnerState ownerState;

    public PendingClearTask(final PlaybackController.OwnerState ownerState) {
        this.ownerState = ownerState;
    }

    @Override
    public final void run() {
        final PlaybackController.OwnerState ownerState = this.ownerState;
        final PlaybackController outer = ownerState.outer;
        final AtomicReference pendingTask = ownerState.pendingTask;
        if (outer.session == null) {
            // compareAndSet leaves any other pending task in place. The clear event is dispatched
            // whether or not the swap succeeded.
            pendingTask.compareAndSet(PlaybackController.CLEAR_TOKEN, null);
            ownerState.outer.events.dispatch(PlaybackController.CLEAR_EVENT);
        }
    }
}
