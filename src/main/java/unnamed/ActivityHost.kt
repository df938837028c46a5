/*
 * Host container built on a FragmentActivity. It exposes that activity as both an Activity and a
 * Context, and creates a Handler and a HostRegistry at construction. Subclasses supply the
 * fragment activity, the inflater, invalidation, dumping and the window-focus check.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import java.io.PrintWriter

abstract class ActivityHost<T>(host: FragmentActivity) : HostContainer() {

    @JvmField
    val activity: Activity = host

    /**
     * The no-argument Handler binds to the looper of the thread that constructs this host, so
     * construction needs a thread with a looper.
     */
    @JvmField
    val handler = Handler()

    @JvmField
    val registry = HostRegistry()

    @JvmField
    val context: Context = host

    abstract val fragmentActivity: FragmentActivity

    abstract val layoutInflater: LayoutInflater

    abstract fun onInvalidate()

    abstract fun dumpInternal(writer: PrintWriter, args: Array<String?>)

    abstract fun hasWindowFocus(key: String): Boolean
}
