/*
 * Runs the player screen for one video and hands all playback work to PlayerViewModel, which it
 * gets from the injected factory in onViewCreated. The fragment watches the view model's playState
 * LiveData and reacts to it: it attaches the player to the view, greys out the captions button,
 * shows the error child fragment or goes back. Control events arrive through PlaybackListener and
 * become progress reports, next-video requests or caption changes. The player is kept in the view
 * model, so onDestroyView releases it only when the activity is not changing configuration.
 */
package com.talletix.ui.player

import android.os.Bundle
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.Player
import androidx.media3.common.text.CueGroup
import com.talletix.R
import com.talletix.RootTabbarActivity
import com.talletix.models.VideoModel
import com.talletix.shared_pref.SharedPrefUtils
import com.talletix.utils.PlayState
import javax.inject.Inject
import unnamed.PlaybackListener
import unnamed.RootTabFragment
import unnamed.VideoPlayedErrorFragment

/**
 * The player screen (navigation_player, args video and exoPlayer): the player view with its
 * controls, the track settings sheet, progress reports and the error screen.
 */
class PlayerFragment : RootTabFragment(), PlaybackListener {
    /**
     * Used in onViewCreated, so it must be injected before the view is created.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: PlayerViewModel
    lateinit var playerView: TalletixExoPlayerView

    /**
     * One fixed listener instance, so attachPlayer can remove it and add it again without
     * registering a second copy.
     */
    private val cuesListener = object : Player.Listener {
        override fun onCues(cueGroup: CueGroup) = playerView.getSubtitleLayout().setCues(cueGroup.cues)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_player, container, false)
        // playerView is lateinit and assigned only here, so any member that uses it before
        // onCreateView throws.
        playerView = view.findViewById(R.id.player_view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? RootTabbarActivity)?.hideBottomNav()
        viewModel = ViewModelProvider(this, viewModelFactory)[PlayerViewModel::class.java]
        val args = PlayerFragmentArgs.fromBundle(requireArguments())
        val controls = playerView.getTalletixPlaybackControlView()
        controls.setPlayBackListener(this)
        // Both title and year are shown only when the argument is a VideoModel, and the year only
        // when it is positive; a duration of 5400 s is passed to formatTime as 5,400,000 ms.
        controls.getTvTitle().text = args.video?.title
        (args.video as? VideoModel)?.let { video ->
            if (video.productionYear > 0) controls.getTvYear().text = video.productionYear.toString()
            controls.getTvDuration().text = controls.formatTime(video.durationSeconds * 1000L)
        }
        controls.setOverlayTime(args.exoPlayer?.timeOverlay)

        // Observing delivers the current state at once, so after recreation PLAYER_INIT can reach
        // attachPlayer in addition to the direct call below.
        viewModel.playState.observe(viewLifecycleOwner) { state -> onPlayState(state) }
        // A null currentVideo means a new view model, so playback starts here; a kept view model
        // (after rotation) only needs its existing player attached.
        if (viewModel.currentVideo == null) {
            viewModel.startPlay(args.video as VideoModel, args.exoPlayer)
        } else if (viewModel.exoPlayer != null) {
            attachPlayer()
        }
    }

    private fun onPlayState(state: PlayState?) {
        when (state) {
            PlayState.PLAYER_INIT -> attachPlayer()
            // Non-forced: the controller is shown only if the view decides it is needed.
            PlayState.STATE_CHANGED -> playerView.showControllerIfNeeded(false)
            PlayState.CAPTION_DISABLED -> {
                val toggle = playerView.getTalletixPlaybackControlView().getImgCaptionsToggle()
                toggle.isEnabled = false
                toggle.contentDescription = getString(R.string.player_subtitles_not_available)
                toggle.setImageResource(R.drawable.ic_player_captions_unavailable)
            }
            // All three errors share one screen, with the DRM message chosen when the video is DRM
            // protected; the controls are forced visible behind it.
            PlayState.PLAYER_ERROR, PlayState.TIMEOUT_ERROR, PlayState.DRM_INIT_ERROR -> {
                showPlayerControls()
                showChildFragment(
                    getString(R.string.playback_error_title),
                    getString(if (viewModel.isDrmProtected) R.string.playback_error_msg_drm else R.string.playback_error_msg)
                )
            }
            PlayState.VIDEO_ALREADY_PLAYING_ERROR ->
                showChildFragment(getString(R.string.error), getString(R.string.this_is_already_playing))
            // Leaves the player through the activity's back dispatcher.
            PlayState.FINISH -> activity?.onBackPressedDispatcher?.onBackPressed()
            else -> {}
        }
    }

    private fun attachPlayer() {
        // Returns until the view model has built a player, which happens before it posts
        // PLAYER_INIT.
        val player = viewModel.exoPlayer ?: return
        playerView.player = player
        playerView.getTalletixPlaybackControlView().setPlayer(player)
        // Requires the first child of the view's layout to be a SurfaceView; anything else fails
        // the cast.
        player.setVideoSurfaceView(playerView.getLayout().getChildAt(0) as SurfaceView)
        // Removing before adding keeps a single cues listener when attachPlayer runs twice.
        player.removeListener(cuesListener)
        player.addListener(cuesListener)
        // Cleared again in onDestroyView.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        viewModel.analyticUpdater?.activity = requireActivity()
        playerView.showControllerIfNeeded(false)
    }

    fun showPlayerControls() {
        playerView.showControllerIfNeeded(true)
    }

    /** The error screen over the player, with reload and back. */
    fun showChildFragment(title: String, message: String) {
        // replace, not add, so a later error swaps out the earlier error screen instead of
        // stacking on it.
        val errorFragment = VideoPlayedErrorFragment()
        errorFragment.title = title
        errorFragment.message = message
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment_video_container, errorFragment, "VideoPlayedErrorFragment")
            .commit()
    }

    /** Reload from the error screen: a new play of the same video. */
    fun reloadVideo() {
        val video = viewModel.currentVideo ?: return
        // Keeps the same list model and starts again from the view model's resumePosition.
        viewModel.startPlay(video, viewModel.playerModel)
    }

    // Caption settings screen (VideoSettingsFragment)
    fun setCaptionsEnabled(enabled: Boolean) {
        viewModel.subtitlesEnabled = enabled
        // Persists the choice so later view models start with the same caption state.
        SharedPrefUtils.setClosedCaption(enabled)
    }

    fun setCaptionLanguage(language: String) {
        viewModel.selectedLanguage = language
        // Picks the first caption track in that language, or -1 when none matches; for example
        // "fr" with only en and de tracks gives -1, and enableSubtitles then relies only on the
        // preferred language.
        viewModel.selectedSubtitleId = viewModel.subtitleTracks.firstOrNull { it.language == language }?.id ?: -1
        viewModel.enableSubtitles()
        playerView.getTalletixPlaybackControlView().updateCaptionsIcon()
    }

    fun disableCaptions() {
        // The flag is turned off first so that the stored choice and currentSubtitleLabel agree
        // with the disabled text tracks.
        setCaptionsEnabled(false)
        viewModel.disableSubtitles()
        playerView.getTalletixPlaybackControlView().updateCaptionsIcon()
    }

    fun onVideoSettingsClosed() {
        playerView.getTalletixPlaybackControlView().restartHideTimer()
    }

    // PlaybackListener (the controls)
    override fun onPlayed() {}

    /**
     * Pauses, seeks and the end of a video send the position at once; plain state changes send it
     * at once only when the user caused them.
     */
    override fun onPaused() = viewModel.reportProgress(true)

    override fun onEnded() = viewModel.playNextOrFinish(false)

    override fun onPlayPauseClicked() {}

    override fun onPlayStateChanged(userAction: Boolean) = viewModel.reportProgress(userAction)

    override fun onSeekTo(positionMs: Int) {}

    override fun onSeekPerformed() = viewModel.reportProgress(true)

    override fun onSettingsClicked() {
        val sheet = PlayerSettingsBottomSheet()
        sheet.onTrackSelectedCallback = { playerView.getTalletixPlaybackControlView().updateCaptionsIcon() }
        sheet.onDismissCallback = { playerView.getTalletixPlaybackControlView().restartHideTimer() }
        // The sheet is a child of this fragment, so it goes away with the fragment.
        sheet.show(childFragmentManager, "PlayerSettingsBottomSheet")
    }

    override fun onCaptionsClicked() {
        if (viewModel.subtitlesEnabled) {
            disableCaptions()
        } else {
            setCaptionsEnabled(true)
            setCaptionLanguage(viewModel.selectedLanguage)
        }
    }

    override fun onStop() {
        // The position is sent before playback stops; in picture-in-picture the video keeps
        // playing.
        viewModel.reportProgress(true)
        if (activity?.isInPictureInPictureMode != true) viewModel.exoPlayer?.playWhenReady = false
        super.onStop()
    }

    override fun onDestroyView() {
        viewModel.exoPlayer?.removeListener(cuesListener)
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // On a configuration change the player survives for the recreated view, and the rating
        // check is skipped so its one-time flag is not used up.
        if (activity?.isChangingConfigurations != true) viewModel.releasePlayer()
        (activity as? RootTabbarActivity)?.let { root ->
            root.showToolbarView()
            // After enough watching the app-rating prompt follows the player's close.
            if (activity?.isChangingConfigurations != true && viewModel.shouldShowRating()) {
                // Posted so the navigation runs after the current destroy pass; the action is
                // checked first because navigate throws for an action that the current destination
                // does not have.
                root.bottomNav.post {
                    if (root.navController.currentDestination?.getAction(R.id.action_global_to_app_rating) != null) {
                        root.navController.navigate(R.id.action_global_to_app_rating)
                    }
                }
            }
        }
        super.onDestroyView()
    }
}
