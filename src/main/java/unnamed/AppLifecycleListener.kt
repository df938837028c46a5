package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Follows the app as a whole: pause() when its last activity stops (the app goes to the
 * background), resume() when an activity starts again after that.
 */
abstract class AppLifecycleListener : Application.ActivityLifecycleCallbacks {
    private var started = 0
    private var paused = false

    abstract fun pause()

    abstract fun resume()

    override fun onActivityStarted(activity: Activity) {
        started++
        if (started == 1 && paused) {
            paused = false
            resume()
        }
    }

    override fun onActivityStopped(activity: Activity) {
        started--
        if (started == 0 && !activity.isChangingConfigurations) {
            paused = true
            pause()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
