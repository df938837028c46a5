/*
 * Declares one no-argument method that returns an untyped value on demand.
 */
package unnamed;

public interface ValueProvider2 {
    Object provide();
}
