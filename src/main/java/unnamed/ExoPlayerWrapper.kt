/*
 * Hands an ExoPlayer and holder straight to PlaybackController, adding nothing.
 */
package unnamed

import androidx.media3.exoplayer.ExoPlayer

class ExoPlayerWrapper(player: ExoPlayer, ej: ViewModelHolder) :
    PlaybackController(player, ej)
