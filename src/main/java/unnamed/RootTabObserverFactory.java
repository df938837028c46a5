/*
 * Builds an observer for one of two kinds of owner, chosen by the constructor used. The
 * one-argument constructor sets kind 0, which makes a RootTabbarObserver for a RootTabbarActivity.
 * The two-argument constructor sets kind 1, which makes a TrailerPlayObserver for a
 * TrailerPlayFragment. The second constructor argument is discarded.
 */
package unnamed;

import com.talletix.RootTabbarActivity;
import com.talletix.TrailerPlayFragment;

public final class RootTabObserverFactory implements Observer.Factory {
    public final int kind;
    public final AppComponent component;

    public RootTabObserverFactory(AppComponent component) {
        this.kind = 0;
        this.component = component;
    }

    public RootTabObserverFactory(AppComponent component, RootTabbarObserver _default) {
        this.kind = 1;
        this.component = component;
    }

    @Override
    public final Observer create(Object owner) {
        int kind = this.kind;
        AppComponent component = this.component;
        // Any kind other than 0 takes the trailer branch. The owner is cast only as a type check.
        switch (kind) {
            case 0:
                RootTabbarActivity activity = (RootTabbarActivity) owner;
                return new RootTabbarObserver(component);
            default:
                TrailerPlayFragment fragment = (TrailerPlayFragment) owner;
                return new TrailerPlayObserver(component);
        }
    }
}
