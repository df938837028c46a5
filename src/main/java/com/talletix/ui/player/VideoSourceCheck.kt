/*
 * Decides how to start playback for the view model's current video. It first loads the user's
 * saved resume position, then plays locally when no cast session is connected. With a connected
 * session it reports an already-playing error only when the receiver has the same title and the
 * same manifest URL and is buffering or playing. Every other case loads the video onto the cast
 * receiver.
 */
package com.talletix.ui.player

import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaStatus
import com.talletix.utils.AuthService
import com.talletix.utils.PlayState

internal class VideoSourceCheck(private val viewModel:PlayerViewModel){
    fun run(){
        viewModel.resumePosition =
            AuthService.getInstance().user.getVideoPositionMs(viewModel.currentVideo!!.videoId)
        val castSession = PlayerViewModel.getCastSession()
        if (castSession != null) {
            if (castSession.isConnected()) {
                if (PlayerViewModel.getCastSession()!!.remoteMediaClient != null) {
                    if (PlayerViewModel.getCastSession()!!.remoteMediaClient?.mediaInfo != null) {
                        val isCurrentVideo =
                            viewModel.currentVideo!!.title == PlayerViewModel.getCastSession()!!.remoteMediaClient?.mediaInfo?.metadata?.getString(
                                MediaMetadata.KEY_TITLE
                            )
                        if (isCurrentVideo) {
                            // Both URLs have x_version replaced by user_agent before comparing, so
                            // they still match if one carries x_version where the other carries
                            // user_agent.
                            val cast_url = viewModel.manifest!!.url.replace("x_version", "user_agent")
                            val chromecast_url: String? =
                                PlayerViewModel.getCastSession()!!.remoteMediaClient?.mediaInfo?.contentId?.replace(
                                    "x_version",
                                    "user_agent"
                                )
                            // A null content ID never equals the local URL, so it falls through to
                            // a fresh cast load.
                            val isCurrentUrl = cast_url == chromecast_url
                            if (isCurrentUrl) {
                                val sessionState: Int? =
                                    PlayerViewModel.getCastSession()!!.remoteMediaClient?.mediaStatus?.playerState
                                // Buffering counts as playing, so a stream that is still loading
                                // is not restarted.
                                val isPlaying =
                                    sessionState == MediaStatus.PLAYER_STATE_BUFFERING || sessionState == MediaStatus.PLAYER_STATE_PLAYING
                                if (isPlaying) {
                                    viewModel.playState.value = PlayState.VIDEO_ALREADY_PLAYING_ERROR

                                } else {
                                    viewModel.loadCastVideo()
                                }
                            } else {
                                viewModel.loadCastVideo()
                            }
                        } else {
                            viewModel.loadCastVideo()
                        }
                    } else {
                        viewModel.loadCastVideo()
                    }
                } else {
                    viewModel.loadCastVideo()
                }
            } else {
                viewModel.preparePlayer()
            }
        } else {
            viewModel.preparePlayer()
        }
    }
}
