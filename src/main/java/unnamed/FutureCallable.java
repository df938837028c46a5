/*
 * Produces a ListenableFuture on demand and may throw ExecutionException while doing so.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;

public interface FutureCallable<V> {
   ListenableFuture<V> call() throws ExecutionException;
}
