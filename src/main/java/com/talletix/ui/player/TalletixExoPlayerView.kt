/*
 * Hosts video playback: the inflated layout supplies an aspect-ratio video frame, a shutter view,
 * a subtitle view and a playback control view, and a SurfaceView is added to the frame in code.
 * Touch, trackball and key input all end up at the control view. showControllerIfNeeded reads the
 * player's state to decide whether the controls should stay up with no timeout. The companion
 * helper maps a visibility value to an accessibility pane title. Until `player` is assigned, touch
 * and trackball input is ignored.
 */
package com.talletix.ui.player

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.SubtitleView

import com.talletix.TalletixApplication
import com.talletix.R

import androidx.core.view.ViewCompat
import com.talletix.utils.AccessibilityHelper
import unnamed.ControllerVisibilityListener

@Suppress("NAME_SHADOWING")
class TalletixExoPlayerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
    /**
     * While null, showControllerIfNeeded returns at once and touch and trackball events return
     * false, so other handlers receive them.
     */
    var player: ExoPlayer? = null
    private val videoFrame: AspectRatioFrameLayout
    private val shutterView: View
    private val surfaceView: SurfaceView
    private val subtitleView: SubtitleView
    private val controlView: TalletixPlaybackControlView
    /**
     * In milliseconds, chosen once at construction, so turning TalkBack on or off later has no
     * effect on an existing view.
     */
    private val controllerShowTimeoutMs: Int

    init {
        // Controls stay visible longer while TalkBack is on
        controllerShowTimeoutMs = if (AccessibilityHelper.isSpokenFeedbackEnabled()) 10000 else 5000

        // With this view as root, the layout's children are attached here, which the findViewById
        // calls below need.
        LayoutInflater.from(context).inflate(R.layout.view_talletix_exo_player, this)

        videoFrame = findViewById(R.id.video_frame)
        videoFrame.setResizeMode(RESIZE_MODE_FIT)
        shutterView = findViewById(R.id.shutter)
        subtitleView = findViewById(R.id.subtitles)

        subtitleView.setUserDefaultStyle()
        subtitleView.setUserDefaultTextSize()

        controlView = findViewById(R.id.control)
        controlView.setVisibilityListener(ControllerVisibilityListener(this))

        surfaceView = SurfaceView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        // Index 0 puts the surface behind any other children of the video frame.
        videoFrame.addView(surfaceView, 0)
    }

    /**
     * A true value titles the control view; false titles the view with id playerLayout instead.
     * Each call posts its own delayed update, so after quick repeated calls the last one posted is
     * applied last.
     */
    private fun setAccessibilityPaneTitle(controlViewVisible: Boolean) {
        val message = if (controlViewVisible) R.string.player_controls_visible else R.string.player_controls_hidden
        val view: View =
            if (controlViewVisible) {
                controlView
            } else {
                findViewById(R.id.playerLayout)
            }
        val text = TalletixApplication.Accessors.getAppContext().getString(message)
        // Blank the pane title first, then set the real one after a short delay
        ViewCompat.setAccessibilityPaneTitle(view, " ")
        view.postDelayed({ ViewCompat.setAccessibilityPaneTitle(view, text) }, 500L)
    }

    fun showControllerIfNeeded(forceShow: Boolean) {
        val player = player ?: return
        // In picture-in-picture mode the controls are never shown, even when forceShow is true.
        if (context is Activity && (context as Activity).isInPictureInPictureMode) {
            return
        }
        var needsShowing = false
        val playbackState = player.playbackState
        // Controls are held open while idle, ended, or while playWhenReady is false; a timeout of 0
        // keeps them up until hidden.
        needsShowing = needsShowing or (playbackState == ExoPlayer.STATE_IDLE
        || playbackState == ExoPlayer.STATE_ENDED
        || !player.playWhenReady)
        // Example: paused earlier (timeout 0, visible), now playing: needsShowing is false, the
        // timeout becomes 5000 or 10000, and show() is still called because it was showing
        // indefinitely.
        val wasShowingIndefinitely = controlView.isControllerVisible() && controlView.getShowTimeoutMs() <= 0
        controlView.setShowTimeoutMs(if (needsShowing) 0 else controllerShowTimeoutMs)
        if (forceShow || needsShowing || wasShowingIndefinitely) {
            controlView.show()
        }
    }

    /**
     * super.dispatchKeyEvent is never called; the control view's result alone decides whether the
     * key is handled.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return controlView.dispatchKeyEvent(event)
    }

    /**
     * Returns the control view's player, not this view's `player` field.
     */
    fun getCurrentPosition(): ExoPlayer? {
        return controlView.getPlayer()
    }

    fun getTalletixPlaybackControlView(): TalletixPlaybackControlView {
        return controlView
    }

    fun getLayout(): AspectRatioFrameLayout {
        return videoFrame
    }

    fun getSubtitleLayout(): SubtitleView {
        return subtitleView
    }

    /**
     * Each ACTION_DOWN toggles the controls; only the down event is reported as handled.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (player == null || event.actionMasked != MotionEvent.ACTION_DOWN) {
            return false
        }
        if (controlView.isControllerVisible()) {
            controlView.hide()
        } else {
            showControllerIfNeeded(true)
        }
        return true
    }

    /**
     * Unlike touch, trackball input only shows the controls and never hides them.
     */
    override fun onTrackballEvent(event: MotionEvent): Boolean {
        if (player == null) {
            return false
        }
        showControllerIfNeeded(true)
        return true
    }

    companion object {
        const val RESIZE_MODE_FIT = AspectRatioFrameLayout.RESIZE_MODE_FIT

        /**
         * Only View.VISIBLE counts as visible; INVISIBLE and GONE both select the hidden title.
         */
        @JvmStatic
        fun setPaneTitleFromVisibility(view: TalletixExoPlayerView, visibility: Int) =
            view.setAccessibilityPaneTitle(visibility == View.VISIBLE)
    }
}
