/*
 * Starts video playback on a connected Cast device and keeps its caption track in step with the
 * user's saved caption preferences. castVideo or fetchVideoSources asks the playback service for a
 * stream on an IO coroutine, then switches to the main thread to build a MediaInfo from
 * currentVideo and playerModel. startCastPlayback loads it on the remote client after swapping in
 * fresh status and progress listeners that get this view model. After media loads,
 * loadSubtitleTracks, applyCaptionSelection and syncSubtitleSelection share subtitleTracks,
 * captionTrackIndex and selectedTrackId to choose and record the caption track. Failures fill
 * errorTitle, errorMessage and errorType before castState changes, so observers can read them.
 */
package com.talletix

import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadOptions
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.images.WebImage
import com.talletix.models.ExoPlayerModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import org.openapitools.kapi.models.KapiErrorResponseDto
import org.openapitools.kapi.models.MembershipDto
import org.openapitools.kapi.models.VideoPolymorphDto
import com.talletix.kapi.KapiException
import com.talletix.kapi.KapiService
import com.talletix.models.TokenModel
import com.talletix.shared_pref.SharedPrefUtils
import com.talletix.utils.AuthService
import com.talletix.utils.ErrorVideoType as ErrorType
import com.talletix.utils.FAnalyticsTracker
import com.talletix.utils.FirebaseAnalyticsEvent
import com.talletix.utils.PlayState
import io.sentry.Sentry
import unnamed.CastProgressListener
import unnamed.CastState
import unnamed.CastSessionState
import unnamed.CastStatusCallback
import com.talletix.kapi.VideoImageType as ImageType
import unnamed.SubtitleTrack
import unnamed.UserAgentProvider
import com.talletix.models.VideoModel as VideoItem

class ChromecastPlayViewModel : ViewModel() {
    /**
     * Holds the surrounding item list and its parent; castVideo expects callers to set it and
     * currentVideo before the call.
     */
    var playerModel: ExoPlayerModel? = null
    var currentVideo: VideoItem? = null
    /**
     * Set only when the current item has a following item and the parent is a playlist or an
     * episodic or serial container.
     */
    var nextVideo: VideoItem? = null
    /**
     * Set to true once applyCaptionSelection has run with a client and a known caption index, and
     * reset to false otherwise.
     */
    var tracksApplied: Boolean = false
    var mediaLoaded: Boolean = false

    var nextVideoId: Int? = null
    /**
     * This and the three position fields below are reset by startCastPlayback on every load.
     */
    var resumePending: Boolean = false
    var startPosition: Long = 0
    var lastPosition: Long = 0
    var savedPosition: Long = 0
    /**
     * Kept so the next startCastPlayback can detach them before attaching new ones.
     */
    var remoteCallback: CastStatusCallback? = null
    var progressListener: CastProgressListener? = null
    var videoUrl = ""
    var playId: String = ""
    /**
     * Saved resume offset read at the start of fetchVideoSources; 0 means start from the
     * beginning.
     */
    var resumePositionMs: Int = 0
    /**
     * Position in the remote mediaTracks list of the first WebVTT track with a language, not a
     * track id; -1 means none found since the last load.
     */
    var captionTrackIndex: Int = -1
    /**
     * Receives VIDEO_ALREADY_PLAYING_ERROR when the device already plays the same stream.
     */
    val playState: MutableLiveData<PlayState> = MutableLiveData(PlayState.NONE)
    var errorTitle = ""
    var errorMessage = ""
    var errorType = ErrorType.NONE
    /**
     * Changed only after errorTitle, errorMessage and errorType are filled, so observers read the
     * error fields from it.
     */
    val castState: MutableLiveData<CastState> = MutableLiveData(CastState.NONE)
    val sessionState: MutableLiveData<CastSessionState> = MutableLiveData(CastSessionState.NONE)
    /**
     * When not empty, index 0 is the "off" entry added by loadSubtitleTracks and real tracks
     * follow.
     */
    var subtitleTracks: java.util.ArrayList<SubtitleTrack> = ArrayList()
    /**
     * Last caption track id recorded by syncSubtitleSelection; it only moves when a matching entry
     * exists in subtitleTracks.
     */
    var selectedTrackId: Int = 1

    companion object {
        /**
         * Returns null when there is no cast context or no current session.
         */
        fun getCastSession(): CastSession? {
            return TalletixApplication.Accessors.getCastContext()?.sessionManager?.currentCastSession
        }

        /**
         * Returns the first active track id that maps to a WebVTT track in the current media, or
         * null.
         */
        fun findSubtitleTrack(): MediaTrack? {
            return try {
                // The non-null assertions throw when there is no session, client or status; the
                // catch below then reports it and returns null.
                val activeTracks = getCastSession()!!.remoteMediaClient!!.mediaStatus!!.activeTrackIds
                if(activeTracks?.isNotEmpty() == true) {
                    activeTracks.forEach {
                        // Tracks are looked up again for each active id, so the result reflects
                        // the client's state at that moment.
                        val mediaTracks = getCastSession()?.remoteMediaClient?.mediaStatus?.mediaInfo?.mediaTracks
                        val activeTrack = mediaTracks?.firstOrNull { mt -> mt.id == it && mt.contentType == "text/vtt" }
                        if(activeTrack != null) {
                            // Returns from findSubtitleTrack itself, not just the forEach lambda,
                            // because the lambda is inline.
                            return activeTrack
                        }
                    }
                }
                // Reached when no active ids exist or none of them points to a WebVTT track.
                null
            } catch (e: Exception) {
                e.printStackTrace()
                Sentry.captureException(e)
                null
            }
        }
    }

    // ── buildMediaInfo ────────────────────────────────────────────────────────
    /** Pure function: builds a Cast MediaInfo object. No side-effects on VM state. */
    fun buildMediaInfo(
        title: String, subtitle: String?, duration: Int,
        audioUrl: String, audioMimeType: String,
        smallPoster: String, largePoster: String,
        videoId: Int, playId: String,
    ): MediaInfo {
        // Despite its own comment, this reads currentVideo and the saved language, so its result
        // depends on view model state.
        val movieMetaData = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE)
        movieMetaData.putString(MediaMetadata.KEY_TITLE, title)
        if (!subtitle.isNullOrEmpty()) {
            movieMetaData.putString(MediaMetadata.KEY_SUBTITLE, subtitle)
        }
        if (smallPoster.isNotEmpty()) {
            movieMetaData.addImage(WebImage(Uri.parse(smallPoster)))
        }
        if (largePoster.isNotEmpty()) {
            movieMetaData.addImage(WebImage(Uri.parse(largePoster)))
        }
        // Custom data goes to the receiver with the load; accumulate acts like put here because
        // each key is new on a fresh object.
        val empData = JSONObject()
        empData.accumulate("title", title)
        empData.accumulate("videoid", videoId)
        empData.accumulate("videoplayid", playId)
        empData.accumulate("token", TokenModel.getRawToken())
        empData.accumulate("deviceModel", UserAgentProvider.getDeviceDescription())
        empData.accumulate("xversion", "Android/com.talletix/6.31.0/1026")
        // The preferred caption pair is sent only when a default language is saved.
        val defaultLanguage = SharedPrefUtils.getLanguageDefault()
        if (defaultLanguage != null) {
            val preferredTrack = JSONArray()
            val captionLabels = currentVideo?.captionLabels
            val captionLabel = captionLabels?.firstOrNull { l -> l.language == defaultLanguage }
            // Array holds the caption label for that language, or an empty string when
            // currentVideo has none, followed by the language code.
            preferredTrack.put(captionLabel?.label ?: "")
            preferredTrack.put(defaultLanguage)
            empData.accumulate("preferredCaptionTrack", preferredTrack)
        }
        // No sidecar tracks are sent, so caption tracks come from the stream itself and are read
        // later by loadSubtitleTracks.
        return MediaInfo.Builder(audioUrl)
            .setStreamType(MediaInfo.STREAM_TYPE_NONE)
            .setContentType(audioMimeType)
            .setMetadata(movieMetaData)
            .setCustomData(empData)
            .setMediaTracks(emptyList())
            .setStreamDuration(duration.toLong())
            .build()
    }

    /** Reads the subtitle tracks of the current Cast media into subtitleTracks. */
    fun loadSubtitleTracks() {
        // Leaves subtitleTracks untouched when the session, client, status, media info or track
        // list is missing.
        getCastSession()?.remoteMediaClient?.mediaStatus?.mediaInfo?.mediaTracks?.let { mediaTracks ->
            subtitleTracks.clear()
            for (i in mediaTracks.indices) {
                val track = mediaTracks[i]
                // Only text tracks of type text/vtt that declare a language become options.
                if (track.contentType != null && track.contentType == "text/vtt" && track.language != null) {
                    // Keeps the first match only; for tracks [video, audio, vtt, vtt] this stays
                    // at 2.
                    if (captionTrackIndex < 0) captionTrackIndex = i
                    // Language is trimmed and lowercased so that later matches against the saved
                    // default language line up.
                    subtitleTracks.add(SubtitleTrack(
                        "${track.name}",
                        track.language!!.trim { it <= ' ' }.lowercase(),
                        track.id.toInt(),
                        false,
                    ))
                }
            }
            // The "off" option goes first and uses id -1, so applyCaptionSelection treats index 1
            // as the first real track.
            if (subtitleTracks.isNotEmpty()) {
                subtitleTracks.add(0, SubtitleTrack(
                    TalletixApplication.Accessors.getAppContext().getString(R.string.off),
                    id = -1,
                    selected = false,
                ))
            }
            this.subtitleTracks = subtitleTracks
        }
    }

    /** The detail screen's cast path: currentVideo and playerModel are set, then the video loads. */
    fun castVideo(videoId: Int) = fetchVideoSources(videoId)

    /**
     * Work runs on an IO coroutine; all Cast calls happen in a nested main-thread coroutine.
     */
    fun fetchVideoSources(videoId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // A missing identity throws a NullPointerException, which lands in the general
                // Throwable branch and not the KapiException branch.
                val currentIdentity = AuthService.getInstance().user.currentIdentity!!
                val videoSources = KapiService.startPlay(currentIdentity.domainId, videoId)
                playId = videoSources.playId
                resumePositionMs = AuthService.getInstance().user.getVideoPositionMs(videoId)

                // A missing manifest makes the assertion below throw, which also reaches the
                // general Throwable branch.
                val videoManifest = videoSources.getPreferredManifest(false)
                videoUrl = videoManifest!!.url
                // The nested launch is a separate coroutine, so the outer catch blocks do not see
                // exceptions thrown inside it.
                viewModelScope.launch(Dispatchers.Main) {
                    // Nothing happens when no session is connected, and no error state is set in
                    // that case.
                    if (getCastSession() != null && getCastSession()!!.isConnected) {
                        // Skip reloading when the cast device already plays this video
                        val chromeCastMediaId = getCastSession()?.remoteMediaClient?.mediaInfo?.customData?.optInt("videoid")
                        if(chromeCastMediaId == currentVideo?.videoId) {
                            // Both URLs swap the same text before comparing, so URLs that differ
                            // only in that query name still match.
                            val chromeCastUrl = videoUrl.replace("x_version", "user_agent")
                            val chromeCastMediaUrl = getCastSession()?.remoteMediaClient?.mediaInfo?.contentId?.replace("x_version", "user_agent")
                            if(chromeCastUrl == chromeCastMediaUrl) {
                                // A missing status counts as 0, which is neither playing nor
                                // buffering, so loading goes ahead.
                                val playerState = getCastSession()?.remoteMediaClient?.mediaStatus?.playerState ?: 0
                                if(playerState == MediaStatus.PLAYER_STATE_PLAYING || playerState == MediaStatus.PLAYER_STATE_BUFFERING){
                                    playState.postValue(PlayState.VIDEO_ALREADY_PLAYING_ERROR)
                                    // Ends only this main-thread coroutine and leaves the device
                                    // playing as is.
                                    return@launch
                                }
                            }
                        }
                        val currentVideoId = currentVideo!!.videoId
                        val url = videoUrl
                        try {
                            val videoItemsParent = playerModel!!.videoItemsParent
                            val videoItemsList = playerModel!!.videoItemsList
                            // Only m3u8 and mpd map to a type; any other extension leaves mimeType
                            // null and the assertion below throws into this catch.
                            val mimeType = when (MimeTypeMap.getFileExtensionFromUrl(url)) {
                                "m3u8" -> "application/x-mpegurl"
                                "mpd" -> "application/dash+xml"
                                else -> null
                            }
                            var title = currentVideo!!.title!!
                            val descriptionText = currentVideo!!.getDescriptionText()
                            // Long or short, any non-empty description gets "..." appended; a
                            // 50-character text becomes 53 characters.
                            var subtitle = if (!descriptionText.isNullOrEmpty()) descriptionText.take(200) + "..." else null
                            var largePoster = currentVideo!!.imagesList
                                .firstOrNull { it.type == ImageType.LANDSCAPE }?.urlLarge ?: ""
                            var smallPoster = currentVideo!!.imagesList
                                .firstOrNull { it.type == ImageType.LANDSCAPE }?.urlSmall ?: ""
                            val hasVideoItems: Boolean
                            if (videoItemsList != null) {
                                // Values from the list item that matches currentVideo override the
                                // ones from currentVideo; without a match those stay in place.
                                for (index in videoItemsList.indices) {
                                    val item = videoItemsList[index]
                                    var itemDescription = item.getDescriptionText()
                                    if (!itemDescription.isNullOrEmpty()) {
                                        itemDescription = itemDescription.take(200) + "..."
                                    }
                                    if (currentVideoId == item.videoId) {
                                        title = item.title!!
                                        largePoster = item.imagesList
                                            .firstOrNull { it.type == ImageType.LANDSCAPE }?.urlLarge ?: ""
                                        smallPoster = item.imagesList
                                            .firstOrNull { it.type == ImageType.LANDSCAPE }?.urlSmall ?: ""
                                        // Copied so buildMediaInfo sends the list item's duration.
                                        currentVideo!!.durationSeconds = item.durationSeconds
                                        // For the last item no next video exists; for a list of 3
                                        // and a match at index 2, 2 + 1 >= 3 breaks here.
                                        if (index + 1 >= videoItemsList.size) {
                                            nextVideoId = null
                                            subtitle = itemDescription
                                            break
                                        }
                                        // Auto-next is set only inside a playlist or an episodic
                                        // or serial parent; other parents keep the previous
                                        // nextVideoId.
                                        if (videoItemsParent?.type == VideoPolymorphDto.Type.playlist ||
                                            videoItemsParent != null && videoItemsParent.isEpisodicOrSerial()) {
                                            nextVideoId = videoItemsList[index + 1].videoId
                                            nextVideo = videoItemsList[index + 1]
                                        }
                                        subtitle = itemDescription
                                    }
                                }
                                // Passed on as manageTracksManually, so the status callback knows
                                // whether the video came from a list.
                                hasVideoItems = true
                            } else {
                                nextVideo = null
                                nextVideoId = null
                                hasVideoItems = false
                            }
                            val mediaInfo = buildMediaInfo(
                                title, subtitle, currentVideo!!.durationSeconds, url, mimeType!!,
                                smallPoster, largePoster, currentVideoId, playId,
                            )
                            // A position of 0 is sent as 1, so the load always carries an explicit
                            // position in milliseconds.
                            if (resumePositionMs != 0) {
                                startCastPlayback(mediaInfo, resumePositionMs, hasVideoItems)
                            } else {
                                startCastPlayback(mediaInfo, 1, hasVideoItems)
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            Sentry.captureException(ex)
                        }
                    }
                }
            } catch (ae: KapiException) {
                try {
                    // The user is reloaded to tell a membership problem apart from other playback
                    // errors; failures here fall to the inner catch.
                    val user = KapiService.getUser(TokenModel.getUserId()!!.toInt())
                    val identities = user.identityList
                    val currentIdentity = user.currentIdentity
                    // Reset first so that no error type from an earlier attempt survives a path
                    // that does not set one.
                    errorType = ErrorType.NONE
                    // Membership status comes before error subcode and message, so an inactive or
                    // expired identity wins over a ticket or DRM error.
                    if (currentIdentity?.status == MembershipDto.Status.inactive) {
                        val activationFlowState = SharedPrefUtils.getActivationState()
                        // An inactive user who has identities is asked to reactivate; one without
                        // identities who has started activation sees the no-membership message.
                        if (identities.isNotEmpty()) {
                            errorTitle = TalletixApplication.Accessors.getAppContext().resources.getString(R.string.membership_inactive)
                            errorMessage = TalletixApplication.Accessors.getAppContext().resources.getString(R.string.please_reactivate_your_membership)
                            errorType = ErrorType.INACTIVE_MEMBERSHIP
                        } else if (activationFlowState > 0) {
                            errorTitle = TalletixApplication.Accessors.getAppContext().resources.getString(R.string.membership_no)
                            errorMessage = TalletixApplication.Accessors.getAppContext().resources.getString(R.string.identity_non_actived)
                            errorType = ErrorType.NO_MEMBERSHIP
                        } else {
                            errorTitle = TalletixApplication.Accessors.getAppContext().resources.getString(R.string.error)
                            errorMessage = TalletixApplication.Accessors.getAppContext().resources.getString(R.string.goto_talletix_com_and_reactive_membership)
                            errorType = ErrorType.ONLY_CANCEL
                        }
                    } else if (currentIdentity?.status == MembershipDto.Status.blocked) {
                        errorTitle = TalletixApplication.Accessors.getAppContext().resources.getString(R.string.membership_blocked)
                        errorMessage = TalletixApplication.Accessors.getAppContext().resources.getString(R.string.please_reactivate_your_membership)
                        errorType = ErrorType.INACTIVE_MEMBERSHIP
                    } else if (currentIdentity?.status == MembershipDto.Status.expired) {
                        errorTitle = TalletixApplication.Accessors.getAppContext().resources.getString(R.string.membership_expired)
                        errorMessage = TalletixApplication.Accessors.getAppContext().resources.getString(R.string.please_reactivate_your_membership)
                        errorType = ErrorType.INACTIVE_MEMBERSHIP
                    } else if (ae.errorResponse?.errorSubcode == KapiErrorResponseDto.ErrorSubcode.insufficientTickets) {
                        errorTitle = ae.errorResponse?.userMessaging?.title ?: TalletixApplication.Accessors.getAppContext().resources.getString(R.string.error)
                        errorMessage = ae.message ?: ""
                        errorType = ErrorType.INSUFFICIENT_TICKETS
                    } else if (ae.message?.lowercase()?.contains("drm") == true) {
                        errorTitle = TalletixApplication.Accessors.getAppContext().resources.getString(R.string.playback_issue)
                        errorMessage = "${ae.message}"
                        errorType = ErrorType.ONLY_CANCEL
                    } else {
                        // errorTitle is left as it was on this path.
                        errorMessage = "${ae.message}"
                        errorType = ErrorType.OTHER_ERROR
                    }
                } catch (t: Throwable) {
                    Sentry.captureException(t)
                    errorTitle = TalletixApplication.Accessors.getAppContext().getString(R.string.playback_issue)
                    errorMessage = t.message ?: ""
                    errorType = ErrorType.OTHER_ERROR
                }
                viewModelScope.launch(Dispatchers.Main) {
                    // The connected state tells observers whether to show the error over the cast
                    // UI or the local one.
                    castState.value = if (getCastSession() != null && getCastSession()!!.isConnected) CastState.CHROMECAST_UPDATED else CastState.UPDATED
                }
            } catch (t: Throwable) {
                Sentry.captureException(t)
                errorTitle = TalletixApplication.Accessors.getAppContext().getString(R.string.playback_issue)
                errorMessage = TalletixApplication.Accessors.getAppContext().getString(R.string.error_getting_video_please_try_again)
                errorType = ErrorType.OTHER_ERROR
                viewModelScope.launch(Dispatchers.Main) {
                    castState.value = if (getCastSession() != null && getCastSession()!!.isConnected) CastState.CHROMECAST_UPDATED else CastState.UPDATED
                }
            }
        }
    }

    // ── startCastPlayback ─────────────────────────────────────────────────────
    /** Sets up and starts media loading on the Cast device. */
    fun startCastPlayback(mediaInfo: MediaInfo, startPos: Int, manageTracksManually: Boolean) {
        // Cleared before the early return, so loadSubtitleTracks can find the first caption track
        // of the new media.
        captionTrackIndex = -1
        if (getCastSession()?.remoteMediaClient == null) return
        resumePending = false
        startPosition = startPos.toLong()
        lastPosition = 0
        savedPosition = 0
        // Tear down previous callbacks
        try {
            // Old listeners are removed first so that only one callback and one progress listener
            // stay attached to the client.
            if (remoteCallback != null) getCastSession()?.remoteMediaClient?.unregisterCallback(remoteCallback!!)
            if (progressListener != null) getCastSession()?.remoteMediaClient?.removeProgressListener(progressListener!!)
        } catch (ex: Exception) {
            ex.printStackTrace()
            Sentry.captureException(ex)
        }
        remoteCallback = CastStatusCallback(this, manageTracksManually)
        progressListener = CastProgressListener(this)
        try {
            if (remoteCallback != null) getCastSession()?.remoteMediaClient?.registerCallback(remoteCallback!!)
            // An interval of 0 is passed as the progress update period.
            if (progressListener != null) getCastSession()?.remoteMediaClient?.addProgressListener(progressListener!!, 0)
        } catch (ex: Exception) {
            ex.printStackTrace()
            Sentry.captureException(ex)
        }
        // Autoplay with rate 1.0 starts playback at startPosition as soon as the media loads.
        getCastSession()!!.remoteMediaClient?.load(
            mediaInfo,
            MediaLoadOptions.Builder()
                .setAutoplay(true)
                .setPlayPosition(startPosition)
                .setPlaybackRate(1.0)
                .build(),
        )
        FAnalyticsTracker.logEvent(FirebaseAnalyticsEvent("player", "play", "video_player"))
        // The kids-mode event is logged in addition to the general play event, never instead of
        // it.
        if (TokenModel.getIsKidsModeOn() == true) {
            FAnalyticsTracker.logEvent(FirebaseAnalyticsEvent("kkids", "play", "video_player"))
        }
    }

    // ── applyCaptionSelection ─────────────────────────────────────────────────
    /** Applies the user's caption selection to the remote media client. */
    fun applyCaptionSelection(remoteMediaClient: RemoteMediaClient?, forceTrackEnabled: Boolean?) {
        try {
            // Nothing is applied until loadSubtitleTracks has found a caption track; tracksApplied
            // then stays false so the step can be retried.
            if (remoteMediaClient != null && captionTrackIndex >= 0) {
                val currentActiveTrack = ArrayList<Int>()
                // Keeps the ids 1 through captionTrackIndex active; with a caption index of 2 this
                // gives [1, 2] before the subtitle id is added.
                for (x in 0 until captionTrackIndex) currentActiveTrack.add(x + 1)
                val activeTrack = findSubtitleTrack()
                var captionsShouldShowFromAppPreferences = SharedPrefUtils.isClosedCaptionOn()
                // With false, saved preferences follow what the device shows; with null no sync
                // happens; with true a track is picked again.
                if (forceTrackEnabled == false) {
                    if (!captionsShouldShowFromAppPreferences && activeTrack != null) {
                        SharedPrefUtils.setClosedCaption(true)
                        captionsShouldShowFromAppPreferences = true
                    }
                    if (captionsShouldShowFromAppPreferences && activeTrack == null) {
                        SharedPrefUtils.setClosedCaption(false)
                        captionsShouldShowFromAppPreferences = false
                    }
                }
                if (captionsShouldShowFromAppPreferences) {
                    // A track is chosen when none is active or the call forces it; an active track
                    // is otherwise left alone.
                    if (activeTrack == null || forceTrackEnabled == true) {
                        var language = SharedPrefUtils.getLanguageDefault()
                        if (language.isNullOrEmpty()) {
                            // Without a saved language the first track that has one is used and
                            // saved as the new default.
                            language = subtitleTracks.firstOrNull { l1 -> l1.language.isNotEmpty() }?.language ?: ""
                            SharedPrefUtils.setLanguageDefault(language)
                        }
                        val id = subtitleTracks.firstOrNull { l -> l.language == language }?.id
                        // Falls back to index 1, the first real track after the "off" entry, when
                        // no track has the saved language.
                        val trackId = id ?: (if (subtitleTracks.size > 1) subtitleTracks[1].id else null)
                        if (trackId != null) currentActiveTrack.add(trackId)
                        remoteMediaClient.setActiveMediaTracks(longArrayOf(*currentActiveTrack.map { i -> i.toLong() }.toLongArray()))
                    }
                } else {
                    // Turning captions off keeps only the first active id when more than one is
                    // active; with a single active id nothing changes.
                    val numberOfTracks = remoteMediaClient.mediaStatus?.activeTrackIds?.size ?: 1
                    if (numberOfTracks > 1) {
                        remoteMediaClient.setActiveMediaTracks(longArrayOf(remoteMediaClient.mediaStatus!!.activeTrackIds!![0]))
                    }
                }
                tracksApplied = true
            } else {
                tracksApplied = false
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            Sentry.captureException(ex)
        }
    }

    /**
     * Saves the choice to preferences only; the caller applies it to the device.
     */
    fun selectSubtitle(option: SubtitleTrack) {
        if (subtitleTracks.isNotEmpty()) {
            val language = option.language.trim { it <= ' ' }.lowercase()
            // An option whose trimmed language is empty turns captions off, which is how an entry
            // without a language acts.
            if (language.isNotEmpty()) {
                SharedPrefUtils.setLanguageDefault(language)
                SharedPrefUtils.setClosedCaption(true)
            } else {
                SharedPrefUtils.setClosedCaption(false)
            }
        } else {
            SharedPrefUtils.setClosedCaption(false)
        }
    }

    fun syncSubtitleSelection() {
        val metaData = getCastSession()?.remoteMediaClient?.mediaStatus
        try {
            // After app start the flag forces one caption apply; it is cleared so later calls sync
            // instead.
            if (TalletixApplication.initialized) {
                val remoteMediaClient = if (getCastSession() != null) getCastSession()!!.remoteMediaClient else null
                applyCaptionSelection(remoteMediaClient, true)
                TalletixApplication.initialized = false
                return
            }
            // Needs active tracks and a known caption index; otherwise the call does nothing.
            if (metaData?.activeTrackIds != null && metaData.activeTrackIds?.isNotEmpty() == true && captionTrackIndex >= 0) {
                val mediaTracks = metaData.mediaInfo?.mediaTracks
                val trackId = metaData.activeTrackIds?.let { activeTrackIds ->
                    val track: MediaTrack? = mediaTracks?.firstOrNull { t -> t.id == activeTrackIds.last() }
                    // A last id that is not WebVTT falls back to captionTrackIndex, a list
                    // position compared against track ids.
                    if (track != null && track.contentType == "text/vtt") track.id.toInt() else captionTrackIndex
                } ?: captionTrackIndex
                if (trackId != selectedTrackId) {
                    // The selection is recorded only when subtitleTracks holds an entry with that
                    // id; otherwise selectedTrackId stays the same.
                    subtitleTracks.firstOrNull { c -> c.id == trackId }?.let { clickedItem ->
                        selectSubtitle(clickedItem)
                        selectedTrackId = trackId
                        return
                    }
                    return
                }
                return
            }
            return
        } catch (ex: Exception) {
            ex.printStackTrace()
            Sentry.captureException(ex)
        }
    }
}
