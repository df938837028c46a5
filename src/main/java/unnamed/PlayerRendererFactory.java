/*
 * Builds the array of media3 renderers from a handler and four listeners; onRenderersReleased is
 * an optional hook that does nothing by default.
 */
package unnamed;

import android.os.Handler;

public interface PlayerRendererFactory {
    androidx.media3.exoplayer.k[] createRenderers(Handler handler, androidx.media3.exoplayer.d.b videoRendererEventListener, androidx.media3.exoplayer.d.b audioRendererEventListener, androidx.media3.exoplayer.d.b textRendererOutput, androidx.media3.exoplayer.d.b metadataRendererOutput);

    default void onRenderersReleased(androidx.media3.exoplayer.k renderer) {
    }
}
