/*
 * Builds a WindowInsetsAnimation from a type mask, an interpolator and a duration in milliseconds;
 * that class exists only from API level 30.
 */
package unnamed;

import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

public final class InsetsAnimationFactory
{
    public static WindowInsetsAnimation create(int typeMask, Interpolator interpolator,
                                        long durationMillis)
    {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }
}
