/*
 * State event reporting type "seeking", flagged transient as soon as it is constructed.
 */
package unnamed;

public final class SeekingDelegate extends StateEvent {
    public SeekingDelegate(EventContext videoClass) {
        super(videoClass);
        this.isTransient = true;
    }

    @Override
    public final String getType() {
        return "seeking";
    }
}
