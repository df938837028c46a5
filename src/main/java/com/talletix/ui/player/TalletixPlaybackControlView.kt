/*
 * Draws on-screen playback controls over an ExoPlayer and keeps them in step with it: play/pause,
 * skip back and forward, a seek bar with a floating seek-time label, elapsed and remaining time,
 * and captions and settings buttons. The inner ControlListener is attached to the player by
 * setPlayer and to the seek bar and buttons in init, so player events and user input both lead
 * into updatePlayPauseButton, updateTimelineEnabled, updateProgress and updateCaptionsIcon.
 * Visibility follows a hide timer that show and clicks restart, while scrubbing and settings
 * cancel it. The host context must be a RootTabbarActivity, because construction and hide cast it.
 * Key events are mapped by dispatchKeyEvent to scrubbing or player calls.
 */
package com.talletix.ui.player

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.SystemClock
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.SeekBar.OnSeekBarChangeListener
import android.widget.TextView
import androidx.media3.exoplayer.ExoPlayer
import com.talletix.TalletixApplication
import com.talletix.R
import com.talletix.RootTabbarActivity
import java.util.Formatter
import java.util.Locale
import com.talletix.utils.AccessibilityHelper
import unnamed.ControllerUpdateRunnable
import unnamed.ControllerVisibilityListener
import unnamed.HideControllerRunnable
import com.talletix.utils.DateTimeHelper
import androidx.media3.common.Metadata as MetadataEntries
import androidx.media3.common.Player as PlayerController
import androidx.media3.common.Tracks as PlayerTracks
import unnamed.ProgressTickRunnable
import unnamed.RunnableDispatcher
import unnamed.PlaybackListener
import unnamed.PlaybackRunnable
import unnamed.SeekLabelRunnable
import androidx.media3.common.text.CueGroup as SubtitleCues
import androidx.core.view.ViewCompat
import unnamed.WindowUtils
import unnamed.ViewAccessibilityDelegate
import unnamed.ViewClickListener
import androidx.media3.common.Timeline

class TalletixPlaybackControlView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0) {

    /**
     * Has no members of its own; setVisibilityState casts any listener set here to
     * ControllerVisibilityListener.
     */
    interface VisibilityListener

    companion object {
        const val ZERO_INDEX = 0

        /**
         * Same value the media3 player uses for an unknown time or duration, so results from
         * player.duration can be compared against it directly.
         */
        private const val TIME_UNSET_LONG = -9223372036854775807L
        /**
         * These three match the player's playback-state ints, and TRACK_TYPE_TEXT matches its text
         * track type, so they can be compared with values the player reports.
         */
        private const val STATE_IDLE = 1
        private const val STATE_READY = 3
        private const val STATE_ENDED = 4
        private const val TRACK_TYPE_TEXT = 3
    }

    private val playerContext: Context = context

    private val controlListener = ControlListener()
    private val formatBuilder = StringBuilder()
    /**
     * Writes into formatBuilder, so formatTime must clear the builder before each format or the
     * text of earlier calls would stay at the front.
     */
    private val formatter = Formatter(formatBuilder, Locale.getDefault())
    private val currentWindow = Timeline.Window()

    private var player: ExoPlayer? = null
    /**
     * Starts true and is updated only when updatePlayPauseButton reports to a playback listener;
     * the play/pause click reads it to decide whether to call onPlayPauseClicked.
     */
    private var wasPlaying = true
    private var visibilityListener: VisibilityListener? = null
    private var playBackListener: PlaybackListener? = null

    /**
     * While true, updateProgress leaves the seek bar thumb alone so the player's position does not
     * pull it away from the user's drag.
     */
    private var scrubbing = false

    private val rewindIncrementMs = 10000
    private val fastForwardIncrementMs = 10000
    private var showTimeoutMs = 5000
    private var overlayTime: Int? = null

    /**
     * These instances are both posted with postDelayed and passed to removeCallbacks; removal
     * matches by identity, so the same objects must be used for both or pending posts would
     * survive.
     */
    private val updateProgressAction = RunnableDispatcher(this, 0)
    private val updateTimeAction = ProgressTickRunnable(this, 2)
    private val hideAction = HideControllerRunnable(this, 0)
    private val periodicUpdateAction = ControllerUpdateRunnable(this, 1)
    /**
     * Absolute SystemClock.uptimeMillis deadline for hiding, or TIME_UNSET_LONG when no hide is
     * pending; onAttachedToWindow uses it to resume the countdown after a detach.
     */
    private var hideAtMs: Long = 0

    // The layout has to be inflated before the views below are looked up.
    init {
        LayoutInflater.from(context).inflate(R.layout.view_player_controls, this)
    }

    private val controlsLayout: View = findViewById(R.id.player_controls)
    private val titleView: TextView = findViewById(R.id.tv_title)
    private val durationView: TextView = findViewById(R.id.tv_video_duration)
    private val yearView: TextView = findViewById(R.id.txt_year)
    private val currentTimeView: TextView = findViewById(R.id.time_current)
    private val remainingTimeView: TextView = findViewById(R.id.time_remaining)
    private val seekTimeView: TextView = findViewById(R.id.time_seek)
    private val timeline: SeekBar = findViewById(R.id.sb_timeline)
    private val playPauseView: ImageView = findViewById(R.id.img_playpause)
    private val ageRatingView: ImageView = findViewById(R.id.img_age_rating)
    private val captionsToggleView: ImageView = findViewById(R.id.img_captions_toggle)

    fun getImgAgeRating(): ImageView {
        return ageRatingView
    }

    fun getImgCaptionsToggle(): ImageView {
        return captionsToggleView
    }

    fun getTvYear(): TextView {
        return yearView
    }

    fun getTvDuration(): TextView {
        return durationView
    }

    fun getTvTitle(): TextView {
        return titleView
    }

    fun getLayout(): View {
        return controlsLayout
    }

    /**
     * Runs after the views above are resolved, since property initializers and init blocks run in
     * declaration order.
     */
    init {
        // One delegate instance is shared by the controls container and the seek bar.
        val eventTarget = ViewAccessibilityDelegate(this)
        controlsLayout.accessibilityDelegate = eventTarget

        timeline.setOnSeekBarChangeListener(controlListener)
        // Progress is per-mille of the duration: 250 means a quarter through. A D-pad step of 2
        // moves 0.2%, so on a 6,000,000 ms video each step is 12,000 ms.
        timeline.max = 1000
        timeline.keyProgressIncrement = 2
        timeline.accessibilityDelegate = eventTarget
        timeline.setOnClickListener(ViewClickListener())

        playPauseView.setOnClickListener(controlListener)

        findViewById<ImageView>(R.id.img_skip_back).setOnClickListener(controlListener)

        findViewById<ImageView>(R.id.img_skip_fwd).setOnClickListener(controlListener)

        findViewById<ImageView>(R.id.img_settings).setOnClickListener(controlListener)

        captionsToggleView.setOnClickListener(controlListener)

        // Below Android R the controls are lifted above the bottom navigation by its bottom
        // padding plus dimen16; this cast throws unless the context is a RootTabbarActivity.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            controlsLayout.setPadding(
                controlsLayout.paddingStart,
                controlsLayout.paddingTop,
                controlsLayout.paddingEnd,
                (playerContext as RootTabbarActivity).bottomNav.paddingBottom +
                        resources.getDimension(R.dimen.dimen16).toInt()
            )
        }
    }

    /**
     * Rounds to the nearest second and drops the hours field when it is zero. Example: 3,725,400
     * ms gives 3,725,900 / 1000 = 3725 s, so "1:02:05"; 59,600 ms rounds up to 60 s and gives
     * "01:00". Unset or negative times show as zero.
     */
    fun formatTime(timeMs: Long): String {
        var tempTimeMs = timeMs
        if (tempTimeMs == TIME_UNSET_LONG || tempTimeMs < 0) {
            tempTimeMs = 0
        }
        val totalSeconds = (tempTimeMs + 500) / 1000
        val seconds = totalSeconds % 60
        val minutes = totalSeconds / 60 % 60
        val hours = totalSeconds / 3600
        formatBuilder.setLength(0)
        return if (hours > 0)
            formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
        else
            formatter.format("%02d:%02d", minutes, seconds).toString()
    }

    /**
     * Enables seeking only when the current window reports itself seekable; an empty timeline or
     * no player disables it. Skipped while hidden or detached, so show and onAttachedToWindow call
     * it again.
     */
    fun updateTimelineEnabled() {
        if (isControllerVisible() && isAttachedToWindow) {
            val player = this.player

            val currentTimeline = player?.currentTimeline
            val enabled =
                if (player != null && currentTimeline != null && !currentTimeline.isEmpty) {
                    val window = player.currentWindowIndex
                    // Fills the shared currentWindow object instead of allocating a new
                    // Timeline.Window.
                    currentTimeline.getWindow(window, currentWindow)
                    currentWindow.isSeekable
                } else {
                    false
                }

            timeline.isEnabled = enabled
        }
    }

    private fun setVisibilityState(int: Int) {
        visibility = int
        // Precondition: a set visibility listener must be a ControllerVisibilityListener whose
        // owner is a TalletixExoPlayerView. Otherwise the casts throw.
        visibilityListener?.also {
            TalletixExoPlayerView.setPaneTitleFromVisibility(
                (it as ControllerVisibilityListener).owner as TalletixExoPlayerView,
                visibility
            )
        }
    }

    /**
     * A disabled toggle keeps whatever icon it had; otherwise on and off follow whether the player
     * currently has a text track selected, and no player counts as off.
     */
    fun updateCaptionsIcon() {
        val toggle = captionsToggleView

        if (!toggle.isEnabled) return

        val captionsEnabled =
            player?.currentTracks?.isTypeSelected(TRACK_TYPE_TEXT) == true

        val drawableRes =
            if (captionsEnabled) R.drawable.ic_player_captions_on else R.drawable.ic_player_captions_off

        val stringRes = if (captionsEnabled) R.string.captions_on else R.string.captions_off

        toggle.setImageDrawable(TalletixApplication.Accessors.getAppContext().getDrawable(drawableRes))
        toggle.contentDescription = TalletixApplication.Accessors.getAppContext().getString(stringRes)
    }

    /**
     * Refreshes the time labels and thumb, then schedules updateProgressAction and
     * updateTimeAction to run again. Does nothing while hidden, detached or without a player, so
     * show and onAttachedToWindow restart the cycle.
     */
    fun updateProgress() {
        val player = this.player

        if (player == null || !isControllerVisible() || !isAttachedToWindow) {
            return
        }

        var delayMs: Long = 1000
        val duration = player.duration
        val position = player.currentPosition

        // An unknown or zero duration leaves labels and thumb untouched but still reschedules
        // below.
        if (duration > 0) {
            val positionText: String = formatTime(position)
            currentTimeView.text = positionText
            currentTimeView.contentDescription =
                DateTimeHelper.formatDurationFull(TalletixApplication.Accessors.getAppContext(), position, true)

            val remainingTime = duration - position
            val remainingText: String = formatTime(remainingTime)
            remainingTimeView.text = remainingText
            remainingTimeView.contentDescription =
                DateTimeHelper.formatDurationFull(TalletixApplication.Accessors.getAppContext(), remainingTime, true)

            // A focused seek bar is being moved with the D-pad, so its thumb is not overwritten
            // here either.
            if (!scrubbing && !timeline.isFocused) {
                val timelineDuration = this.player?.duration ?: TIME_UNSET_LONG
                // Example: position 30,000 ms of 120,000 ms gives 30,000 × 1000 / 120,000 = 250.
                val timelinePosition: Int =
                    if (timelineDuration == TIME_UNSET_LONG || timelineDuration == 0L)
                        0
                    else
                        (position * 1000L / timelineDuration).toInt()

                timeline.progress = timelinePosition
            }

            ViewCompat.setStateDescription(timeline, currentTimeView.contentDescription)
        }

        // Removing first keeps at most one pending post of each, however often this runs.
        removeCallbacks(updateProgressAction)
        removeCallbacks(updateTimeAction)
        val state = player.playbackState
        if (state != STATE_IDLE && state != STATE_ENDED) {
            // While actually playing, the next tick is aligned to the next whole second: position
            // 12,300 waits 700 ms, while 12,900 would wait only 100 ms, which is under 200 and
            // becomes 1,100. Otherwise the delay stays 1000 ms. Idle and ended states stop the
            // cycle.
            if (player.playWhenReady && state == STATE_READY) {
                delayMs = 1000L - position % 1000L
                if (delayMs < 200L) {
                    delayMs += 1000L
                }
            }
            postDelayed(updateProgressAction, delayMs)
            postDelayed(updateTimeAction, delayMs)
        }
    }

    /**
     * Shows pause while playWhenReady is set and play otherwise. The listener is told onPaused or
     * onPlayed on every call, not only when the state changes, and any exception is printed rather
     * than thrown.
     */
    fun updatePlayPauseButton() {
        try {
            if (!isControllerVisible() || !isAttachedToWindow) {
                return
            }

            val player = this.player

            val shouldShowPauseButton = player != null && player.playWhenReady

            val playBackListener = getPlayBackListener()
            if (!shouldShowPauseButton && playBackListener != null) {
                playBackListener.onPaused()
                wasPlaying = false
            }
            if (shouldShowPauseButton && playBackListener != null) {
                playBackListener.onPlayed()
                wasPlaying = true
            }

            val contentDescription: String = this.resources.getString(
                if (shouldShowPauseButton) R.string.player_pause else R.string.player_play
            )
            playPauseView.contentDescription = contentDescription
            playPauseView.setImageResource(
                if (shouldShowPauseButton) R.drawable.btn_pause else R.drawable.btn_play
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A full refresh happens only when going from hidden to visible; the hide timer is restarted
     * on every call, including when already visible.
     */
    fun show() {
        if (!isControllerVisible()) {
            WindowUtils.setFullscreen(playerContext as Activity, false)
            controlsLayout.post(PlaybackRunnable(this, 0))

            setVisibilityState(View.VISIBLE)
            updatePlayPauseButton()
            updateTimelineEnabled()
            updateProgress()
        }
        restartHideTimer()
    }

    /**
     * Leaves fullscreen off in multi-window mode, then hides the controls and cancels all three
     * pending callbacks; the periodic update posted on attach is left running.
     */
    fun hide() {
        if (!isControllerVisible()) {
            return
        }
        // Casts the context; after this cast Kotlin treats playerContext as RootTabbarActivity,
        // which lets hideToolbarView be called on the next line.
        if (!(playerContext as RootTabbarActivity).isInMultiWindowMode) WindowUtils.setFullscreen(playerContext, true)
        playerContext.hideToolbarView()
        setVisibilityState(View.GONE)
        removeCallbacks(updateProgressAction)
        removeCallbacks(updateTimeAction)
        removeCallbacks(hideAction)
        hideAtMs = TIME_UNSET_LONG
    }

    /**
     * With the default 5000 ms the deadline is now + 5000. A timeout of zero or less clears the
     * deadline so the controls stay until hide is called. While detached only the deadline is
     * stored, and onAttachedToWindow posts it.
     */
    fun restartHideTimer() {
        removeCallbacks(hideAction)
        if (showTimeoutMs > 0) {
            hideAtMs = SystemClock.uptimeMillis() + showTimeoutMs.toLong()
            if (isAttachedToWindow) postDelayed(hideAction, showTimeoutMs.toLong())
            return
        }
        hideAtMs = TIME_UNSET_LONG
    }

    fun isControllerVisible(): Boolean {
        return visibility == 0
    }

    /**
     * Moves forward by the given number of milliseconds from the current position; zero or
     * negative values and a missing player are ignored.
     */
    fun setCurrentLastPosition(currentPosition: Int) {
        if (currentPosition > 0) {
            val player = this.player ?: return
            player.seekTo(player.currentPosition + currentPosition)
        }
    }

    fun getPlayer(): ExoPlayer? = player

    fun getCurrentTimePosition(): Long {
        return player?.currentPosition ?: 0
    }

    /**
     * Without a player this is 0; with one it can be TIME_UNSET_LONG while the duration is
     * unknown.
     */
    fun getTotalDuration(): Long {
        return player?.duration ?: 0
    }

    fun getOverlayTime(): Int? {
        return overlayTime
    }

    fun setOverlayTime(time: Int?) {
        overlayTime = time
    }

    fun getPlayBackListener(): PlaybackListener? {
        return playBackListener
    }

    fun setPlayBackListener(listener: PlaybackListener?) {
        playBackListener = listener
    }

    fun getRewindIncrementMs(): Int {
        return rewindIncrementMs
    }

    fun getFastForwardIncrementMs(): Int {
        return fastForwardIncrementMs
    }

    fun getShowTimeoutMs(): Int {
        return showTimeoutMs
    }

    fun setShowTimeoutMs(timeoutMs: Int) {
        showTimeoutMs = timeoutMs
    }

    fun getVisibilityListener(): VisibilityListener? {
        return visibilityListener
    }

    fun setVisibilityListener(listener: VisibilityListener?) {
        visibilityListener = listener
    }

    /**
     * Assigning the same player again does nothing, which keeps controlListener from being added
     * twice. The old player loses the listener before the new one gains it, then the controls
     * refresh.
     */
    fun setPlayer(value: ExoPlayer?) {
        val player: PlayerController? = this@TalletixPlaybackControlView.player
        if (player === value) {
            return
        }
        player?.removeListener(controlListener)
        this@TalletixPlaybackControlView.player = value
        value?.addListener(controlListener)
        updatePlayPauseButton()
        updateTimelineEnabled()
        updateProgress()
    }

    /**
     * Any key, while a player is set, first shows the controls and restarts the hide timer. Left
     * and right on the focused seek bar become a scrub: key down starts tracking and moves the
     * thumb, and key up moves it and stops tracking, which seeks.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val player = this.player ?: return super.dispatchKeyEvent(event)
        show()

        when (event.action) {
            KeyEvent.ACTION_DOWN -> {
                val timeline: SeekBar = this.timeline
                val listener: OnSeekBarChangeListener = this.controlListener
                val keyCode = event.keyCode
                // Other keys on key down, and left and right when the seek bar lacks focus, go to
                // normal dispatch; media keys are acted on only at key up.
                if (!timeline.isFocused || (keyCode != KeyEvent.KEYCODE_DPAD_LEFT && keyCode != KeyEvent.KEYCODE_DPAD_RIGHT)) {
                    return super.dispatchKeyEvent(event)
                }
                listener.onStartTrackingTouch(timeline)
                timeline.dispatchKeyEvent(event)
                return true
            }

            KeyEvent.ACTION_UP -> {
                val keyCode = event.keyCode
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    val timeline: SeekBar = this.timeline
                    val listener: OnSeekBarChangeListener = this.controlListener
                    if (timeline.isFocused) {
                        timeline.dispatchKeyEvent(event)
                        listener.onStopTrackingTouch(timeline)
                        return true
                    }
                    // Left or right released while the seek bar is not focused reports the event
                    // as not handled.
                    return false
                }

                if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                    player.playWhenReady = !player.playWhenReady
                    return true
                }

                if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
                    player.playWhenReady = true
                    return true
                }

                if (keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
                    player.playWhenReady = false
                    return true
                }

                return when (keyCode) {
                    KeyEvent.KEYCODE_MEDIA_NEXT -> {
                        next(player, player.currentTimeline)
                        true
                    }

                    KeyEvent.KEYCODE_MEDIA_PREVIOUS -> {
                        previous(player, player.currentTimeline)
                        true
                    }

                    KeyEvent.KEYCODE_MEDIA_REWIND -> {
                        rewind(player)
                        true
                    }

                    KeyEvent.KEYCODE_MEDIA_FAST_FORWARD -> {
                        fastForward(player)
                        true
                    }

                    else -> super.dispatchKeyEvent(event)
                }
            }

            else -> return true
        }
    }

    /**
     * Moves to the next window's default position. On the last window, a dynamic window is
     * restarted at its default position instead; otherwise nothing happens. A null timeline is a
     * no-op.
     */
    private fun next(player: PlayerController, timeline: Timeline?): Boolean {
        if (timeline == null) return true
        val windowIndex = player.currentWindowIndex
        val nextWindowIndex = windowIndex + 1
        if (nextWindowIndex < timeline.windowCount) {
            player.seekToDefaultPosition(nextWindowIndex)
        } else if (timeline.getWindow(windowIndex, currentWindow, 0L).isDynamic) {
            player.seekToDefaultPosition()
        }
        return true
    }

    /**
     * Within the first 3000 ms of a window, or on a dynamic window that cannot seek, goes to the
     * previous window when there is one; in all other cases it restarts the current window at
     * position 0.
     */
    private fun previous(player: PlayerController, timeline: Timeline): Boolean {
        val windowIndex = player.currentWindowIndex
        timeline.getWindow(windowIndex, currentWindow)
        if (windowIndex > 0 && (player.currentPosition <= 3000L ||
                    currentWindow.isDynamic && !currentWindow.isSeekable)
        ) {
            player.seekToDefaultPosition(windowIndex - 1)
        } else {
            player.seekTo(0)
        }
        return true
    }

    /**
     * Jumps back rewindIncrementMs (10,000 ms) from the current position and tells the listener a
     * seek happened; fastForward below mirrors this forward.
     */
    private fun rewind(player: PlayerController) {
        if (rewindIncrementMs > 0) {
            player.seekTo(player.currentPosition - rewindIncrementMs)
            playBackListener?.onSeekPerformed()
        }
    }

    private fun fastForward(player: PlayerController) {
        if (fastForwardIncrementMs > 0) {
            player.seekTo(player.currentPosition + fastForwardIncrementMs)
            playBackListener?.onSeekPerformed()
        }
    }

    /**
     * Resumes a hide countdown stored while detached: a deadline already past hides at once, else
     * the remaining time is posted. Then starts periodicUpdateAction after 500 ms and refreshes
     * the controls.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (hideAtMs != TIME_UNSET_LONG) {
            val delayMs = hideAtMs - SystemClock.uptimeMillis()
            if (delayMs <= 0) {
                hide()
            } else {
                postDelayed(hideAction, delayMs)
            }
        }
        postDelayed(periodicUpdateAction, 500L)
        updatePlayPauseButton()
        updateTimelineEnabled()
        updateProgress()
    }

    /**
     * Cancels every posted runnable so none runs against a detached view; hideAtMs is kept so
     * reattaching can resume the countdown.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(updateProgressAction)
        removeCallbacks(updateTimeAction)
        removeCallbacks(hideAction)
        removeCallbacks(periodicUpdateAction)
    }

    inner class ControlListener :
        PlayerController.Listener,
        OnSeekBarChangeListener,
        OnClickListener {

        override fun onCues(cues: SubtitleCues) {
            // NO OP
        }

        override fun onMetadata(metadata: MetadataEntries) {
            // NO OP
        }

        /**
         * Track changes, such as a text track being selected or dropped, can change the captions
         * state, so the icon is recomputed here.
         */
        override fun onTracksChanged(tracks: PlayerTracks) {
            updateCaptionsIcon()
        }

        /**
         * Ending playback also reports onEnded to the playback listener after the button and
         * progress refresh.
         */
        override fun onPlaybackStateChanged(state: Int) {
            updatePlayPauseButton()
            updateProgress()

            if (state == STATE_ENDED) {
                playBackListener?.onEnded()
            }
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            updatePlayPauseButton()
            updateTimelineEnabled()
            updateProgress()
        }

        /**
         * Only user changes are handled. The label shows the target time, e.g. progress 250 of a
         * 120,000 ms duration gives 30,000 ms, shown as "00:30". With spoken feedback on, each
         * change seeks at once through onStopTrackingTouch.
         */
        override fun onProgressChanged(seekBar: SeekBar, progressMs: Int, fromUser: Boolean) {
            if (fromUser) {
                val bar: SeekBar = seekBar
                if (AccessibilityHelper.isSpokenFeedbackEnabled()) onStopTrackingTouch(bar)

                val progress: Int = progressMs
                val progressLong = progress.toLong()
                val durationLong = player?.duration ?: TIME_UNSET_LONG
                val duration: Long =
                    if (durationLong == TIME_UNSET_LONG) 0L else durationLong * progressLong / 1000L
                val seekText: String = formatTime(duration)
                val timeSeek: TextView = seekTimeView
                timeSeek.setText(seekText)
                val seekDescription = DateTimeHelper.formatDurationFull(TalletixApplication.Accessors.getAppContext(), duration, true)
                timeSeek.setContentDescription(seekDescription)
                // The label is centred over the thumb, then clamped so it never starts left of the
                // current-time label and ends 10 px short of the seek bar's right edge.
                val left: Float = currentTimeView.getX()
                val rightRaw: Float = (seekBar.right - seekTimeView.getWidth() - 10).toFloat()
                val leftRaw: Float =
                    (seekBar.thumb.bounds.centerX() - seekTimeView.getWidth() / 2).toFloat()
                val xFinal: Float =
                    if (leftRaw < left) left else if (leftRaw > rightRaw) rightRaw else leftRaw
                seekTimeView.setX(xFinal)
                ViewCompat.setStateDescription(timeline, seekTimeView.getContentDescription())
            }
        }

        /**
         * Cancels the pending hide so the controls stay up while dragging, and shows the floating
         * seek label.
         */
        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            removeCallbacks(hideAction)
            seekTimeView.visibility = View.VISIBLE
            scrubbing = true
        }

        /**
         * Converts progress back to milliseconds the same way as onProgressChanged, notifies the
         * listener with the value narrowed to Int, then seeks. An unknown duration seeks to 0.
         */
        override fun onStopTrackingTouch(seekBar: SeekBar) {
            scrubbing = false
            val seekTime = seekTimeView
            val progress = seekBar.progress
            val duration = player?.duration ?: TIME_UNSET_LONG
            val seekPosition = if (duration == TIME_UNSET_LONG) 0L else duration * progress / 1000L

            playBackListener?.onSeekTo(seekPosition.toInt())
            player?.seekTo(seekPosition)

            // Copies the seek label into the current-time label at once, before the next
            // updateProgress tick reads the new position.
            currentTimeView.text = seekTime.text
            seekTime.postDelayed(SeekLabelRunnable(this@TalletixPlaybackControlView, 2), 500L)
            restartHideTimer()
        }

        /**
         * Every click restarts the hide timer first; the settings branch then cancels it so the
         * controls stay up.
         */
        override fun onClick(view: View) {
            val controlView = this@TalletixPlaybackControlView
            controlView.restartHideTimer()
            when (view.id) {
                R.id.img_skip_fwd -> {
                    playBackListener?.onPlayStateChanged(true)
                    controlView.player?.let { controlView.fastForward(it) }
                }

                R.id.img_skip_back -> {
                    playBackListener?.onPlayStateChanged(true)
                    controlView.player?.let { controlView.rewind(it) }
                }

                R.id.img_playpause -> {
                    val player = controlView.player ?: return
                    // Reads wasPlaying and playWhenReady before the toggle, so
                    // onPlayStateChanged(true) is sent only when going from playing to paused.
                    if (controlView.wasPlaying) playBackListener?.onPlayPauseClicked()
                    if (player.playWhenReady) playBackListener?.onPlayStateChanged(true)
                    player.playWhenReady = !player.playWhenReady
                    val playWhenReady = player.playWhenReady
                    val window = (controlView.playerContext as Activity).window
                    // The screen is kept awake only while playWhenReady is set after the toggle.
                    if (!playWhenReady) {
                        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    } else {
                        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    }
                }

                R.id.img_settings -> {
                    controlView.removeCallbacks(controlView.hideAction)
                    controlView.playBackListener?.onSettingsClicked()
                }

                R.id.img_captions_toggle -> {
                    controlView.playBackListener?.onCaptionsClicked()
                }
            }
        }
    }
}
