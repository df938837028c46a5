/*
 * Factory producing a new InstituteWebviewObserver bound to the stored AppGraph on each call; the
 * argument must be an InstituteWebviewFragment or the cast throws.
 */
package unnamed;

import com.talletix.ui.onboarding.pl.InstituteWebviewFragment;

public final class InstituteWebviewPresenterFactory implements Observer.Factory {
    public final AppGraph coordinator;

    public InstituteWebviewPresenterFactory(AppGraph graph, ActivityGraph activityGraph) {
        this.coordinator = graph;
    }

    @Override
    public final Observer create(Object obj) {
        InstituteWebviewFragment fragment = (InstituteWebviewFragment) obj;
        return new InstituteWebviewObserver(this.coordinator);
    }
}
