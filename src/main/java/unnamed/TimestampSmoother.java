/*
 * Estimates the ratio of media time to system time as an exponential moving average. Each update
 * computes the raw rate since the previous sample, clamps it to range, and blends it in with
 * weight about 0.2 against about 0.8 of the old value. reset and setMaxRate put the estimate back
 * at the range's upper bound and forget the last sample.
 */
package unnamed;

import android.util.Range;

public final class TimestampSmoother {
    // -9223372036854775807L marks a time that is not set.
    public long lastMediaTime;
    public long lastSystemTime;
    public Range<Double> range;
    public double smoothedRate;

    public TimestampSmoother() {
        Range<Double> initialRange = new Range<>(Double.valueOf(0.0d), Double.valueOf(1.0d));
        this.range = initialRange;
        this.smoothedRate = initialRange.getUpper().doubleValue();
        this.lastSystemTime = -9223372036854775807L;
        this.lastMediaTime = -9223372036854775807L;
    }

    public final void update(long systemTime, long mediaTime) {
        boolean systemTimeSet;
        boolean mediaTimeSet = true;
        if (systemTime != -9223372036854775807L) {
            systemTimeSet = true;
        } else {
            systemTimeSet = false;
        }
        // Both times must be set; each is checked with Checks.check before use.
        Checks.check(systemTimeSet);
        if (mediaTime == -9223372036854775807L) {
            mediaTimeSet = false;
        }
        Checks.check(mediaTimeSet);
        double rate;

        long previousSystemTime = this.lastSystemTime;
        long previousMediaTime;
        // With no previous sample, or with zero elapsed system time, the upper bound serves as the
        // raw rate, which also avoids dividing by zero.
        if (previousSystemTime == -9223372036854775807L || (previousMediaTime = this.lastMediaTime) == -9223372036854775807L || systemTime == previousSystemTime) {
            rate = this.range.getUpper().doubleValue();
        } else {
            rate = ((double) (mediaTime - previousMediaTime)) / ((double) (systemTime - previousSystemTime));
        }
        double weightedPrevious = this.smoothedRate * 0.800000011920929d;
        double clamped = ((Double) this.range.clamp(Double.valueOf(rate))).doubleValue();
        // Example: smoothed 1.0, previous (1000, 1000), update (2000, 1500) gives a raw rate of
        // 0.5 and a new value of 0.8 + 0.1 = 0.9.
        this.smoothedRate = (0.20000000298023224d * clamped) + weightedPrevious;
        this.lastSystemTime = systemTime;
        this.lastMediaTime = mediaTime;
    }

    public final void reset() {
        this.smoothedRate = this.range.getUpper().doubleValue();
        this.lastSystemTime = -9223372036854775807L;
        this.lastMediaTime = -9223372036854775807L;
    }

    public final void setMaxRate(float factor) {
        Checks.check(factor > 0.0f);
        // The upper bound is the reciprocal of factor, so factor 2 caps rates at 0.5.
        this.range = new Range<>(Double.valueOf(0.0d), Double.valueOf(((double) 1.0f) / ((double) factor)));
        reset();
    }
}
