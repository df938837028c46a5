package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * The two ways on from the sign-in popup of a deep link: pause() opens get started (sign up),
 * resume() opens log in. Registered for the activity callbacks too, where it does nothing: going to
 * the background and back leaves the user where they were.
 */
abstract class AppLifecycleListener : Application.ActivityLifecycleCallbacks {
    abstract fun pause()

    abstract fun resume()

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
