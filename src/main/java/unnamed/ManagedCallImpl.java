/*
 * Retriable call bound to a call provider. Each attempt, built by createCall, gets a config with
 * the attempt's tracer appended to the interceptor factories, chooses a transport for that config
 * and starts the call with the stored context attached. registerPending and onCallEnded keep this
 * call in the provider's shared pending set under its lock, so a recorded status is handed to the
 * termination listener once the last pending call ends.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public final class ManagedCallImpl<ReqT>
extends RetriableCall<ReqT> {
    public final SubchannelArgs.CallProvider call;
    public final CallOptions callOptions;
    public final CallConfig callConfig;
    public final ContextStorage context;

    public ManagedCallImpl(SubchannelArgs.CallProvider e3, CallOptions callOptions, MethodDescriptor methodDescriptor, CallConfig callConfig, Metadata metadata, Listener listener, ContextStorage contextStorage) {
        // The call config's executor overrides the provider's default when set; buffer limits, the
        // scheduler and the config come from the provider.
        super(callOptions, methodDescriptor, e3.otherType.bufferUsage, e3.otherType.perCallLimit, e3.otherType.channelLimit, callConfig.executor == null ? e3.otherType.executor : callConfig.executor, e3.otherType.transports.factory.scheduledExecutor(), metadata, listener, e3.config);
        this.call = e3;
        this.callOptions = callOptions;
        this.callConfig = callConfig;
        this.context = contextStorage;
    }

    @Override
    public final Call createCall(MethodDescriptor methodDescriptor, RetriableCall.TracerFactory tracerFactory, int n, boolean bl) {
        CallConfig config = this.callConfig;
        List<ClientInterceptor.Factory> factories = config.interceptorFactories;
        // Copies the config's factories and appends the tracer last, so two factories become a
        // list of three with the tracer at index 2, and the original list is left unchanged.
        ArrayList list = new ArrayList<>(factories.size() + 1);
        list.addAll(factories);
        list.add(tracerFactory);
        CallConfig.Builder builder = CallConfig.toBuilder(config);
        builder.interceptorFactories = Collections.unmodifiableList(list);
        CallConfig updatedConfig = new CallConfig(builder);
        ClientInterceptor[] interceptors = Interceptors.create(updatedConfig, methodDescriptor, n, bl);
        CallOptions options = this.callOptions;
        CallInvocation invocation = new CallInvocation(options, methodDescriptor, updatedConfig);
        CallTransport transport = this.call.transportFor(invocation);
        ContextStorage contextStorage = this.context;
        // attach returns the previous context, which detach restores in finally even if newCall
        // throws.
        ContextStorage previous = contextStorage.attach();
        try {
            return transport.newCall(options, methodDescriptor, updatedConfig, interceptors);
        }
        finally {
            contextStorage.detach(previous);
        }
    }

    @Override
    public final void onCallEnded() {
        SubchannelArgs.PendingCalls q2 = this.call.otherType.pendingCalls;
        Status status;
        synchronized (q2.lock) {
            // Removal and the empty check happen under the lock; when this was the last pending
            // call, the status is taken and the set is replaced by a new empty one.
            q2.pending.remove(this);
            if (q2.pending.isEmpty()) {
                status = q2.status;
                q2.pending = new HashSet<>();
            } else {
                status = null;
            }
        }
        // The listener is called outside the lock, only when a status was recorded and the set
        // became empty.
        if (status != null) {
            q2.outer.terminationListener.onTerminated(status);
        }
    }

    @Override
    public final Status registerPending() {
        SubchannelArgs.PendingCalls q2 = this.call.otherType.pendingCalls;
        Status status;
        synchronized (q2.lock) {
            // Once a status is recorded, registration is refused and that status is returned; null
            // means the call was added to the pending set.
            status = q2.status;
            if (status == null) {
                q2.pending.add(this);
                return null;
            }
        }
        return status;
    }
}
