/*
 * Routes FrameSink events back into a CodecVideoRenderer. A ready signal wakes the renderer's
 * wakeup listener if one is set; a rendered frame is reported through the event dispatcher's
 * handler and sets surfaceRendered; a dropped frame updates the renderer's drop count. Size
 * changes are ignored, and the surface and drop events do nothing while the renderer has no output
 * surface.
 */
package unnamed;

import android.os.Handler;
import android.os.SystemClock;
import android.view.Surface;

public final class VideoRendererListener implements FrameSink.Listener {
    public final CodecVideoRenderer renderer;

    public VideoRendererListener(CodecVideoRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public final void notifyRendererReady() {
        androidx.media3.exoplayer.k.a wakeupListener = this.renderer.wakeupListener;
        if (wakeupListener == null) return;
        wakeupListener.b();
    }

    @Override
    public final void notifySurfaceRendered() {
        CodecVideoRenderer renderer = this.renderer;
        Surface surface = renderer.outputSurface;
        if (surface == null) {
            return;
        }
        VideoEvents.Dispatcher dispatcher = renderer.eventDispatcher;
        Handler handler = dispatcher.handler;
        if (handler != null) {
            // The timestamp is taken on the calling thread, so listeners get the render time, not
            // the delivery time.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            handler.post(new SurfaceRenderedTask(dispatcher, surface, elapsedRealtime));
        }
        // This is set even when no handler is attached, so the flag does not depend on listeners.
        renderer.surfaceRendered = true;
    }

    @Override
    public final void onFrameDrop() {
        CodecVideoRenderer renderer = this.renderer;
        if (renderer.outputSurface == null) return;
        // Counts this single drop through the renderer's shared dropped-frame update.
        renderer.updateDroppedFrames(0, 1);
    }

    @Override
    public final void onVideoSizeChanged(FrameSize frameSize) {
    }
}
