/*
 * Lifecycle contract for initializing a map component and for attaching and detaching its map view
 * host.
 */
package unnamed

interface ViewLifecycle {
    fun initialize()

    fun attachView(view: MapViewHost)

    fun detachView()
}
