/*
 * Holds a state and notifies waiting listeners when it changes. setState ignores a repeat of the
 * current state and any change once SHUTDOWN is reached. On a real change it runs every pending
 * listener on its own executor. Each listener runs once, since the pending list is replaced before
 * dispatch.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public final class StateHolder {
    public ArrayList<ListenerEntry> pendingListeners = new ArrayList<>();
    public volatile State state;

    public static final class ListenerEntry {
        public final StateListener listener;
        public final Executor executor;

        public ListenerEntry(StateListener stateListener, Executor executor) {
            this.listener = stateListener;
            this.executor = executor;
        }
    }

    public final void setState(State state) {
        Checks.checkNotNullParameter(state, "newState");
        if (this.state == state || this.state == State.SHUTDOWN) {
            return;
        }
        this.state = state;
        if (this.pendingListeners.isEmpty()) {
            return;
        }
        ArrayList<ListenerEntry> arrayList = this.pendingListeners;
        // Swapping in a new list before dispatch means listeners registered meanwhile wait for the
        // next change, not this one.
        this.pendingListeners = new ArrayList<>();
        for (ListenerEntry next : arrayList) {
            // The listener itself is handed to execute, so each entry runs as a Runnable on its
            // executor.
            next.executor.execute(next.listener);
        }
    }
}
