/*
 * An event whose type is the fixed string "pause", carrying the given context.
 */
package unnamed;

public final class PauseEvent extends StateEvent {
    @Override
    public final java.lang.String getType() {
        return "pause";
    }

    public PauseEvent(EventContext context) {
        super(context);
    }
}
