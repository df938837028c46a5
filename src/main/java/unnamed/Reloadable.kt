package unnamed

/** A tab's root screen: reloaded when its tab is chosen again, scrolled to the top on request. */
interface Reloadable {
    fun reload() {}

    fun scrollToTop() {}
}
