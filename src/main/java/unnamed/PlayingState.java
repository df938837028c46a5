/*
 * StateEvent whose type string is "playing", built from an EventContext passed straight to the
 * superclass.
 */
package unnamed;

public final class PlayingState
extends StateEvent {
    @Override
    public final String getType() {
        return "playing";
    }

    public PlayingState(EventContext eventContext) {
        super(eventContext);
    }
}
