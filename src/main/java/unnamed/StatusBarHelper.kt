package unnamed

import android.view.Window
import androidx.core.view.WindowCompat

/** Status bar look for the screens: dark icons on a light bar, and whether content sits below it. */
object StatusBarHelper {
    @JvmStatic
    fun setLightStatusBar(window: Window, light: Boolean) {
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = light
    }

    @JvmStatic
    fun setDecorFitsSystemWindows(window: Window, fits: Boolean) {
        WindowCompat.setDecorFitsSystemWindows(window, fits)
    }
}
