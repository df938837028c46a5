/*
 * EventSource.EventListener in which all five callbacks have empty bodies, so calling any of them
 * has no effect.
 */
package unnamed;

public class NoOpListener implements EventSource.EventListener {
    @Override
    public void onStart() {
    }

    @Override
    public void onCleared() {
    }

    @Override
    public void onAdded(EventSource eventSource) {
    }

    @Override
    public void onRemoved(EventSource eventSource) {
    }

    @Override
    public void onUpdated(EventSource eventSource) {
    }
}
