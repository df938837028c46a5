package unnamed

/** Told when a load comes back empty. */
interface ErrorCallback {
    fun onEmpty()
}
