/*
 * Hides or shows the window's system bars through the AndroidX insets controller, so the activity
 * enters or leaves full screen.
 */
package unnamed

import android.app.Activity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/** Full screen for the player: hides or shows the system bars. */
object WindowUtils {
    @JvmStatic
    fun setFullscreen(activity: Activity, fullscreen: Boolean) {
        val controller = WindowCompat.getInsetsController(activity.window, activity.window.decorView)
        if (fullscreen) {
            // Set before hiding, so an edge swipe shows the bars only briefly over the content.
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            controller.hide(WindowInsetsCompat.Type.systemBars())
        } else {
            controller.show(WindowInsetsCompat.Type.systemBars())
        }
    }
}
