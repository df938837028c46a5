package unnamed

/** Events of TalletixPlaybackControlView, reported to the screen that shows the player. */
interface PlaybackListener {
    fun onPlayed()
    fun onPaused()
    fun onEnded()
    fun onPlayPauseClicked()
    /** true when the user acts on the controls, false for the regular tick while playing. */
    fun onPlayStateChanged(userAction: Boolean)
    fun onSeekTo(positionMs: Int)
    fun onSeekPerformed()
    fun onSettingsClicked()
    fun onCaptionsClicked()
}
