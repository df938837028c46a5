/*
 * Runs one of three Sentry maintenance jobs on the object it was given, chosen by taskId. The
 * default job flushes queued scope-cache writes and breadcrumb changes, job 2 resets a replay
 * capture strategy, and job 1 clears shared static state under two locks. target must match the
 * type that the chosen job casts to, or the cast fails.
 */
package unnamed;

import com.talletix.CategoryShelfFragment;
import com.talletix.ShelvesAdapter;

import java.io.IOException;
import java.util.AbstractMap;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public final class ShelfRefreshRunnable implements Runnable {
    public final int taskId;
    public final Object target;

    public ShelfRefreshRunnable(final Object target, final int timeout) {
        // The constructor's timeout argument is stored as the job selector. Any value other than 1
        // or 2 runs the default job.
        this.taskId = timeout;
        this.target = target;
    }

    @Override
    public final void run() {
        final int taskId = this.taskId;
        final Object target = this.target;
        switch (taskId) {
            default: {
                final io.sentry.cache.h scopeCache = (io.sentry.cache.h)target;
                final Extra extra = scopeCache.a;
                final ConcurrentHashMap pendingEntries = scopeCache.c_3;
                for (final Iterator iterator = ((AbstractMap)pendingEntries).keySet().iterator(); iterator.hasNext();) {
                    final String key = (String)iterator.next();
                    // remove returns null when the entry was taken after the iterator saw its key,
                    // so such keys are skipped.
                    final Object value = pendingEntries.remove(key);
                    if (value != null) {
                        // Values identical to the h.g marker go to scopeCache.a. All other values
                        // go to io.sentry.cache.c.d under the .scope-cache name.
                        if (value == io.sentry.cache.h.g) {
                            scopeCache.a(key);
                        }
                        else {
                            io.sentry.cache.c.d(extra, value, ".scope-cache", key);
                        }
                    }
                }
                final io.sentry.cache.tape.c<Breadcrumb> queue = scopeCache.b.a();
                int applied = 0;
                while (true) {
                    // Drains the queue until poll returns null. The h_2 marker clears the file
                    // queue, and every other item is passed to f as a Breadcrumb.
                    final Object poll = scopeCache.d.poll();
                    if (poll == null) {
                        break;
                    }
                    try {
                        if (poll == io.sentry.cache.h.h_2) {
                            queue.clear();
                        }
                        else {
                            queue.f((Breadcrumb)poll);
                        }
                        applied = 1;
                    }
                    catch (IOException ex) {
                        extra.getLogger().log(LogLevel.ERROR, "Failed to apply breadcrumb change to file queue", (Throwable)ex);
                    }
                }
                // The sync runs once per drain, and only if at least one change succeeded.
                if (applied != 0) {
                    try {
                        queue.o();
                    }
                    catch (IOException ex2) {
                        extra.getLogger().log(LogLevel.ERROR, "Failed to sync breadcrumbs file queue", (Throwable)ex2);
                    }
                }
                break;
            }
            case 2: {
                final io.sentry.android.replay.capture.m captureStrategy = (io.sentry.android.replay.capture.m)target;
                final io.sentry.android.replay.i replayCache = captureStrategy.h;
                // With no cache there is nothing to close, but the counter, the j call and the id
                // reset still run.
                if (replayCache != null) {
                    replayCache.close();
                }
                captureStrategy.k.set(0L);
                captureStrategy.j(null);
                final io.sentry.protocol.u emptyId = io.sentry.protocol.u.b;
                captureStrategy.m.setValue(captureStrategy, io.sentry.android.replay.capture.m.u_2[3], emptyId);
                break;
            }
            case 1: {
                final io.sentry.android.core.internal.util.a collector = (io.sentry.android.core.internal.util.a)target;
                collector.q(true);
                final io.sentry.util.a firstLock = io.sentry.android.core.internal.util.a.q;
                // d() and close() bracket each static update. If the update throws, close still
                // runs, and a close failure is attached as suppressed before the original error is
                // rethrown.
                firstLock.d();
                try {
                    io.sentry.android.core.internal.util.a.r.clear();
                }
                catch (Throwable t) {
                    try {
                        firstLock.close();
                    }
                    catch (Throwable exception) {
                        t.addSuppressed(exception);
                    }
                    throw t;
                }
                firstLock.close();
                // The second lock is taken only after the first is closed, so the two are never
                // held at the same time.
                final io.sentry.util.a secondLock = io.sentry.android.core.internal.util.a.o;
                secondLock.d();
                try {
                    io.sentry.android.core.internal.util.a.p = null;
                }
                catch (Throwable t) {
                    try {
                        secondLock.close();
                    }
                    catch (Throwable exception) {
                        t.addSuppressed(exception);
                    }
                    throw t;
                }
                secondLock.close();
                io.sentry.android.core.z.e.l(collector);
                break;
            }
        }
    }
    
}
