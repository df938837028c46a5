/*
 * Watches a path for files moved into it and passes each event's possibly null path to every
 * registered listener. The copy-on-write list lets listeners be added or removed while a dispatch
 * loop is running. The companion holds a shared map of observers keyed by string and a LOCK
 * object.
 */
package unnamed

import android.os.FileObserver
import java.util.concurrent.CopyOnWriteArrayList

class FileChangeObserver(path: String) : FileObserver(path, FileObserver.MOVED_TO) {
    companion object {
        @JvmField
        val LOCK = Any()
        @JvmField
        val observers = LinkedHashMap<String, FileChangeObserver>()
    }
    val listeners = CopyOnWriteArrayList<UnaryFunction<String?, Unit>>()
    override fun onEvent(event: Int, path: String?) {
        for (listener in listeners) {
            listener.invoke(path)
        }
    }
}
