/*
 * Adapter holding one untyped object whose meaning depends on which interface method runs: create
 * asks a DataSourceProvider for a data source, compute reads and clears a PendingFlag, and e
 * returns a TraceValue. Each method casts the held object, so calling one that does not match it
 * throws ClassCastException.
 */
package unnamed;

import io.sentry.android.core.SentryPerformanceProvider;

public final class ProviderAdapter
implements MediaDataSource.Factory,
Deferred.Supplier,
io.sentry.util.i.a {
    public final Object api;

    public ProviderAdapter(Object object) {
        this.api = object;
    }

    @Override
    public MediaDataSource create() {
        return ((DataSourceProvider) this.api).createDataSource();
    }

    @Override
    public Object compute() {
        PendingFlag flag = (PendingFlag) this.api;
        // Read before clear, so the result is whether the flag was set when compute was called,
        // and the flag is cleared afterwards.
        boolean bl = flag.state.isSet();
        flag.clear();
        return bl;
    }

    @Override
    public Object e() {
        TraceValue traceValue = (TraceValue) this.api;
        int n = SentryPerformanceProvider.f;
        return traceValue;
    }
}
