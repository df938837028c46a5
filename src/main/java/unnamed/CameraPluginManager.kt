/*
 * Connects a camera plugin's events to this manager for the life of a view. attachView looks the
 * plugin up in the host's registry, stores it and registers cameraListener, and detachView removes
 * that same listener.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import java.util.concurrent.CopyOnWriteArraySet

class CameraPluginManager : ViewLifecycle {
    val handler = Handler(Looper.getMainLooper())
    /**
     * A copy-on-write set, so the listeners can be iterated while others are added or removed.
     */
    val listeners = CopyOnWriteArraySet<CameraListener>()
    val cameraListener = CameraEventListener(this)
    val stateHolder = CameraStateHolder()
    lateinit var cameraPlugin: CameraPlugin
    var status: ViewportStatus = ViewportStatus.Idle

    override fun attachView(host: MapHost) {

        cameraPlugin = host.pluginRegistry.getPlugin("MAPBOX_CAMERA_PLUGIN_ID") as CameraPlugin
        cameraPlugin.addListener(cameraListener)
        MapViewBinder(host)
        val cameraPlugin = host.pluginRegistry.getPlugin("MAPBOX_CAMERA_PLUGIN_ID") as CameraPlugin
    }

    /**
     * Needs attachView to have run first, because cameraPlugin is lateinit and reading it unset
     * throws.
     */
    override fun detachView() {
        cameraPlugin.removeListener(cameraListener)
    }

    override fun initialize() {

    }


}
