/*
 * A session contract exposing the track selector, queue, audio sink and renderer through getters.
 */
package unnamed

interface PlayerSession : ClassDescriptorNode, SessionComponent {
    fun getTrackSelector(): ResourceLookup
    fun getQueue(): PlaybackQueue
    fun getAudioSink(): TypeNameProvider
    fun getRenderer(): PlaybackRenderer
}
