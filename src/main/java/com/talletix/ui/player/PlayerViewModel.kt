/*
 * Fetches one video's play sources from KapiService, keeps the chosen manifest and sources, and
 * then plays them either in a local ExoPlayer (preparePlayer) or on a cast receiver
 * (loadCastVideo). Progress goes to the UI through the playState LiveData: PLAY_INIT, then
 * PLAYER_INIT once the local player is ready, STATE_CHANGED, CAPTION_DISABLED, the error states
 * and FINISH. Track lists are rebuilt whenever the player reports new tracks, and caption choices
 * are applied as track selection parameters. All coroutine work runs on the main-thread scope,
 * with only the network calls moved to IO, so LiveData values are set on the main thread.
 */
package com.talletix.ui.player

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.TrackGroup
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks
import androidx.media3.exoplayer.ExoPlayer
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.talletix.R
import com.talletix.TalletixApplication
import com.talletix.kapi.KapiService
import com.talletix.models.ExoPlayerModel
import com.talletix.models.Manifest
import com.talletix.models.PlayerTrackModel
import com.talletix.models.VideoModel
import com.talletix.models.VideoSourcesModel
import com.talletix.shared_pref.SharedPrefUtils
import com.talletix.utils.AuthService
import com.talletix.utils.PlayState
import com.talletix.utils.VideoAnalyticUpdater
import com.talletix.utils.VideoErrorUpdateState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.openapitools.kapi.models.PlayManifestDto
import java.util.Locale

/**
 * Playback of one video: starts the play on KAPI, picks the manifest (DASH for DRM, else HLS),
 * prepares the ExoPlayer (or loads the video on a connected cast session), keeps the caption and
 * audio track lists and reports the position through VideoAnalyticUpdater.
 */
class PlayerViewModel : ViewModel() {
    /**
     * Starts at NONE; observers receive every assignment, including the same value set again.
     */
    val playState: MutableLiveData<PlayState> = MutableLiveData(PlayState.NONE)
    /** The error screen was updated for the phone's player or for the Chromecast. */
    val videoErrorUpdates: MutableLiveData<VideoErrorUpdateState> = MutableLiveData()

    var currentVideo: VideoModel? = null
    /**
     * Read-only alias of currentVideo.
     */
    val videoModel: VideoModel? get() = currentVideo
    var playerModel: ExoPlayerModel? = null
    var nextVideoId: Int? = null
    var videoSources: VideoSourcesModel? = null
    var manifest: Manifest? = null
    var isDrmProtected = false
    /**
     * Start position in ms for both the local player and the cast load, and the baseline for the
     * rating check; this code resets it to 0 only for the next video.
     */
    var resumePosition = 0
    var exoPlayer: ExoPlayer? = null
    var playerError: PlaybackException? = null
    var errorTitle = ""
    var analyticUpdater: VideoAnalyticUpdater? = null
    var wasInterrupted = false
    var castLoadInProgress = false
    private var lastReportedMs = 0L
    /**
     * SupervisorJob keeps one failed launch from cancelling the later ones; Main.immediate lets
     * setValue run directly on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    // Tracks: ids are the group indexes in the player's current tracks.
    var subtitleTracks: List<PlayerTrackModel> = emptyList()
    /**
     * Same id scheme as subtitleTracks; trackGroups maps those ids to their groups for
     * enableSubtitles.
     */
    var audioTracks: List<PlayerTrackModel> = emptyList()
    var trackGroups: Map<Int, TrackGroup>? = null
    var defaultLanguage: String = Locale.getDefault().language
    var selectedAudioId = -1
    /**
     * Read from shared preferences when the view model is created, so the last saved caption state
     * applies to each new player.
     */
    var subtitlesEnabled = SharedPrefUtils.isClosedCaptionOn()
    var selectedLanguage: String = Locale.getDefault().language
    var selectedSubtitleId = -1

    val playerListener = object : Player.Listener {
        override fun onTracksChanged(tracks: Tracks) = updateTracks(tracks)

        override fun onPlayerError(error: PlaybackException) {
            playerError = error
            playState.value = PlayState.PLAYER_ERROR
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            // Posted for every playback state, whatever its value, so that the fragment re-checks
            // its controller.
            playState.value = PlayState.STATE_CHANGED
        }
    }

    /** Starts playing [video]; [model] holds the list the video belongs to (for the next one). */
    fun startPlay(video: VideoModel, model: ExoPlayerModel?) {
        // Saved before the request, so reloadVideo and the fragment's recreation check see the
        // video even while loading.
        currentVideo = video
        playerModel = model
        playState.value = PlayState.PLAY_INIT
        scope.launch {
            try {
                // Falls back to domain 0 when no user or identity is present.
                val domainId = AuthService.getInstance().user?.currentIdentity?.domainId ?: 0
                val sources = withContext(Dispatchers.IO) { KapiService.startPlay(domainId, video.videoId) }
                videoSources = sources
                isDrmProtected = sources.isDrmProtected
                manifest = sources.getPreferredManifest(false)
                // Any exception from the request or from VideoSourceCheck ends in PLAYER_ERROR,
                // with the message kept as errorTitle.
                VideoSourceCheck(this@PlayerViewModel).run()
            } catch (e: Exception) {
                errorTitle = e.message ?: ""
                playState.value = PlayState.PLAYER_ERROR
            }
        }
    }

    fun startPositionMs(): Int = resumePosition

    /** The local path: the ExoPlayer with the manifest, DRM configuration and captions. */
    fun preparePlayer() {
        // No manifest means sources never arrived or had none preferred; that is reported as a
        // player error.
        val manifest = manifest ?: run {
            playState.value = PlayState.PLAYER_ERROR
            return
        }
        // Both DASH manifest types get the MPD mime type; any other type is treated as HLS.
        val dash = manifest.type == PlayManifestDto.ManifestType.dash ||
                manifest.type == PlayManifestDto.ManifestType.dashNoHdcp
        val builder = MediaItem.Builder()
            .setUri(manifest.url)
            .setMimeType(if (dash) MimeTypes.APPLICATION_MPD else MimeTypes.APPLICATION_M3U8)
            .setSubtitleConfigurations(videoSources?.captions.orEmpty().mapNotNull { caption ->
                caption.files.firstOrNull { it.type.name == "webvtt" }?.let {
                    MediaItem.SubtitleConfiguration.Builder(Uri.parse(it.url))
                        .setMimeType(MimeTypes.TEXT_VTT)
                        .setLanguage(caption.language)
                        .setLabel(caption.label)
                        .build()
                }
            })
        if (isDrmProtected) {
            // Widevine; the licence URL comes from the DASH manifest, the licence id goes along.
            builder.setDrmConfiguration(
                MediaItem.DrmConfiguration.Builder(C.WIDEVINE_UUID)
                    .setLicenseRequestHeaders(mapOf("drmLicenseId" to manifest.drmLicenseId))
                    .build()
            )
        }
        // An existing player is reused; the listener is added only when a player is built, so it
        // is never registered twice.
        val player = exoPlayer ?: ExoPlayer.Builder(TalletixApplication.Accessors.getAppContext()).build()
            .also { exoPlayer = it; it.addListener(playerListener) }
        try {
            // Starts at resumePosition; a failure here leaves the state at PLAYER_ERROR and skips
            // the captions, the analytics updater and PLAYER_INIT.
            player.setMediaItem(builder.build(), resumePosition.toLong())
            player.prepare()
            player.playWhenReady = true
        } catch (e: Exception) {
            errorTitle = e.message ?: ""
            playState.value = PlayState.PLAYER_ERROR
            return
        }
        if (subtitlesEnabled) enableSubtitles() else disableSubtitles()
        // Assumes the sources and the video were set by startPlay before this runs.
        analyticUpdater = VideoAnalyticUpdater(this, videoSources!!.playId, currentVideo!!, this)
        // The baseline starts at the resume point, so the first timed report comes 10 s of
        // position later.
        lastReportedMs = resumePosition.toLong()
        // Posted last, after exoPlayer is set, because the fragment's attachPlayer returns early
        // without a player.
        playState.value = PlayState.PLAYER_INIT
    }

    /** Ticks from the controls: the position goes to the server every 10 s, or at once when asked. */
    fun reportProgress(force: Boolean) {
        val player = exoPlayer ?: return
        val updater = analyticUpdater ?: return
        val position = player.currentPosition
        // Uses the absolute difference, so a jump in either direction counts: with the last report
        // at 5000 ms, 14000 waits, while 15000 or a seek back to -5000 would report.
        if (force || Math.abs(position - lastReportedMs) >= REPORT_INTERVAL_MS) {
            lastReportedMs = position
            updater.positionMs = position.toInt()
            updater.reportPosition(position.toInt())
        }
    }

    private fun updateTracks(tracks: Tracks) {
        val groups = HashMap<Int, TrackGroup>()
        val subtitles = ArrayList<PlayerTrackModel>()
        val audio = ArrayList<PlayerTrackModel>()
        tracks.groups.forEachIndexed { index, group ->
            val format = group.mediaTrackGroup.getFormat(0)
            val language = format.language ?: ""
            val name = format.label ?: Locale(language).displayLanguage
            when (group.type) {
                C.TRACK_TYPE_TEXT -> subtitles.add(PlayerTrackModel(name, language, index, false))
                C.TRACK_TYPE_AUDIO -> {
                    audio.add(PlayerTrackModel(name, language, index, true))
                    if (group.isSelected) selectedAudioId = index
                }
                else -> return@forEachIndexed
            }
            // selectedSubtitleId and selectedAudioId change only when a selected group is found;
            // otherwise they keep their earlier values.
            if (group.type == C.TRACK_TYPE_TEXT && group.isSelected) selectedSubtitleId = index
            groups[index] = group.mediaTrackGroup
        }
        trackGroups = groups
        subtitleTracks = subtitles
        audioTracks = audio
        // Runs on every track change, so CAPTION_DISABLED can be posted more than once.
        if (subtitles.isEmpty()) playState.value = PlayState.CAPTION_DISABLED
    }

    fun currentSubtitleLabel(): String {
        if (!subtitlesEnabled) {
            return TalletixApplication.Accessors.getAppContext().getString(R.string.off)
        }
        // Fallback order: the selected id, then the first track in selectedLanguage, then the
        // first track of the list.
        return subtitleTracks.firstOrNull { it.id == selectedSubtitleId }?.name
            ?: subtitleTracks.firstOrNull { it.language == selectedLanguage }?.name
            ?: subtitleTracks.first().name
    }

    fun currentAudioLabel(): String =
        (audioTracks.firstOrNull { it.id == selectedAudioId } ?: audioTracks.first()).name

    fun enableSubtitles() {
        val player = exoPlayer ?: return
        // With selectedSubtitleId -1 or an id missing from the map, there is no override and only
        // the preferred language guides the choice.
        val group = trackGroups?.get(selectedSubtitleId)
        val parameters = player.trackSelectionParameters.buildUpon()
            .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, false)
            .setPreferredTextLanguage(selectedLanguage)
        // Overrides the text type to track 0 of that group.
        if (group != null) parameters.setOverrideForType(TrackSelectionOverride(group, 0))
        player.trackSelectionParameters = parameters.build()
    }

    fun disableSubtitles() {
        val player = exoPlayer ?: return
        player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
            .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true)
            .build()
    }

    /** The cast path: loads the manifest on the receiver, with the captions as text tracks. */
    fun loadCastVideo() {
        val video = currentVideo ?: return
        val manifest = manifest ?: return
        val client = getCastSession()?.remoteMediaClient ?: return
        val metadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE)
        metadata.putString(MediaMetadata.KEY_TITLE, video.title ?: "")
        // Cast track ids are the caption's list index plus 1, so captions without webvtt leave
        // gaps: en, fr (no webvtt), de become ids 1 and 3.
        val mediaTracks = videoSources?.captions.orEmpty().mapIndexedNotNull { index, caption ->
            caption.files.firstOrNull { it.type.name == "webvtt" }?.let {
                MediaTrack.Builder(index + 1L, MediaTrack.TYPE_TEXT)
                    .setContentId(it.url)
                    .setContentType("text/vtt")
                    .setSubtype(MediaTrack.SUBTYPE_SUBTITLES)
                    .setLanguage(caption.language)
                    .setName(caption.label)
                    .build()
            }
        }
        val mediaInfo = MediaInfo.Builder(manifest.url)
            .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
            .setContentType(if (isDrmProtected) "application/dash+xml" else "application/x-mpegurl")
            .setMetadata(metadata)
            .setMediaTracks(mediaTracks)
            .build()
        // Stays true until the load's result callback runs.
        castLoadInProgress = true
        wasInterrupted = false
        client.registerCallback(RemoteMediaCallback(this, true))
        client.load(
            MediaLoadRequestData.Builder().setMediaInfo(mediaInfo)
                .setCurrentTime(resumePosition.toLong()).setAutoplay(true).build()
        ).setResultCallback { castLoadInProgress = false }
    }

    /** Shows the chosen caption on the receiver (or none when captions are off). */
    fun setCastTracks(remoteMediaClient: RemoteMediaClient, forceEnabled: Boolean) {
        val tracks = remoteMediaClient.mediaInfo?.mediaTracks.orEmpty()
            .filter { it.type == MediaTrack.TYPE_TEXT }
        // forceEnabled shows a caption even when captions are off; with no text track in
        // selectedLanguage, the active set is empty.
        val active = if (subtitlesEnabled || forceEnabled)
            tracks.firstOrNull { it.language == selectedLanguage }?.let { longArrayOf(it.id) } ?: longArrayOf()
        else longArrayOf()
        val current = remoteMediaClient.mediaStatus?.activeTrackIds ?: longArrayOf()
        // Sends a request only when the receiver's active ids differ from the wanted ones.
        if (!current.contentEquals(active)) remoteMediaClient.setActiveMediaTracks(active)
    }

    /** The video ended: the next video of the list plays when there is one, else playback ends. */
    fun playNextOrFinish(userAction: Boolean) {
        // Sends the final position while the current player and analytics updater still exist.
        reportProgress(true)
        val nextId = nextVideoId
        if (nextId == null) {
            playState.value = PlayState.FINISH
            return
        }
        playState.value = PlayState.LOADING_NEXT_VIDEO
        scope.launch {
            try {
                val domainId = AuthService.getInstance().user?.currentIdentity?.domainId ?: 0
                val next = withContext(Dispatchers.IO) { KapiService.getVideo(domainId, nextId) }
                // Cleared before startPlay so the next video starts at 0 and has no stale
                // follower.
                nextVideoId = null
                resumePosition = 0
                startPlay(next, playerModel)
            } catch (e: Exception) {
                playState.value = PlayState.FINISH
            }
        }
    }

    /** The server refused the play (VideoAnalyticUpdater): the player stops. */
    fun resetPlayback() {
        exoPlayer?.stop()
        playState.value = PlayState.FINISH
    }

    /** The app-rating prompt comes once per run, after enough watching of one play. */
    fun shouldShowRating(): Boolean {
        // Watching is measured up to the last report: from a resume at 60,000 ms, a last report at
        // 1,000,000 ms gives 940,000 ms, which is at least 900,000 ms, so the prompt is shown.
        if (ratingPrompted || lastReportedMs - resumePosition < RATING_MIN_WATCH_MS) return false
        ratingPrompted = true
        return true
    }

    fun releasePlayer() {
        // Sends the position first, because reportProgress returns early once exoPlayer is null.
        reportProgress(true)
        exoPlayer?.removeListener(playerListener)
        exoPlayer?.release()
        exoPlayer = null
    }

    override fun onCleared() {
        // The player is released before the scope is cancelled.
        releasePlayer()
        scope.cancel()
        super.onCleared()
    }

    companion object {
        private const val REPORT_INTERVAL_MS = 10000L
        private const val RATING_MIN_WATCH_MS = 15 * 60 * 1000L
        /**
         * Kept in the companion, so every PlayerViewModel in the process shares it.
         */
        private var ratingPrompted = false

        /**
         * Null when there is no cast context or no current session.
         */
        @JvmStatic
        fun getCastSession(): CastSession? =
            TalletixApplication.Accessors.getCastContext()?.sessionManager?.currentCastSession
    }
}
