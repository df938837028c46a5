/*
 * Wraps one child da3 and passes its e, m and n results straight through. Preparation in s ignores
 * the transfer listener and prepares the child via z, and each timeline the child reports through
 * y reaches onSourceTimeline.
 */
package unnamed;

public abstract class ForwardingMediaSource extends hd0<Void> {
    public final da3 mediaSource;

    public ForwardingMediaSource(da3 mediaSource) {
        this.mediaSource = mediaSource;
    }

    @Override
    public final l83 e() {
        return mediaSource.e();
    }

    @Override
    public final void s(mc5 mediaTransferListener) {
        j = gl5.p(null);
        prepareChildSource();
    }

    @Override
    public final boolean m() {
        return mediaSource.m();
    }

    /**
     * Called when the child media source reports a new timeline.
     *
     * @param timeline The timeline.
     */
    public abstract void onSourceTimeline(aa5 timeline);

    public void prepareChildSource() {
        z(null , mediaSource);
    }

    @Override
    public final aa5 n() {
        return mediaSource.n();
    }

    @Override
    public final void y(
            Void unusedid, fs mediaSource, aa5 timeline) {
        onSourceTimeline(timeline);
    }

    /**
     * Identity by default; subclasses can override it to change the period id that v returns.
     */
    public da3.b resolveMediaPeriodId(da3.b mediaPeriodId) {
        return mediaPeriodId;
    }

    @Override
    public final da3.b v(
            Void id, da3.b mediaPeriodId) {
        return resolveMediaPeriodId(mediaPeriodId);
    }

    /**
     * Positions and window indices map one to one between this source and the child.
     */
    @Override
    public final long w(long positionUs, Void id) {
        return positionUs;
    }

    @Override
    public final int x(int childWindowIndex, Void id) {
        return childWindowIndex;
    }
}
