/*
 * Creates a LandingPresenter bound to the shared AppComponent for a LandingFragment owner. The
 * owner is cast but not otherwise used. The second constructor argument is discarded.
 */
package unnamed;

import com.talletix.ui.onboarding.landing.LandingFragment;

public final class LandingObserverFactory implements Observer.Factory {
    public final AppComponent component;

    public LandingObserverFactory(AppComponent component, RootTabbarObserver _default) {
        this.component = component;
    }

    @Override
    public final Observer create(Object owner) {
        LandingFragment caller = (LandingFragment) owner;
        return new LandingPresenter(this.component);
    }
}
