/*
 * Fans every frame-about-to-render callback out to two listeners, first the secondary and then
 * primary's m method, each getting the same four arguments.
 */
package unnamed;

import android.media.MediaFormat;

public final class DualFrameListener implements FrameMetadataListener {
    public final androidx.media3.exoplayer.e primary;
    public final FrameMetadataListener secondary;

    public DualFrameListener(androidx.media3.exoplayer.e primary, FrameMetadataListener secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final void onFrameAboutToBeRendered(long presentationTimeUs, long releaseTimeNs, Format format, MediaFormat mediaFormat) {
        // The secondary is always notified before the primary, so reordering these calls changes
        // which one sees each frame first.
        this.secondary.onFrameAboutToBeRendered(presentationTimeUs, releaseTimeNs, format, mediaFormat);
        this.primary.m(presentationTimeUs, releaseTimeNs, format, mediaFormat);
    }
}
