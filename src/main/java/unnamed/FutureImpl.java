/*
 * Final subclass of BaseFuture with an empty body; all its behaviour comes from BaseFuture.
 */
package unnamed;

public final class FutureImpl<V> extends BaseFuture<V> {
}
