package unnamed;

import java.util.ArrayList;

/**
 * Delivers one status to every listener, in list order. An exception from one listener stops the
 * listeners after it.
 */
public final class ListenerNotifier implements Runnable {

    public final StatusPublisher host;

    public final Status payload;

    public ListenerNotifier(StatusPublisher host, Status payload) {
        this.host = host;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Iterate over a copy so listeners may unregister while being notified.
        for (StatusListener listener : new ArrayList<StatusListener>(host.listeners)) {
            listener.onStatus(payload);
        }
    }
}
