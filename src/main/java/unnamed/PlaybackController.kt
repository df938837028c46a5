/*
 * Holds player state: the ExoPlayer, read through a CountFormatter delegate, a timeline window, an
 * optional listener list and sessions keyed by Long.
 */
package unnamed

import androidx.media3.exoplayer.ExoPlayer
import java.util.ArrayList
import java.util.HashMap

open class PlaybackController(player: ExoPlayer, val eventSink: ViewModelHolder) {
    val player: ExoPlayer? by CountFormatter.delegateOf(player)
    val timeline = PlaybackTimeline.Window()
    var listeners: ArrayList<NavigationSSOImpl>? = null

    val sessions = HashMap<Long, PlaybackSession>()
}
