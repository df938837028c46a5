/*
 * Runnable that decides what happens to an output future. If the output is already done, the
 * delegate is pointed at the delegate future. Otherwise, when the cancellation future is
 * cancelled, the shared run state moves atomically from NOT_RUN to CANCELLED. Only the caller that
 * wins that switch cancels the output, so work that has already started is never cancelled here.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public final class FutureCancelTask implements Runnable {
    public final OutputFuture future;
    public final ResultFuture delegate;
    public final ListenableFuture delegateFuture;
    public final ListenableFuture cancellationFuture;
    public final TaskQueue.RunStateReference stateRef;

    public FutureCancelTask(OutputFuture future, ResultFuture delegate, ListenableFuture delegateFuture, ListenableFuture cancellationFuture, TaskQueue.RunStateReference stateRef) {
        this.future = future;
        this.delegate = delegate;
        this.delegateFuture = delegateFuture;
        this.cancellationFuture = cancellationFuture;
        this.stateRef = stateRef;
    }

    @Override // java.lang.Runnable
    public final void run() {
        OutputFuture future = this.future;
        if (future.isDone()) {
            this.delegate.setFuture(this.delegateFuture);
        } else if (this.cancellationFuture.isCancelled()) {
            int flags = TaskQueue.RunStateReference.FLAGS;
            if (this.stateRef.compareAndSet(TaskQueue.RunState.NOT_RUN, TaskQueue.RunState.CANCELLED)) {
                // false means a running computation is not interrupted.
                future.cancel(false);
            }
        }
    }

}
