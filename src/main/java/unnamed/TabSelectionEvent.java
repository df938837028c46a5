/*
 * Event value recording whether a tab is selected, its position, its previous position and a
 * LoadBalancerConfig, all set once in the constructor.
 */
package unnamed;

public final class TabSelectionEvent extends TabEvents.Base {
    public final boolean selected;
    public final int position;
    public final int previousPosition;
    public final LoadBalancerConfig extras;

    public TabSelectionEvent(boolean selected, int position, int previousPosition, LoadBalancerConfig extras) {
        this.selected = selected;
        this.position = position;
        this.previousPosition = previousPosition;
        this.extras = extras;
    }
}
