package unnamed;

public final class ObserverHolder {
    /**
     * Each ObserverState creates its own builder, so two states never share one.
     */
    public static final class ObserverState {

        public final ObserverList.Builder<ObserverEntry> observers;

        public ObserverState() {
            // reads the shared empty list; the value itself is not used
            ObserverList.Empty empty = ObserverList.EMPTY;
            observers = new ObserverList.Builder<>();
        }
    }
}
