/*
 * Timeline wrapper that passes every period and window lookup through to the wrapped timeline,
 * then sets isPlaceholder to true on the filled object before returning it.
 */
package unnamed;

public final class PlaceholderTimeline extends ForwardingTimeline {

    @Override
    public final Period getPeriod(int periodIndex, Period period, boolean setIds) {
        super.getPeriod(periodIndex, period, setIds);
        // The flag is set on the caller's object after the delegate fills it, so this write is the
        // final one and the returned object is the same one passed in.
        period.isPlaceholder = true;
        return period;
    }

    @Override
    public final Window getWindow(int windowIndex, Window window, long defaultPositionProjectionUs) {
        super.getWindow(windowIndex, window, defaultPositionProjectionUs);
        // Same pattern for windows: delegate fills the caller's window, then it is marked as
        // placeholder.
        window.isPlaceholder = true;
        return window;
    }

    public PlaceholderTimeline(Timeline timeline) {
        super(timeline);
    }
}
