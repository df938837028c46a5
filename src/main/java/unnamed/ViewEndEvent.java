package unnamed;

public final class ViewEndEvent extends StateEvent {
    /**
     * Constructs a new ViewEndEvent.
     *
     * @param videoSession the event context
     */
    public ViewEndEvent(final EventContext videoSession) {
        super(videoSession);
    }

    @Override
    public final String getType() {
        // Fixed type key for this event; every instance reports the same string.
        return "viewend";
    }
}
