/*
 * Closed set of singleton playback states, from idle and loading through playing, paused,
 * buffering and stopped, for exhaustive when checks.
 */
package unnamed

sealed class PlaybackState : NamedType() {
    object IdleState : PlaybackState()
    object LoadingState : PlaybackState()
    object SuccessState : PlaybackState()
    object FailureState : PlaybackState()
    object EmptyState : PlaybackState()
    object PausedState : PlaybackState()
    object PlayingState : PlaybackState()
    object StoppedState : PlaybackState()
    object BufferingState : PlaybackState()
}
