/*
 * Returns a fresh AppRatingObserver per call; a non-AppRatingFragment argument makes the cast
 * throw.
 */
package unnamed;

import com.talletix.AppRatingFragment;

public final class AppRatingPresenterFactory implements Observer.Factory {
    @Override
    public final Observer create(Object obj) {
        AppRatingFragment fragment = (AppRatingFragment) obj;
        return new AppRatingObserver();
    }
}
