/*
 * Plays a trailer in a web view. onCreateView binds the web view and the closable notice.
 * onViewCreated stores the argument video in TrailerPlayViewModel and loads PLAYER_PAGE, whose
 * script calls back through PlayerReadyBridge once the IFrame player is ready. That callback posts
 * a deferred action to the web view. The web view's pause, resume and destroy follow the
 * fragment's view lifecycle.
 */
package com.talletix

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import com.talletix.models.VideoModel
import javax.inject.Inject
import unnamed.ActionClickListener3
import unnamed.DeferredAction
import unnamed.RootTabFragment

/**
 * The trailer screen (navigation_trailer_play, arg video): plays the video's YouTube trailer in a
 * web view through the IFrame player API, under a notice the user can close.
 */
class TrailerPlayFragment : RootTabFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var trailerViewModel: TrailerPlayViewModel
    lateinit var webview: WebView
    lateinit var disclaimerView: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_trailer_play, container, false)
        webview = view.findViewById(R.id.trailer_webview)
        disclaimerView = view.findViewById(R.id.trailer_disclaimer)
        view.findViewById<ImageView>(R.id.trailer_disclaimer_close).setOnClickListener(ActionClickListener3(this, 7))
        return view
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trailerViewModel = ViewModelProvider(this, viewModelFactory)[TrailerPlayViewModel::class.java]
        // The safe cast leaves video null when the argument is not a VideoModel, so later readers
        // of the view model must allow for null.
        trailerViewModel.video = TrailerPlayFragmentArgs.fromBundle(requireArguments()).video as? VideoModel
        webview.settings.javaScriptEnabled = true
        // Without this, the page's autoplay player variable would wait for a tap inside the web
        // view.
        webview.settings.mediaPlaybackRequiresUserGesture = false
        // The name TrailerHost must match the object PLAYER_PAGE calls in its onReady handler;
        // renaming only one side silently drops the ready callback.
        webview.addJavascriptInterface(PlayerReadyBridge(), "TrailerHost")
        // The youtube.com base URL gives the inline page that origin instead of a blank one when
        // it loads the IFrame API script.
        webview.loadDataWithBaseURL("https://www.youtube.com", PLAYER_PAGE, "text/html", "utf-8", null)
    }

    /** Called by the page when the IFrame player is ready; the trailer is loaded on the UI thread. */
    inner class PlayerReadyBridge {
        @JavascriptInterface
        fun onPlayerReady() {
            // JavascriptInterface methods are called on a WebView background thread, so the action
            // is posted through the web view to run on the main thread.
            webview.post(DeferredAction(this@TrailerPlayFragment, 5))
        }
    }

    override fun onPause() {
        // The web view is paused before the fragment itself, so the page's playback and timers
        // stop while the screen is hidden.
        webview.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        webview.onResume()
    }

    override fun onDestroyView() {
        // The web view is destroyed with the fragment's view; webview is assigned a new one in the
        // next onCreateView.
        webview.destroy()
        super.onDestroyView()
    }

    companion object {
        /** A full-size IFrame player named `player`; it tells the host when it is ready. */
        private const val PLAYER_PAGE = """<!DOCTYPE html><html><head>
<meta name="viewport" content="width=device-width, initial-scale=1">
<style>html,body{margin:0;height:100%;background:#000}#player{width:100%;height:100%}</style>
</head><body><div id="player"></div>
<script src="https://www.youtube.com/iframe_api"></script>
<script>
var player;
function onYouTubeIframeAPIReady() {
  player = new YT.Player('player', {width: '100%', height: '100%',
    playerVars: {playsinline: 1, autoplay: 1},
    events: {onReady: function() { TrailerHost.onPlayerReady(); }}});
}
</script></body></html>"""
    }
}
