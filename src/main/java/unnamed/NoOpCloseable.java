package unnamed;

/**
 * A resource whose {@code close} does nothing.
 */
public final class NoOpCloseable implements Releasable {
    /**
     * Shared single instance; close may be called any number of times.
     */
    public static final NoOpCloseable INSTANCE = new NoOpCloseable();

    @Override
    public final void close() {
    }
}
