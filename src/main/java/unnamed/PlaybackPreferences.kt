/*
 * Writes three playback timestamps as longs under fixed keys; each setter makes its own edit and
 * saves it with apply, in the background, and getInstance wraps the status preferences in a new
 * object on every call.
 */
package unnamed

import android.content.SharedPreferences
import com.talletix.shared_pref.SharedPrefUtils

/** Start and pause times of the current play, kept in the app's status preferences. */
class PlaybackPreferences private constructor(private val prefs: SharedPreferences) {
    fun setPlayVideoStartTime(timeMs: Long) {
        prefs.edit().putLong("PLAY_VIDEO_START_TIME", timeMs).apply()
    }

    fun setPlayVideoPauseTime(timeMs: Long) {
        prefs.edit().putLong("PLAY_VIDEO_PAUSE_TIME", timeMs).apply()
    }

    fun setPauseVideoTime(timeMs: Long) {
        prefs.edit().putLong("PAUSE_VIDEO_TIME", timeMs).apply()
    }

    companion object {
        @JvmStatic
        fun getInstance(): PlaybackPreferences = PlaybackPreferences(SharedPrefUtils.currentStatusPrefs)
    }
}
