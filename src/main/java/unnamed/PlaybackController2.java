/*
 * Base class that adds convenience controls on top of the player type it casts itself to. pause
 * and play set the player's boolean through h. The seek helpers all go through the abstract
 * seekTo(windowIndex, positionMs). Every method casts this to androidx.media3.exoplayer.d, so a
 * subclass of any other type fails on its first call.
 */
package unnamed;

public abstract class PlaybackController2 implements PlayerController {
    public final MediaTimeline.Window window = new MediaTimeline.Window();

    public final void pause() {
        ((androidx.media3.exoplayer.d) this).h(false);
    }

    public final void play() {
        ((androidx.media3.exoplayer.d) this).h(true);
    }

    @Override
    public final void seekToCurrent() {
        // Seeks within the current window, passing the same fixed position value that seekToWindow
        // passes.
        this.seekTo(((androidx.media3.exoplayer.d) this).y(), -9223372036854775807L);
    }

    @Override
    @Deprecated
    public final int getCurrentWindowIndex() {
        return ((androidx.media3.exoplayer.d) this).y();
    }

    @Override
    public final Object getCurrentMediaItem() {
        androidx.media3.exoplayer.d player = (androidx.media3.exoplayer.d) this;
        MediaTimeline timeline = player.m();
        // An empty timeline has no window to read, so the method returns null instead of indexing
        // into it.
        if (timeline.isEmpty()) {
            return null;
        } else {
            int windowIndex = player.y();
            MediaTimeline.Window window = this.window;
            // Reuses the single window field, overwriting it on each call rather than creating a
            // new Window.
            Object item = timeline.getWindow(windowIndex, window, 0L).mediaItem;
            return item;
        }
    }

    @Override
    public final void seekTo(long positionMs) {
        this.seekTo(((androidx.media3.exoplayer.d) this).y(), positionMs);
    }

    @Override
    public final void seekToWindow(int windowIndex) {
        this.seekTo(windowIndex, -9223372036854775807L);
    }

    @Override
    public final boolean isPlaying() {
        androidx.media3.exoplayer.d player = (androidx.media3.exoplayer.d) this;
        return player.a() == 3 && player.n() && player.l() == 0;
    }

    public abstract void seekTo(int windowIndex, long positionMs);
}
