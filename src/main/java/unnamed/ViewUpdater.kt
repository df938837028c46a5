package unnamed

/** Holder of the callback that RunnableDispatcher kind 1 runs. */
class ViewUpdater {
    fun interface Callback {
        fun update()
    }
}
