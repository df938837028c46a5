/*
 * A Duration whose length in microseconds is fixed at construction and returned unchanged.
 */
package unnamed;

public final class FixedDuration extends Duration {
    public final long micros;

    public FixedDuration(long micros) {
        this.micros = micros;
    }

    @Override
    public final long getDurationMicros() {
        return micros;
    }
}
