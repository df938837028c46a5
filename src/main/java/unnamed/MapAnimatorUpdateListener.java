/*
 * On every ValueAnimator frame, posts a new AnimatorUpdateCallback carrying the animator and owner
 * to the main thread through Mapbox's AnimationThreadController, so that callback runs there
 * rather than on the animator's thread.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.mapbox.maps.threading.AnimationThreadController;

public final class MapAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public MapAnimatorUpdateListener(TypedValueAnimator owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        AnimationThreadController.INSTANCE.postOnMainThread(new TypedValueAnimator.AnimatorUpdateCallback(valueAnimator, this.owner));
    }

    public final TypedValueAnimator owner;
}
