/*
 * Do-nothing implementation of the Sentry ScopeApi, shared as INSTANCE. Setters and callbacks
 * ignore their input, and most getters return null, a shared constant or a freshly created empty
 * object. Changes a caller makes to a returned collection or context therefore never reach any
 * state. The only state is a holder created in the constructor around a new EventParams, which
 * getOptions reads from.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

public final class NoOpScope implements ScopeApi {
    public static final NoOpScope INSTANCE = new NoOpScope();

    public final io.sentry.util.i<Extra> stackHolder;

    public NoOpScope() {
        io.sentry.util.i<Extra> holder = new io.sentry.util.i<>(new EventParams());
        this.stackHolder = holder;
    }

    public final String getTransactionName() {
        return null;
    }

    public final void clearSession() {
    }

    public final io.sentry.featureflags.b getFeatureFlags() {
        return io.sentry.featureflags.c.a;
    }

    public final void setTraceContext(PropagationState context) {
    }

    public final SessionRecord getSession() {
        return null;
    }

    public final LogLevel getLevel() {
        return null;
    }

    public final void setTransactionName(String name) {
    }

    public final PropagationState getTraceContext() {
        return new PropagationState();
    }

    /**
     * Returns the NoOpTransport singleton rather than null, so callers always get a client object.
     */
    public final SentryClientApi getClient() {
        return NoOpTransport.INSTANCE;
    }

    public final void bindSink(EventSink sink) {
    }

    /**
     * A new list per call; additions by the caller are lost.
     */
    public final List<AttachmentItem> getAttachments() {
        return new ArrayList<>();
    }

    /**
     * The consumer is never invoked, so code passed here does not run.
     */
    public final void runWith(ScopeCallbacks.ScopeConsumer consumer) {
    }

    public final void setReplayId(io.sentry.protocol.u id) {
    }

    public final List<ScopeEntry> getEntries() {
        return new ArrayList<>();
    }

    public final void clear() {
    }

    /**
     * Cloning returns the singleton itself, not a copy.
     */
    public final ScopeApi clone() {
        return INSTANCE;
    }

    public final TransactionApi getTransaction() {
        return null;
    }

    public final Map<String, AttributeValue> getAttributes() {
        return new HashMap<>();
    }

    public final Map<String, Object> getExtras() {
        return new HashMap<>();
    }

    public final io.sentry.protocol.User getUser() {
        return null;
    }

    /**
     * Returns whatever the holder built from a fresh EventParams yields; the same holder serves
     * every call.
     */
    public final Extra getOptions() {
        return this.stackHolder.a();
    }

    public final EventSink getSink() {
        return null;
    }

    public final SessionRecord endSession() {
        return null;
    }

    public final io.sentry.protocol.p getRequest() {
        return null;
    }

    public final io.sentry.protocol.h getContextInfo() {
        return null;
    }

    /**
     * Returns the constant io.sentry.protocol.u.b rather than null.
     */
    public final io.sentry.protocol.u getLastEventId() {
        return io.sentry.protocol.u.b;
    }

    public final void setLastEventId(io.sentry.protocol.u id) {
    }

    public final ScopeCallbacks.SessionPair startSession() {
        return null;
    }

    public final List<io.sentry.internal.eventprocessor.a> getEventProcessors() {
        return new ArrayList<>();
    }

    public final io.sentry.protocol.d getContexts() {
        return new io.sentry.protocol.d();
    }

    public final void setSeverity(SeverityLevel level) {
    }

    public final String getScreen() {
        return null;
    }

    public final List<String> getFingerprint() {
        return new ArrayList<>();
    }

    /**
     * The callback is not called and null is returned, so callers must handle a null session.
     */
    public final SessionRecord withSession(ScopeCallbacks.SessionCallback callback) {
        return null;
    }

    /**
     * The callback is not called; a new empty PropagationState is returned on every call.
     */
    public final PropagationState withTraceContext(ScopeCallbacks.ContextCallback callback) {
        return new PropagationState();
    }

    public final void addBreadcrumb(BreadcrumbEntry event, EventHint hint) {
    }

    public final void assignTrace(Throwable th, SpanRef span, String name) {
    }

    public final Queue<BreadcrumbEntry> getBreadcrumbs() {
        return new ArrayDeque<>();
    }

    public final Map<String, String> getTags() {
        return new HashMap<>();
    }
}
