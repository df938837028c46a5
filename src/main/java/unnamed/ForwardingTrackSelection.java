/*
 * Decorates a ph1 by forwarding each interface method unchanged to the wrapped delegate. All
 * forwarding methods are final, so subclasses can add members but cannot alter delegation.
 */
package unnamed;

import java.util.List;

public class ForwardingTrackSelection implements ph1 {

    /**
     * Receives every call; equals and hashCode are derived from it alone.
     */
    public final ph1 delegate;

    public ForwardingTrackSelection(ph1 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final int b(int index) {
        return delegate.b(index);
    }

    @Override
    public final int c(int index) {
        return delegate.c(index);
    }

    @Override
    public final int t() {
        return delegate.t();
    }

    @Override
    public final int r() {
        return delegate.r();
    }

    @Override
    public final int length() {
        return delegate.length();
    }

    @Override
    public final void d() {
        delegate.d();
    }

    @Override
    public final void g() {
        delegate.g();
    }

    @Override
    public final void p(boolean playWhenReady) {
        delegate.p(playWhenReady);
    }

    @Override
    public final void j(float speed) {
        delegate.j(speed);
    }

    @Override
    public final void u() {
        delegate.u();
    }

    @Override
    public final void q() {
        delegate.q();
    }

    /**
     * queue is a raw List and is handed to the delegate without element checks.
     */
    @Override
    public final int v(List queue, long b) {
        return this.delegate.v(queue, b);
    }

    @Override
    public final boolean h(long playbackPositionUs, d50 chunk, List<? extends n73> queue) {
        return this.delegate.h(playbackPositionUs, chunk, queue);
    }

    @Override
    public final void m(long playbackPositionUs, long bufferedDurationUs, long availableDurationUs, List<? extends n73> queue, o73[] mediaChunkIterators) {
        this.delegate.m(playbackPositionUs, bufferedDurationUs, availableDurationUs, queue, mediaChunkIterators);
    }

    @Override
    public final int f() {
        return this.delegate.f();
    }

    @Override
    public final Object k() {
        return this.delegate.k();
    }

    @Override
    public final boolean e(int index, long exclusionDuration) {
        return this.delegate.e(index, exclusionDuration);
    }

    @Override
    public final boolean i(int index, long exclusionDuration) {
        return this.delegate.i(index, exclusionDuration);
    }

    @Override
    public final void l() {
        this.delegate.l();
    }

    @Override
    public boolean equals(Object obj) {
        // Example: two wrappers around the same delegate are equal even when they are different
        // subclasses, because the check uses instanceof rather than getClass.
        if (this == obj) {
            return true;
        } else if (!(obj instanceof ForwardingTrackSelection)) {
            return false;
        }
        ForwardingTrackSelection other = (ForwardingTrackSelection) obj;
        return this.delegate.equals(other.delegate);
    }

    @Override
    public int hashCode() {
        // A null delegate hashes to 0; otherwise the hash matches the delegate's, which keeps it
        // consistent with equals comparing delegates.
        return delegate == null ? 0 : delegate.hashCode();
    }
}
